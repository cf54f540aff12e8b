// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

// All player behaviour; players compare by identity (a new login is a new object).
public abstract class Player implements Entity, CommandSender, InventoryHolder {
    protected final Server server;
    private final String name;
    private final UUID uuid;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private Location location;
    private double health = 20;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight, flying;
    private long playerTime;
    private Scoreboard scoreboard;
    private int maxNoDamageTicks = 20;
    private Inventory openInventory;
    private int teleports;

    protected Player(Server server, String name) {
        this.server = server;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = server.getWorlds().get(0).getSpawnLocation();
    }

    public String getName() { return name; }
    public String getDisplayName() { return name; }
    public String getPlayerListName() { return name; }
    // Every player connects from this machine.
    public InetSocketAddress getAddress() { return new InetSocketAddress(InetAddress.getLoopbackAddress(), 0); }
    public UUID getUniqueId() { return uuid; }
    public void sendMessage(String message) { server.print("[" + name + "] " + message); }
    public boolean hasPermission(String permission) { return server.isOp(name); }
    public PlayerInventory getInventory() { return inventory; }

    // The stored stack itself; an AIR stack when the hand is empty.
    public ItemStack getItemInHand() {
        ItemStack held = inventory.getItem(inventory.getHeldItemSlot());
        return held == null ? new ItemStack(Material.AIR) : held;
    }

    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }

    // A change of world fires PlayerChangedWorldEvent.
    public boolean teleport(Location to) {
        if (to.getWorld() == null) {
            throw new IllegalArgumentException("location has no world");
        }
        World from = location.getWorld();
        location = to.clone();
        teleports++;
        if (from != to.getWorld()) {
            server.getPluginManager().callEvent(new PlayerChangedWorldEvent(this));
        }
        return true;
    }

    // Stand-in hook for a client move: fires PlayerMoveEvent; the player stands at 'to'
    // unless a handler teleported the player.
    public void move(Location to) {
        int before = teleports;
        PlayerMoveEvent event = new PlayerMoveEvent(this, getLocation(), to.clone());
        server.getPluginManager().callEvent(event);
        if (teleports == before) {
            location = event.getTo().clone();
        }
    }

    // Says the message in chat.
    public void chat(String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, message);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            server.broadcastMessage(getDisplayName() + ": " + event.getMessage());
        }
    }

    public double getHealth() { return health; }

    public void setHealth(double health) {
        if (health < 0 || health > getMaxHealth()) {
            throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth() + ", was " + health);
        }
        this.health = health;
    }

    public double getMaxHealth() { return 20; }
    public GameMode getGameMode() { return gameMode; }

    // Creative and spectator may fly, survival may not.
    public void setGameMode(GameMode mode) {
        gameMode = mode;
        allowFlight = mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR;
        flying = mode == GameMode.SPECTATOR;
    }

    public boolean getAllowFlight() { return allowFlight; }

    public void setAllowFlight(boolean allow) {
        allowFlight = allow;
        if (!allow) {
            flying = false;
        }
    }

    public boolean isFlying() { return flying; }

    public void setFlying(boolean value) {
        if (value && !allowFlight) {
            throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        }
        flying = value;
    }

    // Only the time is kept; relative is not modelled (there is no world clock).
    public void setPlayerTime(long time, boolean relative) { playerTime = time; }
    public long getPlayerTime() { return playerTime; }
    public Scoreboard getScoreboard() { return scoreboard; }
    public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
    public int getMaximumNoDamageTicks() { return maxNoDamageTicks; }
    public void setMaximumNoDamageTicks(int ticks) { maxNoDamageTicks = ticks; }
    public void openInventory(Inventory inventory) { openInventory = inventory; }

    // The inventory opened with openInventory, null when none.
    public Inventory getOpenInventory() { return openInventory; }
    public void closeInventory() { openInventory = null; }

    // Prints the kick; the player leaves the server.
    public void kickPlayer(String reason) {
        if (server.getPlayer(uuid) == this) {
            server.print("[kick " + name + "] " + reason);
            server.quit(this);
        }
    }

    // Hiding is not modelled.
    public void showPlayer(Player player) {
    }
}
