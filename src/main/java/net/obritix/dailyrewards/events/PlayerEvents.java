package net.obritix.dailyrewards.events;

import net.obritix.dailyrewards.DailyRewards;
import net.obritix.dailyrewards.core.DailyPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

/*
    This class is responsible for all PlayerEvents
 */
public class PlayerEvents implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // A player already in the map keeps their existing entry; a new DailyPlayer is stored
        // only when none exists. The task below opens the GUI of the entry in the map.
        if (!DailyRewards.getGlobalData().getDailyPlayers().containsKey(p.getUniqueId()))
            DailyRewards.getGlobalData().getDailyPlayers().put(p.getUniqueId(), new DailyPlayer(p.getUniqueId()).create());
        DailyPlayer dp = DailyRewards.getGlobalData().getDailyPlayers().get(p.getUniqueId());
        if (DailyRewards.getGlobalData().getOptions().autoOpenEnabled()) {
            // Opens the reward GUI 40 ticks after joining, about two seconds at 20 ticks per
            // second.
            new BukkitRunnable() {
                @Override
                public void run() {
                    p.openInventory(dp.getRewardGUI().getInventory());
                }
            }.runTaskLater(DailyRewards.getPlugin(), 40L);
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        if (DailyRewards.getGlobalData().getDailyPlayers().containsKey(e.getPlayer().getUniqueId())) {
            // Data is saved before the entry is removed, so the player never leaves memory
            // unsaved.
            DailyRewards.getGlobalData().getDailyPlayers().get(e.getPlayer().getUniqueId()).save();
            DailyRewards.getGlobalData().getDailyPlayers().remove(e.getPlayer().getUniqueId());
        }
    }
}
