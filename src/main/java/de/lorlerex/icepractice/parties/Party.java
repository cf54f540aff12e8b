package de.lorlerex.icepractice.parties;

import de.lorlerex.icepractice.configs.repositories.messages.PartyMessageRepository;
import de.lorlerex.icepractice.locations.SpawnPointHandler;
import de.lorlerex.icepractice.main.IcePracticePlugin;
import de.lorlerex.icepractice.match.Duel;
import de.lorlerex.icepractice.match.Queue;
import de.lorlerex.icepractice.playermanagement.GivePartyItems;
import de.lorlerex.icepractice.registries.PartyRegistry;
import de.lorlerex.icepractice.scoreboard.ScoreBoardHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * A group of players led by its leader. It fights other parties or itself as a team.
 */
public class Party {

    private Player leader;
    private List<Player> members = new ArrayList<>();
    /**
     * The kit of each party that asked this party for a duel.
     */
    private HashMap<Party, String> duelRequests = new HashMap<>();
    private PartyMessageRepository messages = new PartyMessageRepository();

    /**
     * Creates the party with its leader as the only member.
     */
    public Party(Player leader) {
        this.leader = leader;
        members.add(leader);
        PartyRegistry.addParty(this);
        new GivePartyItems(leader).giveItems();
        leader.sendMessage(messages.getCreateMessage());
        updateBoards();
    }

    public Player getLeader() {
        return leader;
    }

    public List<Player> getMembers() {
        return members;
    }

    public void addPlayer(Player player) {
        members.add(player);
        new GivePartyItems(player).giveItems();
        IcePracticePlugin.broadCastMessage(members, messages.getJoinMessage(player));
        updateBoards();
    }

    /**
     * Sends the player back to spawn without the party; when the leader leaves, the party breaks up.
     */
    public void leavePlayer(Player player) {
        if (player.equals(leader)) {
            IcePracticePlugin.broadCastMessage(members, messages.getDisbandMessage());
            PartyRegistry.removeParty(this);
            Queue.removeFromQueue(this);
            for (Player current : members) {
                new SpawnPointHandler().teleportToSpawn(current);
            }
        } else {
            members.remove(player);
            new SpawnPointHandler().teleportToSpawn(player);
            player.sendMessage(messages.getLeaveMessage(player));
            IcePracticePlugin.broadCastMessage(members, messages.getLeaveMessage(player));
            updateBoards();
        }
    }

    public void showInfo(Player player) {
        player.sendMessage(messages.getInfoMessage(leader, members));
    }

    /**
     * Takes the party out of the party queue and gives its members the party items back.
     */
    public void leaveQueue() {
        Queue.removeFromQueue(this);
        for (Player current : members) {
            new GivePartyItems(current).giveItems();
            current.sendMessage(messages.getLeaveQueueMessage());
        }
    }

    /**
     * Asks the other party's leader for a duel with the kit.
     */
    public void sendDuelRequest(Party target, String kit) {
        target.duelRequests.put(this, kit);
        target.getLeader().sendMessage(messages.getDuelRequestMessage(leader, kit));
        leader.sendMessage(messages.getRequestSentMessage(target.getLeader()));
    }

    /**
     * Starts the duel the other party asked for, if it did.
     */
    public void acceptDuelRequest(Party requester) {
        String kit = duelRequests.remove(requester);
        if (kit == null) {
            leader.sendMessage(messages.getNoRequestMessage());
            return;
        }
        Queue.removeFromQueue(this);
        Queue.removeFromQueue(requester);
        new Duel(new ArrayList<>(requester.getMembers()), new ArrayList<>(members), kit, false).startMatch();
    }

    private void updateBoards() {
        for (Player current : members) {
            ScoreBoardHandler.getInstance().setPartyBoards(current, members.size(), leader);
        }
    }
}
