package de.lorlerex.icepractice.configs.files;

import de.lorlerex.icepractice.main.IcePracticePlugin;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file in the plug-in's data folder, shared by the static config classes beside it.
 */
public class DataFile {

    private final String fileName;
    private final boolean fromResource;
    private File file;
    private FileConfiguration config;

    /**
     * @param fromResource true to copy the file from the plug-in's resources the first time,
     *                     false to start with an empty file
     */
    public DataFile(String fileName, boolean fromResource) {
        this.fileName = fileName;
        this.fromResource = fromResource;
    }

    /**
     * Creates the file in the data folder if it is missing and loads it.
     */
    public void setup() {
        IcePracticePlugin plugin = IcePracticePlugin.getPlugin();
        file = new File(plugin.getDataFolder(), fileName);
        if (!file.exists()) {
            if (fromResource) {
                plugin.saveResource(fileName, false);
            } else {
                try {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                } catch (IOException e) {
                    plugin.getLogger().severe("Could not create " + fileName + ": " + e.getMessage());
                }
            }
        }
        config = YamlConfiguration.loadConfiguration(file);
    }

    public FileConfiguration get() {
        return config;
    }

    public void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            IcePracticePlugin.getPlugin().getLogger().severe("Could not save " + fileName + ": " + e.getMessage());
        }
    }
}
