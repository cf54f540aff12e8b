/*
 * Controls item drops by survival-mode players. Drops are cancelled for players who are idle, in
 * an event, in the editor or spectating. In any other state the item drops normally, and the
 * dropped entity is removed 200 ticks later.
 */
package de.lorlerex.icepractice.listeners.itemlisteners;

import de.lorlerex.icepractice.main.IcePracticePlugin;
import de.lorlerex.icepractice.playermanagement.PlayerState;
import de.lorlerex.icepractice.playermanagement.PlayerStates;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class ItemDropListener implements Listener {

	@EventHandler
	public void onItemDrop(PlayerDropItemEvent event) {
		Player player = event.getPlayer();
		PlayerState state = PlayerStates.getInstance().getState(player);
		// Creative and other non-survival players skip both the cancel and the timed removal.
		if(player.getGameMode() != GameMode.SURVIVAL) return;
		if(state == PlayerState.INEVENT || state == PlayerState.INEDITOR || state == PlayerState.SPECTATING || state == PlayerState.IDLE) {
			event.setCancelled(true);
		} else {
			// 200 ticks is ten seconds at the normal rate of 20 ticks per second.
			Bukkit.getScheduler().scheduleSyncDelayedTask(IcePracticePlugin.getPlugin(), new Runnable()  {
				@Override
				public void run() {
					event.getItemDrop().remove();
				}
			}, 200);
		}
	}
}
