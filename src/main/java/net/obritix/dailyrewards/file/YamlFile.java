package net.obritix.dailyrewards.file;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlFile extends AbstractFile {

    private Map<String, Object> content;

    YamlFile(String path, String name) {
        super(path, name + ".yml");
    }

    /**
     * Reads the file with SnakeYAML using the platform charset; a read error is logged and leaves
     * the content as it was.
     */
    public void load() {
        try (Reader reader = new FileReader(file)) {
            content = new Yaml().load(reader);
        } catch (IOException e) {
            logger.severe(e.getMessage());
        }
    }

    /**
     * Returns the value under that key, or null when there is none or nothing was loaded.
     */
    public Object get(String key) {
        return content == null ? null : content.get(key);
    }
}
