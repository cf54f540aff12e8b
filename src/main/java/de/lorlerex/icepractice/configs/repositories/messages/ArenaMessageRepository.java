/*
 * Builds the chat replies for arena setup in the colours from ChatColourPrefix. Each reply puts
 * the arena name in the highlight colour between main-colour text. The refusal for an existing
 * arena uses a fixed red code instead of the configured colours.
 */
package de.lorlerex.icepractice.configs.repositories.messages;

import de.lorlerex.icepractice.configs.repositories.ChatColourPrefix;

import org.bukkit.ChatColor;

/**
 * Messages sent to staff who set up arenas.
 */
public class ArenaMessageRepository {

    /**
     * The colours are read from config once, when the repository is built, so later config changes
     * don't reach this instance. Field initialisers run top to bottom, which is why prefix comes
     * before the two colours that read from it.
     */
    private ChatColourPrefix prefix = new ChatColourPrefix();
    private ChatColor mainColour = prefix.getMainColour();
    private ChatColor highlightColour = prefix.getHighlightColour();

    public String getArenaCreateMessage(String arena) {
        return mainColour + "The arena " + highlightColour + arena + mainColour + " has been created.";
    }

    public String getArenaPos1Message(String arena) {
        return mainColour + "Position 1 of " + highlightColour + arena + mainColour + " has been set.";
    }

    public String getArenaPos2Message(String arena) {
        return mainColour + "Position 2 of " + highlightColour + arena + mainColour + " has been set.";
    }

    public String getArenaCenterMessage(String arena) {
        return mainColour + "The centre of " + highlightColour + arena + mainColour + " has been set.";
    }

    public String getArenaSumoTrueMessage(String arena) {
        return highlightColour + arena + mainColour + " is now a sumo arena.";
    }

    public String getArenaSumoFalseMessage(String arena) {
        return highlightColour + arena + mainColour + " is no longer a sumo arena.";
    }

    public String getArenaDeleteMessage(String arena) {
        return mainColour + "The arena " + highlightColour + arena + mainColour + " has been deleted.";
    }

    public String getAlreadyExistsMessage() {
        return "§cThis arena already exists.";
    }
}
