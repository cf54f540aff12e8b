package de.lorlerex.icepractice.match;

import de.lorlerex.icepractice.configs.repositories.messages.MatchMessageRepository;
import de.lorlerex.icepractice.configs.repositories.messages.PartyMessageRepository;
import de.lorlerex.icepractice.parties.Party;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The players and parties waiting for an opponent, each for one kit. Two that wait for the same
 * kit (and, for players, the same ranked flag) start a duel; the first to wait is matched first.
 */
public class Queue {

    private static HashMap<Player, String> unrankedQueue = new LinkedHashMap<>();
    private static HashMap<Player, String> rankedQueue = new LinkedHashMap<>();
    private static HashMap<Party, String> partyQueue = new LinkedHashMap<>();

    public static String getLeaveItemName() {
        return ChatColor.RED + "Leave queue";
    }

    /**
     * @return true when the player waits in the ranked queue
     */
    public static boolean getRanked(Player player) {
        return rankedQueue.containsKey(player);
    }

    public static void removeFromQueue(Player player, boolean ranked) {
        (ranked ? rankedQueue : unrankedQueue).remove(player);
    }

    /**
     * Starts a duel with a player waiting for the kit, or lets the player wait holding only the
     * leave item.
     */
    public static void addToQueue(Player player, String kit, boolean ranked) {
        HashMap<Player, String> queue = ranked ? rankedQueue : unrankedQueue;
        for (Map.Entry<Player, String> waiting : queue.entrySet()) {
            if (waiting.getValue().equals(kit)) {
                queue.remove(waiting.getKey());
                new Duel(teamOf(waiting.getKey()), teamOf(player), kit, ranked).startMatch();
                return;
            }
        }
        queue.put(player, kit);
        giveLeaveItem(player, getLeaveItemName());
        player.sendMessage(new MatchMessageRepository().getJoinQueueMessage(kit, ranked));
    }

    /**
     * Starts a duel with a party waiting for the kit, or lets the party wait; its members then hold
     * only the item to leave the party queue.
     */
    public static void addToQueue(Party party, String kit) {
        for (Map.Entry<Party, String> waiting : partyQueue.entrySet()) {
            if (waiting.getValue().equals(kit)) {
                partyQueue.remove(waiting.getKey());
                new Duel(new ArrayList<>(waiting.getKey().getMembers()), new ArrayList<>(party.getMembers()), kit, false).startMatch();
                return;
            }
        }
        partyQueue.put(party, kit);
        for (Player current : party.getMembers()) {
            giveLeaveItem(current, ChatColor.RED + "Leave party queue");
            current.sendMessage(new PartyMessageRepository().getJoinQueueMessage(kit));
        }
    }

    public static void removeFromQueue(Party party) {
        partyQueue.remove(party);
    }

    private static List<Player> teamOf(Player player) {
        List<Player> team = new ArrayList<>();
        team.add(player);
        return team;
    }

    /**
     * Empties the inventory and puts a redstone with the name into the last hotbar slot.
     */
    static void giveLeaveItem(Player player, String name) {
        player.getInventory().clear();
        ItemStack leaveItem = new ItemStack(Material.REDSTONE);
        ItemMeta leaveMeta = leaveItem.getItemMeta();
        leaveMeta.setDisplayName(name);
        leaveItem.setItemMeta(leaveMeta);
        player.getInventory().setItem(8, leaveItem);
    }
}
