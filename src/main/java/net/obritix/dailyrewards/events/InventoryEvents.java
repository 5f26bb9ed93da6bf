/*
 * Hands out a reward when a player clicks a slot of their own reward GUI. The clicked slot is
 * mapped to a letter, and the letter to an ID. When that ID matches the player's current reward
 * and the next-reward time has passed, the handler gives the reward's items, runs its commands
 * from the console and sends its messages. It then closes the inventory and updates the player's
 * values.
 */
package net.obritix.dailyrewards.events;

import java.util.Date;
import java.util.List;

import net.obritix.dailyrewards.DailyRewards;
import net.obritix.dailyrewards.Util;
import net.obritix.dailyrewards.core.DailyPlayer;
import net.obritix.dailyrewards.core.reward.Reward;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/*
    This class is responsible for all InventoryEvents
 */
public class InventoryEvents implements Listener {

    @EventHandler
    public void onPlayerInventoryClick(InventoryClickEvent e) {
        if (e.getWhoClicked() instanceof Player) {
            Player p = (Player) e.getWhoClicked();
            Inventory inv = e.getClickedInventory();
            DailyPlayer dp = DailyRewards.getGlobalData().getDailyPlayers().get(p.getUniqueId());
            // The clicked inventory must be this player's own GUI instance; clicks in their own
            // inventory or in other containers fall through untouched.
            if (inv != null && inv.equals(dp.getRewardGUI().getInventory())) {
                int slot = e.getSlot();
                String letter = dp.getRewardGUI().getRewardLetterSlot().get(slot);
                // The letter must map to an ID equal to the current reward, and the stored
                // next-reward time, in epoch milliseconds, must be at or before now; a click with
                // an unmapped letter or before that time gives nothing.
                if (dp.getRewardGUI().getLetterID().get(letter) != null && dp.getRewardGUI().getLetterID().get(letter) == dp.getCurrentReward() && dp.getNextReward() <= new Date().getTime()) {
                    Reward reward = DailyRewards.getGlobalData().getRewards().get(letter).create();
                    for(ItemStack item : reward.getItems())
                        p.getInventory().addItem(item);
                    // Commands run as the console, with the player's data substituted by
                    // Util.parsePlayer, so they are not limited by the player's permissions.
                    for(String cmd : reward.getCommands())
                        DailyRewards.getPlugin().getServer().dispatchCommand(DailyRewards.getPlugin().getServer().getConsoleSender(), Util.parsePlayer(cmd, p));
                    List<String> messages = Util.parseColor(DailyRewards.getGlobalData().getMessages().get(letter));
                    for(String msg : messages)
                        p.sendMessage(msg);
                    p.closeInventory();
                    dp.updateValues();
                }
                // Every click inside the GUI is cancelled, whether or not a reward was given, so
                // items cannot be moved out of it.
                e.setCancelled(true);
            }
        }
    }
}
