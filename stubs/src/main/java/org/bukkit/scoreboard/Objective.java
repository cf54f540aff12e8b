// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
    private final Scoreboard board;
    private String displayName;
    DisplaySlot slot;
    private final Map<String, Score> scores = new LinkedHashMap<String, Score>();

    Objective(Scoreboard board, String name) {
        this.board = board;
        this.displayName = name;
    }

    // One objective per slot: it leaves the slot of any other objective.
    public void setDisplaySlot(DisplaySlot slot) {
        for (Objective o : board.objectives.values()) {
            if (o.slot == slot) {
                o.slot = null;
            }
        }
        this.slot = slot;
    }

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public Score getScore(String entry) {
        Score score = scores.get(entry);
        if (score == null) {
            score = new Score();
            scores.put(entry, score);
        }
        return score;
    }

    // Entry -> score of the entries whose score was set, in insertion order.
    public Map<String, Integer> getScores() {
        Map<String, Integer> result = new LinkedHashMap<String, Integer>();
        for (Map.Entry<String, Score> e : scores.entrySet()) {
            if (e.getValue().set) {
                result.put(e.getKey(), e.getValue().getScore());
            }
        }
        return result;
    }
}
