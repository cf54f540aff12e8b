/*
 * Handles damage to players. Damage is cancelled for players outside a live match and for hits
 * from spectating players. When a hit would leave a player who is in the fight registry at zero
 * health or less, the death is staged instead: an after-match inventory is built, the inventory is
 * wiped, the fight records the kill, health is reset and a death animation is sent to the fight's
 * viewers.
 */
package de.lorlerex.icepractice.listeners.playerlisteners;

import de.lorlerex.icepractice.main.IcePracticePlugin;
import de.lorlerex.icepractice.match.Fight;
import de.lorlerex.icepractice.playermanagement.PlayerState;
import de.lorlerex.icepractice.playermanagement.PlayerStates;
import de.lorlerex.icepractice.postiventories.AfterMatchInventory;
import de.lorlerex.icepractice.registries.FightRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityStatus;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerDamageListener implements Listener {

	@EventHandler
	public void onDamage(EntityDamageEvent event) { // Storing inventory and contents and killing the player in the fight if the damage is lethal
		if(event.getEntity() instanceof Player) {
			Player player = (Player) event.getEntity();
			PlayerState state = PlayerStates.getInstance().getState(player);

			// INMATCH is not in this list, so only players in a running match can take damage.
			if(state == PlayerState.IDLE || state == PlayerState.INEVENT || state == PlayerState.INEDITOR || state == PlayerState.STARTINGMATCH || state == PlayerState.SPECTATING) {
				event.setCancelled(true);
				return;
			}

			if(event instanceof EntityDamageByEntityEvent) {
				EntityDamageByEntityEvent e = (EntityDamageByEntityEvent) event;
				if(e.getDamager() instanceof Player && PlayerStates.getInstance().getState((Player) e.getDamager()) == PlayerState.SPECTATING) {
					event.setCancelled(true);
					return;
				}
			}

			// getFinalDamage is the damage after armor and other reductions, so a hit of 6 on a
			// player with 5 health counts as lethal.
			if(player.getHealth() - event.getFinalDamage() <= 0) {
				if(FightRegistry.getInstance().getAllPlayers().contains(player)) {
					// The damage is cut to a tiny amount rather than cancelled, so the player
					// survives the hit; health is set back to 20 at the end.
					event.setDamage(0.0000001);
					Fight fight = FightRegistry.getInstance().getFightByPlayer(player);

					// This must run before the clearing loop so the stored inventory still holds
					// the player's items.
					AfterMatchInventory inv = new AfterMatchInventory(player, fight);
					inv.initializeInventory();

					// Indices 0 to 39 cover the 36 storage slots and the four armor slots.
					for(int i = 0; i < 40; i++) { // Clear the lost players inventory
						player.getInventory().setItem(i, new ItemStack(Material.AIR));
					}

					// The killer stays null for environmental damage and for non-player damagers,
					// such as an arrow, whose damager is the projectile entity.
					Player killer = null;
					if(event instanceof EntityDamageByEntityEvent) {
						Entity killerEntity = ((EntityDamageByEntityEvent) event).getDamager();
						if(killerEntity instanceof Player) 
							killer = (Player) killerEntity;
					}
					fight.killPlayer(player, killer);
					List<Player> seeAnimation = new ArrayList<Player>();
					seeAnimation.addAll(fight.getAlive());
					seeAnimation.addAll(fight.getSpectators());
					showDeathAnimation(player, seeAnimation);
					player.setHealth(20);
				}
			}
		}
	}

	/**
	 * Sends entity status 3, the death animation, for the dead player to every listed viewer
	 * except the dead player. It runs 2 ticks later, after the health reset.
	 */
	private void showDeathAnimation(Player dead, List<Player> seeAnimation) {
		final EntityPlayer deadEntity = ((CraftPlayer) dead).getHandle();
		Bukkit.getScheduler().scheduleSyncDelayedTask(IcePracticePlugin.getPlugin(), new Runnable() {
			@Override
			public void run() {
				for(Player current:seeAnimation) {
					if(!current.equals(dead)) {
						PacketPlayOutEntityStatus deathAnimation = new PacketPlayOutEntityStatus(deadEntity, (byte) 3);
						((CraftPlayer) current).getHandle().playerConnection.sendPacket(deathAnimation);
					}
				}
			}
		}, 2L);
	}
}
