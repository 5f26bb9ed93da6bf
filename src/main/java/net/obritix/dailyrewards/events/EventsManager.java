/*
 * Builds a listener registrar from the plugin's server plugin manager and, once init runs,
 * registers the player and inventory listeners under that plugin.
 */
package net.obritix.dailyrewards.events;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class EventsManager {

    private Plugin plugin;
    private PluginManager pluginManager;

    public EventsManager(Plugin plugin) {
        this.plugin = plugin;
        this.pluginManager = plugin.getServer().getPluginManager();
    }

    /**
     * Each call registers fresh listener instances, so calling init twice doubles every handler.
     */
    public void init() {
        pluginManager.registerEvents(new PlayerEvents(), plugin);
        pluginManager.registerEvents(new InventoryEvents(), plugin);
    }
}
