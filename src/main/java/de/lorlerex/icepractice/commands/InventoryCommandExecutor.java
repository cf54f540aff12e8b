/*
 * Opens the after-match inventory that AfterMatchInventory keeps under the given name, for the
 * sender to look at. With no argument the sender gets the usage line, and with an unknown name an
 * error.
 */
package de.lorlerex.icepractice.commands;

import de.lorlerex.icepractice.postiventories.AfterMatchInventory;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryCommandExecutor implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (args.length > 0) {
            // The name need not be online: the inventory is kept from the player's last fight.
            Inventory inventory = AfterMatchInventory.getSavedInventory(args[0]);
            // A null result means nothing is stored under that name, and the sender is told so.
            if (inventory != null) {
                ((Player) sender).openInventory(inventory);
            } else sender.sendMessage("§cThere is no inventory of this player.");
        } else sender.sendMessage("§c/inventory <player>");

        return true;
    }
}
