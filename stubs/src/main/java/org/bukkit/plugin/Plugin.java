// Stand-in for the Spigot 1.20.4 API: only what LuckyHours calls.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;
import org.bukkit.Server;

public interface Plugin {
    File getDataFolder();
    Server getServer();
    String getName();
    PluginDescriptionFile getDescription();
    Logger getLogger();
    boolean isEnabled();
}
