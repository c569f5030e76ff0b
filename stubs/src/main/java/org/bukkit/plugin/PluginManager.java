// Stand-in for the Spigot 1.20.4 API: only what LuckyHours calls.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    void registerEvents(Listener listener, Plugin plugin);
    Plugin getPlugin(String name);
    void callEvent(Event event);
}
