/*
 * Runs one two-player sumo fight inside a larger SumoEvent. startMatch takes an id from the
 * MatchRegistry, announces the pairing to all participants, clears both fighters' inventories,
 * teleports them to the arena's two positions, registers a PlayerFreeze listener and starts an
 * EventMatchCooldown. registerListener marks both fighters as in an event match, registers
 * SumoListeners for them and detaches the freezer from move events, so it must follow startMatch.
 * endMatch picks the winner from the loser, announces the result and passes both players back to
 * the SumoEvent.
 */
package de.lorlerex.icepractice.pvpevents.eventmatches;

import de.lorlerex.icepractice.arenahandlers.SumoEventArenaRepository;
import de.lorlerex.icepractice.configs.ChatColourPrefix;
import de.lorlerex.icepractice.listeners.SumoListeners;
import de.lorlerex.icepractice.listeners.playerlisteners.PlayerFreeze;
import de.lorlerex.icepractice.main.IcePracticePlugin;
import de.lorlerex.icepractice.matchhandlers.Match;
import de.lorlerex.icepractice.playermanagement.PlayerState;
import de.lorlerex.icepractice.playermanagement.PlayerStates;
import de.lorlerex.icepractice.pvpevents.EventMatchCooldown;
import de.lorlerex.icepractice.pvpevents.eventtypes.SumoEvent;
import de.lorlerex.icepractice.registries.MatchRegistry;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class SumoMatch implements Match, Listener {
    private Player player1;
    private Player player2;
    private String arena;
    /**
     * Everyone who receives the match announcements and the countdown; getParticipants hands out
     * this same list reference.
     */
    private List<Player> participants;
    private SumoEvent sumoEvent;
    private ChatColourPrefix prefix = new ChatColourPrefix();
    /**
     * Colours are read once at construction; endMatch uses these cached values while startMatch
     * queries the prefix again.
     */
    private ChatColor mainColour = prefix.getMainColour();
    private ChatColor highlightColour = prefix.getHighlightColour();
    /**
     * Stays 0 until setDuration is called from outside.
     */
    private int currentDuration = 0;
    /**
     * Holds just the two fighters and is the list handed to the freezer.
     */
    private List<Player> players = new ArrayList<>();
    private PlayerFreeze playerFreeze;
    /**
     * Remains 0 until startMatch runs determineId.
     */
    private int id;

    public SumoMatch(Player player1, Player player2, String arena, List<Player> participants, SumoEvent sumoEvent) {
        this.player1 = player1;
        this.player2 = player2;
        players.add(player1);
        players.add(player2);
        this.arena = arena;
        this.participants = participants;
        this.sumoEvent = sumoEvent;
        // The freezer is only created here; it is not registered until startMatch.
        playerFreeze = new PlayerFreeze(this, players);
    }

    @Override
    public void startMatch() {
        determineId();

        for (Player current : participants) {
            current.sendMessage(prefix.getMainColour() + "Starting match between " +
                    prefix.getHighlightColour() + player1.getDisplayName() + prefix.getMainColour() + " and " +
                    prefix.getHighlightColour() + player2.getDisplayName());
        }

        //prepare arena aka remove items, teleport players
        player1.getInventory().clear();
        player2.getInventory().clear();
        // Inventories are cleared before the teleport, so both fighters arrive in the arena
        // empty-handed.
        teleportPlayers();

        //register playerFreeze listener for countdown
        Bukkit.getPluginManager().registerEvents(playerFreeze, IcePracticePlugin.getPlugin());

        //start countdown
        new EventMatchCooldown(participants, this).runCooldown();
    }

    private void determineId() {
        id = MatchRegistry.getInstance().getAvailableId();
    }

    private void teleportPlayers() {

        // A new repository is built on each call from the arena name; pos1 always goes to player1
        // and pos2 to player2.
        SumoEventArenaRepository arenaRepository = new SumoEventArenaRepository(arena);
        Location pos1 = arenaRepository.getPos1();
        Location pos2 = arenaRepository.getPos2();

        player1.teleport(pos1);
        player2.teleport(pos2);
    }

    /**
     * The match's listener will be registered after the cooldown finished
     */
    @Override
    public void registerListener() {

        // This local list shadows the field, so SumoListeners gets its own list, not the one held
        // by the freezer.
        List<Player> players = new ArrayList<>();
        players.add(player1);
        players.add(player2);
        PlayerStates.getInstance().setState(player1, PlayerState.INEVENTMATCH);
        PlayerStates.getInstance().setState(player2, PlayerState.INEVENTMATCH);

        Bukkit.getPluginManager().registerEvents(
                new SumoListeners(players, this),
                IcePracticePlugin.getPlugin()
        );

        //unregister freezer
        PlayerMoveEvent.getHandlerList().unregister(playerFreeze);
    }

    @Override
    public void setPlayerStates() {
    }

    @Override
    public void endMatch(Player loser) {

        Player winner;

        // Only player1 is compared, so any loser other than player1 makes player1 the winner, e.g.
        // endMatch(player2) gives winner player1.
        if (loser.equals(player1)) {
            winner = player2;
        } else {
            winner = player1;
        }

        for (Player current : participants) {
            current.sendMessage(highlightColour + loser.getDisplayName() + mainColour + " was eliminated by " +
                    highlightColour + winner.getDisplayName() + mainColour + ".");
        }

        // The event receives both players and decides what follows this match.
        sumoEvent.endMatch(winner, loser);

    }

    @Override
    public Player getOpponent(Player player) {
        Player opponent;

        // Same rule as endMatch: any player other than player1 gets player1 as opponent.
        if (player.equals(player1)) {
            opponent = player2;
        } else {
            opponent = player1;
        }

        return opponent;
    }

    @Override
    public List<Player> getParticipants() {
        return participants;
    }

    @Override
    public void setDuration(int duration) {
        currentDuration = duration;
    }

    @Override
    public int getDuration() {
        return currentDuration;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getKit() {
        // Every sumo match reports this fixed kit name.
        return "sumoevent";
    }
}
