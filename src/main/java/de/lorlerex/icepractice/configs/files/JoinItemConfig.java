package de.lorlerex.icepractice.configs.files;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * The file joinitems.yml, which holds the join and party items.
 */
public class JoinItemConfig {

    private static final DataFile FILE = new DataFile("joinitems.yml", true);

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
