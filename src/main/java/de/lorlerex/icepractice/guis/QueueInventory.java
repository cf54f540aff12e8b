package de.lorlerex.icepractice.guis;

import de.lorlerex.icepractice.configs.repositories.ChatColourPrefix;
import de.lorlerex.icepractice.kithandlers.KitIcon;
import de.lorlerex.icepractice.kithandlers.KitList;
import de.lorlerex.icepractice.kithandlers.KitRepository;
import de.lorlerex.icepractice.match.Queue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The menu of the kits to queue for; the ranked menu shows only the ranked kits. The party menus
 * build on it: each shows named entries, and a click chooses the entry in its slot.
 */
public class QueueInventory implements InventoryHolder {

    protected Player player;
    private boolean ranked;
    private Inventory inventory;
    private List<String> entries = new ArrayList<>();

    public QueueInventory(Player player, boolean ranked) {
        this.player = player;
        this.ranked = ranked;
    }

    public void openMenu() {
        openKits();
    }

    /**
     * Shows the kits with their icons.
     */
    protected void openKits() {
        Map<String, ItemStack> kits = new LinkedHashMap<>();
        String[] allKits = new KitList().getKits();
        if (allKits != null) {
            for (String kit : allKits) {
                if (!ranked || new KitRepository(kit).getIsRanked()) {
                    kits.put(kit, new KitIcon(kit).getIcon());
                }
            }
        }
        if (kits.isEmpty()) {
            player.sendMessage("§cThere is no kit to choose.");
            player.closeInventory();
            return;
        }
        open(ranked ? "Ranked kits" : "Unranked kits", kits);
    }

    /**
     * Opens a menu that shows each entry's icon, named as the entry, in the order given.
     */
    protected void open(String title, Map<String, ItemStack> icons) {
        entries = new ArrayList<>(icons.keySet());
        inventory = Bukkit.createInventory(this, (entries.size() + 8) / 9 * 9, title);
        for (int i = 0; i < entries.size(); i++) {
            ItemStack icon = icons.get(entries.get(i));
            ItemMeta iconMeta = icon.getItemMeta();
            iconMeta.setDisplayName(new ChatColourPrefix().getMainColour() + entries.get(i));
            icon.setItemMeta(iconMeta);
            inventory.setItem(i, icon);
        }
        player.openInventory(inventory);
    }

    public void onClick(int slot) {
        if (slot >= 0 && slot < entries.size()) {
            choose(entries.get(slot));
        }
    }

    /**
     * Queues the player for the chosen kit.
     */
    protected void choose(String entry) {
        player.closeInventory();
        Queue.addToQueue(player, entry, ranked);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
