/*
 * Builds the replies for kit setup and the notice to a player who gets a kit, with the kit name in
 * the highlight colour. Each boolean switch has a pair of texts, one for true and one for false.
 * The two error texts use a fixed red code instead of the configured colours.
 */
package de.lorlerex.icepractice.configs.repositories.messages;

import de.lorlerex.icepractice.configs.repositories.ChatColourPrefix;

import org.bukkit.ChatColor;

/**
 * Messages about kits, sent to staff who set them up and to players who get them.
 */
public class KitMessageRepository {

    /**
     * The colours are read from config when the object is built and kept from then on. prefix is
     * declared first because the next two initialisers use it.
     */
    private ChatColourPrefix prefix = new ChatColourPrefix();
    private ChatColor mainColour = prefix.getMainColour();
    private ChatColor highlightColour = prefix.getHighlightColour();

    public String getKitCreateMessage(String kit) {
        return mainColour + "The kit " + highlightColour + kit + mainColour + " has been created.";
    }

    public String getNotExistMessage() {
        return "§cThis kit doesn't exist.";
    }

    public String getKitSetInvMessage(String kit) {
        return mainColour + "The inventory of " + highlightColour + kit + mainColour + " has been saved.";
    }

    /**
     * Unlike the other texts here, this one goes to the player receiving the kit rather than to
     * staff.
     */
    public String getGiveMessage(String kit) {
        return mainColour + "You got the kit " + highlightColour + kit + mainColour + ".";
    }

    public String getKitDeleteMessage(String kit) {
        return mainColour + "The kit " + highlightColour + kit + mainColour + " has been deleted.";
    }

    public String getRankedTrueMessage(String kit) {
        return highlightColour + kit + mainColour + " can now be played ranked.";
    }

    public String getRankedFalseMessage(String kit) {
        return highlightColour + kit + mainColour + " can no longer be played ranked.";
    }

    public String getComboTrueMessage(String kit) {
        return highlightColour + kit + mainColour + " is now a combo kit.";
    }

    public String getComboFalseMessage(String kit) {
        return highlightColour + kit + mainColour + " is no longer a combo kit.";
    }

    public String getSumoTrueMessage(String kit) {
        return highlightColour + kit + mainColour + " is now a sumo kit.";
    }

    public String getSumoFalseMessage(String kit) {
        return highlightColour + kit + mainColour + " is no longer a sumo kit.";
    }
}
