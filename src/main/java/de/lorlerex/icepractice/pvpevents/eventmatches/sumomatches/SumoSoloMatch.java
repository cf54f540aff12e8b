/*
 * Runs one sumo pairing for a SumoEvent, using the first player of each team list. startMatch
 * sends the two fighters to the arena's two positions and clears their inventories. It then
 * announces the match, registers a PlayerFreeze listener for both fighters, runs an
 * EventMatchCooldown and records the match in FightRegistry. registerListener sets the fighters'
 * states, adds the sumo listeners and takes the freeze listener off move events. killPlayer passes
 * the result to endMatch, which announces the elimination, sends spectators home and hands the
 * outcome back to the event.
 */
package de.lorlerex.icepractice.pvpevents.eventmatches.sumomatches;

import de.lorlerex.icepractice.arenahandlers.SumoEventArenaRepository;
import de.lorlerex.icepractice.configs.repositories.messages.EventMessageRepository;
import de.lorlerex.icepractice.configs.repositories.messages.MatchMessageRepository;
import de.lorlerex.icepractice.listeners.SumoListeners;
import de.lorlerex.icepractice.listeners.playerlisteners.PlayerFreeze;
import de.lorlerex.icepractice.locations.SpawnPointHandler;
import de.lorlerex.icepractice.main.IcePracticePlugin;
import de.lorlerex.icepractice.match.Duel;
import de.lorlerex.icepractice.playermanagement.PlayerState;
import de.lorlerex.icepractice.playermanagement.PlayerStates;
import de.lorlerex.icepractice.pvpevents.EventMatchCooldown;
import de.lorlerex.icepractice.pvpevents.eventtypes.SumoEvent;
import de.lorlerex.icepractice.registries.FightRegistry;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * One-on-one match inside a Sumo event. Only the first player of each team list is used. The
 * participant list is a copy of the event's list, and spectators added here are only in the copy.
 */
public class SumoSoloMatch extends Duel {

    private Player player1;
    private Player player2;
    private String arena;
    /**
     * Players who receive this match's broadcasts; spectators are appended and removed here, so
     * the list changes size during the match.
     */
    private List<Player> participants;
    private SumoEvent sumoEvent;
    private EventMessageRepository messages = new EventMessageRepository();
    /**
     * Built for just the two fighters; registered in startMatch and removed from the
     * PlayerMoveEvent handler list in registerListener.
     */
    private PlayerFreeze playerFreeze;

    public SumoSoloMatch(List<Player> team1, List<Player> team2, String arena, List<Player> participants, SumoEvent sumoEvent) {
        super(team1, team2, "Sumo", false);

        this.player1 = team1.get(0);
        this.player2 = team2.get(0);

        List<Player> players = new ArrayList<>();
        players.add(this.player1);
        players.add(this.player2);

        this.arena = arena;
        this.participants = participants;
        this.sumoEvent = sumoEvent;

        playerFreeze = new PlayerFreeze(players);
    }

    @Override
    public void startMatch() {
        // If the arena lacks either position nothing below runs: no inventories are cleared, no
        // cooldown starts and the match is not added to FightRegistry.
        if (teleportPlayers()) {
            this.player1.getInventory().clear();
            this.player2.getInventory().clear();
            IcePracticePlugin.broadCastMessage(participants, messages.getStartingMatchMessage(player1, player2));
            Bukkit.getPluginManager().registerEvents(playerFreeze, IcePracticePlugin.getPlugin());
            new EventMatchCooldown(participants, this).runCooldown();
            FightRegistry.getInstance().addMatch(this);
        }
    }

