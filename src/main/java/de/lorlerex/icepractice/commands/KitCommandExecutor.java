/*
 * Handles kit setup for staff. The first argument picks the action and the second names the kit.
 * Most actions run on a KitRepository for that name, while "icon" goes to a KitIcon of the same
 * name. The ranked, combo and sumo switches need a third argument; without it they fall to the
 * usage line.
 */
package de.lorlerex.icepractice.commands;

import de.lorlerex.icepractice.kithandlers.KitIcon;
import de.lorlerex.icepractice.kithandlers.KitRepository;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KitCommandExecutor implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender.hasPermission("icepractice.staff")) {
            if (args.length > 1) {
                Player player = (Player) sender;
                // Boolean.parseBoolean gives true only for "true", ignoring case, so any other
                // third word such as "on" or "yes" stores false for that switch.
                KitRepository kit = new KitRepository(args[1]);
                // The kit's inventory and icon are taken from the player's own inventory.
                if (args[0].equalsIgnoreCase("create")) kit.saveKit(player);
                else if (args[0].equalsIgnoreCase("setinv")) kit.setKitInventory(player);
                else if (args[0].equalsIgnoreCase("icon")) new KitIcon(args[1]).setIcon(player);
                else if (args[0].equalsIgnoreCase("delete")) kit.deleteKit(args[1], player);
                else if (args[0].equalsIgnoreCase("ranked") && args.length > 2) kit.saveSetIsRanked(Boolean.parseBoolean(args[2]), player);
                else if (args[0].equalsIgnoreCase("combo") && args.length > 2) kit.setCombo(Boolean.parseBoolean(args[2]), player);
                else if (args[0].equalsIgnoreCase("sumo") && args.length > 2) kit.setIsSumo(Boolean.parseBoolean(args[2]), player);
                else sender.sendMessage("§c/kit <create|setinv|ranked|combo|sumo|icon|delete> <name> [true|false]");
            } else sender.sendMessage("§c/kit <create|setinv|ranked|combo|sumo|icon|delete> <name> [true|false]");
        } else sender.sendMessage("§cYou do not have the permission to set up kits!");

        return true;
    }
}
