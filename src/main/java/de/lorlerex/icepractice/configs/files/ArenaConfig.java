/*
 * Gives static access to arenas.yml through one shared DataFile that starts as an empty file, not
 * from a resource. setup has to run first, since get and save use what it loads.
 */
package de.lorlerex.icepractice.configs.files;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * The file arenas.yml, which holds the arenas.
 */
public class ArenaConfig {

    private static final DataFile FILE = new DataFile("arenas.yml", false);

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
