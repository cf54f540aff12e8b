/*
 * Freezes players by undoing each move of a listed player with a teleport back to where the move
 * started. The list is stored as given, so its owner's changes apply at once.
 */
package de.lorlerex.icepractice.listeners.playerlisteners;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerFreeze implements Listener {

	private List<Player> players;

	public PlayerFreeze(List<Player> players) {
		this.players = players;
	}

	@EventHandler
	public void onMove(PlayerMoveEvent event) {
		if(players.contains(event.getPlayer())) event.getPlayer().teleport(event.getFrom());
	}
}
