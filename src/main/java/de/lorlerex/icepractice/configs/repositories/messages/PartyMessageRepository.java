/*
 * Builds the texts for parties, their queues and duel requests. The info text reuses
 * MatchMessageRepository.listNames for the members. The duel request ends in a /party accept hint
 * with the requester's plain name, which PartyCommandExecutor looks up with getPlayerExact.
 */
package de.lorlerex.icepractice.configs.repositories.messages;

import de.lorlerex.icepractice.configs.repositories.ChatColourPrefix;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Messages about parties.
 */
public class PartyMessageRepository {

    /**
     * Colours are read at construction and kept. prefix is initialised first because the colour
     * fields read from it.
     */
    private ChatColourPrefix prefix = new ChatColourPrefix();
    private ChatColor mainColour = prefix.getMainColour();
    private ChatColor highlightColour = prefix.getHighlightColour();

    public String getOnlyLeaderMessage() {
        return "§cOnly the party's leader can do this.";
    }

    public String getCreateMessage() {
        return mainColour + "You created a party. Others join with " + highlightColour + "/party join <leader>";
    }

    public String getJoinMessage(Player player) {
        return highlightColour + player.getDisplayName() + mainColour + " joined the party.";
    }

    public String getLeaveMessage(Player player) {
        return highlightColour + player.getDisplayName() + mainColour + " left the party.";
    }

    public String getDisbandMessage() {
        return mainColour + "The leader left, so the party broke up.";
    }

    /**
     * Example: leader Alex and members [Alex, Sam] give "Leader: Alex, members (2): Alex, Sam" in
     * the two colours. The count is members.size(), so it includes the leader only if the list
     * does. A new MatchMessageRepository is built here and reads the colours again.
     */
    public String getInfoMessage(Player leader, List<Player> members) {
        return mainColour + "Leader: " + highlightColour + leader.getDisplayName() + mainColour + ", members ("
                + highlightColour + members.size() + mainColour + "): " + new MatchMessageRepository().listNames(members);
    }

    public String getAlreadyInPartyMessage() {
        return "§cYou are already in a party.";
    }

    public String getNoPartyMessage() {
        return "§cThis player doesn't lead a party.";
    }

    public String getTooFewMembersMessage() {
        return "§cYour party needs more members for this.";
    }

    public String getJoinQueueMessage(String kit) {
        return mainColour + "Your party joined the queue for " + highlightColour + kit + mainColour + ".";
    }

    public String getLeaveQueueMessage() {
        return mainColour + "Your party left the queue.";
    }

    /**
     * getName goes into the hint because /party accept looks its argument up with getPlayerExact,
     * which needs the plain player name and not a display name.
     */
    public String getDuelRequestMessage(Player requester, String kit) {
        return highlightColour + requester.getDisplayName() + mainColour + "'s party asks for a duel with "
                + highlightColour + kit + mainColour + ". Accept with " + highlightColour + "/party accept "
                + requester.getName();
    }

    public String getRequestSentMessage(Player target) {
        return mainColour + "You asked " + highlightColour + target.getDisplayName() + mainColour + "'s party for a duel.";
    }

    public String getNoRequestMessage() {
        return "§cThis party didn't ask you for a duel.";
    }
}
