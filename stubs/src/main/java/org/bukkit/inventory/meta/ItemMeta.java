// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();
    private Spigot spigot = new Spigot();

    public class Spigot {
        private boolean unbreakable;

        public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }
        public boolean isUnbreakable() { return unbreakable; }
    }

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public List<String> getLore() { return lore == null ? null : new ArrayList<String>(lore); }
    public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<String>(lore); }
    /**
     * A modifiable copy; Bukkit's item meta returns an immutable map here.
     */
    public Map<Enchantment, Integer> getEnchants() { return new LinkedHashMap<Enchantment, Integer>(enchants); }

    // Without ignoreLevelRestriction only levels from the start level to the maximum apply.
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        if (!ignoreLevelRestriction && (level < ench.getStartLevel() || level > ench.getMaxLevel())) {
            return false;
        }
        Integer old = enchants.put(ench, level);
        return old == null || old != level;
    }

    public Spigot spigot() { return spigot; }
    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.setLore(lore);
        copy.enchants.putAll(enchants);
        copy.spigot.unbreakable = spigot.unbreakable;
        return copy;
    }
}
