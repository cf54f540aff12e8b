package de.lorlerex.icepractice.match;

import java.util.List;

import org.bukkit.entity.Player;

/**
 * A fight between players in an arena, with the players still alive and those watching it.
 */
public interface Fight {

    List<Player> getAlive();

    List<Player> getSpectators();

    List<Player> getTeam1();

    List<Player> getTeam2();

    /**
     * Takes the dead player out of the fight; the killer is null when no player dealt the blow.
     */
    void killPlayer(Player dead, Player killer);

    String getKit();

    /**
     * @return a player of the other team who is still alive
     */
    Player getNextPlayer(Player player);

    void addSpectator(Player player);

    void removeSpectator(Player player);

    /**
     * @return the fighters and the spectators
     */
    List<Player> getParticipants();

    /**
     * Starts the fight itself once the countdown is over.
     */
    void registerListener();
}
