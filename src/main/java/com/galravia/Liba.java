/*
 * Bootstraps the library for a host plugin. The constructor stores the plugin and the new instance
 * in static fields, loads dev.yml settings, applies its debug flag and registers the inventory and
 * menu listeners. Other classes reach the host through the static getPlugin, so a Liba must be
 * constructed before anything calls it. Optional helpers add a version-check listener or a bStats
 * Metrics instance.
 */
package com.galravia;

import com.galravia.gui.listeners.InventoryListener;
import com.galravia.menu.Menu;
import com.galravia.menu.listener.MenuListener;
import com.galravia.utils.Debug;
import com.galravia.utils.file.FileChecker;
import com.galravia.version.VersionChecker;
import com.galravia.version.VersionListener;

import java.io.File;

import org.bstats.bukkit.Metrics;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Liba {

    /**
     * Static so any class can reach the host plugin without holding a reference; it stays null
     * until a Liba is constructed.
     */
    private static Plugin plugin;
    private static Liba liba;

    FileChecker config;

    public Liba(Plugin plugin) {
        liba = this;
        setPlugin(plugin);

        config = new FileChecker(plugin.getDataFolder() + File.separator + "dev.yml") {
            @Override
            public void needle() {
                addParam("version-notifier", true, "If enabled, you will be notified when new versions are available");
                addParam("debug", false, "Need for testing plugin, do not use on production ");
            }
        };
        // The needle override only declares the defaults, and this call comes before getBool so
        // the debug value is read after storage is checked.
        config.checkStorage();


        Debug.setDebug(config.getBool("debug"));

        // Both listeners are registered under the host plugin, so Bukkit drops them when that
        // plugin is disabled.
        getPlugin().getServer().getPluginManager().registerEvents(new InventoryListener(), plugin);
        getPlugin().getServer().getPluginManager().registerEvents(new MenuListener(), plugin);
    }

    public static Plugin getPlugin() {
        return plugin;
    }

    public static void setPlugin(Plugin plugin) {
        Liba.plugin = plugin;
    }

    public static Liba getLiba() {
        return liba;
    }

    public VersionChecker registerVersionChecker(int id, String site) {
        VersionChecker checker = new VersionChecker(id, site);
        plugin.getServer().getPluginManager().registerEvents(new VersionListener(checker), plugin);
        return checker;
    }

    public Metrics registerMetrica(int serverid) {
        // The host plugin must be a JavaPlugin, otherwise this cast throws ClassCastException.
        return new Metrics((JavaPlugin) plugin, serverid);
    }

    public FileChecker getConfig() {
        return config;
    }

    public void onDisable() {
        // Liba is not itself a plugin, so the host must call this from its own onDisable for
        // Menu.closeMenus to run.
        Menu.closeMenus();
    }
}
