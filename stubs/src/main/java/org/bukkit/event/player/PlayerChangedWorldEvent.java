// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerChangedWorldEvent extends Event {
    private static final HandlerList HANDLERS = new HandlerList();
    private final Player player;

    /**
     * No getFrom here; Bukkit's event also gives the world left.
     */
    public PlayerChangedWorldEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() { return player; }
    @Override
    public HandlerList getHandlers() { return HANDLERS; }
    public static HandlerList getHandlerList() { return HANDLERS; }
}
