package de.lorlerex.icepractice.configs.repositories;

import de.lorlerex.icepractice.main.IcePracticePlugin;

import org.bukkit.ChatColor;

/**
 * The colours of the plug-in's messages, read from config.colourCodes in config.yml.
 */
public class ChatColourPrefix {

    /**
     * The colour for plain text.
     */
    public ChatColor getMainColour() {
        return getColour("config.colourCodes.main");
    }

    /**
     * The colour for names and numbers.
     */
    public ChatColor getHighlightColour() {
        return getColour("config.colourCodes.highlight");
    }

    /**
     * A code such as "§e" gives the colour of its second character.
     */
    private ChatColor getColour(String path) {
        String code = IcePracticePlugin.getPlugin().getConfig().getString(path);
        return ChatColor.getByChar(code.charAt(1));
    }
}
