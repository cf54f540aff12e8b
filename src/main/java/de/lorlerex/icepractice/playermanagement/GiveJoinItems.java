package de.lorlerex.icepractice.playermanagement;

import de.lorlerex.icepractice.configs.repositories.ChatColourPrefix;
import de.lorlerex.icepractice.util.JoinItemManager;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * This class will give the joining player all items that he needs to queue
 * into matches
 */
public class GiveJoinItems {
    /**
     * Holds the chat prefix
     */
    private ChatColourPrefix prefix = new ChatColourPrefix();

    /**
     * Holds the inventory of the player
     */
    private Inventory inventory;

    /**
     * Holds the item manager that holds all match items and their names
     */
    private JoinItemManager itemManager = new JoinItemManager();

    private ChatColor mainColour = prefix.getMainColour();

    /**
     * The constructor
     * @param player The joined player
     */
    public GiveJoinItems(Player player) {
        inventory = player.getInventory();
    }

    /**
     * This will clean the players inventory and setup the needed items on the players slots
     */
    public void giveItems(){
        inventory.clear();

        // Slots 36 to 39 are the armour slots of a player inventory; they are set to air here so
        // the player is left wearing no armour.
        for (int i = 36; i <= 39; i++) {
            inventory.setItem(i, new ItemStack(Material.AIR));
        }

        // Slots 0 to 8 are the hotbar. The slot index is also the key into the item manager, so it
        // must supply an item, name and lore for every slot from 0 to 8.
        for (int i = 0; i <= 8; i++) {
            ItemStack item = determineItem(i);

            // The item for a slot must not be air, because air has no item meta and the calls
            // below would then fail.
            ItemMeta itemMeta = item.getItemMeta();

            itemMeta.setDisplayName(determineItemName(i));
            itemMeta.setLore(determineLore(i));

            itemMeta.spigot().setUnbreakable(true);

            // The meta is edited as a separate object, so the name, lore and unbreakable flag take
            // effect only once it is set back on the item.
            item.setItemMeta(itemMeta);

            inventory.setItem(i, item);
        }
    }

    /**
     * Get the name of the item in a specific slot
     * @param slot The slot of the item
     * @return The name of the item
     */
    private String determineItemName(int slot){
        return itemManager.getItemName(slot);
    }

    /**
     * Get the item in a specific slot
     * @param slot The slot of the item
     * @return The item
     */
    private ItemStack determineItem(int slot){
        return itemManager.getItem(slot);
    }

    /**
     * Get the lore of the item in a specific slot
     * @param slot The slot of the item
     * @return The lore
     */
    private List<String> determineLore(int slot){
        return itemManager.getLore(slot);
    }
}
