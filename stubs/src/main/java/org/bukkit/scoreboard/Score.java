// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit.scoreboard;

public class Score {
    private int score;
    boolean set;

    Score() {
    }

    public int getScore() { return score; }

    public void setScore(int score) {
        this.score = score;
        set = true;
    }
}
