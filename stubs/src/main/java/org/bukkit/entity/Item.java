// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;

// A dropped item lying in the world.
public class Item implements Entity {
    private final Server server;
    private final ItemStack stack;

    public Item(Server server, ItemStack stack) {
        this.server = server;
        this.stack = stack;
    }

    public void remove() { server.print("[item] " + stack.getType() + " removed"); }
}
