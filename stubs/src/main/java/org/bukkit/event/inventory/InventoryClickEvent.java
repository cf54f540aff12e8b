// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {
    private static final HandlerList HANDLERS = new HandlerList();
    private final Inventory inventory;
    private final int rawSlot;

    // rawSlot: the slot of the view, the open inventory's slots first.
    public InventoryClickEvent(Inventory inventory, int rawSlot) {
        this.inventory = inventory;
        this.rawSlot = rawSlot;
    }

    public Inventory getInventory() { return inventory; }
    public int getRawSlot() { return rawSlot; }

    // The stand-in moves no items on a click, so there is nothing to cancel.
    public void setCancelled(boolean cancel) { }

    @Override
    public HandlerList getHandlers() { return HANDLERS; }
    public static HandlerList getHandlerList() { return HANDLERS; }
}
