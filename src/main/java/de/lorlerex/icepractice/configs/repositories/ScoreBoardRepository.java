package de.lorlerex.icepractice.configs.repositories;

import de.lorlerex.icepractice.main.IcePracticePlugin;
import de.lorlerex.icepractice.scoreboard.BoardType;

import java.util.HashMap;
import java.util.List;

/**
 * Reads the scoreboard title and the lines of each board type from the scoreboard section of config.yml.
 */
public class ScoreBoardRepository {

    public String getTitle() {
        return IcePracticePlugin.getPlugin().getConfig().getString("scoreboard.title");
    }

    /**
     * Maps each line of the type to its score: the first line gets the highest score, the last one 1.
     */
    public HashMap<Integer, String> getScores(BoardType type) {
        List<String> lines = IcePracticePlugin.getPlugin().getConfig()
                .getStringList("scoreboard." + type.name().toLowerCase());
        HashMap<Integer, String> scores = new HashMap<>();
        for (int i = 0; i < lines.size(); i++) {
            scores.put(lines.size() - i, lines.get(i));
        }
        return scores;
    }
}
