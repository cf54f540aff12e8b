/*
 * Keeps the team fight sidebar of all alive fighters and spectators up to date once per second,
 * showing both team sizes and the elapsed time. startUpdater sets the first boards with '0:00' and
 * then schedules a repeating task, and stopUpdater cancels that task through the inherited task
 * id.
 */
package de.lorlerex.icepractice.scoreboard.updaters;

import de.lorlerex.icepractice.main.IcePracticePlugin;
import de.lorlerex.icepractice.match.Fight;
import de.lorlerex.icepractice.scoreboard.ScoreBoardHandler;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TeamFightScoreBoardUpdater extends ScoreboardUpdater {
    private int duration = 0;

    public TeamFightScoreBoardUpdater(Fight fight) {
        super(fight);
    }

    @Override
    public void startUpdater() {
        // Alive players and spectators get the same board, built from the current size of each
        // team.
        for (Player current : fight.getAlive()) {
            ScoreBoardHandler.getInstance().setTeamFightBoards(current, fight.getTeam1().size(),
                    fight.getTeam2().size(), "0:00");
        }

        for (Player current : fight.getSpectators()) {
            ScoreBoardHandler.getInstance().setTeamFightBoards(current, fight.getTeam1().size(), fight.getTeam2().size(),
                    "0:00");
        }


        taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(IcePracticePlugin.getPlugin(), new Runnable() {
            ScoreBoardHandler scoreBoardHandler = ScoreBoardHandler.getInstance();

            @Override
            public void run() {
                // duration counts the runs of the task, e.g. 130 gives 2:10; it is incremented
                // after the update, so the first run still shows 0:00.
                int minutes = duration / 60;
                int seconds = duration % 60;
                String durationText = String.format("%d:%02d", minutes, seconds);

                // The player lists and team sizes are fetched anew on every tick rather than kept
                // from the start.
                for (Player current : fight.getAlive()) {
                    scoreBoardHandler.setTeamFightBoards(current, fight.getTeam1().size(), fight.getTeam2().size(), durationText);
                }

                for (Player current : fight.getSpectators()) {
                    scoreBoardHandler.setTeamFightBoards(current, fight.getTeam1().size(), fight.getTeam2().size(), durationText);
                }

                duration++;
            }
        }, 0L, 20L);
    }

    @Override
    public void stopUpdater() {
        Bukkit.getScheduler().cancelTask(taskId);
    }
}
