/*
 * Lets staff ban a player for good. The first argument names the player, the remaining words
 * become the reason, and both go to PunishmentHandler.permBan together with the sender.
 */
package de.lorlerex.icepractice.commands;

import de.lorlerex.icepractice.staff.PunishmentHandler;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BanCommandExecutor implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender.hasPermission("icepractice.staff")) {
            // Needs the player and at least one word of reason.
            if (args.length > 1) {
                // getPlayerExact finds only an online player by full name, so this command can't
                // ban an offline player.
                Player playerToBan = Bukkit.getPlayerExact(args[0]);
                if (playerToBan != null) {
                    // Example: "/ban Steve flying around" gives the reason "flying around".
                    String reason = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
                    new PunishmentHandler().permBan(playerToBan, reason, false, sender);
                } else sender.sendMessage("§cCannot find this player.");
            } else sender.sendMessage("§c/ban <player> <reason>");
        } else sender.sendMessage("§cYou do not have the permission to ban players!");

        return true;
    }
}
