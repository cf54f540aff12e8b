/*
 * Stores and reads the display icon of one kit in the shared kit configuration. setIcon copies the
 * material name and durability of the item in the player's hand under the kit's icon section, then
 * saves the file. getIcon rebuilds an ItemStack from those two values, and falls back to a diamond
 * sword when no icon name is stored.
 */
package de.lorlerex.icepractice.kithandlers;

import de.lorlerex.icepractice.configs.files.KitConfig;

import java.util.Set;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class KitIcon {

    private String kitName;
    /**
     * Shared configuration handle from KitConfig; it is written to disk only through
     * KitConfig.save().
     */
    private FileConfiguration kitConfig = KitConfig.get();

    public KitIcon(String kitName) {
        this.kitName = kitName;
    }

    public void setIcon(Player player) {

        // An icon can only be stored for a kit that already has a section, so the kit must be
        // created first.
        if (!kitConfig.isConfigurationSection("Kits." + kitName)) {
            player.sendMessage("§cThis kit doesn't exist.");
            return;
        }

        if (player.getItemInHand() != null) {
            ItemStack item = player.getItemInHand();
            short durability = item.getDurability();
            kitConfig.set("Kits." + kitName + ".icon.name", item.getType().name());
            // Durability is saved together with the material so the same item variant comes back
            // in getIcon.
            kitConfig.set("Kits." + kitName + ".icon.durability", durability);
            KitConfig.save();
        }
    }

    public ItemStack getIcon() {

        ItemStack icon;
        ConfigurationSection section = kitConfig.getConfigurationSection("Kits.");
        if (section == null)
            return null;
        Set keys = section.getKeys(false);

        // Returns null for a name that is not a direct child of the Kits section, so callers must
        // check the result before using it.
        if (!keys.contains(kitName))
            return null;

        String iconName = kitConfig.getString("Kits." + kitName + ".icon.name");
        if (iconName != null) {

            icon = new ItemStack(Material.getMaterial(iconName));
            icon.setDurability((short) kitConfig.getInt("Kits." + kitName + ".icon.durability"));
        } else {
            icon = new ItemStack(Material.DIAMOND_SWORD);
        }

        return icon;
    }
}
