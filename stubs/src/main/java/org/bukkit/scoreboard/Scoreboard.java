// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {
    final Map<String, Objective> objectives = new LinkedHashMap<String, Objective>();

    public Objective registerNewObjective(String name, String criteria) {
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        }
        Objective objective = new Objective(this, name);
        objectives.put(name, objective);
        return objective;
    }

    // The objective shown in the slot, null when none.
    public Objective getObjective(DisplaySlot slot) {
        for (Objective o : objectives.values()) {
            if (o.slot == slot) {
                return o;
            }
        }
        return null;
    }
}
