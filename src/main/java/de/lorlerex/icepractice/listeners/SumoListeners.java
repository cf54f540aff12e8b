package de.lorlerex.icepractice.listeners;

import de.lorlerex.icepractice.match.Fight;
import de.lorlerex.icepractice.registries.FightRegistry;

import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class SumoListeners implements Listener {

	private List<Player> players;
	private Fight match;
	/**
	 * The height each fighter stood at when the listener was made.
	 */
	private HashMap<Player, Double> startHeights = new HashMap<Player, Double>();

	public SumoListeners(List<Player> players, Fight match) {
		this.players = players;
		this.match = match;
		for(Player current:players)
			startHeights.put(current, current.getLocation().getY());
	}

	@EventHandler
	public void onMove(PlayerMoveEvent event) { // A fighter more than 3 blocks below his start has fallen
		Player player = event.getPlayer();
		if(!players.contains(player)) return;
		// Once the fight has ended, its fighters are in no fight or in another one.
		if(FightRegistry.getInstance().getFightByPlayer(player) != match) {
			HandlerList.unregisterAll(this);
			return;
		}
		if(event.getTo().getY() < startHeights.get(player) - 3) {
			players.remove(player);
			match.killPlayer(player, match.getNextPlayer(player));
		}
	}
}
