package de.lorlerex.icepractice.postiventories;

import de.lorlerex.icepractice.configs.repositories.messages.MatchMessageRepository;
import de.lorlerex.icepractice.main.IcePracticePlugin;
import de.lorlerex.icepractice.match.Fight;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A copy of a player's inventory and health at the end of a fight, kept under the player's name
 * until the player's next fight ends, and shown with /inventory.
 */
public class AfterMatchInventory implements InventoryHolder {

    private static HashMap<String, Inventory> inventories = new HashMap<>();

    private Player player;
    private Fight fight;
    private Inventory inventory;

    public AfterMatchInventory(Player player, Fight fight) {
        this.player = player;
        this.fight = fight;
    }

    /**
     * Copies slots 0-39 and, in the last slot, the health; then tells the fight's participants
     * how to see it.
     */
    public void initializeInventory() {
        inventory = Bukkit.createInventory(this, 45, player.getName() + "'s inventory");
        for (int i = 0; i < 40; i++) {
            inventory.setItem(i, player.getInventory().getItem(i));
        }
        ItemStack health = new ItemStack(Material.SPECKLED_MELON);
        ItemMeta healthMeta = health.getItemMeta();
        healthMeta.setDisplayName("§cHealth: " + player.getHealth());
        health.setItemMeta(healthMeta);
        inventory.setItem(44, health);

        inventories.put(player.getName(), inventory);
        IcePracticePlugin.broadCastMessage(fight.getParticipants(), new MatchMessageRepository().getInventoryMessage(player));
    }

    /**
     * @return the last kept inventory of the player with that name, or null
     */
    public static Inventory getSavedInventory(String playerName) {
        return inventories.get(playerName);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
