// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit.inventory;

// 40 slots: 0-35 main (0-8 hot bar), 36-39 armour.
public class PlayerInventory extends Inventory {
    private int held;

    public PlayerInventory(InventoryHolder holder) { super(holder, 40, "container.inventory"); }
    public int getHeldItemSlot() { return held; }

    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        }
        held = slot;
    }
}
