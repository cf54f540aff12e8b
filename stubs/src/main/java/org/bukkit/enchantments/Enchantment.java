// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit.enchantments;

/**
 * Eight enum constants; Bukkit's Enchantment is a class with more.
 */
public enum Enchantment {
    DURABILITY(3), DAMAGE_ALL(5), PROTECTION_ENVIRONMENTAL(4), FIRE_ASPECT(2), KNOCKBACK(2),
    ARROW_DAMAGE(5), ARROW_INFINITE(1), DIG_SPEED(5);

    private final int maxLevel;

    Enchantment(int maxLevel) { this.maxLevel = maxLevel; }
    public String getName() { return name(); }
    public int getStartLevel() { return 1; }
    public int getMaxLevel() { return maxLevel; }

    // Null when unknown.
    public static Enchantment getByName(String name) {
        for (Enchantment e : values()) {
            if (e.name().equals(name)) {
                return e;
            }
        }
        return null;
    }
}
