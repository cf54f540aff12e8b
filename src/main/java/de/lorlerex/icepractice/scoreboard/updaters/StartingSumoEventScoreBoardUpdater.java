/*
 * Keeps a list of players waiting for a sumo event to start and rebuilds each one's starting board
 * once per second with the current count. addPlayer and removePlayer change the same list that the
 * repeating task walks, so the next tick shows the new count to everyone still listed.
 */
package de.lorlerex.icepractice.scoreboard.updaters;

import de.lorlerex.icepractice.main.IcePracticePlugin;
import de.lorlerex.icepractice.pvpevents.eventtypes.SumoEvent;
import de.lorlerex.icepractice.scoreboard.ScoreBoardHandler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class StartingSumoEventScoreBoardUpdater {
    private SumoEvent event;
    private int taskId;

    private List<Player> players = new ArrayList<>();

    public StartingSumoEventScoreBoardUpdater(SumoEvent event) {
        this.event = event;
    }

    public void addPlayer(Player player) {
        players.add(player);
    }

    public void removePlayer(Player player) {
        players.remove(player);
    }

    public void startUpdating() {
        // Repeats every 20 ticks, starting on the next tick; the task id is kept so stopUpdating
        // can cancel it.
        taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(IcePracticePlugin.getPlugin(), new Runnable() {
            ScoreBoardHandler scoreBoardHandler = ScoreBoardHandler.getInstance();

            @Override
            public void run() {
                for (Player current : players) {
                    scoreBoardHandler.setStartingSumoEventBoard(current, players);
                }
            }
        }, 0L, 20L);
    }

    public void stopUpdating() {
        Bukkit.getScheduler().cancelTask(taskId);
    }
}
