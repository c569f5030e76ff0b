/*
 * Reads actions.yml, copying the bundled default when it is absent. Each enabled entry under
 * "actions" becomes an action with its schedule, appended to LuckyManager.allActions.
 */
package com.caltevia.luckyHours.storage;

import com.caltevia.luckyHours.LuckyHours;
import com.caltevia.luckyHours.LuckyManager;
import com.caltevia.luckyHours.action.ExpMultipluerAction;
import com.caltevia.luckyHours.schedul.ActionSchedule;

import java.io.File;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.MonthDay;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class ActionLoader {
    File file = new File(LuckyHours.getPlugin().getDataFolder(), "actions.yml");
    YamlConfiguration config;

    /**
     * The file is read only here, so a new ActionLoader is needed to see edits, which is what the
     * reload command creates.
     */
    public ActionLoader() {
        if (!file.exists()) {
            LuckyHours.getPlugin().saveResource("actions.yml", false);
        }
        this.config = YamlConfiguration.loadConfiguration(file);
    }

    public void load() {
        ConfigurationSection actions = config.getConfigurationSection("actions");
        if (actions == null) {
            Bukkit.broadcastMessage("1");
            return;
        }
        for (String key : actions.getKeys(false)) {
            ConfigurationSection section = actions.getConfigurationSection(key);
            if (section == null) continue;

            // A missing enabled key reads as false, so an entry must set enabled: true to load.
            if (!section.getBoolean("enabled")) continue;

            String type = section.getString("type");

            // start and end are parsed as ISO local times such as "18:00" or "18:00:30". A missing
            // or malformed value throws, which ends the loop and skips every later entry.
            LocalTime start = LocalTime.parse(section.getString("start"));
            LocalTime end = LocalTime.parse(section.getString("end"));

            ActionSchedule schedule = new ActionSchedule(start, end);


            if (section.contains("days")) {
                Set<DayOfWeek> days = new HashSet<>();
                for (String day : section.getStringList("days")) {
                    // Names must match DayOfWeek constants exactly, in upper case, e.g.
                    // "SATURDAY"; anything else throws.
                    days.add(DayOfWeek.valueOf(day));
                }
                schedule.setDays(days);
            }

            if (section.contains("dates")) {
                Set<LocalDate> dates = new HashSet<>();
                for (String date : section.getStringList("dates")) {
                    // Each entry must be in yyyy-MM-dd form.
                    dates.add(LocalDate.parse(date));
                }
                schedule.setDates(dates);
            }


            if (section.contains("yearly")) {
                // The nested month and day keys are read as numbers. An absent key reads as 0,
                // which MonthDay.of rejects.
                int month = section.getInt("yearly.month");
                int day = section.getInt("yearly.day");
                schedule.setYearlyDate(MonthDay.of(month, day));
            }


            // Only EXP_MULTIPLIER creates an action; any other type is skipped and its schedule is
            // discarded. A missing type makes the switch throw.
            switch (type) {
                case "EXP_MULTIPLIER" -> {
                    int multiplier = section.getInt("multiplier");
                    LuckyManager.allActions.add(
                            new ExpMultipluerAction(schedule, multiplier)
                    );
                }
            }
        }
        // The count is the size of allActions, including any actions already there before this
        // call.
        Bukkit.getLogger().info("loaded : " + LuckyManager.allActions.size() + " actions");
    }
}
