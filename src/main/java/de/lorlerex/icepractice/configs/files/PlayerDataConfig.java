/*
 * Gives static access to playerdata.yml through one shared DataFile, created empty when missing.
 * setup has to run first, since get and save use what it loads.
 */
package de.lorlerex.icepractice.configs.files;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * The file playerdata.yml, which holds the players' data.
 */
public class PlayerDataConfig {

    private static final DataFile FILE = new DataFile("playerdata.yml", false);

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
