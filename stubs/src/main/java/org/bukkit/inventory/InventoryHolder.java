// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
