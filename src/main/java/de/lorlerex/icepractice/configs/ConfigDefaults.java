/*
 * Registers fallback values for three colour-code keys in the plugin's shared configuration as
 * soon as an instance is constructed.
 */
package de.lorlerex.icepractice.configs;

import de.lorlerex.icepractice.main.IcePracticePlugin;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigDefaults {

    private FileConfiguration config = IcePracticePlugin.getPlugin().getConfig();

    public ConfigDefaults(){
        setDefaults();
    }

    private void setDefaults() {
        // Bukkit's addDefault only supplies a fallback, so a value already present in the loaded
        // configuration still wins.
        config.addDefault("config.colourCodes.main", "§e");
        config.addDefault("config.colourCodes.highlight", "§d");
        config.addDefault("config.colourCodes.warning", "§c");
    }
}
