/*
 * Defines a reward item by material, data, amount, name and lore. Create builds the ItemStack and
 * colours name and lore with Util.parseColor only, so unlike the GUI icons no player values are
 * filled in. The built stack is kept for getItem.
 */
package net.obritix.dailyrewards.core.reward;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.obritix.dailyrewards.Util;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RewardItem {
	
	@Expose
	@SerializedName("Name")
	private String name;
	@Expose
	@SerializedName("Amount")
	private int amount;
	@Expose
	@SerializedName("Lore")
	private List<String> lore;
	@Expose
	@SerializedName("Material")
	private String material;
	@Expose
	@SerializedName("Data")
	private byte data;
	@Expose(serialize = false)
	private ItemStack item;
	
	public RewardItem(String name, int amount, List<String> lore, String material, byte data){
		this.name = name;
		this.amount = amount;
		this.lore = lore;
		this.material = material;
		this.data = data;
	}
	
	public RewardItem create(){
		// The data byte is passed as the stack's damage value, and amount is used as configured.
		item = new ItemStack(Material.getMaterial(material), amount, data);
		ItemMeta meta = item.getItemMeta();
		if(name != null){
			meta.setDisplayName(Util.parseColor(name));
		}
		// Unlike GUIObject, an empty lore list is still applied here.
		if(lore != null){
			meta.setLore(Util.parseColor(lore));
		}
		item.setItemMeta(meta);
		return this;
	}
	
	public ItemStack getItem(){
		return item;
	}
	
	public int getAmount(){
		return amount;
	}
	
	public String getName(){
		return name;
	}
	
	public List<String> getLore(){
		return lore;
	}
	
	public String getMaterial(){
		return material;
	}
	
	public byte getData(){
		return data;
	}

}
