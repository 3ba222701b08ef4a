/*
 * Handles the report command on the proxy. A player gives a target and a reason and gets a
 * confirmation, and every online player with wildreports.see receives a formatted report naming
 * the target, the reporter's server and the reason.
 */
package me.obnolor.wildreports.commands;

import java.util.Iterator;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class Report extends Command {

    public Report(String name) {super("report");}
    public Report() {super("report");}


    @Override
    public void execute(CommandSender sender, String[] args) {



        // Console and other non-player senders get no reply, since the code below needs the
        // sender's current server.
        if (!(sender instanceof ProxiedPlayer)){
            return;
        }

        ProxiedPlayer p = (ProxiedPlayer) sender;
        String senderServer = p.getServer().getInfo().getName();

//        If a player and a reason are given, send the report to all staff with the wildreports.see permission.
        if (args.length >= 2){
            Iterator i = ProxyServer.getInstance().getPlayers().iterator();
            String reason = "";

            // Joins every word after the target, each followed by a space, so "/report Steve
            // hacking fast" gives the reason "hacking fast ".
            for (int x = 1; x < args.length; ++x){

                reason = reason + args[x] + " ";
            }

            p.sendMessage(new TextComponent(ChatColor.GREEN + "Your report has been sent, thank you."));

            while(true){
                ProxiedPlayer pl;
                // Skips players without wildreports.see; once the iterator runs out the method
                // returns, which is the only exit from the outer loop.
                do {
                    if (!i.hasNext()) {
                        return;
                    }

                     pl = (ProxiedPlayer)i.next();
                } while (!pl.hasPermission("wildreports.see"));
                pl.sendMessage(new TextComponent(ChatColor.translateAlternateColorCodes('&', "&4&lWild&f&lReports &8&l> " + ChatColor.RED + sender + ChatColor.WHITE + " reported player " + ChatColor.RED + args[0] + ChatColor.WHITE + " in " + ChatColor.RED + senderServer + ChatColor.WHITE + " for " + ChatColor.RED + reason)));
            }
        }else {
            // Reached with zero or one argument, so a target with no reason also gets the usage
            // line.
            p.sendMessage(new TextComponent(ChatColor.translateAlternateColorCodes('&', "&4&lWild&f&lReports &8&l> &cUsage: /report <player> <reason>")));
        }

    }
}
