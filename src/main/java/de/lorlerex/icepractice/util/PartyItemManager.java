/*
 * Builds the party hotbar items from the join-items configuration and dispatches clicks on them.
 * Each slot's name, material, lore and function are read from keys under "partyitems.<slot>".
 * Missing values give red placeholder text or a fallback material instead of an error. runFunction
 * maps a slot's configured function to a party menu, the party info view or leaving the party, and
 * opens the menus only for party leaders.
 */
package de.lorlerex.icepractice.util;

import de.lorlerex.icepractice.configs.files.JoinItemConfig;
import de.lorlerex.icepractice.configs.repositories.ChatColourPrefix;
import de.lorlerex.icepractice.guis.parties.PartyDuelInventory;
import de.lorlerex.icepractice.guis.parties.PartyEventInventory;
import de.lorlerex.icepractice.guis.parties.PartyQueueInventory;
import de.lorlerex.icepractice.parties.Party;
import de.lorlerex.icepractice.registries.PartyRegistry;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PartyItemManager {

    /**
     * The configuration is fetched once, when the manager is created, and every lookup below reads
     * from that object.
     */
    private FileConfiguration itemConfig = JoinItemConfig.get();
    private ChatColourPrefix prefix = new ChatColourPrefix();
    /**
     * These are the only function names runFunction accepts; the check is case-sensitive, so a
     * configured "Duel" is rejected before the case-insensitive branches are reached.
     */
    private List<String> functionList;
    
    public PartyItemManager(){
        functionList = new ArrayList<>();
        functionList.add("duel");
        functionList.add("queue");
        functionList.add("events");
        functionList.add("info");
        functionList.add("leave");
    }
    
    public String getItemName(int slot){
        // For slot 3 this reads "partyitems.3.name"; a found name gets the main colour prepended.
        String itemName = itemConfig.getString("partyitems." + slot + ".name");
        if(itemName != null) {
            itemName = prefix.getMainColour() + itemName;
        }else {
            itemName = "§cThis item was not set up correctly";
        }
        return itemName;
    }
    
    
    public ItemStack getItem(int slot){
        // A name that Material.getMaterial does not recognise leaves material null, so the slot
        // shows a skull instead of failing.
        Material material = Material.getMaterial(itemConfig.getString("partyitems." + slot + ".item"));
        ItemStack item;
        if(material != null) {
            item = new ItemStack(material);    
        }else {
            item = new ItemStack(Material.SKULL);
        }
        return item;
    }
    
    public String getFunction(ItemStack item, int slot){
        // The result depends only on the slot's config key.
        return itemConfig.getString("partyitems." + slot + ".function");
    }
    
    public List<String> getLore(int slot){
        List<String> lore = new ArrayList<>();
        List<String> loreList = itemConfig.getStringList("partyitems." + slot + ".lore");
        // The placeholder line depends on whether the key exists, not on whether the list is
        // empty, so a lore key set to an empty list produces no lines at all.
        if(itemConfig.contains("partyitems." + slot + ".lore")) {
            for (String current : loreList) {
                // Each configured line keeps its order and gets the highlight colour prepended.
                lore.add(prefix.getHighlightColour() + current);
            }
        }else {
            lore.add("§cLores need to be set in joinitems.yml");
        }
        return lore;
    }
    
    public void runFunction(Player player, ItemStack item, int slot){
        String function = getFunction(item, slot);
        // A null function means the slot has no function key configured.
        if(function == null){
            player.sendMessage("§cThis item was not set up correctly.");
            return;
        }
        if(!functionList.contains(function)){
            player.sendMessage("§cThis function doesn't exist.");
            return;
        }

        if(function.equalsIgnoreCase("duel")){
            // Duel, queue and event menus need leadership; info and leave act directly on the
            // party that PartyRegistry finds for the player.
            if(isLeader(player)) {
                new PartyDuelInventory(player).openMenu();
            }else{
                player.sendMessage("§cOnly the party's leader can send duel requests.");
            }
        }else if(function.equalsIgnoreCase("queue")){
            if(isLeader(player)) {
                new PartyQueueInventory(player).openMenu();
            }else{
                player.sendMessage("§cOnly the party's leader can join queues.");
            }

        }else if(function.equalsIgnoreCase("events")){
            if(isLeader(player)) {
                new PartyEventInventory(player).openMenu();
            }else{
                player.sendMessage("§cOnly the party's leader can create party events.");
            }
        }else if(function.equalsIgnoreCase("info")){
            PartyRegistry.getPartyByPlayer(player).showInfo(player);
        }else if(function.equalsIgnoreCase("leave")){
            PartyRegistry.getPartyByPlayer(player).leavePlayer(player);
        }else{
            player.sendMessage("§cThis item is not set up.");
        }
    }

    /**
     * Scans every registered party and stops at the first whose leader equals the player; with no
     * parties registered the result is false.
     */
    private boolean isLeader(Player player){
        boolean isLeader = false;
        for(Party current : PartyRegistry.getAllParties()){
            if(current.getLeader().equals(player)) {
                isLeader = true;
                break;
            }
        }
        return isLeader;
    }
    
    
    
}
