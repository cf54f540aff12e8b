/*
 * Stores one of two player settings and confirms it in the configured colours. Key and value are
 * checked against fixed lists before PlayerDataRepository saves them, so only listed pairs are
 * ever stored.
 */
package de.lorlerex.icepractice.commands;

import de.lorlerex.icepractice.configs.repositories.ChatColourPrefix;
import de.lorlerex.icepractice.playermanagement.PlayerDataRepository;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SettingsCommandExecutor implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // time: the player time from the next join or world change on; sidebar: whether boards are shown.
        if (args.length > 1 && (args[0].equals("time") && Arrays.asList("day", "night", "sunset").contains(args[1])
                || args[0].equals("sidebar") && Arrays.asList("true", "false").contains(args[1]))) {
            // Example: "/settings time night" saves night under the key time, while "/settings
            // time true" fails the check. equals and contains are case-sensitive, so "Night" is
            // refused too.
            new PlayerDataRepository().setSettingsValue((Player) sender, args[0], args[1]);
            ChatColourPrefix prefix = new ChatColourPrefix();
            sender.sendMessage(prefix.getMainColour() + "Your setting " + prefix.getHighlightColour() + args[0]
                    + prefix.getMainColour() + " is now " + prefix.getHighlightColour() + args[1] + prefix.getMainColour() + ".");
        } else sender.sendMessage("§c/settings <time|sidebar> <day|night|sunset|true|false>");

        return true;
    }
}
