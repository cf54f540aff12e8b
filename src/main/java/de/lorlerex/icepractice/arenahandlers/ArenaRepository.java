/*
 * Reads and writes one regular arena's entry in the arena configuration, keyed by the name given
 * to the constructor. The setup methods copy the player's current world name, coordinates, pitch
 * and yaw under pos1, pos2 or center. Each one saves the file right after writing and then
 * confirms through the message repository. The getters rebuild Locations from those same keys, and
 * getIsSumo reads the flag that ArenaList filters on. createArena should run first, because
 * setIsSumo and the location getters check that the arena section exists.
 */
package de.lorlerex.icepractice.arenahandlers;

import de.lorlerex.icepractice.configs.files.ArenaConfig;
import de.lorlerex.icepractice.configs.repositories.messages.ArenaMessageRepository;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ArenaRepository 
{
	/**
	 * Taken from ArenaConfig.get() when the instance is made. All reads and writes go through this
	 * object, and ArenaConfig.save() persists it.
	 */
	private FileConfiguration arenaConfig = ArenaConfig.get();
	private ArenaMessageRepository messages = new ArenaMessageRepository();

	private String arenaName;
	
	public ArenaRepository(String arenaName) 
	{
		this.arenaName = arenaName;
	}
	
	public void createArena(Player player)
	{
		// Writing a child key makes the entry a section at once, which is what setIsSumo and the
		// getters check for.
		arenaConfig.set("Arenas." + arenaName + ".name", arenaName);
    	ArenaConfig.save();
    	player.sendMessage(messages.getArenaCreateMessage(arenaName));
	}
	
	public void setPos1(Player player)
	{
    	// There is no existence check here: writing these keys creates the arena section by
    	// itself, so this works even if createArena was never called.
    	arenaConfig.set("Arenas." + arenaName + ".pos1.World", player.getWorld().getName());
    	arenaConfig.set("Arenas." + arenaName + ".pos1.Coordinates.X", player.getLocation().getX());
    	arenaConfig.set("Arenas." + arenaName + ".pos1.Coordinates.Y", player.getLocation().getY());
    	arenaConfig.set("Arenas." + arenaName + ".pos1.Coordinates.Z", player.getLocation().getZ());
    	arenaConfig.set("Arenas." + arenaName + ".pos1.Pitch", player.getLocation().getPitch());
    	arenaConfig.set("Arenas." + arenaName + ".pos1.Yaw", player.getLocation().getYaw());
    	ArenaConfig.save();
    	player.sendMessage(messages.getArenaPos1Message(arenaName));
	}
	
	public void setPos2(Player player)
	{
    	arenaConfig.set("Arenas." + arenaName + ".pos2.World", player.getWorld().getName());
    	arenaConfig.set("Arenas." + arenaName + ".pos2.Coordinates.X", player.getLocation().getX());
    	arenaConfig.set("Arenas." + arenaName + ".pos2.Coordinates.Y", player.getLocation().getY());
    	arenaConfig.set("Arenas." + arenaName + ".pos2.Coordinates.Z", player.getLocation().getZ());
    	arenaConfig.set("Arenas." + arenaName + ".pos2.Pitch", player.getLocation().getPitch());
    	arenaConfig.set("Arenas." + arenaName + ".pos2.Yaw", player.getLocation().getYaw());
    	ArenaConfig.save();
    	player.sendMessage(messages.getArenaPos2Message(arenaName));
	}
	
	public void setCenter(Player player)
	{
    	arenaConfig.set("Arenas." + arenaName + ".center.World", player.getWorld().getName());
    	arenaConfig.set("Arenas." + arenaName + ".center.Coordinates.X", player.getLocation().getX());
    	arenaConfig.set("Arenas." + arenaName + ".center.Coordinates.Y", player.getLocation().getY());
    	arenaConfig.set("Arenas." + arenaName + ".center.Coordinates.Z", player.getLocation().getZ());
    	arenaConfig.set("Arenas." + arenaName + ".center.Pitch", player.getLocation().getPitch());
    	arenaConfig.set("Arenas." + arenaName + ".center.Yaw", player.getLocation().getYaw());
    	ArenaConfig.save();
    	player.sendMessage(messages.getArenaCenterMessage(arenaName));
	}
	
	public void setIsSumo(Player player, boolean isSumo)
	{
		// Refuses to add the flag to an arena that has no section yet, so setting the sumo flag
		// alone never creates an arena.
		if (arenaConfig.isConfigurationSection("Arenas." + arenaName))
		{
			arenaConfig.set("Arenas." + arenaName + ".sumo", isSumo);
			ArenaConfig.save();
			if (isSumo)
			{
				player.sendMessage(messages.getArenaSumoTrueMessage(arenaName));
			}
			else
			{
				player.sendMessage(messages.getArenaSumoFalseMessage(arenaName));
			}
		}
		else
		{
			// A fixed literal, unlike the other replies, which come from ArenaMessageRepository.
			player.sendMessage("\u00a7cThis arena doesn't exist.");
		}
	}
	
	public void deleteArena(Player player)
	{
		// Setting the whole section to null removes every key under it, including the positions
		// and the sumo flag. The name stays in any ArenaList built before this call.
		arenaConfig.set("Arenas." + arenaName, null);
		ArenaConfig.save();
		player.sendMessage(messages.getArenaDeleteMessage(arenaName));
	}
	
	public Location getPos1()
	{
		if (arenaConfig.isConfigurationSection("Arenas." + arenaName))
		{
			// Missing numeric keys read as 0 through getDouble, so an arena without pos1 yields a
			// Location at the origin rather than null. Null is returned only when the arena
			// section itself is absent.
			World world = Bukkit.getServer().getWorld(arenaConfig.getString("Arenas." + arenaName + ".pos1.World"));
			double x = arenaConfig.getDouble("Arenas." + arenaName + ".pos1.Coordinates.X");
			double y = arenaConfig.getDouble("Arenas." + arenaName + ".pos1.Coordinates.Y");
			double z = arenaConfig.getDouble("Arenas." + arenaName + ".pos1.Coordinates.Z");
			float pitch = (float) arenaConfig.getDouble("Arenas." + arenaName + ".pos1.Pitch");
			float yaw = (float) arenaConfig.getDouble("Arenas." + arenaName + ".pos1.Yaw");
			// The Location constructor takes yaw before pitch, which is the reverse of the order
			// they are read above.
			return new Location(world, x, y, z, yaw, pitch);
		}
		return null;
	}
	
	public Location getPos2()
	{
		if (arenaConfig.isConfigurationSection("Arenas." + arenaName))
		{
			World world = Bukkit.getServer().getWorld(arenaConfig.getString("Arenas." + arenaName + ".pos2.World"));
			double x = arenaConfig.getDouble("Arenas." + arenaName + ".pos2.Coordinates.X");
			double y = arenaConfig.getDouble("Arenas." + arenaName + ".pos2.Coordinates.Y");
			double z = arenaConfig.getDouble("Arenas." + arenaName + ".pos2.Coordinates.Z");
			float pitch = (float) arenaConfig.getDouble("Arenas." + arenaName + ".pos2.Pitch");
			float yaw = (float) arenaConfig.getDouble("Arenas." + arenaName + ".pos2.Yaw");
			return new Location(world, x, y, z, yaw, pitch);
		}
		return null;
	}
	
	public Location getCenter()
	{
		if (arenaConfig.isConfigurationSection("Arenas." + arenaName))
		{
			World world = Bukkit.getServer().getWorld(arenaConfig.getString("Arenas." + arenaName + ".center.World"));
			double x = arenaConfig.getDouble("Arenas." + arenaName + ".center.Coordinates.X");
			double y = arenaConfig.getDouble("Arenas." + arenaName + ".center.Coordinates.Y");
			double z = arenaConfig.getDouble("Arenas." + arenaName + ".center.Coordinates.Z");
			float pitch = (float) arenaConfig.getDouble("Arenas." + arenaName + ".center.Pitch");
			float yaw = (float) arenaConfig.getDouble("Arenas." + arenaName + ".center.Yaw");
			return new Location(world, x, y, z, yaw, pitch);
		}
		return null;
	}
	
	public boolean getIsSumo()
	{
		boolean isSumo;
		// Expects the arena section to exist; only the sumo key is optional. An arena created
		// without setIsSumo counts as non-sumo.
		if (arenaConfig.getConfigurationSection("Arenas." + arenaName).contains("sumo"))
		{
			isSumo = arenaConfig.getBoolean("Arenas." + arenaName + ".sumo");
		}
		else
		{
			isSumo = false;
		}
		return isSumo;
	}
	
	
}
