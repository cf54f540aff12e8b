package de.lorlerex.icepractice.locations;

import de.lorlerex.icepractice.main.IcePracticePlugin;
import de.lorlerex.icepractice.parties.Party;
import de.lorlerex.icepractice.playermanagement.GiveJoinItems;
import de.lorlerex.icepractice.playermanagement.GivePartyItems;
import de.lorlerex.icepractice.playermanagement.PlayerState;
import de.lorlerex.icepractice.playermanagement.PlayerStates;
import de.lorlerex.icepractice.registries.PartyRegistry;
import de.lorlerex.icepractice.scoreboard.ScoreBoardHandler;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Sends players back to the lobby, the spawn set in config.yml.
 */
public class SpawnPointHandler {

    private FileConfiguration config = IcePracticePlugin.getPlugin().getConfig();

    /**
     * Teleports the player to the spawn and makes the player idle again, with full health, the
     * usual hit delay after a combo kit, no flight, and the items and board of the lobby, or of
     * the party when the player is in one.
     */
    public void teleportToSpawn(Player player) {
        player.teleport(getSpawn());
        PlayerStates.getInstance().setState(player, PlayerState.IDLE);
        player.setFlying(false);
        player.setAllowFlight(false);
        player.setHealth(player.getMaxHealth());
        player.setMaximumNoDamageTicks(20);

        Party party = PartyRegistry.getPartyByPlayer(player);
        if (party != null) {
            new GivePartyItems(player).giveItems();
            ScoreBoardHandler.getInstance().setPartyBoards(player, party.getMembers().size(), party.getLeader());
        } else {
            new GiveJoinItems(player).giveItems();
            ScoreBoardHandler.getInstance().setIdleBoard(player);
        }
    }

    /**
     * The spawn of config.yml; the first world's spawn when its world is not set or not loaded.
     */
    private Location getSpawn() {
        World world = Bukkit.getServer().getWorld(config.getString("spawn.world"));
        if (world == null) {
            return Bukkit.getWorlds().get(0).getSpawnLocation();
        }
        return new Location(world, config.getDouble("spawn.x"), config.getDouble("spawn.y"), config.getDouble("spawn.z"),
                (float) config.getDouble("spawn.yaw"), (float) config.getDouble("spawn.pitch"));
    }
}
