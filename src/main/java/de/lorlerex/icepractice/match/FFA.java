package de.lorlerex.icepractice.match;

import de.lorlerex.icepractice.scoreboard.updaters.FFAScoreboardUpdater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * A free-for-all: a duel of one team in which the last player alive wins.
 */
public class FFA extends Duel {

    public FFA(List<Player> players, String kit) {
        super(players, new ArrayList<>(), kit, false);
        updater = new FFAScoreboardUpdater(this);
    }

    @Override
    public void killPlayer(Player dead, Player killer) {
        getTeam1().remove(dead);
        alive.remove(dead);
        if (alive.size() == 1) {
            // The last one to die stays a participant until the end, so the end messages reach him.
            getSpectators().add(dead);
            endMatch(new ArrayList<>(alive), Collections.singletonList(dead));
        } else {
            addSpectator(dead);
        }
    }

    /**
     * Everybody else alive is an opponent; this gives the first of them.
     */
    @Override
    public Player getNextPlayer(Player player) {
        for (Player current : alive) {
            if (!current.equals(player)) {
                return current;
            }
        }
        return null;
    }
}
