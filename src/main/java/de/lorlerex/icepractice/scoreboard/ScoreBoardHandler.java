/*
 * Turns configured sidebar lines into per-player Bukkit scoreboards for each game state.
 * loadFromConfig reads one map per BoardType from the repository, and it must run before any set
 * method because the maps are null until then. Each set method first checks wantsBoard. It then
 * builds a brand-new scoreboard with one sidebar objective, fills in that type's placeholders line
 * by line and assigns the board to the player. The updater classes call these methods once per
 * second, so every refresh rebuilds the whole board.
 */
package de.lorlerex.icepractice.scoreboard;

import de.lorlerex.icepractice.configs.repositories.ScoreBoardRepository;
import de.lorlerex.icepractice.main.IcePracticePlugin;
import de.lorlerex.icepractice.playermanagement.PlayerDataRepository;
import de.lorlerex.icepractice.playermanagement.PlayerInfo;
import de.lorlerex.icepractice.registries.FightRegistry;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Builds sidebar scoreboards from the configured lines of each BoardType, replaces their placeholders
 * and sets them to players.
 */
public class ScoreBoardHandler {
    /**
     * Single shared instance, created when the class loads, so the repository below is created and
     * the title read at that moment.
     */
    private static final ScoreBoardHandler INSTANCE = new ScoreBoardHandler();

    ScoreBoardRepository config = new ScoreBoardRepository();
    /**
     * Declared after config so the repository already exists here; the title is read once and
     * stays fixed, because loadFromConfig reloads only the line maps.
     */
    private final String TITLE = ChatColor.BOLD + config.getTitle();

    /**
     * Each map's key is the score shown beside a line and decides its place in the sidebar, higher
     * scores above lower ones; the value is the raw line with its placeholders.
     */
    private HashMap<Integer, String> idleScores;
    private HashMap<Integer, String> duelScores;
    private HashMap<Integer, String> teamFightScores;
    private HashMap<Integer, String> ffaScores;
    private HashMap<Integer, String> partyScores;
    private HashMap<Integer, String> sumoEventScores;
    private HashMap<Integer, String> startingEventScores;

    public static ScoreBoardHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the scores of every board type from config into Hashmaps.
     */
    public void loadFromConfig() {
        IcePracticePlugin.getPlugin().getLogger().info("Loading scoreboards from config.");

        // Each call replaces the whole map, so a reload drops lines that were removed from the
        // config rather than merging them.
        idleScores = config.getScores(BoardType.IDLE);
        duelScores = config.getScores(BoardType.DUEL);
        ffaScores = config.getScores(BoardType.FFA);
        teamFightScores = config.getScores(BoardType.TEAMFIGHT);
        partyScores = config.getScores(BoardType.PARTY);
        sumoEventScores = config.getScores(BoardType.SUMOEVENT);
        startingEventScores = config.getScores(BoardType.STARTINGEVENT);

        IcePracticePlugin.getPlugin().getLogger().info("All scoreboards have been loaded.");
    }

    /**
     * Replaces placeholders for IDLE scoreboard and sets board to player.
     */
    public void setIdleBoard(Player player) {
        // A player whose sidebar setting is off keeps whatever board they already have; nothing is
        // built or assigned.
        if (!wantsBoard(player)) {
            return;
        }

        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective objective = board.registerNewObjective("sidebar", "dummy");

        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        objective.setDisplayName(TITLE);

        for (int score : idleScores.keySet()) {
            String line = idleScores.getOrDefault(score, "§cWrongly set up");

            // Counts are read fresh on every call, e.g. with 12 players online and 4 in fights,
            // '%online-players%' becomes '12' and '%players-inmatch%' becomes '4'; lines without
            // placeholders pass through unchanged.
            line = line.replace("%online-players%", String.valueOf(Bukkit.getOnlinePlayers().size()))
                    .replace("%players-inmatch%", String.valueOf(FightRegistry.getInstance().getAllPlayers().size()));

            // The rendered text itself is the scoreboard entry, so two lines that render to the
            // same text share one entry and only the score set last for it remains.
            objective.getScore(line).setScore(score);
        }

        player.setScoreboard(board);
    }

    /**
     * Replaces placeholders for DUEL scoreboard and sets board to player.
     */
    public void setDuelBoards(Player player, Player opponent, String duration) {
        if (!wantsBoard(player)) {
            return;
        }

        PlayerInfo info = new PlayerInfo();
        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective objective = board.registerNewObjective("sidebar", "dummy");

        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        objective.setDisplayName(TITLE);

        for (int score : duelScores.keySet()) {
            String line = duelScores.getOrDefault(score, "§cWrongly set up");

            // duration is the preformatted text from the updater, such as '1:15'; the opponent
            // appears by display name and both pings as plain numbers.
            line = line.replace("%opponent%", opponent.getDisplayName())
                    .replace("%own-ping%", String.valueOf(info.getPing(player)))
                    .replace("%opponent-ping%", String.valueOf(info.getPing(opponent)))
                    .replace("%duration%", duration);

            objective.getScore(line).setScore(score);
        }

        player.setScoreboard(board);
    }

