// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.ConsoleHandler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
    private Server server;
    private File dataFolder;
    private Logger logger;
    private FileConfiguration config;

    // Called by the console server before onEnable.
    public final void init(final Server server, final String name, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
        // Records go only to server.print as "[name] message", with no level shown; Bukkit's
        // plug-in logger passes them on to the server's own logger instead.
        logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new ConsoleHandler() {
            @Override
            public void publish(LogRecord record) {
                server.print("[" + name + "] " + getFormatter().formatMessage(record));
            }
        });
    }

    public void onEnable() { }

    public File getDataFolder() { return dataFolder; }
    public Logger getLogger() { return logger; }
    public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }

    // config.yml of the data folder, with the plug-in's own config.yml as defaults.
    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
            InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml");
            if (in != null) {
                config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8)));
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            logger.severe("Could not save config.yml: " + e);
        }
    }

    // Copies a resource of the plug-in into the data folder.
    public void saveResource(String name, boolean replace) {
        InputStream in = getClass().getClassLoader().getResourceAsStream(name);
        if (in == null) {
            throw new IllegalArgumentException("The embedded resource '" + name + "' cannot be found");
        }
        File out = new File(dataFolder, name);
        try {
            if (out.exists() && !replace) {
                logger.warning(out + " already exists and is not replaced");
            } else {
                out.getParentFile().mkdirs();
                Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            in.close();
        } catch (IOException e) {
            logger.severe("Could not save " + name + ": " + e);
        }
    }
}
