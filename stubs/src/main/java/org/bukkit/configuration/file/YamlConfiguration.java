// Stand-in for the Spigot 1.20.4 API: only what LuckyHours calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.comments.CommentLine;
import org.yaml.snakeyaml.comments.CommentType;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.nodes.MappingNode;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.nodes.NodeTuple;
import org.yaml.snakeyaml.nodes.ScalarNode;

public class YamlConfiguration extends MemorySection {
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public YamlConfigurationOptions options() { return options; }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (!file.exists()) return config;
        try {
            String text = Files.readString(file.toPath());
            if (new Yaml().load(text) instanceof Map<?, ?> values) {
                values.forEach((key, value) -> config.set(String.valueOf(key), value));
                LoaderOptions loaderOptions = new LoaderOptions();
                loaderOptions.setProcessComments(true);
                readComments(config, new Yaml(loaderOptions).compose(new StringReader(text)));
            }
        } catch (IOException | YAMLException e) {
            Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
        }
        return config;
    }

    // A key's comments are the # lines right above it; a blank line ends the header before them.
    private static void readComments(MemorySection section, Node node) {
        if (!(node instanceof MappingNode mapping)) return;
        for (NodeTuple tuple : mapping.getValue()) {
            if (!(tuple.getKeyNode() instanceof ScalarNode key)) continue;
            List<String> comments = new ArrayList<>();
            for (CommentLine line : key.getBlockComments() == null ? List.<CommentLine>of() : key.getBlockComments()) {
                if (line.getCommentType() == CommentType.BLANK_LINE) comments.clear();
                else comments.add(line.getValue().trim());
            }
            if (!comments.isEmpty()) section.setComments(key.getValue(), comments);
            if (section.get(key.getValue()) instanceof MemorySection child) readComments(child, tuple.getValueNode());
        }
    }

    public void save(File file) throws IOException {
        // Only defaults whose top-level key is unset get copied, so a default nested under a set
        // key is dropped; Bukkit's copyDefaults also fills missing nested keys.
        if (options.copyDefaults && defaults != null) {
            for (String key : defaults.getKeys(false)) if (!isSet(key)) set(key, defaults.get(key));
        }
        StringBuilder out = new StringBuilder();
        if (options.header != null) {
            for (String line : options.header.split("\n")) out.append("# ").append(line).append('\n');
            out.append('\n');
        }
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        write(this, "", new Yaml(dumperOptions), out);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), out);
    }

    private static void write(MemorySection section, String indent, Yaml yaml, StringBuilder out) {
        for (String key : section.getKeys(false)) {
            for (String comment : section.getComments(key)) out.append(indent).append("# ").append(comment).append('\n');
            if (section.get(key) instanceof MemorySection child) {
                out.append(indent).append(key).append(":\n");
                write(child, indent + "  ", yaml, out);
            } else {
                for (String line : yaml.dump(Collections.singletonMap(key, section.get(key))).split("\n")) {
                    out.append(indent).append(line).append('\n');
                }
            }
        }
    }
}
