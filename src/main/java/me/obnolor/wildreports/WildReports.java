package me.obnolor.wildreports;

import me.obnolor.wildreports.commands.Report;
import org.bstats.bungeecord.Metrics;

import net.md_5.bungee.api.plugin.Plugin;

/**
 * Registers the command with the proxy at startup; without this, /report is not available.
 */
public final class WildReports extends Plugin {

    @Override
    public void onEnable() {
        System.out.println(getDescription().getName() + " starting up...");
        getProxy().getPluginManager().registerCommand(this, new Report());

//        Plugin id used for the plugin statistics
        int pluginId = 6783;

        //        This starts our metrics class, used for statistics of this plugin.
        new Metrics(this, pluginId);
    }

}
