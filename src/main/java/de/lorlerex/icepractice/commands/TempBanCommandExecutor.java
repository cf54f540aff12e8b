/*
 * Handles the temporary-ban command. After a permission check it looks up the named online player,
 * joins the remaining arguments into a reason, and passes both to a new PunishmentHandler along
 * with the parsed day count. Every failure path answers the sender with a red message.
 */
package de.lorlerex.icepractice.commands;

import de.lorlerex.icepractice.staff.PunishmentHandler;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TempBanCommandExecutor implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender.hasPermission("icepractice.staff")) {
            // At least three arguments are required: the player name, the day count and a reason
            // of one word or more.
            if (args.length > 2) {
                Player playerToBan = Bukkit.getPlayerExact(args[0]);
                if (playerToBan != null) {
                    PunishmentHandler punishmentHandler = new PunishmentHandler();
                    // Joins every argument from index 2 on, so "Steve 3 spamming in chat" gives
                    // the reason "spamming in chat".
                    String reason = String.join(" ", Arrays.copyOfRange(args, 2, args.length));
                    // args[1] is parsed as the day count; a non-numeric value gets the usage text.
                    try {
                        punishmentHandler.tempBan(playerToBan, reason, false, sender, Integer.parseInt(args[1]));
                    } catch (NumberFormatException e) {
                        sender.sendMessage("§c/tempban <player> <days> <reason>");
                    }

                } else sender.sendMessage("§cCannot find this player.");
            } else sender.sendMessage("§c/tempban <player> <days> <reason>");
        } else sender.sendMessage("§cYou do not have the permission to temporarily ban players!");

        // Always returns true, so Bukkit never prints the command's own usage; this method sends
        // its usage text itself.
        return true;
    }
}
