/*
 * Reads the arena names from the arena configuration once, when the object is built, and answers
 * queries about them. getAvailableArenas filters that stored list by each arena's sumo flag, which
 * it reads through ArenaRepository. It also drops any name that ArenaRegistry reports as in use.
 * Sumo event arenas are read from their own section at each call.
 */
package de.lorlerex.icepractice.arenahandlers;

import de.lorlerex.icepractice.configs.files.ArenaConfig;
import de.lorlerex.icepractice.registries.ArenaRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

public class ArenaList
{
	private FileConfiguration arenaConfig = ArenaConfig.get();
	private String[] allarenas;
	
	public ArenaList() 
	{
		ConfigurationSection section = arenaConfig.getConfigurationSection("Arenas.");
		if (arenaConfig.isConfigurationSection("Arenas."))
		{	
			Set<String> keys = section.getKeys(false);
			if (keys == null)
			{
				return;
			}
			// Only top-level keys are taken, so each entry is one arena name. If the section is
			// missing the array stays null, and the later queries must handle that.
			allarenas = Arrays.copyOf(keys.toArray(), keys.toArray().length, String[].class);
		}
	}
	
	public String[] getAvailableArenas(boolean isSumo)
	{
		List<String> arenaList = new ArrayList<>();
		if (allarenas == null)
		{
			return new String[0];
		}
		// Example: A is sumo, B is non-sumo and in use, C is non-sumo and free. Passing false
		// returns [C]; passing true returns [A] if A is free.
		if (isSumo)
		{
			for (String current : allarenas)
			{
				ArenaRepository arenaRepository = new ArenaRepository(current);
				if (arenaRepository.getIsSumo())
				{
					if (!ArenaRegistry.isInUse(current))
					{
						arenaList.add(current);
					}
				}
			}
		}
		else
		{
			for (String current : allarenas)
			{
				ArenaRepository arenaRepository = new ArenaRepository(current);
				if (!arenaRepository.getIsSumo())
				{
					if (!ArenaRegistry.isInUse(current))
					{
						arenaList.add(current);
					}
				}
			}
		}
		return Arrays.copyOf(arenaList.toArray(), arenaList.toArray().length, String[].class);
	}
	
	public String[] getAllArenas()
	{
		return allarenas;
	}

	public String[] getSumoEventArenas()
	{
		if (arenaConfig.isConfigurationSection("SumoEventArenas."))
		{
			ConfigurationSection section = arenaConfig.getConfigurationSection("SumoEventArenas.");
			Set<String> keys = section.getKeys(false);
			return Arrays.copyOf(keys.toArray(), keys.toArray().length, String[].class);
		}
		// Returns null, not an empty array, when no sumo event arenas are defined.
		return null;
	}
}
