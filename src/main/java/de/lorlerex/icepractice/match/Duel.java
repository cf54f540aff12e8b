/*
 * Runs a fight between two teams from arena choice to return at spawn. `startMatch` picks a free
 * arena of the kit's kind, teleports the teams, marks them STARTINGMATCH, equips the kit or
 * custom-kit books, registers the fight and starts the countdown. `registerListener` then marks
 * the fighters INMATCH and starts the scoreboard and, for sumo, the fall listener. `killPlayer`
 * moves the dead to the spectators until one team is empty, and then `endMatch` frees the arena,
 * announces the winners, changes the elo of ranked duels and sends everyone to spawn. The team
 * lists are changed in place, so the caller's lists shrink too.
 */
package de.lorlerex.icepractice.match;

import de.lorlerex.icepractice.arenahandlers.ArenaList;
import de.lorlerex.icepractice.arenahandlers.ArenaRepository;
import de.lorlerex.icepractice.configs.repositories.messages.MatchMessageRepository;
import de.lorlerex.icepractice.kithandlers.KitRepository;
import de.lorlerex.icepractice.listeners.SumoListeners;
import de.lorlerex.icepractice.locations.SpawnPointHandler;
import de.lorlerex.icepractice.main.IcePracticePlugin;
import de.lorlerex.icepractice.playermanagement.PlayerDataRepository;
import de.lorlerex.icepractice.playermanagement.PlayerState;
import de.lorlerex.icepractice.playermanagement.PlayerStates;
import de.lorlerex.icepractice.postiventories.AfterMatchInventory;
import de.lorlerex.icepractice.pvpevents.EventMatchCooldown;
import de.lorlerex.icepractice.registries.ArenaRegistry;
import de.lorlerex.icepractice.registries.FightRegistry;
import de.lorlerex.icepractice.scoreboard.updaters.DuelScoreboardUpdater;
import de.lorlerex.icepractice.scoreboard.updaters.ScoreboardUpdater;
import de.lorlerex.icepractice.scoreboard.updaters.TeamFightScoreBoardUpdater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A fight of two teams in a free arena of the kit's kind. The team lists shrink as their players
 * die; a team with nobody left loses.
 */
public class Duel implements Fight {

    /**
     * Shrinks in `killPlayer`; it is the same list object the constructor got.
     */
    private List<Player> team1;
    private List<Player> team2;
    private String kit;
    private boolean ranked;
    /**
     * The fighters of both teams who have not died yet; protected so FFA can change it.
     */
    protected List<Player> alive = new ArrayList<>();
    /**
     * Holds the dead fighters and anyone watching; the last dead fighter is added by `killPlayer`
     * without the spectator setup.
     */
    private List<Player> spectators = new ArrayList<>();
    /**
     * Null until `startMatch` finds a free arena.
     */
    private String arena;
    /**
     * Chosen in registerListener by the team sizes, unless a subclass sets its own before.
     */
    protected ScoreboardUpdater updater;
    private MatchMessageRepository messages = new MatchMessageRepository();

    public Duel(List<Player> team1, List<Player> team2, String kit, boolean ranked) {
        this.team1 = team1;
        this.team2 = team2;
        this.kit = kit;
        this.ranked = ranked;
        alive.addAll(team1);
        alive.addAll(team2);
    }

    /**
     * Takes a random free arena, brings the fighters there with their kit and starts the countdown.
     * Without a free arena the fighters are told so and sent back to spawn.
     */
    public void startMatch() {
        KitRepository kitRepository = new KitRepository(kit);
        // The kit's sumo flag decides which arenas are offered.
        String[] arenas = new ArenaList().getAvailableArenas(kitRepository.getIsSumo());
        if (arenas.length == 0) {
            for (Player current : alive) {
                current.sendMessage(messages.getNoArenaMessage());
                new SpawnPointHandler().teleportToSpawn(current);
            }
            return;
        }
        // `nextInt` gives 0 to length - 1, so every free arena can be chosen.
        arena = arenas[new Random().nextInt(arenas.length)];
        // Registered as in use until `endMatch` removes it.
        ArenaRegistry.addToList(arena);
        teleportPlayers();
        setMatchStates();

        for (Player current : alive) {
            List<String> customKits = new PlayerDataRepository().getCustomKitNames(current, kit);
            // Without a custom kit for this kit, the default kit is equipped.
            if (customKits.isEmpty()) {
                kitRepository.equipKit(current);
            } else {
                // One book per custom kit; right-clicking it equips that kit.
                current.getInventory().clear();
                // Book i goes into slot i, so the first 9 books fill the hotbar.
                for (int i = 0; i < customKits.size(); i++) {
                    ItemStack book = new ItemStack(Material.BOOK);
                    ItemMeta bookMeta = book.getItemMeta();
                    bookMeta.setDisplayName(customKits.get(i));
                    // Unbreaking at level 1 only makes the book glint.
                    bookMeta.addEnchant(Enchantment.DURABILITY, 1, false);
                    book.setItemMeta(bookMeta);
                    current.getInventory().setItem(i, book);
                }
            }
            if (kitRepository.getIsCombo()) {
                // With 0 no-damage ticks, hits land without the usual delay; `teleportToSpawn`
                // sets it back to 20.
                current.setMaximumNoDamageTicks(0);
            }
        }

        // Registered before the countdown, so lookups of these players find this fight from then
        // on.
        FightRegistry.getInstance().addMatch(this);
        new EventMatchCooldown(getParticipants(), this).runCooldown();
    }

    protected boolean teleportPlayers() {
        ArenaRepository arenaRepository = new ArenaRepository(arena);
        for (Player current : team1) {
            current.teleport(arenaRepository.getPos1());
        }
        for (Player current : team2) {
            current.teleport(arenaRepository.getPos2());
        }
        return true;
    }

