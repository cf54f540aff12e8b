/*
 * Counts down an event match once a second: runCooldown schedules a repeating task that sends 3, 2
 * and 1 to the participants and, on its fourth run, cancels itself and calls registerListener on
 * the fight. The taskId field is how the task finds and cancels itself.
 */
package de.lorlerex.icepractice.pvpevents;

import de.lorlerex.icepractice.configs.repositories.messages.EventMessageRepository;
import de.lorlerex.icepractice.main.IcePracticePlugin;
import de.lorlerex.icepractice.match.Fight;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Counts 3, 2, 1 down to the participants, a second apart, then starts the match.
 */
public class EventMatchCooldown {

    private List<Player> participants;
    private Fight match;
    private int taskId;

    public EventMatchCooldown(List<Player> participants, Fight match) {
        this.participants = participants;
        this.match = match;
    }

    public void runCooldown() {
        taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(IcePracticePlugin.getPlugin(), new Runnable() {
            private int count = 3;

            @Override
            public void run() {
                if (count > 0) {
                    IcePracticePlugin.broadCastMessage(participants, new EventMessageRepository().getCountdownMessage(count));
                    count--;
                } else {
                    // Only the fourth run reads taskId, three seconds after scheduling, so the
                    // field has been set by then.
                    Bukkit.getScheduler().cancelTask(taskId);
                    match.registerListener();
                }
            }
        }, 0L, 20L);
    }
}
