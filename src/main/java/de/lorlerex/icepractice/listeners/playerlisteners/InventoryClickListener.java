/*
 * Blocks every click in plugin menus and after-match inventories, so no item can be taken out, and
 * passes menu clicks on to the menu by their raw slot.
 */
package de.lorlerex.icepractice.listeners.playerlisteners;

import de.lorlerex.icepractice.guis.QueueInventory;
import de.lorlerex.icepractice.postiventories.AfterMatchInventory;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;

public class InventoryClickListener implements Listener {

	@EventHandler
	public void onClick(InventoryClickEvent event) { // Menus and after-match inventories are only looked at
		InventoryHolder holder = event.getInventory().getHolder();
		if(holder instanceof QueueInventory || holder instanceof AfterMatchInventory)
			event.setCancelled(true);
		if(holder instanceof QueueInventory)
			((QueueInventory) holder).onClick(event.getRawSlot());
	}
}
