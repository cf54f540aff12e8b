/*
 * Handles arena setup for staff. After the permission check, the first argument picks the action
 * and the second names the arena, and the action runs on an ArenaRepository built for that name.
 * Every other case ends in a usage or permission message.
 */
package de.lorlerex.icepractice.commands;

import de.lorlerex.icepractice.arenahandlers.ArenaRepository;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ArenaCommandExecutor implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender.hasPermission("icepractice.staff")) {
            // Both the action and the arena name are needed, so fewer than two arguments get the
            // usage line.
            if (args.length > 1) {
                Player player = (Player) sender;
                // A new repository is made for each command from the name as typed. The sumo
                // switch also needs a third word, and Boolean.parseBoolean reads only "true" (in
                // any case) as true, so "yes" gives false.
                ArenaRepository arena = new ArenaRepository(args[1]);
                // Positions are taken where the player stands.
                if (args[0].equalsIgnoreCase("create")) arena.createArena(player);
                else if (args[0].equalsIgnoreCase("pos1")) arena.setPos1(player);
                else if (args[0].equalsIgnoreCase("pos2")) arena.setPos2(player);
                else if (args[0].equalsIgnoreCase("center")) arena.setCenter(player);
                else if (args[0].equalsIgnoreCase("delete")) arena.deleteArena(player);
                else if (args[0].equalsIgnoreCase("sumo") && args.length > 2) arena.setIsSumo(player, Boolean.parseBoolean(args[2]));
                else sender.sendMessage("§c/arena <create|pos1|pos2|center|sumo|delete> <name> [true|false]");
            } else sender.sendMessage("§c/arena <create|pos1|pos2|center|sumo|delete> <name> [true|false]");
        } else sender.sendMessage("§cYou do not have the permission to set up arenas!");

        // Returning true in every branch stops Bukkit from also printing the command's usage text,
        // since each branch already sends its own message.
        return true;
    }
}
