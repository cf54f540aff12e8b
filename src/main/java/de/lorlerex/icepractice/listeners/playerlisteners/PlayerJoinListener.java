/*
 * On join, the handler makes sure the player has a stored data section and hides the join message.
 * It then applies the saved time-of-day setting and teleports the player to spawn. Finally it
 * refreshes the sidebar for every online player, not just the one joining.
 */
package de.lorlerex.icepractice.listeners.playerlisteners;

import de.lorlerex.icepractice.locations.SpawnPointHandler;
import de.lorlerex.icepractice.playermanagement.PlayerDataRepository;
import de.lorlerex.icepractice.playermanagement.PlayerState;
import de.lorlerex.icepractice.playermanagement.PlayerStates;
import de.lorlerex.icepractice.registries.PartyRegistry;
import de.lorlerex.icepractice.scoreboard.ScoreBoardHandler;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {

		Player player = event.getPlayer();

		// The section is created first so the settings reads below find stored data.
		new PlayerDataRepository().createUserSection(player);

		event.setJoinMessage(null);

		// A missing setting or "day" gives 1000, "sunset" gives 13000 and "night" gives 14000. Any
		// other value leaves the time unchanged. With false, the player's time is fixed instead of
		// being an offset from the world's time.
		String time = new PlayerDataRepository().getSettingsValue(player, "time");

		if(time == null)
			player.setPlayerTime(1000, false);
		else if(time.equals("day"))
			player.setPlayerTime(1000, false);
		else if(time.equals("night"))
			player.setPlayerTime(14000, false);
		else if(time.equals("sunset"))
			player.setPlayerTime(13000, false);

		new SpawnPointHandler().teleportToSpawn(player);
		
		PlayerDataRepository repository = new PlayerDataRepository();
		
		ScoreBoardHandler scoreBoardHandler = ScoreBoardHandler.getInstance();
		for(Player current:Bukkit.getOnlinePlayers()) {
			String wantsBoard = repository.getSettingsValue(current, "sidebar");
			// Players whose sidebar setting is "false" get no board changes.
			if(wantsBoard != null && wantsBoard.equals("false")) continue;
			if(current.getScoreboard() == null)
				scoreBoardHandler.setIdleBoard(current);
			PlayerState state = PlayerStates.getInstance().getState(current);  
			// Idle players outside a party get the idle board even if they already have a
			// scoreboard.
			if(state == PlayerState.IDLE && !PartyRegistry.isInParty(current)) {
				scoreBoardHandler.setIdleBoard(current);
			}
		}
	}
}
