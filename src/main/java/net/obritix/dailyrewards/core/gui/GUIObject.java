/*
 * Holds one configured GUI icon and turns it into a single-item ItemStack for a given player,
 * filling name and lore through Util.parseAll with the online player and the DailyPlayer. Create
 * stores the stack, which getItem returns until the next create.
 */
package net.obritix.dailyrewards.core.gui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.obritix.dailyrewards.Util;
import net.obritix.dailyrewards.core.DailyPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUIObject {

	@Expose
	@SerializedName("Name")
	private String name;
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

	public GUIObject(String name, List<String> lore, String material, byte data){
		this.name = name;
		this.lore = lore;
		this.material = material;
		this.data = data;
	}

	public GUIObject create(DailyPlayer dp){
		// The amount is always 1 and data becomes the stack's damage value; an unknown material
		// name makes getMaterial return null.
		item = new ItemStack(Material.getMaterial(material), 1, data);
		ItemMeta im = item.getItemMeta();
		if(name != null){
			im.setDisplayName(Util.parseAll(name, Bukkit.getPlayer(dp.getUuid()), dp));
		}
		// An empty lore list is skipped, leaving the meta's lore unset.
		if(lore != null && !lore.isEmpty()){
			im.setLore(Util.parseAll(lore, Bukkit.getPlayer(dp.getUuid()), dp));
		}
		item.setItemMeta(im);
		return this;
	}
	
	public String getName(){
		return name;
	}
	
	public List<String> getLore() {
		return lore;
	}
	
	public String getMaterial(){
		return material;
	}
	
	public byte getData(){
		return data;
	}
	
	public ItemStack getItem(){
		return item;
	}

}
