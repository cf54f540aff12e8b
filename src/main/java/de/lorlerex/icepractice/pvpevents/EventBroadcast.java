package de.lorlerex.icepractice.pvpevents;

import de.lorlerex.icepractice.configs.repositories.messages.EventMessageRepository;
import de.lorlerex.icepractice.main.IcePracticePlugin;
import de.lorlerex.icepractice.pvpevents.eventtypes.PvPEvent;

import org.bukkit.Bukkit;

/**
 * Tells the whole server about a hosted event, at once and every 20 seconds, and starts the
 * event 60 seconds after the first broadcast.
 */
public class EventBroadcast {

    private String eventName;
    private PvPEvent event;
    private int taskId;

    public EventBroadcast(String eventName, PvPEvent event) {
        this.eventName = eventName;
        this.event = event;
    }

    public void broadcastMessage() {
        broadcast();
        // 400 ticks are 20 seconds: two more broadcasts, then the start.
        taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(IcePracticePlugin.getPlugin(), new Runnable() {
            private int broadcasts = 1;

            @Override
            public void run() {
                if (broadcasts < 3) {
                    broadcast();
                    broadcasts++;
                } else {
                    stopBroadcast();
                    event.startEvent();
                }
            }
        }, 400L, 400L);
    }

    private void broadcast() {
        Bukkit.broadcastMessage(new EventMessageRepository().getBroadcastMessage(event.getHost(), eventName,
                event.getEventId(), event.getProtected()));
    }

    public void stopBroadcast() {
        Bukkit.getScheduler().cancelTask(taskId);
    }
}
