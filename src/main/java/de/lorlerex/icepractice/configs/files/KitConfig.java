/*
 * Gives static access to kits.yml through one shared DataFile, created empty when missing. setup
 * has to run first, since get and save use what it loads.
 */
package de.lorlerex.icepractice.configs.files;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * The file kits.yml, which holds the kits.
 */
public class KitConfig {

    private static final DataFile FILE = new DataFile("kits.yml", false);

    public static void setup() {
        FILE.setup();
    }

    public static FileConfiguration get() {
        return FILE.get();
    }

    public static void save() {
        FILE.save();
    }
}
