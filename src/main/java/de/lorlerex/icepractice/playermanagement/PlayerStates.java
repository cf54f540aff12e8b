package de.lorlerex.icepractice.playermanagement;

import java.util.HashMap;

import org.bukkit.entity.Player;

/**
 * Holds the state of every player; a player never set is IDLE.
 */
public class PlayerStates {

    private static final PlayerStates INSTANCE = new PlayerStates();

    private HashMap<Player, PlayerState> states = new HashMap<>();

    public static PlayerStates getInstance() {
        return INSTANCE;
    }

    public PlayerState getState(Player player) {
        return states.getOrDefault(player, PlayerState.IDLE);
    }

    public void setState(Player player, PlayerState state) {
        states.put(player, state);
    }
}
