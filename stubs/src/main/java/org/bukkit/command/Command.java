// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit.command;

// What the executors are handed; PluginCommand runs them.
public abstract class Command {
}
