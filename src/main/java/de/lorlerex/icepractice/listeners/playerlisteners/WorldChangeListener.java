/*
 * Re-applies the player's saved time-of-day after each world change, with the join mapping: no
 * setting or "day" gives 1000, "sunset" 13000 and "night" 14000. Any other value changes nothing,
 * and the time is fixed rather than relative.
 */
package de.lorlerex.icepractice.listeners.playerlisteners;

import de.lorlerex.icepractice.playermanagement.PlayerDataRepository;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class WorldChangeListener implements Listener {

	@EventHandler
	public void onWorldChange(PlayerChangedWorldEvent event) {
		Player player = event.getPlayer();
		PlayerDataRepository repository = new PlayerDataRepository();
		String currentSetting = repository.getSettingsValue(player, "time");
		if(currentSetting == null)
			player.setPlayerTime(1000, false);
		else if(currentSetting.equals("day"))
			player.setPlayerTime(1000, false);
		else if(currentSetting.equals("night"))
			player.setPlayerTime(14000, false);
		else if(currentSetting.equals("sunset"))
			player.setPlayerTime(13000, false);
	}
}
