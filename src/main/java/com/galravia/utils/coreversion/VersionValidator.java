package com.galravia.utils.coreversion;

import org.bukkit.plugin.Plugin;

public class VersionValidator {

    public enum EventTime {
        AFTER
    }

    // Compares the server's Bukkit version (1.20.4 out of 1.20.4-R0.1-SNAPSHOT) with the given one, number by number
    public static boolean check(String version, EventTime time, Plugin plugin) {
        String[] server = plugin.getServer().getBukkitVersion().split("-")[0].split("\\.");
        String[] given = version.split("\\.");
        int compare = 0;
        for (int i = 0; i < Math.max(server.length, given.length) && compare == 0; i++) {
            compare = Integer.compare(i < server.length ? Integer.parseInt(server[i]) : 0, i < given.length ? Integer.parseInt(given[i]) : 0);
        }
        return time == EventTime.AFTER && compare > 0;
    }
}
