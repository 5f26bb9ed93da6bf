/*
 * Static helpers that turn configured strings into chat text: %PLAYER% becomes the player's name,
 * %TIME% becomes the time left until the DailyPlayer's next reward, and &-codes become Minecraft
 * colours. The list variants return a new list and leave the input unchanged.
 */
package net.obritix.dailyrewards;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.obritix.dailyrewards.core.DailyPlayer;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public abstract class Util {

    public static String parseColor(String text){
        return ChatColor.translateAlternateColorCodes('&',text);
    }

    public static List<String> parseColor(List<String> texts){
        List<String> temp = new ArrayList<String>();
        for(String text : texts){
            temp.add(parseColor(text));
        }
        return temp;
    }

    public static String parsePlayer(String text ,Player p){
        // Unlike parseAll, this does not translate colour codes; a null player leaves the text as
        // it is.
        if(text.contains("%PLAYER%") && p != null){
            return text.replace("%PLAYER%", p.getName());
        }
        return text;
    }

    /**
     * Names and times are substituted before colour translation, so any & codes they bring in are
     * translated too. A null player or DailyPlayer skips its placeholder and leaves it in the
     * text.
     */
    public static String parseAll(String text, Player p,DailyPlayer dp){
        if(text.contains("%PLAYER%") && p != null){
            text = text.replace("%PLAYER%", p.getName());
        }
        if(text.contains("%TIME%") && dp != null){
            text = parseTime(text,dp);
        }
        return parseColor(text);
    }

    public static List<String> parseAll(List<String> texts, Player p, DailyPlayer dp){
        List<String> temp = new ArrayList<String>();
        for(String text : texts){
            if(text.contains("%PLAYER%") && p != null){
                text = text.replace("%PLAYER%", p.getName());
            }
            if(text.contains("%TIME%") && dp != null){
                text = parseTime(text,dp);
            }
            text = parseColor(text);
            temp.add(text);
        }
        return temp;
    }

    private static String parseTime(String text,DailyPlayer dp){
        // Shown when the next reward is not in the future, meaning it can be claimed now.
        String date = "0d 0h 0mn 0s";
        if(dp.getNextReward() > new Date().getTime()) {
            date = "";
            long different = dp.getNextReward() - new Date().getTime();
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            // Splits the remaining milliseconds by successive division and remainder; 90061000 ms
            // gives 1 day, then 1 hour, 1 minute and 1 second, so "1d 1h 1mn 1s".
            long elapsedDays = different / daysInMilli;
            different %= daysInMilli;
            long elapsedHours = different / hoursInMilli;
            different %= hoursInMilli;
            long elapsedMinutes = different / minutesInMilli;
            different %= minutesInMilli;
            long elapsedSeconds = different / secondsInMilli;

            // Zero units are left out, so exactly one hour gives "1h " with a trailing space, and
            // less than one second left gives an empty string.
            if(elapsedDays != 0){
                date += elapsedDays + "d ";
            }
            if(elapsedHours != 0){
                date += elapsedHours + "h ";
            }
            if(elapsedMinutes != 0){
                date += elapsedMinutes + "mn ";
            }
            if(elapsedSeconds != 0){
                date += elapsedSeconds + "s";
            }
        }
        text = text.replace("%TIME%",date);
        return text;
    }
}
