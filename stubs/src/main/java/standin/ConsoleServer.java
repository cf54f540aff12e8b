// Stand-in console server for the Bukkit/Spigot 1.8.8 API, not the real thing.
package standin;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

// Loads the plug-in as Spigot does and runs console lines against the server.
public class ConsoleServer {
    private static final String VERBS = " join op cmd chat give click leftclick move world damage drop gamemode menuclick show ";
    private final Server server;
    private final JavaPlugin plugin;

    // Child-first: the plug-in's own URL before the parent, so each server gets fresh static state.
    private static class PluginLoader extends URLClassLoader {
        PluginLoader(URL url) {
            super(new URL[] {url}, ConsoleServer.class.getClassLoader());
        }

        @Override
        protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            Class<?> c = findLoadedClass(name);
            if (c == null && !name.matches("(java|javax|org\\.bukkit|org\\.yaml|net\\.minecraft|standin)\\..*")) {
                try {
                    c = findClass(name);
                } catch (ClassNotFoundException e) {
                    c = null;
                }
            }
            return c != null ? c : super.loadClass(name, resolve);
        }
    }

    // Creates the server, loads the plug-in (jar or classes directory) and enables it.
    public ConsoleServer(File workDir, File pluginFile, PrintStream out) {
        server = new Server(out);
        Bukkit.setServer(server);
        try {
            PluginLoader loader = new PluginLoader(pluginFile.toURI().toURL());
            URL yml = loader.findResource("plugin.yml");
            if (yml == null) {
                throw new IllegalArgumentException("no plugin.yml in " + pluginFile);
            }
            YamlConfiguration desc = YamlConfiguration.loadConfiguration(new InputStreamReader(yml.openStream(), StandardCharsets.UTF_8));
            String name = desc.getString("name");
            plugin = (JavaPlugin) loader.loadClass(desc.getString("main")).getDeclaredConstructor().newInstance();
            plugin.init(server, name, new File(workDir, "plugins/" + name));
            ConfigurationSection commands = desc.getConfigurationSection("commands");
            for (String label : commands == null ? new ArrayList<String>() : commands.getKeys(false)) {
                server.registerCommand(label, new PluginCommand());
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load the plug-in " + pluginFile, e);
        }
        // Spigot calls onLoad before onEnable; this server never calls onLoad, so only onEnable
        // runs.
        plugin.onEnable();
    }

    // Runs one console line; returns what was printed meanwhile.
    public String run(String line) {
        int start = server.getOutput().length();
        line = line.trim();
        if (!line.isEmpty() && !line.startsWith("#")) {
            try {
                execute(line.split("\\s+"));
            } catch (RuntimeException e) {
                server.print("[console] cannot run '" + line + "': " + e);
            }
        }
        return server.getOutput().substring(start);
    }

    private void execute(String[] w) {
        String verb = w[0].toLowerCase(Locale.ROOT);
        if (verb.equals("tick")) {
            server.tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
            return;
        } else if (!VERBS.contains(" " + verb + " ")) {
            server.print("[console] unknown verb " + w[0]);
            return;
        } else if (verb.equals("join")) {
            server.join(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0);
            return;
        } else if (verb.equals("op")) {
            server.addOp(w[1]);
            return;
        }
        Player p = server.getPlayerExact(w[1]);
        if (p == null) {
            server.print("[console] unknown player " + w[1]);
            return;
        }
        PlayerInventory inv = p.getInventory();
        String rest = String.join(" ", Arrays.copyOfRange(w, 2, w.length));
        switch (verb) {
            case "cmd": server.dispatchCommand(p, rest); break;
            case "chat": p.chat(rest); break;
            case "give": give(p, w); break;
            case "click":
                if (w.length > 2) {
                    inv.setHeldItemSlot(Integer.parseInt(w[2]));
                }
                // The event fires even with an empty hand; in the 1.8 game a right click on air
                // with nothing held sends nothing, so Bukkit fires no event then.
                call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, inv.getItem(inv.getHeldItemSlot())));
                break;
            case "leftclick":
                for (int i = w.length > 2 ? Integer.parseInt(w[2]) : 1; i > 0; i--) {
                    call(new PlayerInteractEvent(p, Action.LEFT_CLICK_AIR, inv.getItem(inv.getHeldItemSlot())));
                }
                break;
            case "move":
                Location at = p.getLocation();
                p.move(new Location(at.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]),
                        Double.parseDouble(w[4]), at.getYaw(), at.getPitch()));
                break;
            case "world": p.teleport(server.getOrCreateWorld(w[2]).getSpawnLocation()); break;
            case "damage": damage(p, Double.parseDouble(w[2]), w.length > 3 ? w[3] : null); break;
            case "drop":
                ItemStack held = inv.getItem(inv.getHeldItemSlot());
                // The whole held stack is dropped and cleared from the slot, while the game's drop
                // key throws one item unless Ctrl is held.
                PlayerDropItemEvent drop = held == null ? null : new PlayerDropItemEvent(p, new Item(server, held.clone()));
                if (drop == null) {
                    server.print("[console] " + p.getName() + " holds nothing");
                } else if (!call(drop).isCancelled()) {
                    inv.setItem(inv.getHeldItemSlot(), null);
                }
                break;
            case "gamemode": p.setGameMode(GameMode.valueOf(w[2].toUpperCase(Locale.ROOT))); break;
            case "menuclick":
                if (p.getOpenInventory() == null) {
                    server.print("[console] " + p.getName() + " has no open inventory");
                } else {
                    // Only the event fires: the slot's item is never picked up or moved
                    // afterwards, whatever the handlers do, unlike a real click.
                    call(new InventoryClickEvent(p.getOpenInventory(), Integer.parseInt(w[2])));
                }
                break;
            default: show(p, w[2], "[show " + p.getName() + "] ");
        }
    }

    private <T extends Event> T call(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    // Tokens after the material: a number is the amount, name:Text_with_underscores, damage:N, ENCHANT:LEVEL.
    private void give(Player p, String[] w) {
        Material type = Material.getMaterial(w[3].toUpperCase(Locale.ROOT));
        if (type == null) {
            server.print("[console] unknown material " + w[3]);
            return;
        }
        ItemStack item = new ItemStack(type);
        ItemMeta meta = item.getItemMeta();
        for (int i = 4; i < w.length; i++) {
            String[] kv = w[i].split(":", 2);
            Enchantment ench = Enchantment.getByName(kv[0].toUpperCase(Locale.ROOT));
            if (kv.length == 1) {
                item.setAmount(Integer.parseInt(kv[0]));
            } else if (kv[0].equalsIgnoreCase("name")) {
                meta.setDisplayName(kv[1].replace('_', ' '));
            } else if (kv[0].equalsIgnoreCase("damage")) {
                item.setDurability(Short.parseShort(kv[1]));
            } else if (ench == null) {
                server.print("[console] unknown enchantment " + kv[0]);
                return;
            } else {
                meta.addEnchant(ench, Integer.parseInt(kv[1]), true);
            }
        }
        item.setItemMeta(meta);
        p.getInventory().setItem(Integer.parseInt(w[2]), item);
    }

    // Health drops by the final damage unless cancelled; at 0 the player dies and respawns.
    private void damage(Player p, double amount, String attackerName) {
        Player attacker = attackerName == null ? null : server.getPlayerExact(attackerName);
        if (attackerName != null && attacker == null) {
            server.print("[console] unknown player " + attackerName);
            return;
        }
        EntityDamageEvent event = call(attacker == null ? new EntityDamageEvent(p, amount)
                : new EntityDamageByEntityEvent(attacker, p, amount));
        double health = p.getHealth() - event.getFinalDamage();
        if (event.isCancelled()) {
            return;
        } else if (health > 0) {
            p.setHealth(Math.min(health, p.getMaxHealth()));
            return;
        }
        // Death only prints a line, refills health and moves the player to the first world's
        // spawn; no death or respawn event is fired here, unlike Bukkit.
        server.print("[death " + p.getName() + "]");
        p.setHealth(p.getMaxHealth());
        p.teleport(server.getWorlds().get(0).getSpawnLocation());
    }

    private void show(Player p, String what, String pre) {
        Inventory open = p.getOpenInventory();
        Objective side = p.getScoreboard() == null ? null : p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        if (what.equals("inv")) {
            server.print(pre + "held " + p.getInventory().getHeldItemSlot());
            slots(pre, p.getInventory());
        } else if (what.equals("menu")) {
            server.print(pre + (open == null ? "no menu" : "menu: " + open.getTitle() + " (" + open.getSize() + " slots)"));
            slots(pre, open);
        } else if (what.equals("board")) {
            server.print(pre + (side == null ? "no board" : "board: " + side.getDisplayName()));
            List<Map.Entry<String, Integer>> lines = new ArrayList<Map.Entry<String, Integer>>();
            if (side != null) {
                lines.addAll(side.getScores().entrySet());
            }
            lines.sort((a, b) -> b.getValue().compareTo(a.getValue()));
            for (Map.Entry<String, Integer> e : lines) {
                server.print(pre + e.getValue() + " " + e.getKey());
            }
        } else if (what.equals("info")) {
            Location l = p.getLocation();
            server.print(pre + String.format(Locale.ROOT, "world=%s x=%.1f y=%.1f z=%.1f yaw=%.1f pitch=%.1f health=%.1f/%.1f "
                    + "time=%d flying=%b allowFlight=%b gamemode=%s noDamageTicks=%d", l.getWorld().getName(), l.getX(),
                    l.getY(), l.getZ(), l.getYaw(), l.getPitch(), p.getHealth(), p.getMaxHealth(), p.getPlayerTime(),
                    p.isFlying(), p.getAllowFlight(), p.getGameMode(), p.getMaximumNoDamageTicks()));
        } else {
            server.print("[console] show needs inv, board, menu or info");
        }
    }

    // One line per non-empty slot.
    private void slots(String pre, Inventory inv) {
        for (int i = 0; inv != null && i < inv.getSize(); i++) {
            ItemStack item = inv.getItem(i);
            ItemMeta meta = item == null ? null : item.getItemMeta();
            if (item == null) {
                continue;
            }
            String line = pre + "slot " + i + ": " + item.getType() + " x" + item.getAmount()
                    + (item.getDurability() != 0 ? " dur=" + item.getDurability() : "")
                    + (meta.getDisplayName() != null ? " name=" + meta.getDisplayName() : "")
                    + (meta.getLore() != null && !meta.getLore().isEmpty() ? " lore=" + meta.getLore() : "")
                    + (!meta.getEnchants().isEmpty() ? " ench=" + meta.getEnchants() : "")
                    + (meta.spigot().isUnbreakable() ? " unbreakable" : "");
            server.print(line);
        }
    }

    // args[0]: the plug-in jar; works in the current directory; reads console lines from stdin until EOF.
    public static void main(String[] args) throws Exception {
        ConsoleServer console = new ConsoleServer(new File(System.getProperty("user.dir")), new File(args[0]), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;) {
            console.run(line);
        }
    }
}
