/*
 * Refreshes the free-for-all sidebar once a second. startUpdater builds one Runnable that draws
 * the board for every living fighter and spectator and then counts a second. It runs that Runnable
 * at once and schedules it every 20 ticks, and stopUpdater cancels the task by the id kept in the
 * base class.
 */
package de.lorlerex.icepractice.scoreboard.updaters;

import de.lorlerex.icepractice.main.IcePracticePlugin;
import de.lorlerex.icepractice.match.Fight;
import de.lorlerex.icepractice.scoreboard.ScoreBoardHandler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Shows fighters and spectators of a free-for-all how many are alive and the elapsed time, each second.
 */
public class FFAScoreboardUpdater extends ScoreboardUpdater {

    public FFAScoreboardUpdater(Fight fight) {
        super(fight);
    }

    @Override
    public void startUpdater() {
        Runnable update = new Runnable() {
            private int duration = 0;

            @Override
            public void run() {
                // Seconds become minutes and two-digit seconds; for example 75 gives 1:15 and 5
                // gives 0:05.
                String durationText = String.format("%d:%02d", duration / 60, duration % 60);
                // A new list, so adding the spectators never changes the list that getAlive
                // returned.
                List<Player> viewers = new ArrayList<>(fight.getAlive());
                viewers.addAll(fight.getSpectators());
                for (Player current : viewers) {
                    ScoreBoardHandler.getInstance().setFFABoard(current, fight.getAlive().size(), durationText);
                }
                duration++;
            }
        };
        // Boards appear at once with 0:00, then change every second.
        update.run();
        taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(IcePracticePlugin.getPlugin(), update, 20L, 20L);
    }

    @Override
    public void stopUpdater() {
        Bukkit.getScheduler().cancelTask(taskId);
    }
}
