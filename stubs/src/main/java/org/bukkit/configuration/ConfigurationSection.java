// Stand-in for the Spigot 1.20.4 API: only what LuckyHours calls.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);
    ConfigurationSection getConfigurationSection(String path);
    Object get(String path);
    void set(String path, Object value);
    boolean contains(String path);
    boolean isSet(String path);
    String getString(String path);
    List<String> getStringList(String path);
    int getInt(String path);
    boolean getBoolean(String path);
    boolean getBoolean(String path, boolean def);
    void addDefault(String path, Object value);
    List<String> getComments(String path);
    void setComments(String path, List<String> comments);
}
