// Stand-in for the Spigot 1.20.4 API: only what LuckyHours calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    protected final Map<String, List<String>> comments = new LinkedHashMap<>();
    protected MemorySection defaults;

    // The section that holds the last key of the path, made on the way when create is true.
    protected MemorySection parent(String path, boolean create) {
        MemorySection section = this;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.map.get(keys[i]) instanceof MemorySection)) {
                if (!create) return null;
                section.map.put(keys[i], new MemorySection());
            }
            section = (MemorySection) section.map.get(keys[i]);
        }
        return section;
    }

    protected static String last(String path) {
        return path.substring(path.lastIndexOf('.') + 1);
    }

    /**
     * Ignores deep and defaults, giving only this section's own keys; Bukkit lists nested dotted
     * paths when deep is true.
     */
    public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(map.keySet()); }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection section ? section : null;
    }

    public Object get(String path) {
        MemorySection section = parent(path, false);
        Object value = section == null ? null : section.map.get(last(path));
        return value != null || defaults == null ? value : defaults.get(path);
    }

    public void set(String path, Object value) {
        if (value == null) {
            MemorySection section = parent(path, false);
            if (section != null) section.map.remove(last(path));
            return;
        }
        // Maps become sections here; Bukkit's set stores a map as given and only createSection
        // converts it.
        if (value instanceof Map<?, ?> values) {
            MemorySection child = new MemorySection();
            values.forEach((key, item) -> child.set(String.valueOf(key), item));
            value = child;
        }
        parent(path, true).map.put(last(path), value);
    }

    public boolean contains(String path) { return get(path) != null; }

    public boolean isSet(String path) {
        MemorySection section = parent(path, false);
        return section != null && section.map.containsKey(last(path));
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) values.forEach(value -> list.add(String.valueOf(value)));
        return list;
    }

    public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }

    public boolean getBoolean(String path) { return getBoolean(path, false); }

    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }

    public void addDefault(String path, Object value) {
        if (defaults == null) defaults = new MemorySection();
        defaults.set(path, value);
    }

    public List<String> getComments(String path) {
        MemorySection section = parent(path, false);
        return section == null ? List.of() : section.comments.getOrDefault(last(path), List.of());
    }

    public void setComments(String path, List<String> comments) {
        parent(path, true).comments.put(last(path), comments == null ? List.of() : new ArrayList<>(comments));
    }
}
