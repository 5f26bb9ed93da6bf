/*
 * Handles the dailyrewards command, for player senders only. With no argument it opens the
 * sender's reward inventory, and with "next" it sends the configured next message; both need the
 * dailyrewards.player permission. With two or three arguments and dailyrewards.admin, it looks up
 * an online target by name and runs reset, setnext or setreward on that player's DailyPlayer,
 * saving each change at once. Player state comes from the global map keyed by UUID. Any case that
 * returns false lets Bukkit show the command's usage.
 */
package net.obritix.dailyrewards;

import java.util.Date;

import net.obritix.dailyrewards.core.DailyPlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if(commandSender instanceof Player) {
            Player p = (Player) commandSender;
            // Looked up for every player sender before a branch is chosen; the no-argument path
            // calls a method on it, so that path needs the sender to have an entry in the map.
            DailyPlayer dp = DailyRewards.getGlobalData().getDailyPlayers().get(p.getUniqueId());
            // Zero or one argument selects the player branch; a single argument other than "next"
            // is accepted silently and still returns true.
            if (args.length == 0 || args.length == 1) {
                if (p.hasPermission("dailyrewards.player")) {
                    if (args.length == 0) {
                        p.openInventory(dp.getRewardGUI().create(p.getUniqueId(), dp).getInventory());
                    }
                    if (args.length == 1) {
                        if (args[0].equalsIgnoreCase("next")) {
                            p.sendMessage(Util.parseAll(DailyRewards.getGlobalData().getOptions().getNextMessage(),p ,dp));
                        }
                    }
                    return true;
                }else{
                    // Without permission the message is sent and control falls through to return
                    // false, so Bukkit also shows the usage.
                    p.sendMessage(Util.parseAll(DailyRewards.getGlobalData().getOptions().getPermissionMessage(),p ,dp));
                }
            }else {
                if (args.length == 2 || args.length == 3) {
                    if (p.hasPermission("dailyrewards.admin")) {
                        // Bukkit.getPlayer matches only online players and returns null otherwise,
                        // so an offline name ends in the can't-find message below.
                        Player p2 = Bukkit.getPlayer(args[1]);
                        if (p2 != null) {
                            DailyPlayer dp2 = DailyRewards.getGlobalData().getDailyPlayers().get(p2.getUniqueId());
                            if(dp2 != null) {
                                // Each subcommand is recognised only with its own argument count:
                                // reset and setnext need exactly two, setreward exactly three; any
                                // other mix does nothing but still returns true.
                                if(args.length == 2) {
                                    if (args[0].equalsIgnoreCase("reset")) {
                                        dp2.reset();
                                        dp2.save();
                                        p.sendMessage(new Message("Rewards of " + p2.getName() + " reset",Message.Type.SUCCESS).toString());
                                    }
                                    if (args[0].equalsIgnoreCase("setnext")) {
                                        // setnext keeps the reward index when it is below the
                                        // maximum and otherwise clamps it to the maximum, so with
                                        // a max of 7 an index of 9 becomes 7; either way the next
                                        // reward is due now.
                                        if(dp2.getCurrentReward() < DailyRewards.getGlobalData().getMaxReward()) {
                                            dp2.setCurrentReward(dp2.getCurrentReward());
                                            dp2.setNextReward(new Date().getTime());
                                            dp2.save();
                                        }else{
                                            dp2.setCurrentReward(DailyRewards.getGlobalData().getMaxReward());
                                            dp2.setNextReward(new Date().getTime());
                                            dp2.save();
                                        }
                                        p.sendMessage(new Message("Next reward set for " + p2.getName(),Message.Type.SUCCESS).toString());
                                    }
                                }
                                if(args.length == 3){
                                    if (args[0].equalsIgnoreCase("setreward")) {
                                        // The typed reward is 1-based and stored 0-based. With a
                                        // max of 7, "3" stores 2 and "10" gives 9, which is
                                        // clamped to 7; "0" or less gives the first. A
                                        // non-numeric value is refused with a message.
                                        int reward;
                                        try {
                                            reward = Math.max(Integer.parseInt(args[2]) - 1, 0);
                                        } catch (NumberFormatException e) {
                                            p.sendMessage(new Message("Invalid reward number " + args[2],Message.Type.ERROR).toString());
                                            return true;
                                        }
                                        if(reward < DailyRewards.getGlobalData().getMaxReward()) {
                                            dp2.setCurrentReward(reward);
                                            dp2.setNextReward(new Date().getTime());
                                            dp2.save();
                                        }else{
                                            dp2.setCurrentReward(DailyRewards.getGlobalData().getMaxReward());
                                            dp2.setNextReward(new Date().getTime());
                                            dp2.save();
                                        }
                                        p.sendMessage(new Message("Next reward set for " + p2.getName(),Message.Type.SUCCESS).toString());
                                    }
                                }
                            }else{
                                // Reached when the target is online but has no entry in the
                                // DailyPlayer map.
                                p.sendMessage(new Message("Player " + p2.getName() + " is offline",Message.Type.ERROR).toString());
                            }
                        }else{
                            p.sendMessage(new Message("Can't find player " + args[1],Message.Type.ERROR).toString());
                        }
                        return true;
                    }else{
                        p.sendMessage(Util.parseAll(DailyRewards.getGlobalData().getOptions().getPermissionMessage(),p ,dp));
                    }
                }
            }
        }
        // Reached for non-player senders, for more than three arguments, and on both no-permission
        // paths.
        return false;
    }
}
