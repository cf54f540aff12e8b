/*
 * Builds the chat texts for hosted events, their matches and the countdown. The main and highlight
 * colours are read from config once per instance. Names come from getDisplayName, ids and counts
 * are appended as numbers, and the error texts use a fixed red code instead of the configured
 * colours.
 */
package de.lorlerex.icepractice.configs.repositories.messages;

import de.lorlerex.icepractice.configs.repositories.ChatColourPrefix;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Messages about hosted events and the countdown before a match.
 */
public class EventMessageRepository {

    /**
     * Field initialisers run in order, so prefix exists before the colours are read from it; the
     * colours stay as read for this instance's lifetime.
     */
    private ChatColourPrefix prefix = new ChatColourPrefix();
    private ChatColor mainColour = prefix.getMainColour();
    private ChatColor highlightColour = prefix.getHighlightColour();

    /**
     * Example: host Alex, event Sumo, id 3 and protected true give "Alex hosts a Sumo event (id
     * 3). Join with /event join 3, it needs a password." with the colours in between. The id in
     * the hint is the number /event join parses.
     */
    public String getBroadcastMessage(Player host, String eventName, int id, boolean isProtected) {
        return highlightColour + host.getDisplayName() + mainColour + " hosts a " + highlightColour + eventName
                + mainColour + " event (id " + highlightColour + id + mainColour + "). Join with " + highlightColour
                + "/event join " + id + mainColour + (isProtected ? ", it needs a password." : ".");
    }

    public String getHostMessage(String eventName, int id) {
        return mainColour + "You host the " + highlightColour + eventName + mainColour + " with the id "
                + highlightColour + id + mainColour + ".";
    }

    /**
     * The count is printed as passed, so whether it includes the joining player is up to the
     * caller.
     */
    public String getJoinMessage(Player player, int count) {
        return highlightColour + player.getDisplayName() + mainColour + " joined the event (" + highlightColour
                + count + mainColour + " players).";
    }

    public String getLeaveMessage(Player player, int count) {
        return highlightColour + player.getDisplayName() + mainColour + " left the event (" + highlightColour
                + count + mainColour + " players).";
    }

    public String getStartMessage() {
        return mainColour + "The event starts now.";
    }

    public String getNotEnoughPlayersMessage() {
        return "§cThere are not enough players to start the event.";
    }

    public String getStartingMatchMessage(Player player1, Player player2) {
        return mainColour + "Starting match between " + highlightColour + player1.getDisplayName() + mainColour
                + " and " + highlightColour + player2.getDisplayName() + mainColour + ".";
    }

    /**
     * The number is printed as passed; for example, 3 gives "The match starts in 3...".
     */
    public String getCountdownMessage(int count) {
        return mainColour + "The match starts in " + highlightColour + count + mainColour + "...";
    }

    /**
     * The loser is named first in the text even though the parameters list the winner first.
     */
    public String getEliminatedMessage(Player winner, Player loser, int count) {
        return highlightColour + loser.getDisplayName() + mainColour + " was eliminated by " + highlightColour
                + winner.getDisplayName() + mainColour + " (" + highlightColour + count + mainColour + " players).";
    }

    public String getWinnerMessage(Player player, String eventName) {
        return highlightColour + player.getDisplayName() + mainColour + " won the " + highlightColour + eventName
                + mainColour + "!";
    }

    public String getEventFullMessage() {
        return "§cThis event is full.";
    }

    public String getPasswordMessage() {
        return mainColour + "Type the password of the event in chat.";
    }

    public String getWrongPasswordMessage() {
        return "§cWrong password.";
    }
}
