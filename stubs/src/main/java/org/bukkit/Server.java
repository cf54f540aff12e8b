// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit;

import java.io.PrintStream;
import java.io.StringWriter;
import java.util.*;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

// The server: players, worlds, ops, bans, commands, events, scheduler and all printed output.
public class Server {
    private final PrintStream out;
    private final StringBuilder output = new StringBuilder();
    private final Map<String, Player> players = new LinkedHashMap<String, Player>(); // by lower-case name
    private final Map<String, World> worlds = new LinkedHashMap<String, World>();
    private final Set<String> ops = new HashSet<String>();
    private final BanList[] banLists = {new BanList(), new BanList()};
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final PluginManager pluginManager = new PluginManager(this);
    private final BukkitScheduler scheduler = new BukkitScheduler(this);
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();

    // Starts with the world "world" and no listeners.
    public Server(PrintStream out) {
        this.out = out;
        HandlerList.unregisterAll();
        getOrCreateWorld("world");
    }

    private static String key(String name) {
        return name.toLowerCase(Locale.ROOT);
    }

    // Everything printed goes through here: to the stream and to the output buffer.
    public synchronized void print(String line) {
        out.println(line);
        output.append(line).append('\n');
    }

    public void printError(String message, Throwable t) {
        StringWriter trace = new StringWriter();
        t.printStackTrace(new java.io.PrintWriter(trace));
        print("[console] " + message + "\n" + trace.toString().trim());
    }

    // All that was printed so far.
    public synchronized String getOutput() { return output.toString(); }
    public Player getPlayerExact(String name) { return players.get(key(name)); }

    public Player getPlayer(UUID id) {
        for (Player p : players.values()) {
            if (p.getUniqueId().equals(id)) {
                return p;
            }
        }
        return null;
    }

    /**
     * A snapshot copy, so later joins and quits don't show in it, unlike CraftBukkit, whose list
     * is a live unmodifiable view.
     */
    public Collection<Player> getOnlinePlayers() {
        return Collections.unmodifiableList(new ArrayList<Player>(players.values()));
    }

    // NAME logs in with a ping in milliseconds (refused when banned or already online); returns the player or null.
    public Player join(String name, int ping) {
        String refusal = getBanList(BanList.Type.NAME).refusal(name);
        if (players.containsKey(key(name))) {
            print("[console] " + name + " is already online");
        } else if (refusal != null) {
            print("[kick " + name + "] " + refusal);
        } else {
            CraftPlayer player = new CraftPlayer(this, name);
            player.getHandle().ping = ping;
            players.put(key(name), player);
            PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game");
            pluginManager.callEvent(event);
            if (event.getJoinMessage() != null) {
                broadcastMessage(event.getJoinMessage());
            }
            return player;
        }
        return null;
    }

    // The player leaves the server.
    public void quit(Player player) { players.values().remove(player); }

    public int broadcastMessage(String message) {
        print("[broadcast] " + message);
        return players.size();
    }

    public boolean isOp(String name) { return ops.contains(key(name)); }
    public void addOp(String name) { ops.add(key(name)); }
    public BanList getBanList(BanList.Type type) { return banLists[type.ordinal()]; }
    public World getWorld(String name) { return name == null ? null : worlds.get(key(name)); }
    public List<World> getWorlds() { return new ArrayList<World>(worlds.values()); }

    public World getOrCreateWorld(String name) {
        if (getWorld(name) == null) {
            worlds.put(key(name), new World(name));
        }
        return getWorld(name);
    }

    public void registerCommand(String label, PluginCommand command) { commands.put(key(label), command); }
    public PluginCommand getPluginCommand(String name) { return commands.get(key(name)); }

    // Runs a command line (no slash) as the sender typed it.
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] parts = line.trim().split("\\s+");
        PluginCommand command = commands.get(key(parts[0]));
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            return command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        } catch (Throwable t) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            printError("Unhandled exception executing command '" + line.trim() + "'", t);
            return false;
        }
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }

    public Inventory createInventory(InventoryHolder holder, int size, String title) {
        if (size <= 0 || size > 54 || size % 9 != 0) {
            throw new IllegalArgumentException("Size for custom inventory must be a multiple of 9 between 9 and 54");
        }
        return new Inventory(holder, size, title);
    }

    // Advances the tick clock, running the tasks due.
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }
}
