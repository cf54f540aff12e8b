/*
 * Lists kit names as the direct child keys of the Kits section in the kit configuration, and
 * returns null when that section is missing.
 */
package de.lorlerex.icepractice.kithandlers;

import de.lorlerex.icepractice.configs.files.KitConfig;

import java.util.Arrays;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

public class KitList {

    private FileConfiguration kitConfig = KitConfig.get();

    public String[] getKits() {

        ConfigurationSection section = kitConfig.getConfigurationSection("Kits.");

        if (kitConfig.isConfigurationSection("Kits.")) {
            Set keys = section.getKeys(false);
            // Copies the untyped key set into a String array of the same length, with one entry
            // per kit.
            return Arrays.copyOf(keys.toArray(),
                    keys.toArray().length, String[].class);
        }
        return null;
    }
}
