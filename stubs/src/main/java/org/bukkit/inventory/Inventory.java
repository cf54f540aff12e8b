// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit.inventory;

import java.util.Arrays;
import org.bukkit.Material;

public class Inventory {
    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] items;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.items = new ItemStack[size];
    }

    // The stored stack itself, null when the slot is empty.
    public ItemStack getItem(int slot) { return items[slot]; }

    // Stores a copy; null or AIR clears the slot.
    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    public void clear() { Arrays.fill(items, null); }
    public int getSize() { return items.length; }
    public String getTitle() { return title; }
    public InventoryHolder getHolder() { return holder; }
}
