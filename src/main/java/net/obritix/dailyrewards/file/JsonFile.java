/*
 * Adds JSON text reading and writing to AbstractFile, always appending ".json" to the given name.
 */
package net.obritix.dailyrewards.file;

import com.google.common.io.Files;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.List;

public class JsonFile extends AbstractFile {

    JsonFile(String path, String name) {
        super(path, name + ".json");
    }

    /**
     * Lines are joined with no separators, which JSON tolerates. If the read fails, the error is
     * logged and an empty string is returned.
     */
    public String getContent() {
        StringBuilder json = new StringBuilder();
        List<String> lines = null;
        try {
            lines = Files.readLines(file, Charset.defaultCharset());
        } catch (IOException e) {
            logger.severe(e.getMessage());
        }
        if (lines != null)
            for (String line : lines) {
                json.append(line);
            }
        return json.toString();
    }

    /**
     * Replaces the whole file with the serialized element, using the platform default charset. A
     * write failure is only printed.
     */
    public void setContent(Gson gson, JsonElement json) {
        try (Writer writer = new FileWriter(file)) {
            gson.toJson(json, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
