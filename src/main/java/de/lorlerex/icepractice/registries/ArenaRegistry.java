package de.lorlerex.icepractice.registries;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps track of arenas which are currently in use.
 */
public class ArenaRegistry {
    /**
     * Plain list, so the same arena can be added twice, and each removeFromList call takes out
     * only one of those entries.
     */
    private static List<String> arenasInUse = new ArrayList<>();

    /**
     * Marks the arena as in use.
     */
    public static void addToList(String arena) {
        arenasInUse.add(arena);
    }

    /**
     * Removes the arena from the list of arenas in use.
     */
    public static void removeFromList(String arena) {
        String arenaToRemove = null;

        // An arena that is not in the list leaves it unchanged.
        for (String current : arenasInUse) {
            if (current.equals(arena)) {
                arenaToRemove = current;
            }
        }

        if (arenaToRemove != null) {
            arenasInUse.remove(arenaToRemove);
        }
    }

    /**
     * Returns whether the arena is currently in use.
     */
    public static boolean isInUse(String arena) {
        return arenasInUse.contains(arena);
    }
}
