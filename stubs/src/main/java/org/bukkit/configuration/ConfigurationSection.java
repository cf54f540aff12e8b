// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// A tree of values under dotted paths; an empty path (or a trailing dot) names the section itself.
public class ConfigurationSection {
    private final Map<String, Object> map = new LinkedHashMap<String, Object>();
    private final ConfigurationSection root;
    private final String path;

    protected ConfigurationSection() {
        root = this;
        path = "";
    }

    private ConfigurationSection(ConfigurationSection parent, String key) {
        root = parent.root;
        path = parent.path.isEmpty() ? key : parent.path + "." + key;
    }

    // The defaults behind missing values; only a root configuration has them.
    protected ConfigurationSection defaults() { return null; }

    public Object get(String path) {
        Object value = getLocal(path);
        ConfigurationSection defaults = root.defaults();
        if (value == null && defaults != null) {
            value = defaults.get(this.path.isEmpty() ? path : path.isEmpty() ? this.path : this.path + "." + path);
        }
        return value;
    }

    private Object getLocal(String path) {
        int dot = path.indexOf('.');
        if (path.isEmpty()) {
            return this;
        } else if (dot < 0) {
            return map.get(path);
        }
        Object child = map.get(path.substring(0, dot));
        return child instanceof ConfigurationSection ? ((ConfigurationSection) child).getLocal(path.substring(dot + 1)) : null;
    }

    // Creates missing parent sections (replacing plain values on the way); null removes.
    public void set(String path, Object value) {
        path = path.replaceAll("\\.+$", "");
        int dot = path.indexOf('.');
        if (dot >= 0) {
            String key = path.substring(0, dot);
            if (!(map.get(key) instanceof ConfigurationSection)) {
                if (value == null) {
                    return;
                }
                map.put(key, new ConfigurationSection(this, key));
            }
            ((ConfigurationSection) map.get(key)).set(path.substring(dot + 1), value);
        } else if (value == null || path.isEmpty()) {
            map.remove(path);
        } else if (value instanceof Map) {
            ConfigurationSection section = new ConfigurationSection(this, path);
            section.load((Map<?, ?>) value);
            map.put(path, section);
        } else {
            map.put(path, value);
        }
    }

    public boolean contains(String path) { return get(path) != null; }
    public boolean isConfigurationSection(String path) { return get(path) instanceof ConfigurationSection; }

    public String getString(String path) {
        Object value = get(path);
        // A section gives null here, while Bukkit's MemorySection returns the toString of any
        // non-null value.
        return value == null || value instanceof ConfigurationSection ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        // Only Number values convert here and in getDouble; Bukkit also parses strings, so a value
        // "5" gives 0 here but 5 there.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

    public List<String> getStringList(String path) {
        Object value = get(path);
        List<String> result = new ArrayList<String>();
        // Every non-null element is added through toString; Bukkit keeps only strings and
        // primitive wrappers and skips nested maps and lists.
        for (Object o : value instanceof List ? (List<?>) value : result) {
            if (o != null) {
                result.add(o.toString());
            }
        }
        return result;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    // The keys in insertion order; deep adds the keys of subsections as dotted paths.
    public Set<String> getKeys(boolean deep) {
        // Keys of the defaults never appear here; Bukkit adds them when copyDefaults is on.
        Set<String> keys = new LinkedHashSet<String>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            keys.add(e.getKey());
            if (deep && e.getValue() instanceof ConfigurationSection) {
                for (String sub : ((ConfigurationSection) e.getValue()).getKeys(true)) {
                    keys.add(e.getKey() + "." + sub);
                }
            }
        }
        return keys;
    }

    // Replaces the content with the (nested) map.
    protected void load(Map<?, ?> data) {
        map.clear();
        for (Map.Entry<?, ?> e : data.entrySet()) {
            set(String.valueOf(e.getKey()), e.getValue());
        }
    }

    // Nested maps of the values, with the entries of 'defaults' that are missing here merged in.
    protected Map<String, Object> toMap(ConfigurationSection defaults) {
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        Set<String> keys = getKeys(false);
        if (defaults != null) {
            keys.addAll(defaults.getKeys(false));
        }
        for (String key : keys) {
            Object d = defaults == null ? null : defaults.map.get(key);
            Object value = map.containsKey(key) ? map.get(key) : d;
            out.put(key, value instanceof ConfigurationSection
                    ? ((ConfigurationSection) value).toMap(d instanceof ConfigurationSection ? (ConfigurationSection) d : null) : value);
        }
        return out;
    }
}
