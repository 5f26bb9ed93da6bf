/*
 * Holds one player's reward progress, a zero-based reward index and the epoch-millisecond time the
 * next reward falls due, and stores it in the shared JSON save file under the player's UUID
 * string. create fills the fields from that file and then builds the player's GUI; save updates
 * this player's object and rewrites the whole file; updateValues advances the index, schedules the
 * next reward and saves. create and save both reparse the full file on every call, so the file is
 * the state shared between all DailyPlayer instances.
 */
package net.obritix.dailyrewards.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.UUID;

import net.obritix.dailyrewards.DailyRewards;
import net.obritix.dailyrewards.core.gui.GUI;
import net.obritix.dailyrewards.file.FileManager;

import org.apache.commons.lang.time.DateUtils;

public class DailyPlayer {

    @Expose
    @SerializedName("UUID")
    private UUID uuid;
    @Expose
    @SerializedName("CurrentReward")
    private int currentReward;
    @Expose
    @SerializedName("NextReward")
    private long nextReward;
    /**
     * Never written by save; create rebuilds it from the GUI file.
     */
    @Expose(serialize = false)
    private GUI rewardGUI;

    public DailyPlayer(UUID uuid){
        this.uuid = uuid;
    }

    /**
     * True once more than hoursBeforeReset hours have passed since the reward fell due; with 24
     * hours and a due time of 10:00, it turns true after 10:00 the next day.
     */
    public boolean needReset(){
        return DateUtils.addHours(new Date(nextReward), DailyRewards.getGlobalData().getOptions().getHoursBeforeReset())
                .before(new Date());
    }

    /**
     * Back to the first reward, due immediately; the caller must call save to persist this.
     */
    public void reset(){
        currentReward = 0;
        nextReward = new Date().getTime();
    }

    public DailyPlayer create(){
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setPrettyPrinting().create();
        JsonElement globalJElement = gson.fromJson(FileManager.getSaveFile().getContent(),JsonElement.class);
        // If the save content parses to null, as with an empty file, the fields keep their current
        // values.
        if(globalJElement != null) {
            JsonObject globalJObject = globalJElement.getAsJsonObject();
            if (globalJObject.has(uuid.toString())) {
                JsonObject playerJObject = globalJObject.get(uuid.toString()).getAsJsonObject();
                this.currentReward = playerJObject.get("CurrentReward").getAsInt();
                this.nextReward = playerJObject.get("NextReward").getAsLong();
            }else{
                // A player who is missing from the file starts at the first reward, claimable now.
                this.currentReward = 0;
                this.nextReward = new Date().getTime();
            }
        }
        // The GUI is built last because it receives this object with its loaded values. Each
        // player gets a GUI of their own, read from the GUI file.
        this.rewardGUI = gson.fromJson(FileManager.getGUIFile().getContent(), GUI.class).create(uuid,this);
        return this;
    }

    public void save(){
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setPrettyPrinting().create();
        JsonElement globalJElement = gson.fromJson(FileManager.getSaveFile().getContent(),JsonElement.class);
        // Nothing is written when the save content parses to null, so this player's object is
        // added only to a file that already holds a JSON object.
        if(globalJElement != null) {
            JsonObject globalJObject = globalJElement.getAsJsonObject();
            JsonObject playerJObject;
            if (globalJObject.has(uuid.toString())) {
                playerJObject = globalJObject.get(uuid.toString()).getAsJsonObject();
            }else{
                playerJObject = new JsonObject();
                globalJObject.add(uuid.toString(),playerJObject);
            }
            // Properties are overwritten in place, which keeps any other keys in this player's
            // object and every other player's entry.
            playerJObject.addProperty("UUID",uuid.toString());
            playerJObject.addProperty("CurrentReward",currentReward);
            playerJObject.addProperty("NextReward",nextReward);
            FileManager.getSaveFile().setContent(gson,globalJElement);
        }
    }

    public void updateValues(){
        currentReward++;
        // The index may equal the maximum but never exceed it: with a max of 7, an index of 7 goes
        // to 8 and back to 7.
        if(currentReward > DailyRewards.getGlobalData().getMaxReward()) {
            currentReward = DailyRewards.getGlobalData().getMaxReward();
        }
        // The next reward is scheduled hoursBetweenRewards hours from now, not from the previous
        // due time.
        nextReward = DateUtils.addHours(new Date(),DailyRewards.getGlobalData().getOptions().getHoursBetweenRewards()).getTime();
        save();
    }

    public UUID getUuid(){
        return uuid;
    }

    public int getCurrentReward() {
        return currentReward;
    }

    public long getNextReward() {
        return nextReward;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public void setCurrentReward(int currentReward) {
        this.currentReward = currentReward;
    }

    public void setNextReward(long nextReward) {
        this.nextReward = nextReward;
    }

    public GUI getRewardGUI() {
        return rewardGUI;
    }

    public void setRewardGUI(GUI rewardGUI) {
        this.rewardGUI = rewardGUI;
    }
}
