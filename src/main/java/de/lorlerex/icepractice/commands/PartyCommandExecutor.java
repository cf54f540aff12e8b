/*
 * Handles two party actions keyed by a leader's name. "join" adds the sender to that leader's
 * party. "accept" lets the sender, as leader of their own party, accept a duel request from it.
 * Both look up the parties of the sender and of the named player in PartyRegistry.
 */
package de.lorlerex.icepractice.commands;

import de.lorlerex.icepractice.configs.repositories.messages.PartyMessageRepository;
import de.lorlerex.icepractice.parties.Party;
import de.lorlerex.icepractice.registries.PartyRegistry;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PartyCommandExecutor implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        PartyMessageRepository messages = new PartyMessageRepository();
        if (args.length > 1 && (args[0].equalsIgnoreCase("join") || args[0].equalsIgnoreCase("accept"))) {
            Player player = (Player) sender;
            Player leader = Bukkit.getPlayerExact(args[1]);
            if (leader != null) {
                Party leadersParty = PartyRegistry.getPartyByPlayer(leader);
                Party ownParty = PartyRegistry.getPartyByPlayer(player);
                // A player who is in a party but doesn't lead it is refused the same way as one
                // with no party, so the name given must be the leader's.
                if (leadersParty == null || !leadersParty.getLeader().equals(leader)) sender.sendMessage(messages.getNoPartyMessage());
                else if (args[0].equalsIgnoreCase("join")) {
                    // A player already in any party, as member or leader, can't join a second one.
                    if (ownParty == null) leadersParty.addPlayer(player);
                    else sender.sendMessage(messages.getAlreadyInPartyMessage());
                } else if (ownParty != null && ownParty.getLeader().equals(player)) ownParty.acceptDuelRequest(leadersParty);
                else sender.sendMessage(messages.getOnlyLeaderMessage());
            } else sender.sendMessage("§cCannot find this player.");
        } else sender.sendMessage("§c/party <join|accept> <leader>");

        return true;
    }
}
