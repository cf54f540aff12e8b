// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
