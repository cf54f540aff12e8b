package de.lorlerex.icepractice.playermanagement;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Information about a player that the Bukkit API does not give.
 */
public class PlayerInfo {

    /**
     * The ping in milliseconds, as the server measured it.
     */
    public int getPing(Player player) {
        return ((CraftPlayer) player).getHandle().ping;
    }
}
