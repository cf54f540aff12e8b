package de.lorlerex.icepractice.pvpevents.eventtypes;

import java.util.List;

import org.bukkit.entity.Player;

/**
 * Shared contract for hosted PvP events that players join, wait in and then fight matches in.
 */
public interface PvPEvent {

    /**
     * Starts the event
     */
    void runEvent();

    /**
     * Starts the matches of the event
     */
    void startEvent();

    /**
     * @return event id
     */
    int getEventId();

    /**
     * Returns a list with every player currently in the event.
     * @return list with every player in the event
     */
    List<Player> getParticipants();

    /**
     * closes event
     */
    void endEvent();

    /**
     * Lets a player try to join the event
     * @param player the player, who's trying to join the event
     */
    void joinPlayer(Player player);

    /**
     * @return the type of this event
     */
    EventType getEventType();

    /**
     * Returns the arena name of the event
     * @return arena name
     */
    String getArenaName();

    /**
     * Returns the name of this event
     * @return event name
     */
    String getName();

    /**
     * Adds a player to running event
     * @param player to be added
     */
    void addPlayer(Player player);

    /**
     * Removes a player from running event
     * @param player to be removed
     */
    void removePlayer(Player player);

    /**
     * Returns true if the event is running
     * @return true if the event is running
     */
    boolean isRunning();

    /**
     * Returns the player who hosts the event. In SumoEvent the host joins automatically and never
     * has to give the password.
     */
    Player getHost();

    /**
     * Returns true if the event is password protected
     * @return true if event ist password protected
     */
    boolean getProtected();

    /**
     * To know who is in a match and who just waits
     * @return List with all players in match
     */
    List<Player> getCurrentlyInMatch();
}
