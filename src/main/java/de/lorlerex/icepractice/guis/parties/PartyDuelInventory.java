/*
 * Runs the party leader's two-step menu for challenging another party: it first lists the other
 * parties by their leader's name, then the kits, and finally sends a duel request with the chosen
 * kit. `targetLeader` carries the state between the steps: while it is null, an entry passed to
 * `choose` names a party, and once set, the next entry is a kit. The target party is looked up
 * again by name at the end, because it may have broken up in the meantime.
 */
package de.lorlerex.icepractice.guis.parties;

import de.lorlerex.icepractice.guis.QueueInventory;
import de.lorlerex.icepractice.parties.Party;
import de.lorlerex.icepractice.registries.PartyRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * The leader picks another party, by its leader's name, and then the kit; that party's leader
 * gets a duel request.
 */
public class PartyDuelInventory extends QueueInventory {

    /**
     * Name of the chosen party's leader; it stays null until the first choice.
     */
    private String targetLeader;

    public PartyDuelInventory(Player player) {
        super(player, false);
    }

    @Override
    public void openMenu() {
        Party ownParty = PartyRegistry.getPartyByPlayer(player);
        Map<String, ItemStack> parties = new LinkedHashMap<>();
        for (Party current : PartyRegistry.getAllParties()) {
            // When the player is in no party, `ownParty` is null, so every registered party is
            // listed.
            if (current != ownParty) {
                // The key is the leader's name, so the same text comes back as the entry that
                // later finds the party.
                parties.put(current.getLeader().getName(), new ItemStack(Material.SKULL_ITEM));
            }
        }
        if (parties.isEmpty()) {
            player.sendMessage("§cThere is no other party.");
            return;
        }
        open("Choose a party", parties);
    }

    @Override
    protected void choose(String entry) {
        // First call: the entry is a leader name, so the kit menu opens next.
        if (targetLeader == null) {
            targetLeader = entry;
            openKits();
            return;
        }
        player.closeInventory();
        // Matches the exact name; it gives null once that leader is offline.
        Player leader = Bukkit.getPlayerExact(targetLeader);
        Party target = leader == null ? null : PartyRegistry.getPartyByPlayer(leader);
        // The party may have broken up while the menu was open.
        if (target == null) {
            player.sendMessage("§cThis party doesn't exist anymore.");
            return;
        }
        PartyRegistry.getPartyByPlayer(player).sendDuelRequest(target, entry);
    }
}
