/*
 * Reads six values from the config file once, at construction, and exposes them unchanged; the
 * package-private constructor limits construction to this package.
 */
package net.obritix.dailyrewards.data;

import net.obritix.dailyrewards.file.FileManager;

public class Options {
	
	private String nextMessage;
	private int hoursBetweenRewards;
	private int hoursBeforeReset;
	private boolean reset;
	private boolean autoOpen;
	private String permissionMessage;
	
	Options(){
		this.nextMessage = (String) FileManager.getConfigFile().get("next-message");
		// Each raw value is cast to its expected type: a value of another type throws
		// ClassCastException, and a missing numeric or boolean key makes unboxing null throw
		// NullPointerException.
		this.hoursBetweenRewards = (Integer) FileManager.getConfigFile().get("hours-between-rewards");
		this.hoursBeforeReset = (Integer) FileManager.getConfigFile().get("hours-before-reset");
		this.reset = (Boolean) FileManager.getConfigFile().get("reset");
		this.autoOpen = (Boolean) FileManager.getConfigFile().get("auto-open");
		this.permissionMessage = (String) FileManager.getConfigFile().get("permission-message");
	}

	public String getNextMessage(){
		return nextMessage;
	}
	
	public int getHoursBetweenRewards(){
		return hoursBetweenRewards;
	}
	
	public int getHoursBeforeReset(){
		return hoursBeforeReset;
	}
	
	public boolean resetEnabled(){
		return reset;
	}
	
	public boolean autoOpenEnabled(){
		return autoOpen;
	}
	
	public String getPermissionMessage(){
		return permissionMessage;
	}

}
