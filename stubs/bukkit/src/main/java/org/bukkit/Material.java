/* Stand-in for the Bukkit API (no registry serves it): only what the DailyRewards plug-in calls. */
package org.bukkit;

/** The materials that the shipped gui.json and items.json name. */
public enum Material {
    BREAD, CHEST, DIAMOND, EMERALD, ENDER_CHEST, GOLD_INGOT, IRON_INGOT, STAINED_GLASS_PANE;

    public static Material getMaterial(String name) {
        for (Material m : values()) {
            if (m.name().equals(name)) return m;
        }
        return null;
    }
}
