/*
 * Persists one kit in the shared kit configuration and turns it back into items. saveKit creates
 * the kit's entry and then calls setKitInventory, which writes each occupied player slot from 0 to
 * 39 as material, display name, amount, durability and enchantments under inventory.slots.<index>.
 * equipKit and getItems read those same keys back: equipKit places the items into a player's
 * inventory, and getItems puts them into a 36-element array. Ranked, combo and sumo flags are
 * stored as booleans beside the inventory. The setters save the file themselves, and saveKit
 * relies on setKitInventory to save.
 */
package de.lorlerex.icepractice.kithandlers;

import de.lorlerex.icepractice.configs.files.KitConfig;
import de.lorlerex.icepractice.configs.repositories.messages.KitMessageRepository;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class KitRepository {

    /**
     * All methods read and write through this shared handle, and changes reach disk only when
     * KitConfig.save() is called.
     */
    private FileConfiguration kitConfig = KitConfig.get();
    private KitMessageRepository messages = new KitMessageRepository();
    private String kitName;

    public KitRepository(String kitName) {
        this.kitName = kitName;
    }


    /**
     * Saves the created Kit to a file
     *
     */
    public void saveKit(Player player) {

        // Setting the name creates the Kits.<kitName> section, which the existence check in
        // setKitInventory then finds; a new kit starts as non-sumo.
        kitConfig.set("Kits." + kitName + ".name", kitName);
        kitConfig.set("Kits." + kitName + ".sumo", false);

        player.sendMessage(messages.getKitCreateMessage(kitName));

        setKitInventory(player);
    }


    public void setKitInventory(Player player) {

        if (!kitConfig.isConfigurationSection("Kits." + kitName)) {
            player.sendMessage(messages.getNotExistMessage());
            return;
        }
        // Clearing the whole inventory section first removes slots that held items before but are
        // empty now, so no old items survive a re-save.
        kitConfig.set("Kits." + kitName + ".inventory", null);

        // Covers indexes 0 to 39 of the player inventory, which includes the slots above the 36
        // storage slots.
        for (int i = 0; i <= 39; i++) {

            ItemStack item = player.getInventory().getItem(i);

            // Empty slots get no keys at all, and both readers treat a missing slot as empty.
            if (item != null) {

                ItemMeta itemMeta = item.getItemMeta();
                Map<Enchantment, Integer> enchants = itemMeta.getEnchants();
                String material = item.getType().name();
                String itemDisplayName = itemMeta.getDisplayName();
                int itemAmount = item.getAmount();
                short itemDurability = item.getDurability();

                // For a sword in slot 0 of kit "nodebuff", this writes
                // Kits.nodebuff.inventory.slots.0.itemName = DIAMOND_SWORD next to the display
                // name, amount and durability.
                kitConfig.set("Kits." + kitName + ".inventory.slots." + i + ".itemName", material);
                kitConfig.set("Kits." + kitName + ".inventory.slots." + i + ".itemDisplayName", itemDisplayName);
                kitConfig.set("Kits." + kitName + ".inventory.slots." + i + ".itemAmount", itemAmount);
                kitConfig.set("Kits." + kitName + ".inventory.slots." + i + ".itemDurability", itemDurability);

                if (!enchants.isEmpty()) {

                    for (Enchantment enchantment : enchants.keySet()) {
                        // Each enchantment is keyed by its name and stores the name again plus the
                        // level; readers use only the key and the level.
                        kitConfig.set("Kits." + kitName + ".inventory.slots." + i + ".enchantments." + enchantment.getName() + ".name", enchantment.getName());
                        kitConfig.set("Kits." + kitName + ".inventory.slots." + i + ".enchantments." + enchantment.getName() + ".level", enchants.get(enchantment));
                    }
                }
            }
        }
        KitConfig.save();
        player.sendMessage(messages.getKitSetInvMessage(kitName));
    }


    public void equipKit(Player player) {

        // The inventory is cleared before any check, so the player is left with an empty inventory
        // even when the kit or its inventory is missing.
        player.getInventory().clear();

        if (!kitConfig.isConfigurationSection("Kits." + kitName)) {
            player.sendMessage("§cThis kit doesn't exist.");
            return;
        }

        if (!kitConfig.isConfigurationSection("Kits." + kitName + ".inventory")) {
            // A sumo kit without an inventory returns without a message; any other kit without one
            // gets a warning.
            if (getIsSumo()) return;
            player.sendMessage("§cThis kit has no inventory.");

        } else {

            player.sendMessage(messages.getGiveMessage(kitName));

            for (int i = 0; i <= 39; i++) {
                // A slot is filled only when getMaterial returns a material for the stored name;
                // otherwise it stays empty from the clear above.
                Material material = Material.getMaterial(kitConfig.getString("Kits." + kitName + ".inventory.slots." + i + ".itemName"));
                if (material != null) {
                    ItemStack item = new ItemStack(material);
                    String displayName = kitConfig.getString("Kits." + kitName + ".inventory.slots." + i + ".itemDisplayName");
                    // Amount and durability are read as strings and parsed, so a non-numeric
                    // stored value throws NumberFormatException out of this method.
                    int itemAmount = Integer.parseInt(kitConfig.getString("Kits." + kitName + ".inventory.slots." + i + ".itemAmount"));
                    short itemDurability = Short.parseShort(kitConfig.getString("Kits." + kitName + ".inventory.slots." + i + ".itemDurability"));

                    item.setAmount(itemAmount);
                    item.setDurability(itemDurability);

                    ItemMeta itemMeta = item.getItemMeta();
                    itemMeta.setDisplayName(displayName);

                    //Enchantments
                    ConfigurationSection enchantSection = kitConfig.getConfigurationSection("Kits." + kitName + ".inventory.slots." + i + ".enchantments");

                    if (enchantSection != null) {

                        for (String enchant : enchantSection.getKeys(false)) {
                            int level = enchantSection.getInt(enchant + ".level");
                            // Section keys are the enchantment names written by setKitInventory
                            // and are resolved back with getByName; passing false keeps the normal
                            // level limit.
                            itemMeta.addEnchant(Enchantment.getByName(enchant), level, false);
                        }
                    }

                    item.setItemMeta(itemMeta);
                    PlayerInventory inventory = player.getInventory();
                    // Each item returns to the same index it was saved from.
                    inventory.setItem(i, item);
                }
            }
        }
    }


    public ItemStack[] getItems() {

        // Only indexes 0 to 35 are built, so saved slots 36 to 39 are not part of the result.
        ItemStack[] items = new ItemStack[36];
        for (int i = 0; i <= 35; i++) {

            ItemStack item;

            // Whether the slot section exists, not whether the material resolves, decides if an
            // item is built here.
            if (kitConfig.isConfigurationSection("Kits." + kitName + ".inventory.slots." + i)) {

                String displayName = kitConfig.getString("Kits." + kitName + ".inventory.slots." + i + ".itemDisplayName");
                Material material = Material.getMaterial(kitConfig.getString("Kits." + kitName + ".inventory.slots." + i + ".itemName"));
                int itemAmount = Integer.parseInt(kitConfig.getString("Kits." + kitName + ".inventory.slots." + i + ".itemAmount"));
                short itemDurability = Short.parseShort(kitConfig.getString("Kits." + kitName + ".inventory.slots." + i + ".itemDurability"));

                ConfigurationSection enchantSection = kitConfig.getConfigurationSection("Kits." + kitName + ".inventory.slots." + i + ".enchantments");


                item = new ItemStack(material);
                item.setAmount(itemAmount);
                item.setDurability(itemDurability);

                ItemMeta itemMeta = item.getItemMeta();
                itemMeta.setDisplayName(displayName);

                if (enchantSection != null) {

                    for (String enchant : enchantSection.getKeys(false)) {

                        int level = enchantSection.getInt(enchant + ".level");
                        itemMeta.addEnchant(Enchantment.getByName(enchant), level, false);
                    }
                }

                item.setItemMeta(itemMeta);

            } else item = new ItemStack(Material.AIR);

            items[i] = item;
        }

        return items;
    }


    /**
     * Uses the kitName parameter rather than the field, so this instance can delete any kit by
     * name.
     */
    public void deleteKit(String kitName, Player player) {

        if (!kitConfig.isConfigurationSection("Kits." + kitName)) {
            player.sendMessage("§cThis kit doesn't exist.");
            return;
        }

        // Setting the path to null removes the kit together with all its slots and flags.
        kitConfig.set("Kits." + kitName, null);
        player.sendMessage(messages.getKitDeleteMessage(kitName));
        KitConfig.save();
    }


    public void saveSetIsRanked(boolean isRanked, Player player) {

        if (!kitConfig.isConfigurationSection("Kits." + kitName)) {
            player.sendMessage("§cThis kit doesn't exist.");
            return;
        }

        kitConfig.set("Kits." + kitName + ".ranked", isRanked);
        KitConfig.save();

        if (isRanked) player.sendMessage(messages.getRankedTrueMessage(kitName));

        else player.sendMessage(messages.getRankedFalseMessage(kitName));
    }


    /**
     * getBoolean returns false when the key is absent, so a kit whose flag was never set counts as
     * unranked.
     */
    public boolean getIsRanked() {
        return kitConfig.getBoolean("Kits." + kitName + ".ranked");
    }


    public void setCombo(boolean combo, Player player) {

        if (!kitConfig.isConfigurationSection("Kits." + kitName)) {
            player.sendMessage("§cThis kit doesn't exist.");
            return;

        }

        kitConfig.set("Kits." + kitName + ".combo", combo);
        KitConfig.save();

        if (combo) player.sendMessage(messages.getComboTrueMessage(kitName));

        else player.sendMessage(messages.getComboFalseMessage(kitName));
    }


    /**
     * Reads false for a kit whose combo flag was never written.
     */
    public boolean getIsCombo() {
        return kitConfig.getBoolean("Kits." + kitName + ".combo");
    }


    public void setIsSumo(boolean isSumo, Player player) {

        if (!kitConfig.isConfigurationSection("Kits." + kitName)) {
            player.sendMessage("§cThis kit doesn't exist.");
            return;

        }

        kitConfig.set("Kits." + kitName + ".sumo", isSumo);
        KitConfig.save();

        if (isSumo) player.sendMessage(messages.getSumoTrueMessage(kitName));
        else player.sendMessage(messages.getSumoFalseMessage(kitName));
    }


    /**
     * saveKit writes false here, so a kit made through it reads as non-sumo until setIsSumo
     * changes it.
     */
    public boolean getIsSumo() {
        return kitConfig.getBoolean("Kits." + kitName + ".sumo");
    }
}
