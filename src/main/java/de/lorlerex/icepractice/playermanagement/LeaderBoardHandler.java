package de.lorlerex.icepractice.playermanagement;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * This class will build and handle all top ten leader boards
 */
public class LeaderBoardHandler {
    /**
     * The source of information for the leader boards
     */
    private PlayerDataRepository repository;

    /**
     * The constructor
     */
    public LeaderBoardHandler() {
        repository = new PlayerDataRepository();
    }

    /**
     * Currently only determines the player with the highest elo for the kit
     */
    public HashMap<Player, Integer> getTopTen(String kit){
        List<UUID> allPlayers = repository.getAllPlayers();
        HashMap<Integer, Player> eloValues = new HashMap<>();
        HashMap<Player, Integer> topTen = new HashMap<>();

        for(UUID current : allPlayers){
            // Bukkit returns null here for a player who is not online; such players are left out.
            Player currentPlayer = Bukkit.getServer().getPlayer(current);
            if (currentPlayer == null) {
                continue;
            }
            int elo = repository.getElo(currentPlayer, kit);

            // Keyed by elo, so players with the same elo overwrite each other and only the last
            // one seen is kept.
            eloValues.put(elo, currentPlayer);
        }

        if (eloValues.isEmpty()) {
            return topTen;
        }

        // The result holds at most one entry: the highest elo and its player.
        Integer highest = Collections.max(eloValues.keySet());
        topTen.put(eloValues.get(highest), highest);
        return topTen;
    }
}
