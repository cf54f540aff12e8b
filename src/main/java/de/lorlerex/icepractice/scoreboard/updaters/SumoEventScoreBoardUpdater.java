/*
 * Once per second, rebuilds the sumo event board of every participant, showing the two fighters
 * currently in the match and how many participants remain; stopUpdating cancels the task by its
 * stored id.
 */
package de.lorlerex.icepractice.scoreboard.updaters;

import de.lorlerex.icepractice.main.IcePracticePlugin;
import de.lorlerex.icepractice.pvpevents.eventtypes.PvPEvent;
import de.lorlerex.icepractice.scoreboard.ScoreBoardHandler;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class SumoEventScoreBoardUpdater {
    private PvPEvent event;
    private int taskId;

    public SumoEventScoreBoardUpdater(PvPEvent event) {
        this.event = event;
    }

    public void startUpdating() {
        taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(IcePracticePlugin.getPlugin(), new Runnable() {
            ScoreBoardHandler scoreBoardHandler = ScoreBoardHandler.getInstance();

            @Override
            public void run() {
                // Re-read on each tick so the board follows the current pairing; the list needs at
                // least two entries, with the first shown in green and the second in red.
                List<Player> playersInMatch = event.getCurrentlyInMatch();
                Player player1 = playersInMatch.get(0);
                Player player2 = playersInMatch.get(1);

                for (Player current : event.getParticipants()) {
                    scoreBoardHandler.setSumoEventBoards(current, player1, player2, event.getParticipants());
                }
            }
        }, 0L, 20L);
    }

    public void stopUpdating() {
        Bukkit.getScheduler().cancelTask(taskId);
    }
}
