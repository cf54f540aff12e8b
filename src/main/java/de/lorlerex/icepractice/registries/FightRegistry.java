package de.lorlerex.icepractice.registries;

import de.lorlerex.icepractice.match.Fight;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Keeps track of the fights that are running.
 */
public class FightRegistry {

    private static final FightRegistry INSTANCE = new FightRegistry();

    private List<Fight> fights = new ArrayList<>();

    public static FightRegistry getInstance() {
        return INSTANCE;
    }

    public void addMatch(Fight fight) {
        fights.add(fight);
    }

    public void removeMatch(Fight fight) {
        fights.remove(fight);
    }

    /**
     * @return every participant of every fight, spectators included
     */
    public List<Player> getAllPlayers() {
        List<Player> players = new ArrayList<>();
        for (Fight current : fights) {
            players.addAll(current.getParticipants());
        }
        return players;
    }

    /**
     * @return the fight the player takes part in, or null
     */
    public Fight getFightByPlayer(Player player) {
        for (Fight current : fights) {
            if (current.getParticipants().contains(player)) {
                return current;
            }
        }
        return null;
    }
}
