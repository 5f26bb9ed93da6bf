/*
 * Turns a configured reward into items: create looks up each item key in the global RewardItem map
 * and keeps the built stacks for getItems, while commands are returned exactly as configured.
 */
package net.obritix.dailyrewards.core.reward;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.obritix.dailyrewards.DailyRewards;

import org.bukkit.inventory.ItemStack;

public class Reward {
	
	@Expose
	@SerializedName("Items")
	private List<String> items;
	@Expose
	@SerializedName("Commands")
	private List<String> commands;
	@Expose(serialize = false)
	private List<ItemStack> itemsCreated;
	
	public Reward(List<String> items, List<String> commands, List<ItemStack> itemsCreated, List<String> commandCreated){
		this.items = items;
		this.commands = commands;
		this.itemsCreated = itemsCreated;
	}
	
	public Reward create(){
		Map<String, RewardItem> rewardItems = DailyRewards.getGlobalData().getRewardItems();
		itemsCreated = new ArrayList<ItemStack>();
		for(String itemName : items){
			// Each key must exist in the items map; an unknown key makes get return null and the
			// chained create throw NullPointerException.
			itemsCreated.add(rewardItems.get(itemName).create().getItem());
		}
		return this;
	}
	
	public List<ItemStack> getItems(){
		return itemsCreated;
	}
	
	public List<String> getCommands(){
		return commands;
	}

}
