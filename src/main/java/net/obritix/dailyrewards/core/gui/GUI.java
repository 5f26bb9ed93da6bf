/*
 * Builds a per-player Bukkit inventory from a layout that Gson deserializes. Pattern holds one key
 * per slot: keys found in fillingItems give fixed icons, and keys found in rewardItems are numeric
 * reward keys. A reward key's numeric rank, compared with the player's current reward, picks a
 * Previous, Current or Next icon. Each create call rebuilds the inventory, rewardLetterSlot and
 * letterID, and the getters return what the last call built, so a slot can be mapped to a key and
 * then to a rank.
 */
package net.obritix.dailyrewards.core.gui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.obritix.dailyrewards.DailyRewards;
import net.obritix.dailyrewards.Util;
import net.obritix.dailyrewards.core.DailyPlayer;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GUI {
	
	@Expose
	@SerializedName("Title")
	private String title;
	@Expose
	@SerializedName("Size")
	private int size;
	@Expose
	@SerializedName("Pattern")
	private List<String> pattern;
	@Expose
	@SerializedName("FillingItems")
	private Map<String, GUIObject> fillingItems;
	@Expose
	@SerializedName("RewardItems")
	private Map<String, Map<String, GUIObject>> rewardItems;
	@Expose(serialize = false)
	private Map<Integer, String> rewardLetterSlot;
	@Expose(serialize = false)
	private Map<String, Integer> letterID;
	@Expose(serialize = false)
	private Inventory inventory;
	
	public GUI(String title, int size){
		this.title = title;
		this.size = size;
		// The argument only sets capacity and the list starts empty, so pattern must hold at least
		// size entries or create throws IndexOutOfBoundsException.
		this.pattern = new ArrayList<String>(size);
		this.fillingItems = new HashMap<String, GUIObject>();
		this.rewardItems = new HashMap<String, Map<String, GUIObject>>();
		this.rewardLetterSlot = new HashMap<Integer, String>();
	}
	
	public GUI create(UUID uuid, DailyPlayer dp){
		inventory = Bukkit.createInventory(Bukkit.getPlayer(uuid), size, Util.parseColor(title));
		rewardLetterSlot = new HashMap<Integer, String>();
		letterID = new HashMap<String, Integer>();
		// Resetting before ranks are compared makes the icons show the player's state after the
		// reset.
		if(DailyRewards.getGlobalData().getOptions().resetEnabled() && dp.needReset()){
			dp.reset();
		}
		List<String> letters = orderLetters();
		// Ranks follow numeric order, not map order: keys "5", "0" and "2" get ranks 2, 0 and 1.
		int i = 0;
		for(String letter : letters){
			letterID.put(letter, i);
			i++;
		}
		for(i = 0; i < size; i++){
			String patternLetter = pattern.get(i);
			ItemStack item = null;
			// A key present in both maps is treated as filling, and a key in neither map leaves
			// the slot empty.
			if(fillingItems.containsKey(patternLetter)){
				item = fillingItems.get(patternLetter).create(dp).getItem();
			}else if(rewardItems.containsKey(patternLetter)){
				Map<String, GUIObject> items = rewardItems.get(patternLetter);
				int id = letterID.get(patternLetter);
				rewardLetterSlot.put(i, patternLetter);
				// The current reward shows "Current" only once it is due, as a click claims it. Higher
				// ranks show "Next" and lower ranks show "Previous". A missing variant key makes get
				// return null and create throw.
				if(id == dp.getCurrentReward()){
					if(dp.getNextReward() <= new Date().getTime()){
						item = items.get("Current").create(dp).getItem();
					}else{
						item = items.get("Next").create(dp).getItem();
					}
				}else if(id > dp.getCurrentReward()){
					item = items.get("Next").create(dp).getItem();
				}else{
					item = items.get("Previous").create(dp).getItem();
				}
			}
			if(item != null) inventory.setItem(i, item);
		}
		return this;
	}
	
	public Inventory getInventory(){
		return inventory;
	}
	
	public Map<Integer, String> getRewardLetterSlot(){
		return rewardLetterSlot;
	}
	
	public Map<String, Integer> getLetterID(){
		return letterID;
	}
	
	// Reward letters are numeric keys; returns them sorted by their numeric value
	private List<String> orderLetters(){
		List<Integer> numbers = new ArrayList<Integer>();
		List<String> letters = new ArrayList<String>();
		for(String letter : rewardItems.keySet()){
			// Keys must be plain decimal integers: a non-numeric key throws NumberFormatException,
			// and "01" would come back as "1" and then miss in letterID.
			numbers.add(Integer.parseInt(letter));
		}
		Collections.sort(numbers);
		for(Integer number : numbers){
			letters.add(number.toString());
		}
		return letters;
	}

}