    public void setMatchStates() {
        for (Player current : alive) {
            PlayerStates.getInstance().setState(current, PlayerState.STARTINGMATCH);
        }
    }

    @Override
    public void registerListener() {
        for (Player current : alive) {
            PlayerStates.getInstance().setState(current, PlayerState.INMATCH);
        }
        // FFA sets its own updater in its constructor, so it is kept.
        if (updater == null) {
            // Only exactly 1 against 1 gets the duel board; any other sizes get the team board.
            updater = team1.size() == 1 && team2.size() == 1 ? new DuelScoreboardUpdater(this) : new TeamFightScoreBoardUpdater(this);
        }
        updater.startUpdater();
        if (new KitRepository(kit).getIsSumo()) {
            // The listener gets its own copy of alive, which it shrinks itself as players fall.
            Bukkit.getPluginManager().registerEvents(new SumoListeners(new ArrayList<>(alive), this), IcePracticePlugin.getPlugin());
        }
    }

    @Override
    public void killPlayer(Player dead, Player killer) {
        // A player who is not in team1 is taken to be in team2.
        List<Player> team = team1.contains(dead) ? team1 : team2;
        team.remove(dead);
        alive.remove(dead);
        if (team.isEmpty()) {
            // The last one stays a participant until the end, so the end messages reach him.
            spectators.add(dead);
            // The other team wins; the loser list holds only the last one to die, which is the
            // player the elo uses.
            endMatch(team == team1 ? team2 : team1, Collections.singletonList(dead));
        } else {
            // The team still has players, so the dead one only watches.
            addSpectator(dead);
        }
    }

    /**
     * Frees the arena, tells everyone the winners, changes the elo of a ranked duel, keeps the
     * winners' inventories and sends fighters and spectators back to spawn.
     */
    public void endMatch(List<Player> winnerTeam, List<Player> loserTeam) {
        updater.stopUpdater();
        ArenaRegistry.removeFromList(arena);
        // Gathered once, before anyone is teleported; the dead are already in the spectators, so
        // it covers winners, losers and watchers.
        List<Player> everyone = getParticipants();
        IcePracticePlugin.broadCastMessage(everyone, messages.getWinnerMessage(winnerTeam));

        if (ranked) {
            // Only the first player of each side is rated, which fits the one-player teams that
            // Queue builds.
            changeElo(winnerTeam.get(0), loserTeam.get(0), everyone);
        }
        for (Player current : winnerTeam) {
            new AfterMatchInventory(current, this).initializeInventory();
        }
        // Removed before the teleports; from then on `SumoListeners` sees these players outside
        // this fight and unregisters itself.
        FightRegistry.getInstance().removeMatch(this);
        for (Player current : everyone) {
            new SpawnPointHandler().teleportToSpawn(current);
        }
    }

    /**
     * Elo with K = 32: both change by the same amount, more when the winner was expected to lose.
     */
    private void changeElo(Player winner, Player loser, List<Player> everyone) {
        PlayerDataRepository repository = new PlayerDataRepository();
        int winnerElo = repository.getElo(winner, kit);
        int loserElo = repository.getElo(loser, kit);
        // Expected score of the winner: at 1000 against 1200, it is 1 / (1 + 10^0.5) ≈ 0.240, and
        // at equal elo it is 0.5.
        double expected = 1 / (1 + Math.pow(10, (loserElo - winnerElo) / 400.0));
        // Worked example: 32 × 0.760 rounds to 24, and equal elo gives 16; the change is always
        // between 0 and 32.
        int change = (int) Math.round(32 * (1 - expected));

        repository.setElo(winner, kit, winnerElo + change);
        repository.setElo(loser, kit, loserElo - change);
        IcePracticePlugin.broadCastMessage(everyone, messages.getEloMessage(winner, winnerElo + change, loser, loserElo - change, change));
    }

    @Override
    public void addSpectator(Player player) {
        // Announced before the player is added, so the new spectator is not in this list.
        IcePracticePlugin.broadCastMessage(getParticipants(), messages.getNowSpectatingMessage(player));
        spectators.add(player);
        PlayerStates.getInstance().setState(player, PlayerState.SPECTATING);
        player.teleport(new ArenaRepository(arena).getCenter());

        // Clears the inventory and puts the leave item into the last hotbar slot.
        Queue.giveLeaveItem(player, "§cBack to spawn");
        player.setAllowFlight(true);
        player.setFlying(true);
    }

    @Override
    public void removeSpectator(Player player) {
        // Removed first, so the announcement skips the leaving player, who gets a separate
        // message.
        spectators.remove(player);
        IcePracticePlugin.broadCastMessage(getParticipants(), messages.getNoLongerSpectatingMessage(player));
        new SpawnPointHandler().teleportToSpawn(player);
        player.sendMessage(messages.getLeftSpectatingMessage());
    }

    @Override
    public List<Player> getParticipants() {
        // A new list on each call, unlike `getAlive` and `getSpectators`, which return the live
        // lists.
        List<Player> participants = new ArrayList<>(team1);
        participants.addAll(team2);
        participants.addAll(spectators);
        return participants;
    }

    @Override
    public Player getNextPlayer(Player player) {
        List<Player> opponents = team1.contains(player) ? team2 : team1;
        // Null once the other team has nobody left.
        return opponents.isEmpty() ? null : opponents.get(0);
    }

    @Override
    public List<Player> getAlive() {
        return alive;
    }

    @Override
    public List<Player> getSpectators() {
        return spectators;
    }

    @Override
    public List<Player> getTeam1() {
        return team1;
    }

    @Override
    public List<Player> getTeam2() {
        return team2;
    }

    @Override
    public String getKit() {
        return kit;
    }
}
