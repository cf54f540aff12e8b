/*
 * Holds every party in one static list shared by all callers. getPartyByPlayer scans that list for
 * the first party whose members contain the player, and isInParty is that lookup tested for null.
 */
package de.lorlerex.icepractice.registries;

import de.lorlerex.icepractice.parties.Party;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Keeps track of the parties.
 */
public class PartyRegistry {

    private static List<Party> parties = new ArrayList<>();

    public static void addParty(Party party) {
        parties.add(party);
    }

    public static void removeParty(Party party) {
        parties.remove(party);
    }

    public static List<Party> getAllParties() {
        // Returns the registry's own list, so a caller that changes it changes the registry.
        return parties;
    }

    /**
     * @return the party the player is a member of, or null
     */
    public static Party getPartyByPlayer(Player player) {
        for (Party current : parties) {
            if (current.getMembers().contains(player)) {
                return current;
            }
        }
        return null;
    }

    public static boolean isInParty(Player player) {
        return getPartyByPlayer(player) != null;
    }
}
