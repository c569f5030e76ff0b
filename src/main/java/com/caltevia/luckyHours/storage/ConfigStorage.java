/*
 * Holds config.yml, copying the bundled default when it is absent, and exposes its timezone
 * string, which ActionSchedule passes to ZoneId.of on every check.
 */
package com.caltevia.luckyHours.storage;

import com.caltevia.luckyHours.LuckyHours;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigStorage {


    private File file = new File(LuckyHours.getPlugin().getDataFolder(), "config.yml");

    private YamlConfiguration config;

    private String timezone;

    public ConfigStorage() {
        if (!file.exists()){
            LuckyHours.getPlugin().saveResource("config.yml", false);
        }
        this.config = YamlConfiguration.loadConfiguration(file);
    }


    /**
     * Rereads the file. It must run before getTimezone is used, since the timezone stays null
     * until then.
     */
    public void load(){
        config = YamlConfiguration.loadConfiguration(file);
        timezone = config.getString("timezone");
    }

    public String getTimezone(){
        return timezone;
    }

}
