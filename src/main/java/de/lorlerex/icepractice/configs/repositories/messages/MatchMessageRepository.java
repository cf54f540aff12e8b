/*
 * Builds the texts for queues, fight results, elo changes and spectators. listNames is
 * package-private and is also used by PartyMessageRepository for its member list. It joins display
 * names in the highlight colour with main-colour commas.
 */
package de.lorlerex.icepractice.configs.repositories.messages;

import de.lorlerex.icepractice.configs.repositories.ChatColourPrefix;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Messages about queues, fights, their ends and their spectators.
 */
public class MatchMessageRepository {

    private ChatColourPrefix prefix = new ChatColourPrefix();
    private ChatColor mainColour = prefix.getMainColour();
    private ChatColor highlightColour = prefix.getHighlightColour();

    public String getJoinQueueMessage(String kit, boolean ranked) {
        return mainColour + "You joined the " + (ranked ? "ranked" : "unranked") + " queue for " + highlightColour
                + kit + mainColour + ".";
    }

    public String getNoArenaMessage() {
        return "§cThere is no free arena for this fight.";
    }

    /**
     * Works for one winner or a whole team. An empty list gives only " won the fight!" in the main
     * colour.
     */
    public String getWinnerMessage(List<Player> winners) {
        return listNames(winners) + mainColour + " won the fight!";
    }

    /**
     * The names in the highlight colour, separated by commas in the main colour.
     */
    String listNames(List<Player> players) {
        // A separator is added only once the builder holds something, so the first name has no
        // leading comma. Example: Alex and Sam give highlight "Alex", main ", ", then highlight
        // "Sam".
        StringBuilder names = new StringBuilder();
        for (Player current : players) {
            names.append(names.length() == 0 ? "" : mainColour + ", ").append(highlightColour).append(current.getDisplayName());
        }
        return names.toString();
    }

    /**
     * One change value is shown as a gain for the winner and a loss for the loser; for example, 12
     * gives "(+12)" and "(-12)". The elo values are printed as passed.
     */
    public String getEloMessage(Player winner, int winnerElo, Player loser, int loserElo, int change) {
        return mainColour + "Elo: " + highlightColour + winner.getDisplayName() + " " + winnerElo + mainColour + " (+"
                + change + "), " + highlightColour + loser.getDisplayName() + " " + loserElo + mainColour + " (-" + change + ")";
    }

    public String getInventoryMessage(Player player) {
        // The command hint uses getName rather than the display name, so it shows the plain name
        // to type after /inventory.
        return mainColour + "See the inventory of " + highlightColour + player.getDisplayName() + mainColour + " with "
                + highlightColour + "/inventory " + player.getName();
    }

    public String getSoloSpectatorMessage(Player player1, Player player2, String kit) {
        return mainColour + "You are watching " + highlightColour + player1.getDisplayName() + mainColour + " against "
                + highlightColour + player2.getDisplayName() + mainColour + " in " + highlightColour + kit + mainColour + ".";
    }

    public String getNowSpectatingMessage(Player player) {
        return highlightColour + player.getDisplayName() + mainColour + " is now spectating.";
    }

    public String getNoLongerSpectatingMessage(Player player) {
        return highlightColour + player.getDisplayName() + mainColour + " is no longer spectating.";
    }

    public String getLeftSpectatingMessage() {
        return mainColour + "You stopped spectating.";
    }
}
