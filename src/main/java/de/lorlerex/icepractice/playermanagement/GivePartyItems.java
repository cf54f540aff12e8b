package de.lorlerex.icepractice.playermanagement;

import de.lorlerex.icepractice.configs.repositories.ChatColourPrefix;
import de.lorlerex.icepractice.util.PartyItemManager;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * This class will give the player all party items
 */
public class GivePartyItems {
    /**
     * Holds the chat prefix
     */
    private ChatColourPrefix prefix = new ChatColourPrefix();

    /**
     * Holds the inventory of the player
     */
    private Inventory inventory;

    /**
     * Holds the item manager that holds all party items and their names
     */
    private PartyItemManager itemManager = new PartyItemManager();

    private ChatColor mainColour = prefix.getMainColour();

    /**
     * The constructor
     * @param player The player
     */
    public GivePartyItems(Player player) {
        inventory = player.getInventory();
    }

    /**
     * This will clean the players inventory and setup the needed items on the players slots
     */
    public void giveItems(){
        inventory.clear();

        // Clears the four armour slots, 36 to 39, so the player wears nothing while holding the
        // party items.
        for (int i = 36; i <= 39; i++) {
            inventory.setItem(i, new ItemStack(Material.AIR));
        }

        // Fills the hotbar slots 0 to 8. Each index is passed to the party item manager, which
        // must return a non-air item for every one of these slots.
        for (int i = 0; i <= 8; i++) {
            ItemStack item = determineItem(i);

            ItemMeta itemMeta = item.getItemMeta();

            itemMeta.setDisplayName(determineItemName(i));
            itemMeta.setLore(determineLore(i));

            // Marks the item unbreakable, so using it never wears down its durability.
            itemMeta.spigot().setUnbreakable(true);

            // The name, lore and unbreakable flag apply to the item only after the edited meta is
            // written back here.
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