    /**
     * Replaces placeholders for TEAM FIGHT scoreboard and sets board to player.
     */
    public void setTeamFightBoards(Player player, int amount1, int amount2, String duration) {
        if (!wantsBoard(player)) {
            return;
        }

        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective objective = board.registerNewObjective("sidebar", "dummy");

        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        objective.setDisplayName(TITLE);

        for (int score : teamFightScores.keySet()) {
            String line = teamFightScores.getOrDefault(score, "§cWrongly set up");

            // amount1 and amount2 are the two team sizes, e.g. 3 and 2 turn '%players-left1%' into
            // 3 and '%players-left2%' into 2.
            line = line.replace("%players-left1%", String.valueOf(amount1))
                    .replace("%players-left2%", String.valueOf(amount2))
                    .replace("%duration%", duration);

            objective.getScore(line).setScore(score);
        }

        player.setScoreboard(board);
    }

    /**
     * Replaces placeholders for PARTY scoreboard and sets board to player, with the leader shown
     * by display name and members as a number.
     */
    public void setPartyBoards(Player player, int members, Player leader) {
        if (!wantsBoard(player)) {
            return;
        }

        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective objective = board.registerNewObjective("sidebar", "dummy");

        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        objective.setDisplayName(TITLE);

        for (int score : partyScores.keySet()) {
            String line = partyScores.getOrDefault(score, "§cWrongly set up");

            line = line.replace("%party-leader%", leader.getDisplayName())
                    .replace("%party-members%", String.valueOf(members));

            objective.getScore(line).setScore(score);
        }

        player.setScoreboard(board);
    }

    /**
     * Replaces placeholders for SUMO EVENT scoreboard and sets board to player; player1 and
     * player2 are the two fighters in the current match.
     */
    public void setSumoEventBoards(Player player, Player player1, Player player2, List<Player> participants) {
        if (!wantsBoard(player)) {
            return;
        }

        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective objective = board.registerNewObjective("sidebar", "dummy");

        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        objective.setDisplayName(TITLE);

        PlayerInfo info = new PlayerInfo();

        for (int score : sumoEventScores.keySet()) {
            String line = sumoEventScores.getOrDefault(score, "§cWrongly set up");

            // The ping is looked up only for lines that contain the placeholder; a fighter renders
            // as coloured name, colour reset, then ping, e.g. name(42ms).
            if (line.contains("%player1%")) {
                line = line.replace("%player1%", ChatColor.GREEN + player1.getDisplayName() + ChatColor.RESET + "("
                        + info.getPing(player1) + "ms)");
            }

            if (line.contains("%player2%")) {
                line = line.replace("%player2%",  ChatColor.RED + player2.getDisplayName() + ChatColor.RESET + "(" +
                        info.getPing(player2) + "ms)");
            }

            line = line.replace("%players-left%", String.valueOf(participants.size()));

            objective.getScore(line).setScore(score);
        }

        player.setScoreboard(board);
    }

    /**
     * Replaces placeholders for STARTING EVENT scoreboard; '%players-left%' becomes the size of
     * participants, so 5 waiting players show '5'.
     */
    public void setStartingSumoEventBoard(Player player, List<Player> participants) {
        if (!wantsBoard(player)) {
            return;
        }

        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective objective = board.registerNewObjective("sidebar", "dummy");

        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        objective.setDisplayName(TITLE);

        for (int score : startingEventScores.keySet()) {
            String line = startingEventScores.getOrDefault(score, "§cWrongly set up");

            line = line.replace("%players-left%", String.valueOf(participants.size()));

            objective.getScore(line).setScore(score);
        }

        player.setScoreboard(board);
    }

    /**
     * Replaces placeholders for FFA scoreboard and sets board to player.
     */
    public void setFFABoard(Player player, int alive, String duration) {
        if (!wantsBoard(player)) {
            return;
        }

        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective objective = board.registerNewObjective("sidebar", "dummy");

        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        objective.setDisplayName(TITLE);

        for (int score : ffaScores.keySet()) {
            String line = ffaScores.getOrDefault(score, "§cWrongly set up");

            // alive is the number of fighters still in the FFA, and duration is the preformatted
            // text such as '2:05'.
            line = line.replace("%alive%", String.valueOf(alive))
                    .replace("%duration%", duration);

            objective.getScore(line).setScore(score);
        }

        player.setScoreboard(board);
    }

    /**
     * Tests whether the player wants to see scoreboard or not.
     *
     * @param player on which should be tested.
     * @return true if player wants the scoreboard, false else
     */
    private boolean wantsBoard(Player player) {
        // A new repository is created for each check, and the player's 'sidebar' setting is read
        // again every time, so a change applies at the next board update.
        String setting = new PlayerDataRepository().getSettingsValue(player, "sidebar");

        // A missing setting counts as wanting the board; only the exact text 'false' turns it off,
        // so 'False' or 'no' still show it.
        if (setting != null) {
            return !setting.equals("false");
        }

        return true;
    }
}
