/*
 * Starts the plugin. It stores the instance for static access, writes the config defaults, sets up
 * the config and data files, loads the scoreboard settings, and then registers the event listeners
 * and the command executors. Because events reach listeners only after they are registered, the
 * files and boards are all ready before any handler can run. `broadCastMessage` is a shared helper
 * that matches and parties use to message a whole list of players.
 */
package de.lorlerex.icepractice.main;

import de.lorlerex.icepractice.commands.ArenaCommandExecutor;
import de.lorlerex.icepractice.commands.BanCommandExecutor;
import de.lorlerex.icepractice.commands.EventArenaCommandExecutor;
import de.lorlerex.icepractice.commands.EventCommandExecutor;
import de.lorlerex.icepractice.commands.InventoryCommandExecutor;
import de.lorlerex.icepractice.commands.KitCommandExecutor;
import de.lorlerex.icepractice.commands.PartyCommandExecutor;
import de.lorlerex.icepractice.commands.SettingsCommandExecutor;
import de.lorlerex.icepractice.commands.SpectateCommandExecutor;
import de.lorlerex.icepractice.commands.TempBanCommandExecutor;
import de.lorlerex.icepractice.configs.ConfigDefaults;
import de.lorlerex.icepractice.configs.files.ArenaConfig;
import de.lorlerex.icepractice.configs.files.JoinItemConfig;
import de.lorlerex.icepractice.configs.files.KitConfig;
import de.lorlerex.icepractice.configs.files.PlayerDataConfig;
import de.lorlerex.icepractice.listeners.itemlisteners.ItemDropListener;
import de.lorlerex.icepractice.listeners.playerlisteners.InventoryClickListener;
import de.lorlerex.icepractice.listeners.playerlisteners.PlayerDamageListener;
import de.lorlerex.icepractice.listeners.playerlisteners.PlayerInteractListener;
import de.lorlerex.icepractice.listeners.playerlisteners.PlayerJoinListener;
import de.lorlerex.icepractice.listeners.playerlisteners.WorldChangeListener;
import de.lorlerex.icepractice.scoreboard.ScoreBoardHandler;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's start: loads the configs and data files, then registers every listener and command.
 */
public class IcePracticePlugin extends JavaPlugin {

    /**
     * Null until `onEnable` runs; after that, this is the one running instance.
     */
    private static IcePracticePlugin plugin;

    public static IcePracticePlugin getPlugin() {
        return plugin;
    }

    /**
     * Sends the message to each of the players.
     */
    public static void broadCastMessage(List<Player> players, String message) {
        // An empty list sends nothing.
        for (Player current : players) {
            current.sendMessage(message);
        }
    }

    @Override
    public void onEnable() {
        // Set first, so any code below that reaches `getPlugin` gets this instance and not null.
        plugin = this;

        // The colour codes are added as defaults; copying the defaults writes them with the rest.
        new ConfigDefaults();
        // Defaults only fill in missing keys, so values already in config.yml are kept;
        // `saveConfig` then writes the merged result to disk.
        getConfig().options().copyDefaults(true);
        saveConfig();

        ArenaConfig.setup();
        KitConfig.setup();
        JoinItemConfig.setup();
        PlayerDataConfig.setup();

        // Runs after the config is saved, so the board settings read the merged values.
        ScoreBoardHandler.getInstance().loadFromConfig();

        PluginManager pluginManager = Bukkit.getPluginManager();
        pluginManager.registerEvents(new ItemDropListener(), this);
        pluginManager.registerEvents(new PlayerDamageListener(), this);
        PlayerInteractListener interactListener = new PlayerInteractListener();
        pluginManager.registerEvents(interactListener, this);
        // The interact listener is registered before its scheduler is started.
        interactListener.startScheduler();
        pluginManager.registerEvents(new PlayerJoinListener(), this);
        pluginManager.registerEvents(new WorldChangeListener(), this);
        pluginManager.registerEvents(new InventoryClickListener(), this);

        // Each name must be declared in plugin.yml; otherwise `getCommand` returns null.
        getCommand("tempban").setExecutor(new TempBanCommandExecutor());
        getCommand("ban").setExecutor(new BanCommandExecutor());
        getCommand("arena").setExecutor(new ArenaCommandExecutor());
        getCommand("eventarena").setExecutor(new EventArenaCommandExecutor());
        getCommand("kit").setExecutor(new KitCommandExecutor());
        getCommand("settings").setExecutor(new SettingsCommandExecutor());
        getCommand("inventory").setExecutor(new InventoryCommandExecutor());
        getCommand("spectate").setExecutor(new SpectateCommandExecutor());
        getCommand("event").setExecutor(new EventCommandExecutor());
        getCommand("party").setExecutor(new PartyCommandExecutor());
    }
}
