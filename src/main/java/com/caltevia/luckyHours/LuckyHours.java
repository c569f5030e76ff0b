/*
 * Starts the plugin: on enable it builds the lang and config stores, loads actions.yml into
 * LuckyManager, registers the luckyhours command and the experience listener, and starts the
 * once-per-second schedule; on disable it cancels that schedule.
 */
package com.caltevia.luckyHours;

import com.galravia.Liba;
import com.caltevia.luckyHours.commands.LuckCommands;
import com.caltevia.luckyHours.listeners.LuckListener;
import com.caltevia.luckyHours.storage.ActionLoader;
import com.caltevia.luckyHours.storage.ConfigStorage;
import com.caltevia.luckyHours.storage.LangStorage;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class LuckyHours extends JavaPlugin {
    private Liba liba;
    private static LuckyHours plugin;
    private ConfigStorage configStorage;
    private LangStorage langStorage;

    @Override
    public void onEnable() {
        // The static reference must be set first, because ConfigStorage, ActionLoader and every
        // action reach the plugin through getPlugin().
        plugin = this;
        liba = new Liba(this);
        liba.registerMetrica(31274);
        langStorage = new LangStorage(
                getDataFolder() + File.separator + "lang.yml"
        );

        // Config is loaded before the actions and the schedule, so the timezone is known when
        // ActionSchedule.isActive first runs.
        configStorage = new ConfigStorage();
        configStorage.load();



        ActionLoader loader = new ActionLoader();
        loader.load();
        Bukkit.getPluginCommand("luckyhours").setExecutor(new LuckCommands());
        Bukkit.getPluginManager().registerEvents(new LuckListener(), this);
        LuckyManager.startSchedule();
    }

    @Override
    public void onDisable() {
        LuckyManager.stopSchedule();
        liba.onDisable();
    }

    public static LuckyHours getPlugin() {
        return plugin;
    }

    public ConfigStorage getConfigStorage() {
        return configStorage;
    }

    public LangStorage getLangStorage() {
        return langStorage;
    }
}
