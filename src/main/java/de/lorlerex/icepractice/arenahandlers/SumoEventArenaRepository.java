/*
 * Manages one sumo event arena's entry under the SumoEventArenas section of the arena
 * configuration, the section that ArenaList.getSumoEventArenas lists. Unlike ArenaRepository, each
 * position setter and deleteArena first checks that the arena section exists and otherwise replies
 * with a fixed error. So createArena must run before pos1, pos2 or spawn can be stored. Each point
 * is saved as world name, X, Y, Z, pitch and yaw, and the getters rebuild Locations from the same
 * keys.
 */
package de.lorlerex.icepractice.arenahandlers;

import de.lorlerex.icepractice.configs.files.ArenaConfig;
import de.lorlerex.icepractice.configs.repositories.messages.ArenaMessageRepository;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SumoEventArenaRepository 
{
	/**
	 * Taken from ArenaConfig.get() when the instance is made. Changes reach disk only through
	 * ArenaConfig.save().
	 */
	private FileConfiguration arenaConfig = ArenaConfig.get();
	private String arenaName;
	private ArenaMessageRepository messages = new ArenaMessageRepository();
	
	public SumoEventArenaRepository(String arenaName) 
	{
		this.arenaName = arenaName;
	}
	
	public void createArena(Player player)
	{
		// A duplicate name keeps its existing data and only gets a warning. The save below runs in
		// either branch, so it also writes out whatever else is currently held in the
		// configuration.
		if(arenaConfig.isConfigurationSection("SumoEventArenas." + arenaName))
		{
			player.sendMessage(messages.getAlreadyExistsMessage());
		}
		else
		{
			// Writing the name key creates the section that the other methods test for.
			arenaConfig.set("SumoEventArenas." + arenaName + ".name", arenaName);
			player.sendMessage(messages.getArenaCreateMessage(arenaName));
		}
    	ArenaConfig.save();
	}
	
	public void setPos1(Player player)
	{
		if (arenaConfig.isConfigurationSection("SumoEventArenas." + arenaName))
		{
	    	// Writes six keys under pos1 and saves once. Calling again overwrites them, so the
	    	// last place the player stood wins.
	    	arenaConfig.set("SumoEventArenas." + arenaName + ".pos1.World", player.getWorld().getName());
	    	arenaConfig.set("SumoEventArenas." + arenaName + ".pos1.Coordinates.X", player.getLocation().getX());
	    	arenaConfig.set("SumoEventArenas." + arenaName + ".pos1.Coordinates.Y", player.getLocation().getY());
	    	arenaConfig.set("SumoEventArenas." + arenaName + ".pos1.Coordinates.Z", player.getLocation().getZ());
	    	arenaConfig.set("SumoEventArenas." + arenaName + ".pos1.Pitch", player.getLocation().getPitch());
	    	arenaConfig.set("SumoEventArenas." + arenaName + ".pos1.Yaw", player.getLocation().getYaw());
	    	ArenaConfig.save();
	    	player.sendMessage(messages.getArenaPos1Message(arenaName));
		}
		else
		{
			// A fixed literal rather than a message from ArenaMessageRepository. The same text
			// appears in each setter and in deleteArena.
			player.sendMessage("\u00a7cThis arena doesn't exist.");
		}
	}
	
	public void setPos2(Player player)
	{
		if (arenaConfig.isConfigurationSection("SumoEventArenas." + arenaName))
		{
	    	arenaConfig.set("SumoEventArenas." + arenaName + ".pos2.World", player.getWorld().getName());
	    	arenaConfig.set("SumoEventArenas." + arenaName + ".pos2.Coordinates.X", player.getLocation().getX());
	    	arenaConfig.set("SumoEventArenas." + arenaName + ".pos2.Coordinates.Y", player.getLocation().getY());
	    	arenaConfig.set("SumoEventArenas." + arenaName + ".pos2.Coordinates.Z", player.getLocation().getZ());
	    	arenaConfig.set("SumoEventArenas." + arenaName + ".pos2.Pitch", player.getLocation().getPitch());
	    	arenaConfig.set("SumoEventArenas." + arenaName + ".pos2.Yaw", player.getLocation().getYaw());
	    	ArenaConfig.save();
	    	player.sendMessage(messages.getArenaPos2Message(arenaName));
		}
		else
		{
			player.sendMessage("\u00a7cThis arena doesn't exist.");
		}
	}
	
	public void setSpawn(Player player)
	{
		if (arenaConfig.isConfigurationSection("SumoEventArenas." + arenaName))
		{
	    	// Stored under spawn with the same six keys as the corner points; getSpawn reads them
	    	// back.
	    	arenaConfig.set("SumoEventArenas." + arenaName + ".spawn.World", player.getWorld().getName());
	    	arenaConfig.set("SumoEventArenas." + arenaName + ".spawn.Coordinates.X", player.getLocation().getX());
	    	arenaConfig.set("SumoEventArenas." + arenaName + ".spawn.Coordinates.Y", player.getLocation().getY());
	    	arenaConfig.set("SumoEventArenas." + arenaName + ".spawn.Coordinates.Z", player.getLocation().getZ());
	    	arenaConfig.set("SumoEventArenas." + arenaName + ".spawn.Pitch", player.getLocation().getPitch());
	    	arenaConfig.set("SumoEventArenas." + arenaName + ".spawn.Yaw", player.getLocation().getYaw());
	    	ArenaConfig.save();
	    	player.sendMessage(messages.getArenaCenterMessage(arenaName));
		}
		else
		{
			player.sendMessage("\u00a7cThis arena doesn't exist.");
		}
	}
	
	public void deleteArena(Player player)
	{
		if (arenaConfig.isConfigurationSection("SumoEventArenas." + arenaName))
		{
			// The confirmation is sent before the section is removed and saved. Removing the
			// section deletes pos1, pos2 and spawn along with it.
			player.sendMessage(messages.getArenaDeleteMessage(arenaName));
			arenaConfig.set("SumoEventArenas." + arenaName, null);
			ArenaConfig.save();
		}
		else
		{
			player.sendMessage("\u00a7cThis arena doesn't exist.");
		}
	}
	
	public Location getPos1()
	{
		if (arenaConfig.isConfigurationSection("SumoEventArenas." + arenaName))
		{
			// Only a missing section returns null. A section without pos1 still yields a Location,
			// because absent numbers read as 0.
			World world = Bukkit.getServer().getWorld(arenaConfig.getString("SumoEventArenas." + arenaName + ".pos1.World"));
			double x = arenaConfig.getDouble("SumoEventArenas." + arenaName + ".pos1.Coordinates.X");
			double y = arenaConfig.getDouble("SumoEventArenas." + arenaName + ".pos1.Coordinates.Y");
			double z = arenaConfig.getDouble("SumoEventArenas." + arenaName + ".pos1.Coordinates.Z");
			float pitch = (float) arenaConfig.getDouble("SumoEventArenas." + arenaName + ".pos1.Pitch");
			float yaw = (float) arenaConfig.getDouble("SumoEventArenas." + arenaName + ".pos1.Yaw");
			// Location takes yaw before pitch, which is the reverse of the order they are read
			// above.
			return new Location(world, x, y, z, yaw, pitch);
		}
		return null;
	}
	
	public Location getPos2()
	{
		if (arenaConfig.isConfigurationSection("SumoEventArenas." + arenaName))
		{
			World world = Bukkit.getServer().getWorld(arenaConfig.getString("SumoEventArenas." + arenaName + ".pos2.World"));
			double x = arenaConfig.getDouble("SumoEventArenas." + arenaName + ".pos2.Coordinates.X");
			double y = arenaConfig.getDouble("SumoEventArenas." + arenaName + ".pos2.Coordinates.Y");
			double z = arenaConfig.getDouble("SumoEventArenas." + arenaName + ".pos2.Coordinates.Z");
			float pitch = (float) arenaConfig.getDouble("SumoEventArenas." + arenaName + ".pos2.Pitch");
			float yaw = (float) arenaConfig.getDouble("SumoEventArenas." + arenaName + ".pos2.Yaw");
			return new Location(world, x, y, z, yaw, pitch);
		}
		return null;
	}
	
	public Location getSpawn()
	{
		if (arenaConfig.isConfigurationSection("SumoEventArenas." + arenaName))
		{
			World world = Bukkit.getServer().getWorld(arenaConfig.getString("SumoEventArenas." + arenaName + ".spawn.World"));
			double x = arenaConfig.getDouble("SumoEventArenas." + arenaName + ".spawn.Coordinates.X");
			double y = arenaConfig.getDouble("SumoEventArenas." + arenaName + ".spawn.Coordinates.Y");
			double z = arenaConfig.getDouble("SumoEventArenas." + arenaName + ".spawn.Coordinates.Z");
			float pitch = (float) arenaConfig.getDouble("SumoEventArenas." + arenaName + ".spawn.Pitch");
			float yaw = (float) arenaConfig.getDouble("SumoEventArenas." + arenaName + ".spawn.Yaw");
			return new Location(world, x, y, z, yaw, pitch);
		}
		return null;
	}
}
