/*
 * Plugin entry point: on enable it wires up listeners, files and the command executor, then builds
 * and loads the shared GlobalData, which other classes reach through the static getters. On
 * disable it saves that data and closes every online player's open inventory.
 */
package net.obritix.dailyrewards;

import net.obritix.dailyrewards.data.GlobalData;
import net.obritix.dailyrewards.events.EventsManager;
import net.obritix.dailyrewards.file.FileManager;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class DailyRewards extends JavaPlugin {

    private static GlobalData globalData;
    private static Plugin plugin;


    @Override
    public void onEnable() {
        plugin = this;
        new EventsManager(this).init();
        new FileManager(this).init();
        getServer().getPluginCommand("dailyrewards").setExecutor(new Commands());
        globalData = new GlobalData();
        globalData.loadData();
    }

    @Override
    public void onDisable() {
        globalData.saveData();
        for (Player p : getServer().getOnlinePlayers()){
            p.closeInventory();
        }
        // Cleared so that getPlugin returns null once the plugin is disabled.
        plugin = null;
    }


    public static Plugin getPlugin() {
        return plugin;
    }

    public static GlobalData getGlobalData() {
        return globalData;
    }

}
