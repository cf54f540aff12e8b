package de.lorlerex.icepractice.listeners;

import de.lorlerex.icepractice.main.IcePracticePlugin;
import de.lorlerex.icepractice.util.ChatEntryUser;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatEntryListener implements Listener {

	private Player player;
	private ChatEntryUser user;

	public ChatEntryListener(Player player, ChatEntryUser user) {
		this.player = player;
		this.user = user;
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent event) { // Takes the player's next line, which nobody sees
		if(!event.getPlayer().equals(player)) return;
		event.setCancelled(true);
		HandlerList.unregisterAll(this);
		final String text = event.getMessage();
		// Chat arrives off the main thread, so the line is handed on in a task of the main thread.
		Bukkit.getScheduler().scheduleSyncDelayedTask(IcePracticePlugin.getPlugin(), new Runnable() {
			@Override
			public void run() {
				user.setText(player, text);
			}
		}, 0L);
	}
}
