/*
 * Bans an online player by name or by IP through the server's ban lists, then kicks them and
 * announces the ban to all players. permBan stores the ban with no expiry, while tempBan first
 * works out an expiry a given number of days ahead; both record the sender's name as the ban
 * source.
 */
package de.lorlerex.icepractice.staff;

import java.util.Calendar;
import java.util.Date;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PunishmentHandler {

    public void permBan(Player target, String reason, boolean ip, CommandSender source){
        if(ip) {
            // With ip set, the key is the player's connection host address rather than their list
            // name; the null expiry makes the ban permanent.
            Bukkit.getServer().getBanList(BanList.Type.IP).addBan(target.getAddress().getAddress().getHostAddress(), reason, null, source.getName());
        }else {
            Bukkit.getServer().getBanList(BanList.Type.NAME).addBan(target.getPlayerListName(), reason, null, source.getName());
        }
        target.kickPlayer("You were permanently banned from the server." +
                "Reason: " + reason);
        Bukkit.broadcastMessage(target.getDisplayName() + " was permanently banned by " + source.getName());
    }

    public void tempBan(Player target, String reason, boolean ip, CommandSender source, int duration){
        Date currentDate = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        // Adding to Calendar.DATE counts whole calendar days from now, so a duration of 7 gives an
        // expiry exactly one week ahead.
        c.add(Calendar.DATE, duration);
        Date expire = c.getTime();
        if(ip) {
            Bukkit.getServer().getBanList(BanList.Type.IP).addBan(target.getAddress().getAddress().getHostAddress(), reason, expire, source.getName());
        }else {
            Bukkit.getServer().getBanList(BanList.Type.NAME).addBan(target.getPlayerListName(), reason, expire, source.getName());
        }
        target.kickPlayer("You were banned from the server for " + duration +" days." +
        "Reason: " + reason);
        Bukkit.broadcastMessage(target.getDisplayName() + " was temporarily banned by " + source.getName());
    }
}