    @Override
    protected boolean teleportPlayers() {
        // Positions are read from the arena configuration on each call; pos1 goes to player1 and
        // pos2 to player2.
        SumoEventArenaRepository arenaRepository = new SumoEventArenaRepository(this.arena);
        Location pos1 = arenaRepository.getPos1();
        Location pos2 = arenaRepository.getPos2();

        if (pos1 != null && pos2 != null) {
            this.player1.teleport(pos1);
            this.player2.teleport(pos2);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void registerListener() {
        List<Player> players = new ArrayList<>();
        players.add(this.player1);
        players.add(this.player2);

        PlayerStates.getInstance().setState(this.player1, PlayerState.INEVENTMATCH);
        PlayerStates.getInstance().setState(this.player2, PlayerState.INEVENTMATCH);

        Bukkit.getPluginManager().registerEvents(new SumoListeners(players, this), IcePracticePlugin.getPlugin());
        // This removes the freeze listener only from move events, so the fighters can move once
        // the sumo listeners are active.
        PlayerMoveEvent.getHandlerList().unregister(this.playerFreeze);
    }

    @Override
    public void setMatchStates() {
        for (Player current : this.alive){
            PlayerStates.getInstance().setState(current, PlayerState.INEVENTMATCH);
        }
    }

    @Override
    public void endMatch(List<Player> winnerTeam, List<Player> loserTeam) {
        // The count is read before sumoEvent.endMatch removes the loser, so with five players left
        // the message reports five.
        Player winner = winnerTeam.get(0);
        Player loser = loserTeam.get(0);
        IcePracticePlugin.broadCastMessage(this.participants, this.messages.getEliminatedMessage(winner, loser, sumoEvent.getParticipants().size()));
        // The spectators of this match are not in the event, so they go back to spawn.
        for (Player current : this.participants) {
            // The loser is still an event participant here and is skipped; SumoEvent.removePlayer,
            // reached through sumoEvent.endMatch, sends them to spawn.
            if (!sumoEvent.getParticipants().contains(current)) {
                new SpawnPointHandler().teleportToSpawn(current);
            }
        }
        this.sumoEvent.endMatch(winner, loser);
        FightRegistry.getInstance().removeMatch(this);

    }

    @Override
    public void killPlayer(Player dead, Player killer) {
        // Each side becomes a one-element list because endMatch only reads index 0.
        List<Player> winnerTeam = new ArrayList<>();
        winnerTeam.add(killer);
        List<Player> loserTeam = new ArrayList<>();
        loserTeam.add(dead);
        endMatch(winnerTeam, loserTeam);
    }

    @Override
    public List<Player> getParticipants() {
        return this.participants;
    }

    @Override
    public void addSpectator(Player player) {
        player.teleport(new SumoEventArenaRepository(this.arena).getSpawn());
        player.sendMessage(new MatchMessageRepository().getSoloSpectatorMessage(this.player1, this.player2, "Sumo"));

        player.getInventory().clear();

        ItemStack leaveItem = new ItemStack(Material.REDSTONE);
        ItemMeta meta = leaveItem.getItemMeta();
        meta.setDisplayName(ChatColor.RED + "Back to spawn");
        leaveItem.setItemMeta(meta);
        // Slot 8 is the last hotbar slot, holding the item labelled for returning to spawn.
        player.getInventory().setItem(8, leaveItem);

        // These messages go out before the spectator is appended, so the spectator is not told
        // about themselves.
        for (Player current : this.participants) {
            player.showPlayer(current);
            current.sendMessage(new MatchMessageRepository().getNowSpectatingMessage(player));
        }

        PlayerStates.getInstance().setState(player, PlayerState.SPECTATING);
        // Only this match's copy grows; the event's own participant list is unchanged.
        this.participants.add(player);

        player.setAllowFlight(true);
        player.setFlying(true);
    }

    @Override
    public void removeSpectator(Player player) {
        // Removing first keeps the leaving player out of the no-longer-spectating broadcast.
        this.participants.remove(player);

        for (Player current : this.participants) {
            current.sendMessage(new MatchMessageRepository().getNoLongerSpectatingMessage(player));
        }

        new SpawnPointHandler().teleportToSpawn(player);

        player.sendMessage(new MatchMessageRepository().getLeftSpectatingMessage());
    }
}
