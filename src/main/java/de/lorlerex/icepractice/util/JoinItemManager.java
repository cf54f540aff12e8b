/*
 * Reads the slot's section of the join item config to give a hotbar item its coloured name, item
 * type and lore. runFunction maps that section's function key to an action: a ranked or unranked
 * queue menu, a new party, or a leaderboard sent in chat. The config object is fetched once per
 * manager, and every getter reads it again on each call. Colours come from ChatColourPrefix.
 */
package de.lorlerex.icepractice.util;

import de.lorlerex.icepractice.configs.files.JoinItemConfig;
import de.lorlerex.icepractice.configs.repositories.ChatColourPrefix;
import de.lorlerex.icepractice.guis.QueueInventory;
import de.lorlerex.icepractice.kithandlers.KitList;
import de.lorlerex.icepractice.parties.Party;
import de.lorlerex.icepractice.playermanagement.LeaderBoardHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Builds the lobby hotbar items from the "joinitems.<slot>" section of the join item config, the
 * twin of PartyItemManager. Each slot has name, item, function and lore keys.
 */
public class JoinItemManager {

    /**
     * Taken once when the manager is built; each lookup below reads this same object.
     */
    private FileConfiguration itemConfig = JoinItemConfig.get();
    private ChatColourPrefix prefix = new ChatColourPrefix();

    public String getItemName(int slot) {
        // getString gives null when the slot or its name key is absent, so the error text replaces
        // the name. A slot whose name is "Queue" gives the main colour followed by "Queue".
        String itemName = itemConfig.getString("joinitems." + slot + ".name");
        if (itemName == null) {
            return "§cThis item was not set up correctly";
        }
        return prefix.getMainColour() + itemName;
    }

    /**
     * Falls back to a skull when the configured text names no Material.
     */
    public ItemStack getItem(int slot) {
        // An item key of DIAMOND_SWORD gives a one-item sword stack. A misspelt or absent key
        // gives no Material, so the skull is used.
        Material material = Material.getMaterial(itemConfig.getString("joinitems." + slot + ".item"));
        return new ItemStack(material != null ? material : Material.SKULL);
    }

    public List<String> getLore(int slot) {
        // getStringList gives an empty list for a missing path, so a slot without lore gets no
        // lines. Each configured line gets the highlight colour in front.
        List<String> lore = new ArrayList<>();
        for (String current : itemConfig.getStringList("joinitems." + slot + ".lore")) {
            lore.add(prefix.getHighlightColour() + current);
        }
        return lore;
    }

    public void runFunction(Player player, ItemStack item, int slot) {
        // Matched ignoring case, so "Ranked" and "RANKED" both open the ranked menu. An absent key
        // is caught first, because calling equalsIgnoreCase on null would throw.
        String function = itemConfig.getString("joinitems." + slot + ".function");
        if (function == null) {
            player.sendMessage("§cThis item was not set up correctly.");
        } else if (function.equalsIgnoreCase("unranked")) {
            // The boolean picks the queue type: false here and true on the ranked branch below.
            new QueueInventory(player, false).openMenu();
        } else if (function.equalsIgnoreCase("ranked")) {
            new QueueInventory(player, true).openMenu();
        } else if (function.equalsIgnoreCase("party")) {
            // The party is made for the clicking player by its constructor alone; nothing here
            // keeps the object.
            new Party(player);
        } else if (function.equalsIgnoreCase("leaderboard")) {
            showLeaderBoard(player);
        } else {
            player.sendMessage("§cThis function doesn't exist.");
        }
    }

    /**
     * Sends the player each kit's top player and that player's elo.
     */
    private void showLeaderBoard(Player player) {
        String[] kits = new KitList().getKits();
        // Only null is caught. An empty kit array still sends the "Top players:" header and
        // nothing else.
        if (kits == null) {
            player.sendMessage("§cThere are no kits yet.");
            return;
        }
        LeaderBoardHandler leaderBoardHandler = new LeaderBoardHandler();
        player.sendMessage(prefix.getMainColour() + "Top players:");
        for (String kit : kits) {
            // Each entry of a kit's top ten becomes one line, in the map's iteration order. For
            // kit "sword" with Steve at 1200, the line reads "sword: Steve (1200 elo)".
            for (Map.Entry<Player, Integer> top : leaderBoardHandler.getTopTen(kit).entrySet()) {
                player.sendMessage(prefix.getMainColour() + kit + ": " + prefix.getHighlightColour()
                        + top.getKey().getDisplayName() + prefix.getMainColour() + " (" + prefix.getHighlightColour()
                        + top.getValue() + prefix.getMainColour() + " elo)");
            }
        }
    }
}
