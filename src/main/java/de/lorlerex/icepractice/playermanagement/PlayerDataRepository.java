package de.lorlerex.icepractice.playermanagement;

import de.lorlerex.icepractice.configs.files.PlayerDataConfig;
import de.lorlerex.icepractice.configs.repositories.messages.KitMessageRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Reads and writes the data of each player under players.<uuid> in playerdata.yml: the name, the
 * settings, the elo of each kit and the custom kits. Every setter saves the file right away.
 */
public class PlayerDataRepository {

    private FileConfiguration dataConfig = PlayerDataConfig.get();

    private String getPath(Player player) {
        return "players." + player.getUniqueId() + ".";
    }

    /**
     * Writes the player's name the first time the player joins.
     */
    public void createUserSection(Player player) {
        if (!dataConfig.isConfigurationSection("players." + player.getUniqueId())) {
            dataConfig.set(getPath(player) + "name", player.getName());
            PlayerDataConfig.save();
        }
    }

    /**
     * @return the value of the setting, or null when the player never set it
     */
    public String getSettingsValue(Player player, String key) {
        return dataConfig.getString(getPath(player) + "settings." + key);
    }

    public void setSettingsValue(Player player, String key, String value) {
        dataConfig.set(getPath(player) + "settings." + key, value);
        PlayerDataConfig.save();
    }

    /**
     * @return the id of every player that ever joined
     */
    public List<UUID> getAllPlayers() {
        List<UUID> players = new ArrayList<>();
        ConfigurationSection section = dataConfig.getConfigurationSection("players");
        if (section != null) {
            for (String current : section.getKeys(false)) {
                players.add(UUID.fromString(current));
            }
        }
        return players;
    }

    /**
     * A player who never played the kit ranked has 1000.
     */
    public int getElo(Player player, String kit) {
        String path = getPath(player) + "elo." + kit;
        return dataConfig.contains(path) ? dataConfig.getInt(path) : 1000;
    }

    public void setElo(Player player, String kit, int elo) {
        dataConfig.set(getPath(player) + "elo." + kit, elo);
        PlayerDataConfig.save();
    }

    /**
     * @return the names of the player's custom kits for the kit, in the order of their numbers
     */
    public List<String> getCustomKitNames(Player player, String kit) {
        List<String> names = new ArrayList<>();
        ConfigurationSection section = dataConfig.getConfigurationSection(getPath(player) + "customkits." + kit);
        if (section != null) {
            for (String number : section.getKeys(false)) {
                names.add(section.getString(number + ".name"));
            }
        }
        return names;
    }

    /**
     * @return the number of the player's custom kit with that name, or 0 when no custom kit has it
     */
    public int getNumberByName(Player player, String kit, String name) {
        ConfigurationSection section = dataConfig.getConfigurationSection(getPath(player) + "customkits." + kit);
        if (section != null) {
            for (String number : section.getKeys(false)) {
                if (section.getString(number + ".name").equals(name)) {
                    return Integer.parseInt(number);
                }
            }
        }
        return 0;
    }

    /**
     * Gives the player the custom kit, stored with the same slot layout as the kits in kits.yml.
     */
    public void equipCustomKit(Player player, String kit, int number) {
        String path = getPath(player) + "customkits." + kit + "." + number;
        player.getInventory().clear();

        ConfigurationSection slots = dataConfig.getConfigurationSection(path + ".inventory.slots");
        if (slots == null) {
            return;
        }
        for (String slot : slots.getKeys(false)) {
            ConfigurationSection itemSection = slots.getConfigurationSection(slot);
            Material material = Material.getMaterial(itemSection.getString("itemName"));
            if (material == null) {
                continue;
            }
            ItemStack item = new ItemStack(material, itemSection.getInt("itemAmount"));
            item.setDurability((short) itemSection.getInt("itemDurability"));

            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(itemSection.getString("itemDisplayName"));
            ConfigurationSection enchantSection = itemSection.getConfigurationSection("enchantments");
            if (enchantSection != null) {
                for (String enchant : enchantSection.getKeys(false)) {
                    itemMeta.addEnchant(Enchantment.getByName(enchant), enchantSection.getInt(enchant + ".level"), false);
                }
            }
            item.setItemMeta(itemMeta);
            player.getInventory().setItem(Integer.parseInt(slot), item);
        }
        player.sendMessage(new KitMessageRepository().getGiveMessage(dataConfig.getString(path + ".name")));
    }
}
