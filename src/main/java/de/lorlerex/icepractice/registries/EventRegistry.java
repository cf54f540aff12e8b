package de.lorlerex.icepractice.registries;

import de.lorlerex.icepractice.pvpevents.eventtypes.PvPEvent;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Keeps track of the events that players can join (starting) and of those whose matches run.
 * Each event is held once in each list.
 */
public class EventRegistry {

    private static List<PvPEvent> startingEvents = new ArrayList<>();
    private static List<PvPEvent> runningEvents = new ArrayList<>();
    private static int lastId = 0;

    public static void addStartingEvent(PvPEvent event) {
        if (!startingEvents.contains(event)) {
            startingEvents.add(event);
        }
    }

    public static void removeStartingEvent(PvPEvent event) {
        startingEvents.remove(event);
    }

    public static void addRunningEvent(PvPEvent event) {
        if (!runningEvents.contains(event)) {
            runningEvents.add(event);
        }
    }

    public static void removeRunningEvent(PvPEvent event) {
        runningEvents.remove(event);
    }

    /**
     * @return the starting or running event the player takes part in, or null
     */
    public static PvPEvent getEventByPlayer(Player player) {
        List<PvPEvent> events = new ArrayList<>(startingEvents);
        events.addAll(runningEvents);
        for (PvPEvent current : events) {
            if (current.getParticipants().contains(player)) {
                return current;
            }
        }
        return null;
    }

    /**
     * @return the event with this id that players can still join, or null
     */
    public static PvPEvent getStartingEvent(int id) {
        for (PvPEvent current : startingEvents) {
            if (current.getEventId() == id) {
                return current;
            }
        }
        return null;
    }

    /**
     * @return an id that no event had before
     */
    public static int getNextId() {
        return ++lastId;
    }
}
