/*
 * Wraps a File at a given folder and name, and gives subclasses create, copy-from-resource, delete
 * and reset on it, logging through the plugin's logger.
 */
package net.obritix.dailyrewards.file;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.logging.Logger;

import net.obritix.dailyrewards.DailyRewards;

/*
    This is the main file class
    This will handle the actual file management
 */
public abstract class AbstractFile implements IFile {

    Logger logger;

    File file;

    AbstractFile(String path, String name) {
        this.file = new File(path, name);
        this.logger = DailyRewards.getPlugin().getLogger();
    }

    @Override
    public boolean create() {
        // Returns true only when the file was missing and has now been made; an existing file is
        // left alone and gives false.
        if (!file.exists()) {
            try {
                if (!file.getParentFile().exists())
                    file.getParentFile().mkdirs();
                file.createNewFile();
                // New JSON files are seeded with an empty object so that a later parse gets "{}"
                // rather than an empty file.
                if (getFileExtension().equals("json")) {
                    try (PrintStream ps = new PrintStream(file)) {
                        ps.println("{}");
                    }
                }
                return true;
            } catch (IOException e) {
                logger.severe(e.getMessage());
                return false;
            }
        } else
            return false;
    }

    /**
     * Bukkit's saveResource writes the bundled resource into the data folder, and only when the
     * file is absent, so user edits are kept.
     */
    public void copy(String resourceName) {
        if (!file.exists())
            DailyRewards.getPlugin().saveResource(resourceName, false);
    }

    @Override
    public boolean delete() {
        if (file.exists()) {
            file.delete();
            return true;
        } else
            return false;
    }

    @Override
    public boolean reset() {
        // The && short-circuits: for a missing file delete is false and create never runs, so
        // nothing is made.
        return this.delete() && this.create();
    }

    private String getFileExtension() {
        String fileName = file.getName();
        // A dot at index 0, as in ".json", counts as no extension; "save.json" gives "json".
        if (fileName.lastIndexOf(".") != -1 && fileName.lastIndexOf(".") != 0)
            return fileName.substring(fileName.lastIndexOf(".") + 1);
        else
            return "";
    }
}
