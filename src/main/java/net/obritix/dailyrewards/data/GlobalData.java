/*
 * Loads all plugin data once, at construction: Gson, limited to @Expose fields, reads the GUI
 * layout, reward items, rewards and messages from their files, and Options reads the config.
 * Player state lives in dailyPlayers and is carried across restarts through a temp file. SaveData
 * writes the map there, and loadData reads it back, calls create on each player and deletes the
 * file.
 */
package net.obritix.dailyrewards.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.obritix.dailyrewards.core.DailyPlayer;
import net.obritix.dailyrewards.core.gui.GUI;
import net.obritix.dailyrewards.core.reward.Reward;
import net.obritix.dailyrewards.core.reward.RewardItem;
import net.obritix.dailyrewards.file.FileManager;
import net.obritix.dailyrewards.file.JsonFile;

public class GlobalData {
	
	private HashMap<UUID, DailyPlayer> dailyPlayers;
	private GUI defaultGUI;
	private int maxReward;
	private Map<String, Reward> rewards;
	private Map<String, RewardItem> rewardItems;
	private Map<String, List<String>> messages;
	private Options options;
	
	public GlobalData(){
		dailyPlayers = new HashMap<UUID, DailyPlayer>();
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setPrettyPrinting().create();
		defaultGUI = gson.fromJson(FileManager.getGUIFile().getContent(), GUI.class);
		Type type = new TypeToken<Map<String, RewardItem>>(){}.getType();
		rewardItems = gson.fromJson(FileManager.getItemsFile().getContent(), type);
		type = new TypeToken<Map<String, Reward>>(){}.getType();
		rewards = gson.fromJson(FileManager.getRewardsFile().getContent(), type);
		type = new TypeToken<Map<String, List<String>>>(){}.getType();
		messages = gson.fromJson(FileManager.getMessagesFile().getContent(), type);
		options = new Options();
		// This is the highest 0-based reward rank, matching GUI's letterID ranks, so seven rewards
		// give 6. The rewards file must hold a JSON object, because an empty file makes fromJson
		// return null and size throw.
		maxReward = rewards.size() - 1;
	}
	
	public void saveData(){
		JsonFile temp = FileManager.getTempFile();
		// The file is created even when there are no players, but content is only written for a
		// non-empty map.
		temp.create();
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setPrettyPrinting().create();
		if(dailyPlayers.size() > 0){
			JsonElement json = gson.toJsonTree(dailyPlayers);
			temp.setContent(gson, json);
		}
	}
	
	public void loadData(){
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setPrettyPrinting().create();
		Type type = new TypeToken<HashMap<UUID, DailyPlayer>>(){}.getType();
		dailyPlayers = gson.fromJson(FileManager.getTempFile().getContent(), type);
		// A null result, as from an empty file, falls back to an empty map, so later lookups get
		// an empty map instead of null.
		if(dailyPlayers != null){
			for(DailyPlayer dp : dailyPlayers.values()) dp.create();
		}else{
			dailyPlayers = new HashMap<UUID, DailyPlayer>();
		}
		FileManager.getTempFile().delete();
	}
	
	public HashMap<UUID, DailyPlayer> getDailyPlayers(){
		return dailyPlayers;
	}
	
	public GUI getDefaultGUI(){
		return defaultGUI;
	}
	
	public Map<String, Reward> getRewards(){
		return rewards;
	}
	
	public Map<String, RewardItem> getRewardItems(){
		return rewardItems;
	}
	
	public int getMaxReward(){
		return maxReward;
	}
	
	public Map<String, List<String>> getMessages(){
		return messages;
	}
	
	public Options getOptions(){
		return options;
	}

}
