/*
 * Runs a hosted sumo elimination event from sign-up to winner. runEvent picks a random arena,
 * registers the event as starting, broadcasts it, starts the waiting scoreboard and adds the host.
 * Players join through joinPlayer, which may first ask for a password that setText checks.
 * startEvent switches the event to running. If more than one player is present, startMatches pairs
 * two random participants into a SumoSoloMatch. Each match calls endMatch, which removes the loser
 * and, after a delay, starts the next pairing until one player remains and is announced. endEvent
 * unregisters the event, stops both scoreboards and sends everyone to spawn.
 */
package de.lorlerex.icepractice.pvpevents.eventtypes;

import de.lorlerex.icepractice.arenahandlers.ArenaList;
import de.lorlerex.icepractice.arenahandlers.SumoEventArenaRepository;
import de.lorlerex.icepractice.configs.repositories.messages.EventMessageRepository;
import de.lorlerex.icepractice.listeners.ChatEntryListener;
import de.lorlerex.icepractice.locations.SpawnPointHandler;
import de.lorlerex.icepractice.main.IcePracticePlugin;
import de.lorlerex.icepractice.playermanagement.PlayerState;
import de.lorlerex.icepractice.playermanagement.PlayerStates;
import de.lorlerex.icepractice.pvpevents.EventBroadcast;
import de.lorlerex.icepractice.pvpevents.eventmatches.sumomatches.SumoSoloMatch;
import de.lorlerex.icepractice.registries.EventRegistry;
import de.lorlerex.icepractice.scoreboard.updaters.StartingSumoEventScoreBoardUpdater;
import de.lorlerex.icepractice.scoreboard.updaters.SumoEventScoreBoardUpdater;
import de.lorlerex.icepractice.util.ChatEntryUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SumoEvent implements PvPEvent, ChatEntryUser {

    private EventMessageRepository messages = new EventMessageRepository();
    /**
     * Item type of the leave item that giveLeaveItem puts in hotbar slot 8.
     */
    public final Material LEAVE_ITEM = Material.REDSTONE;
    private List<Player> participants = new ArrayList<>();
    private List<Player[]> teams;
    private EventBroadcast eventBroadCast = new EventBroadcast("Sumo", this);
    private Player host;
    private SumoEventArenaRepository arenaRepository;
    private String password;
    private String arena;
    private int eventId;
    /**
     * Becomes true in startEvent, whether or not enough players joined.
     */
    boolean isRunning = false;
    private StartingSumoEventScoreBoardUpdater startingBoardUpdater;
    private SumoEventScoreBoardUpdater scoreBoardUpdater;
    /**
     * The pair fighting in the current SumoSoloMatch; filled in startMatches and cleared just
     * before the next pairing.
     */
    public List<Player> currentlyInMatch = new ArrayList<>();
    private int teamSize;

    public SumoEvent(int eventId, Player host, int teamSize, String password) {
        this.eventId = eventId;
        this.host = host;
        this.password = password;
        this.teamSize = teamSize;
        this.teams = new ArrayList<>();
    }

    @Override
    public void runEvent() {
        // Without an arena the host is told and nothing is registered, so arenaRepository and
        // startingBoardUpdater stay null.
        this.arena = determineArena();
        if (this.arena == null) {
            this.host.sendMessage(ChatColor.RED + "There is no arena that can be used for a Sumo Event.");
            return;
        }
        this.arenaRepository = new SumoEventArenaRepository(arena);

        host.sendMessage(messages.getHostMessage("Sumo Event", this.eventId));
        EventRegistry.addStartingEvent(this);

        eventBroadCast.broadcastMessage();
        this.startingBoardUpdater = new StartingSumoEventScoreBoardUpdater(this);
        this.startingBoardUpdater.startUpdating();
        // The host is added last because addPlayer needs the arena repository and the starting
        // scoreboard created above.
        addPlayer(host);
    }

    @Override
    public void endEvent() {
        EventRegistry.removeStartingEvent(this);
        EventRegistry.removeRunningEvent(this);
        this.eventBroadCast.stopBroadcast();
        if (this.startingBoardUpdater != null) {
            this.startingBoardUpdater.stopUpdating();
        }
        if (this.scoreBoardUpdater != null) {
            this.scoreBoardUpdater.stopUpdating();
        }
        // Each remaining participant, a lone winner included, goes to spawn; the list itself is
        // not cleared.
        for (Player participant : participants) {
            new SpawnPointHandler().teleportToSpawn(participant);
        }
    }

    public void addPlayer(Player player) {
        // Visibility is set both ways before adding, so the new player is not asked to show
        // itself.
        for (Player current : this.participants) {
            player.showPlayer(current);
            current.showPlayer(player);
        }
        this.participants.add(player);

        for (Player current : this.participants) {
            // The count is taken after adding, so the third joiner is announced as 3.
            current.sendMessage(messages.getJoinMessage(player, participants.size()));
        }

        player.teleport(arenaRepository.getSpawn());
        startingBoardUpdater.addPlayer(player);
        player.getInventory().clear();
        giveLeaveItem(player);
        PlayerStates.getInstance().setState(player, PlayerState.INEVENT);

    }

    private void giveLeaveItem(Player player) {
        ItemStack item = new ItemStack(LEAVE_ITEM);
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(ChatColor.RED + "Leave Event");
        item.setItemMeta(itemMeta);
        player.getInventory().setItem(8, item);
    }

    @Override
    public void removePlayer(Player player) {
        this.participants.remove(player);
        this.startingBoardUpdater.removePlayer(player);
        for (Player current : this.participants) {
            // Here the count is taken after removal.
            current.sendMessage(messages.getLeaveMessage(player, participants.size()));
        }
        new SpawnPointHandler().teleportToSpawn(player);
    }

    @Override
    public void startEvent() {
        this.eventBroadCast.stopBroadcast();
        EventRegistry.removeStartingEvent(this);
        EventRegistry.addRunningEvent(this);
        isRunning = true;
        // Matches need at least two participants. Otherwise the participants are told so and the
        // event ends.
        if (this.participants.size() > 1) {
            EventRegistry.addRunningEvent(this);
            for (Player current : this.participants) {
                current.sendMessage(messages.getStartMessage());
            }
            this.startingBoardUpdater.stopUpdating();
            this.scoreBoardUpdater = new SumoEventScoreBoardUpdater(this);
            this.scoreBoardUpdater.startUpdating();
            startMatches();
        } else {
            for (Player current : this.participants) {
                current.sendMessage(messages.getNotEnoughPlayersMessage());
            }
            endEvent();
        }
    }

    private void startMatches() {
        // The last participant may have left during the delay: the event then ends without a winner.
        if (this.participants.isEmpty()) {
            endEvent();
            return;
        }
        if (this.participants.size() <= 1) {
            // Reached only with exactly one participant, since the empty case returned above.
            Player eventWinner = this.participants.get(0);
            Bukkit.broadcastMessage("");
            Bukkit.broadcastMessage(messages.getWinnerMessage(eventWinner, "Sumo Event"));
            Bukkit.broadcastMessage("");
            endEvent();
        } else {
            // The two indices are drawn independently, and the loop redraws only player2 until it
            // differs; with two participants each redraw succeeds half the time.
            Player player1 = this.participants.get(new Random().nextInt(participants.size()));
            Player player2 = this.participants.get(new Random().nextInt(participants.size()));
            while (player1.equals(player2)) {
                player2 = this.participants.get(new Random().nextInt(participants.size()));
            }
            List<Player> team1 = new ArrayList<>();
            team1.add(player1);
            List<Player> team2 = new ArrayList<>();
            team2.add(player2);

            this.currentlyInMatch.add(player1);
            this.currentlyInMatch.add(player2);

            // The match gets a copy of the participant list: it broadcasts to it and adds
            // spectators to it, who must not become participants of the event.
            new SumoSoloMatch(team1, team2, arena, new ArrayList<>(participants), this).startMatch();
        }
    }

    public void endMatch(Player winner, Player loser) {
        // The match cleared the winner's inventory, so the event state and the leave item are
        // restored here.
        winner.teleport(this.arenaRepository.getSpawn());
        PlayerStates.getInstance().setState(winner, PlayerState.INEVENT);
        // removePlayer sends the loser to spawn and tells the others the reduced count.
        removePlayer(loser);
        giveLeaveItem(winner);
        // The next pairing waits 2*20 ticks, two seconds at Bukkit's 20 ticks per second. Example:
        // from three players, one match leaves two, a second leaves one, and the call after that
        // announces the winner.
        Bukkit.getScheduler().scheduleSyncDelayedTask(IcePracticePlugin.getPlugin(), new Runnable() {
            @Override
            public void run() {
                // Cleared only when the delay ends, so the finished pair stay listed as in a match
                // until then.
                currentlyInMatch.clear();
                startMatches();
            }
        }, 2*20L);
    }

    private String determineArena() {
        String[] arenas = new ArenaList().getSumoEventArenas();
        // Picks uniformly among the configured sumo arenas; a null or empty list gives null, which
        // runEvent treats as no arena.
        if (arenas != null && arenas.length > 0) {
            int random = new Random().nextInt(arenas.length);
            return arenas[random];
        } else {
            return null;
        }
    }

    public void joinPlayer(Player player) {
        // Joining is refused once there are 80 or more participants.
        if (this.participants.size() >= 80) {
            player.sendMessage(messages.getEventFullMessage());
        } else {
            if (this.password != null) {
                if (!player.equals(host)) {
                    // Other players must type the password in chat; the listener gets this event
                    // as its ChatEntryUser, and setText checks the text.
                    Bukkit.getPluginManager().registerEvents(new ChatEntryListener(player, this), IcePracticePlugin.getPlugin());
                    player.sendMessage(messages.getPasswordMessage());
                } else {
                    addPlayer(player);
                }
            } else {
               addPlayer(player);
            }
        }
    }

    @Override
    public boolean isRunning() {
        return this.isRunning;
    }

    public List<Player> getCurrentlyInMatch() {
        return currentlyInMatch;
    }

    @Override
    public int getEventId() {
        return this.eventId;
    }

    @Override
    public List<Player> getParticipants() {
        return this.participants;
    }

    @Override
    public String getArenaName() {
        return this.arena;
    }

    @Override
    public EventType getEventType() {
        return EventType.SUMO;
    }

    @Override
    public String getName() {
        return "Sumo Event";
    }

    @Override
    public Player getHost() {
        return this.host;
    }

    @Override
    public boolean getProtected() {
        // A null password means anyone may join without one.
        return this.password != null;
    }

    @Override
    public void setText(Player typingPlayer, String text) {
        // Only an exact, case-sensitive match admits the player; any other text just gets the
        // wrong-password message.
        if (text.equals(password)) {
            addPlayer(typingPlayer);
        } else {
            typingPlayer.sendMessage(messages.getWrongPasswordMessage());
        }
    }
}
