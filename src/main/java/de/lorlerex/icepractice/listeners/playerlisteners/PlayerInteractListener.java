/*
 * Tracks left clicks in the air per player and dispatches right clicks with an item by the
 * player's state. Idle and in-event players get menu actions: join items, queue leave, event leave
 * and party items. Players starting or in a match can load custom kits and drink soup, and
 * spectators can leave a fight or a party. startScheduler must be called once for the click counts
 * to be checked and reset.
 */
package de.lorlerex.icepractice.listeners.playerlisteners;

import de.lorlerex.icepractice.configs.repositories.messages.PartyMessageRepository;
import de.lorlerex.icepractice.main.IcePracticePlugin;
import de.lorlerex.icepractice.match.Queue;
import de.lorlerex.icepractice.parties.Party;
import de.lorlerex.icepractice.playermanagement.GiveJoinItems;
import de.lorlerex.icepractice.playermanagement.PlayerDataRepository;
import de.lorlerex.icepractice.playermanagement.PlayerState;
import de.lorlerex.icepractice.playermanagement.PlayerStates;
import de.lorlerex.icepractice.pvpevents.eventtypes.PvPEvent;
import de.lorlerex.icepractice.registries.EventRegistry;
import de.lorlerex.icepractice.registries.FightRegistry;
import de.lorlerex.icepractice.registries.PartyRegistry;
import de.lorlerex.icepractice.util.JoinItemManager;
import de.lorlerex.icepractice.util.PartyItemManager;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerInteractListener implements Listener {

	/**
	 * Holds the left clicks counted since the last scheduler run.
	 */
	private HashMap<Player, Short> cpsMap = new HashMap<Player, Short>();

	@EventHandler
	public void onInteract(PlayerInteractEvent event) { // Standard menu functions
		Action action = event.getAction();

		if(action == Action.LEFT_CLICK_AIR) {
			// getOrDefault starts an unseen player at 0, so their first click stores 1.
			cpsMap.put(event.getPlayer(), (short) (cpsMap.getOrDefault(event.getPlayer(), (short) 0) + 1));
		} else if(action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK) {
			ItemStack item = event.getItem();

			if(item == null) return;

			Player player = event.getPlayer();
			PlayerState state = PlayerStates.getInstance().getState(player);

			if(state == PlayerState.IDLE  || state == PlayerState.INEVENT) {
				int slot = event.getPlayer().getInventory().getHeldItemSlot();
				ItemMeta itemMeta = event.getItem().getItemMeta();
				String name = itemMeta.getDisplayName();

				// A null name means the item has no custom display name, and only named items
				// trigger menu actions.
				if(name == null)
					return;

				JoinItemManager itemManager = new JoinItemManager();

				// A join item must match both the held slot and its name, so the same item held in
				// a different slot does nothing here.
				if(itemManager.getItemName(slot).equals(itemMeta.getDisplayName())) {
					itemManager.runFunction(event.getPlayer(), item, slot);
					event.setCancelled(true);
				} else if(Queue.getLeaveItemName().equals(itemMeta.getDisplayName())) {
					event.setCancelled(true);
					// After leaving the queue, the inventory is replaced with the join items.
					Queue.removeFromQueue(event.getPlayer(), Queue.getRanked(player));
					event.getPlayer().getInventory().clear();
					new GiveJoinItems(event.getPlayer()).giveItems();
				} else if(item.getType() == Material.REDSTONE && itemMeta.getDisplayName().equals("§cLeave Event")) {
					PvPEvent eventToLeave = EventRegistry.getEventByPlayer(player);
					eventToLeave.removePlayer(player);
				} else if(PartyRegistry.isInParty(player)) {
					Party party = PartyRegistry.getPartyByPlayer(player);
					if(new PartyItemManager().getItemName(slot).equals(itemMeta.getDisplayName()))
						new PartyItemManager().runFunction(player, item, slot);
					else if(item.getType() == Material.REDSTONE && itemMeta.getDisplayName().equals(ChatColor.RED + "Leave party queue")) {
						// Only the party leader may take the party out of the queue; other members
						// get a message.
						if(party.getLeader().equals(player)) party.leaveQueue();
						else player.sendMessage(new PartyMessageRepository().getOnlyLeaderMessage());
					}
				}
			} else if(state == PlayerState.STARTINGMATCH || state == PlayerState.INMATCH) {

				// A book enchanted with DURABILITY marks a saved custom kit, which is found by the
				// book's display name under the current fight's kit.
				if(item.getType() == Material.BOOK && item.getEnchantments().containsKey(Enchantment.DURABILITY)) {

					String kit = FightRegistry.getInstance().getFightByPlayer(player).getKit();
					PlayerDataRepository repository = new PlayerDataRepository();

					int kitNumber = repository.getNumberByName(player, kit, item.getItemMeta().getDisplayName());

					// A number of 0 or below means no saved kit matched the book's name.
					if(kitNumber <= 0) {
						player.sendMessage("§cError while trying to find your custom kit " + item.getItemMeta().getDisplayName());
					} else {
						repository.equipCustomKit(player, kit, kitNumber);
					}
				}

				// Soup heals 3.5 health, capped at the maximum. With a maximum of 20, a player at
				// 18 goes to 20 and a player at 10 goes to 13.5. At full health the soup is kept;
				// otherwise it becomes a bowl.
				if(item.getType() == Material.MUSHROOM_SOUP) {
					event.setCancelled(true);
					if(player.getHealth() >= player.getMaxHealth())
						return;
					if(player.getHealth() >= player.getMaxHealth() - 3.5)
						player.setHealth(player.getMaxHealth());
					else
						player.setHealth(player.getHealth() + 3.5);
					player.getItemInHand().setType(Material.BOWL);
				}
			} else if(state == PlayerState.SPECTATING) {
				if(item.getType() == Material.REDSTONE && item.getItemMeta().getDisplayName().equals("§cBack to spawn")) {
					FightRegistry.getInstance().getFightByPlayer(player).removeSpectator(player);
				} else if(item.getType() == Material.REDSTONE && item.getItemMeta().getDisplayName().equalsIgnoreCase("§cLeave party")) {
					FightRegistry.getInstance().getFightByPlayer(player).removeSpectator(player);
					Party party = PartyRegistry.getPartyByPlayer(player);
					if(party != null)
						party.leavePlayer(player);
				}
			}
		}
	}

	public void startScheduler() { // Kicks players with more than 22 left clicks per second
		// The first check runs after 100 ticks, then every 20 ticks. Each count therefore covers
		// about one second of clicks.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(IcePracticePlugin.getPlugin(), new Runnable() {
			@Override
			public void run() {
				for(Player current:cpsMap.keySet()) {
					if(cpsMap.get(current) > 22) {
						// Every online player is told about the kick.
						current.kickPlayer("Kicked for auto clicking.");
						for(Player p:Bukkit.getOnlinePlayers())
							p.sendMessage(ChatColor.RED + current.getDisplayName() + " was kicked for auto clicking.");
					}
				}
				// The map is emptied rather than reset, so it keeps no player who has left.
				cpsMap.clear();
			}
		}, 100L, 20L);
	}
}
