/*
 * Formats a chat line as a bracketed "Daily Rewards" prefix followed by the text, coloured by
 * type: SUCCESS gives dark-green brackets with white text, ERROR dark-red brackets with red text,
 * and INFO dark-aqua brackets with white text.
 */
package net.obritix.dailyrewards;

import org.bukkit.ChatColor;

public class Message {

    private static final String PREFIX = "Daily Rewards";
    private String message;
    private Type type;

    public enum Type{
        SUCCESS,
        ERROR,
        INFO
    }

    Message(String message, Type type){
        this.message = message;
        this.type = type;
    }

    @Override
    public String toString() {
        if(type == Type.SUCCESS){
            return parseColor(ChatColor.DARK_GREEN,ChatColor.WHITE);
        }else if(type == Type.ERROR){
            return parseColor(ChatColor.DARK_RED,ChatColor.RED);
        }else if(type == Type.INFO){
            return parseColor(ChatColor.DARK_AQUA,ChatColor.WHITE);
        }else {
            return message;
        }
    }

    private String parseColor(ChatColor primary, ChatColor secondary){
        return primary + "[" + secondary + PREFIX + primary + "] " + secondary + message;
    }

}
