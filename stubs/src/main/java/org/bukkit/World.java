// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit;

public class World {
    private final String name;
    private final Location spawn;

    public World(String name) {
        this.name = name;
        this.spawn = new Location(this, 0.5, 64, 0.5, 0, 0);
    }

    public String getName() { return name; }
    public Location getSpawnLocation() { return spawn.clone(); }
}
