/* Stand-in for the Bukkit API (no registry serves it): only what the DailyRewards plug-in calls. */
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {

    Server getServer();

    File getDataFolder();

    Logger getLogger();

    void saveResource(String resourcePath, boolean replace);
}
