/*
 * Lets the party leader start a fight inside the own party: the leader first picks Split or FFA,
 * then a kit, and the match is built from the party's current members. `eventType` keeps the first
 * pick; while it is null, the entry passed to `choose` is an event type, and after that it is the
 * kit.
 */
package de.lorlerex.icepractice.guis.parties;

import de.lorlerex.icepractice.configs.repositories.messages.PartyMessageRepository;
import de.lorlerex.icepractice.guis.QueueInventory;
import de.lorlerex.icepractice.match.Duel;
import de.lorlerex.icepractice.match.FFA;
import de.lorlerex.icepractice.registries.PartyRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * The leader picks a party event, Split (the party fights in two halves) or FFA (everybody
 * against everybody), and then the kit.
 */
public class PartyEventInventory extends QueueInventory {

    /**
     * Either "Split" or "FFA" after the first choice; null before it.
     */
    private String eventType;

    public PartyEventInventory(Player player) {
        super(player, false);
    }

    @Override
    public void openMenu() {
        // With one member there would be nobody to fight, so the menu does not open.
        if (PartyRegistry.getPartyByPlayer(player).getMembers().size() < 2) {
            player.sendMessage(new PartyMessageRepository().getTooFewMembersMessage());
            return;
        }
        Map<String, ItemStack> events = new LinkedHashMap<>();
        events.put("Split", new ItemStack(Material.DIAMOND_SWORD));
        events.put("FFA", new ItemStack(Material.GOLD_SWORD));
        open("Choose a party event", events);
    }

    @Override
    protected void choose(String entry) {
        if (eventType == null) {
            eventType = entry;
            openKits();
            return;
        }
        player.closeInventory();
        // The list is copied because the match removes the dead from its lists, which must not
        // shrink the party itself.
        List<Player> members = new ArrayList<>(PartyRegistry.getPartyByPlayer(player).getMembers());
        if (eventType.equals("Split")) {
            // With 5 members, half is 2, so the teams get 2 and 3 players; the odd player always
            // goes to the second team. The sublists are copied because they are views of
            // `members`.
            int half = members.size() / 2;
            new Duel(new ArrayList<>(members.subList(0, half)), new ArrayList<>(members.subList(half, members.size())), entry, false).startMatch();
        } else {
            // Any entry other than "Split" runs as FFA.
            new FFA(members, entry).startMatch();
        }
    }
}
