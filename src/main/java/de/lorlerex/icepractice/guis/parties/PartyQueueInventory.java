package de.lorlerex.icepractice.guis.parties;

import de.lorlerex.icepractice.guis.QueueInventory;
import de.lorlerex.icepractice.match.Queue;
import de.lorlerex.icepractice.registries.PartyRegistry;

import org.bukkit.entity.Player;

/**
 * The menu of the kits that the leader's party can queue for.
 */
public class PartyQueueInventory extends QueueInventory {

    public PartyQueueInventory(Player player) {
        super(player, false);
    }

    @Override
    protected void choose(String kit) {
        player.closeInventory();
        Queue.addToQueue(PartyRegistry.getPartyByPlayer(player), kit);
    }
}
