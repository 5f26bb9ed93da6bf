/* Stand-in for the Bukkit API (no registry serves it): only what the DailyRewards plug-in calls. */
package org.bukkit.command;

/** The plug-in reads nothing of it; PluginCommand holds what the server needs. */
public abstract class Command {
}
