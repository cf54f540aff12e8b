package de.lorlerex.icepractice.scoreboard.updaters;

import de.lorlerex.icepractice.match.Fight;

/**
 * Keeps the sidebar of a fight's players up to date while the fight runs.
 */
public abstract class ScoreboardUpdater {
    protected Fight fight;
    protected int taskId;

    public ScoreboardUpdater(Fight fight) {
        this.fight = fight;
    }

    public abstract void startUpdater();

    public abstract void stopUpdater();
}
