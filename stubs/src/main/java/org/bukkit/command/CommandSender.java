// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    void sendMessage(String message);

    // An op has every permission, anyone else none.
    boolean hasPermission(String permission);
}
