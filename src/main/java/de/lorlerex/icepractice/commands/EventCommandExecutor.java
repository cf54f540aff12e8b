/*
 * Lets a player host a sumo event or join one by its id, and only while their PlayerStates state
 * is IDLE. Hosting builds a SumoEvent with EventRegistry's next id and runs it at once. Joining
 * looks the id up among EventRegistry's starting events and hands the player to that event.
 */
package de.lorlerex.icepractice.commands;

import de.lorlerex.icepractice.playermanagement.PlayerState;
import de.lorlerex.icepractice.playermanagement.PlayerStates;
import de.lorlerex.icepractice.pvpevents.eventtypes.PvPEvent;
import de.lorlerex.icepractice.pvpevents.eventtypes.SumoEvent;
import de.lorlerex.icepractice.registries.EventRegistry;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EventCommandExecutor implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        Player player = (Player) sender;
        // Only a player in the lobby can host or join an event.
        if (PlayerStates.getInstance().getState(player) != PlayerState.IDLE) {
            sender.sendMessage("§cYou can't do this right now.");
        } else if (args.length > 0 && args[0].equalsIgnoreCase("host")) {
            // A password is optional; without one everybody can join.
            new SumoEvent(EventRegistry.getNextId(), player, 1, args.length > 1 ? args[1] : null).runEvent();
        } else if (args.length > 1 && args[0].equalsIgnoreCase("join") && args[1].matches("\\d+")) {
            // The \d+ check above lets only digits reach parseInt, so "/event join abc" gets the
            // usage line. A null here means no starting event has the id; for example, "/event
            // join 7" with none open gives the error.
            PvPEvent event = EventRegistry.getStartingEvent(Integer.parseInt(args[1]));
            if (event != null) {
                event.joinPlayer(player);
            } else sender.sendMessage("§cThere is no event with this id to join.");
        } else sender.sendMessage("§c/event host [password] | /event join <id>");

        return true;
    }
}
