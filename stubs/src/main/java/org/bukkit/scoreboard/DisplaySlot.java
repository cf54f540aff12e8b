// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit.scoreboard;

public enum DisplaySlot { SIDEBAR }
