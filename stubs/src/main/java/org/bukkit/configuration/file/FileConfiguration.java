// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
    private ConfigurationSection defaults;
    private final Options options = new Options();

    /**
     * Only copyDefaults is kept; Bukkit's options also carry a header and a path separator.
     */
    public static class Options {
        private boolean copyDefaults;

        // When true, save writes the defaults that are missing.
        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }

        public boolean copyDefaults() { return copyDefaults; }
    }

    public Options options() { return options; }

    public void addDefault(String path, Object value) {
        if (defaults == null) {
            defaults = new YamlConfiguration();
        }
        defaults.set(path, value);
    }

    public void setDefaults(ConfigurationSection defaults) { this.defaults = defaults; }
    @Override
    protected ConfigurationSection defaults() { return defaults; }

    public abstract String saveToString();

    public void save(File file) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
    }
}
