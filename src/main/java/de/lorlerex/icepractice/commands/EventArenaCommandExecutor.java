/*
 * Handles setup of sumo event arenas for staff. The first argument picks the action and the second
 * names the arena, and the action runs on a SumoEventArenaRepository for that name. It has spawn
 * where duel arenas have a centre, and it has no sumo switch. Too few arguments or an unknown
 * action get the usage line.
 */
package de.lorlerex.icepractice.commands;

import de.lorlerex.icepractice.arenahandlers.SumoEventArenaRepository;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EventArenaCommandExecutor implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender.hasPermission("icepractice.staff")) {
            if (args.length > 1) {
                Player player = (Player) sender;
                // The repository is built before the action is checked, so an unknown action still
                // constructs one and only then falls to the usage line.
                SumoEventArenaRepository arena = new SumoEventArenaRepository(args[1]);
                if (args[0].equalsIgnoreCase("create")) arena.createArena(player);
                else if (args[0].equalsIgnoreCase("pos1")) arena.setPos1(player);
                else if (args[0].equalsIgnoreCase("pos2")) arena.setPos2(player);
                else if (args[0].equalsIgnoreCase("spawn")) arena.setSpawn(player);
                else if (args[0].equalsIgnoreCase("delete")) arena.deleteArena(player);
                else sender.sendMessage("§c/eventarena <create|pos1|pos2|spawn|delete> <name>");
            } else sender.sendMessage("§c/eventarena <create|pos1|pos2|spawn|delete> <name>");
        } else sender.sendMessage("§cYou do not have the permission to set up event arenas!");

        return true;
    }
}
