// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit;

public enum Material {
    AIR, REDSTONE, BOOK, MUSHROOM_SOUP, BOWL, DIAMOND_SWORD, IRON_SWORD, STONE_SWORD, GOLD_SWORD,
    SKULL, SKULL_ITEM, NAME_TAG, PAPER, STAINED_GLASS_PANE, SPECKLED_MELON, BOW, ARROW, FISHING_ROD,
    GOLDEN_APPLE, ENDER_PEARL, COOKED_BEEF, POTION, DIAMOND_HELMET, DIAMOND_CHESTPLATE,
    DIAMOND_LEGGINGS, DIAMOND_BOOTS, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
    BLAZE_ROD, EMERALD, NETHER_STAR, WATCH, COMPASS, LEASH;

    // Null for null or an unknown name.
    public static Material getMaterial(String name) {
        for (Material m : values()) {
            if (m.name().equals(name)) {
                return m;
            }
        }
        return null;
    }
}
