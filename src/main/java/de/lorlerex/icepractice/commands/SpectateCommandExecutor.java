/*
 * Lets a player watch the fight of an online player. FightRegistry gives the target's fight, and
 * the sender is added as spectator only if such a fight exists and the sender's state is IDLE.
 */
package de.lorlerex.icepractice.commands;

import de.lorlerex.icepractice.match.Fight;
import de.lorlerex.icepractice.playermanagement.PlayerState;
import de.lorlerex.icepractice.playermanagement.PlayerStates;
import de.lorlerex.icepractice.registries.FightRegistry;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpectateCommandExecutor implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (args.length > 0) {
            // The name must belong to an online player.
            Player target = Bukkit.getPlayerExact(args[0]);
            if (target != null) {
                // The target's fight is checked before the sender's own state, so a target who
                // isn't fighting gets that message first.
                Fight fight = FightRegistry.getInstance().getFightByPlayer(target);
                // Only a player in the lobby can start watching.
                if (fight == null) sender.sendMessage("§cThis player is not in a fight.");
                else if (PlayerStates.getInstance().getState((Player) sender) != PlayerState.IDLE) sender.sendMessage("§cYou can't spectate right now.");
                else fight.addSpectator((Player) sender);
            } else sender.sendMessage("§cCannot find this player.");
        } else sender.sendMessage("§c/spectate <player>");

        return true;
    }
}
