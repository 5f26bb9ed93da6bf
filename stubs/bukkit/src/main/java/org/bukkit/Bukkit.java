/* Stand-in for the Bukkit API (no registry serves it): only what the DailyRewards plug-in calls. */
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {

    static Server server;

    private Bukkit() {
    }

    public static Player getPlayer(UUID uuid) {
        for (Player p : server.getOnlinePlayers()) {
            if (p.getUniqueId().equals(uuid)) return p;
        }
        return null;
    }

    /**
     * Only an exact name, ignoring case, matches here; Bukkit's getPlayer also accepts a unique
     * name prefix.
     */
    public static Player getPlayer(String name) {
        for (Player p : server.getOnlinePlayers()) {
            if (p.getName().equalsIgnoreCase(name)) return p;
        }
        return null;
    }

    public static Inventory createInventory(HumanEntity owner, int size, String title) {
        return new Inventory(size, title);
    }
}
