/*
 * Refreshes the duel sidebar of every fighter once per second with the opponent, both pings and
 * the elapsed time. startUpdater shows '0:00' right away, then schedules the repeating task whose
 * id stopUpdater cancels, so stopUpdater must follow startUpdater.
 */
package de.lorlerex.icepractice.scoreboard.updaters;

import de.lorlerex.icepractice.main.IcePracticePlugin;
import de.lorlerex.icepractice.match.Fight;
import de.lorlerex.icepractice.scoreboard.ScoreBoardHandler;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Schedules a task which updates the scoreboard of all players in the duel each second.
 */
public class DuelScoreboardUpdater extends ScoreboardUpdater {
    /**
     * Taken from the fight's alive players when the updater is created.
     */
    private List<Player> players;

    private int duration = 0;

    public DuelScoreboardUpdater(Fight fight) {
        super(fight);

        players = fight.getAlive();
    }

    @Override
    public void startUpdater() {
        for (Player current : players) {
            ScoreBoardHandler.getInstance().setDuelBoards(current, fight.getNextPlayer(current), "0:00");
        }

        // Runs on the main thread every 20 ticks, about once per second, with the first run on the
        // next tick.
        taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(IcePracticePlugin.getPlugin(), new Runnable() {
            ScoreBoardHandler scoreBoardHandler = ScoreBoardHandler.getInstance();

            @Override
            public void run() {
                // Elapsed seconds become m:ss, e.g. 75 gives 1:15; the first run shows 0:00 again
                // because duration is only incremented after the boards are set.
                int minutes = duration / 60;
                int seconds = duration % 60;
                String durationText = String.format("%d:%02d", minutes, seconds);

                for (Player current : players) {
                    scoreBoardHandler.setDuelBoards(current, fight.getNextPlayer(current), durationText);
                }

                duration++;
            }
        }, 0L, 20L);
    }

    @Override
    public void stopUpdater() {
        Bukkit.getScheduler().cancelTask(taskId);
    }
}
