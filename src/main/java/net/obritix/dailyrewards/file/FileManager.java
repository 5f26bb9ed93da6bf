/*
 * Holds every plugin file as a static reference so that any class can reach it through the
 * getters. The constructor builds the File objects under the plugin's data folder, with save and
 * temp inside a "data" subfolder. init then creates or copies them on disk. The getters return
 * null until the constructor has run.
 */
package net.obritix.dailyrewards.file;

import org.bukkit.plugin.Plugin;

/*
    This handles all files
 */
public class FileManager {

    private static JsonFile saveFile;

    private static JsonFile tempFile;

    private static JsonFile guiFile;

    private static JsonFile rewardsFile;

    private static JsonFile itemsFile;

    private static JsonFile messagesFile;

    private static YamlFile configFile;

    public FileManager(Plugin plugin) {
        saveFile = new JsonFile(plugin.getDataFolder().getAbsolutePath() + "/data", "save");
        tempFile = new JsonFile(plugin.getDataFolder().getAbsolutePath() + "/data", "temp");
        guiFile = new JsonFile(plugin.getDataFolder().getAbsolutePath(), "gui");
        rewardsFile = new JsonFile(plugin.getDataFolder().getAbsolutePath(), "rewards");
        itemsFile = new JsonFile(plugin.getDataFolder().getAbsolutePath(), "items");
        messagesFile = new JsonFile(plugin.getDataFolder().getAbsolutePath(), "messages");
        configFile = new YamlFile(plugin.getDataFolder().getAbsolutePath(), "config");
    }

    /**
     * The save file starts as an empty JSON object, while gui, rewards, items, messages and config
     * are copied from the bundled resources. The config is loaded only after its copy, so on a
     * first run it reads the defaults.
     */
    public void init() {
        saveFile.create();
        guiFile.copy("gui.json");
        rewardsFile.copy("rewards.json");
        itemsFile.copy("items.json");
        messagesFile.copy("messages.json");
        configFile.copy("config.yml");
        configFile.load();
    }

    // file getters
    public static JsonFile getSaveFile() {
        return saveFile;
    }

    public static JsonFile getTempFile() {
        return tempFile;
    }

    public static JsonFile getGUIFile() {
        return guiFile;
    }

    public static JsonFile getRewardsFile() {
        return rewardsFile;
    }

    public static JsonFile getItemsFile() {
        return itemsFile;
    }

    public static JsonFile getMessagesFile() {
        return messagesFile;
    }

    public static YamlFile getConfigFile() {
        return configFile;
    }
}
