/*
 * Runs the LuckyHours plugin end to end on a server rooted in a fresh temporary folder for each
 * test. Each test writes YAML under plugins/LuckyHours, starts the server with start, then drives
 * joins, console commands and ticks. It checks chat, console output and the plugin's static action
 * lists. The helpers time and action build action entries whose window is counted in minutes from
 * the current UTC time. This relies on the midnight wrap checked in
 * scheduleRangeWithAndWithoutMidnightWrap, so windows such as -60..60 contain the present at any
 * hour. The other test classes reuse start.
 */
package com.caltevia.luckyHours;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.caltevia.luckyHours.action.AbstractAction;
import com.caltevia.luckyHours.action.ExpMultipluerAction;
import com.caltevia.luckyHours.schedul.ActionSchedule;
import com.galravia.menu.Menu;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.MonthDay;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInPlayer;
import standin.StandInServer;

public class LuckyHoursTest {
    /**
     * JUnit gives each test a new empty directory and deletes it afterwards; the server root and
     * every written file live in it.
     */
    @TempDir
    Path dir;

    // Starts the stand-in server in dir with LuckyHours enabled from the test classpath, as the server loads it
    public static StandInServer start(Path dir) throws Exception {
        // Both lists are static and would still hold actions loaded by an earlier test's server in
        // the same JVM. Clearing them first makes counts such as allActions.size() == 1 exact.
        LuckyManager.allActions.clear();
        LuckyManager.activeActions.clear();
        StandInServer server = new StandInServer(dir.toFile());
        // The description comes from /plugin.yml on the test classpath, and the main class is
        // loaded with the tests' own classloader.
        server.enable(new PluginDescriptionFile(LuckyHoursTest.class.getResourceAsStream("/plugin.yml")), LuckyHoursTest.class.getClassLoader());
        return server;
    }

    static String time(int minutes) {
        // At 14:30 UTC, time(-60) is "13:30" and time(60) is "15:30". At 23:30, time(60) is
        // "00:30", which gives a range that crosses midnight.
        return LocalTime.now(ZoneOffset.UTC).plusMinutes(minutes).format(DateTimeFormatter.ofPattern("HH:mm"));
    }

    static String action(String name, int multiplier, int fromMinutes, int toMinutes, String extra) {
        // The name is indented two spaces under actions: and its fields four. extra is appended
        // after the end line unchanged, so it must bring its own four-space indent and trailing
        // newline.
        return "  " + name + ":\n    enabled: true\n    type: EXP_MULTIPLIER\n    multiplier: " + multiplier
                + "\n    start: \"" + time(fromMinutes) + "\"\n    end: \"" + time(toMinutes) + "\"\n" + extra;
    }

    void write(String file, String text) throws Exception {
        Path path = dir.resolve("plugins/LuckyHours/" + file);
        // Creating the folders lets a file be written before the plugin exists; writeString
        // replaces any earlier content.
        Files.createDirectories(path.getParent());
        Files.writeString(path, text);
    }

    @Test
    void enableWritesFilesAndDisableStopsScheduleAndMenus() throws Exception {
        String actions = "actions:\n" + action("now", 3, -60, 60, "");
        // Written before start, so the plugin loads this file instead of a default. The equality
        // check below shows that an existing actions.yml is left byte for byte.
        write("actions.yml", actions);
        StandInServer server = start(dir);
        for (String file : List.of("config.yml", "actions.yml", "lang.yml", "dev.yml")) {
            assertTrue(Files.exists(dir.resolve("plugins/LuckyHours/" + file)), file);
        }
        assertEquals(actions, Files.readString(dir.resolve("plugins/LuckyHours/actions.yml")));
        assertTrue(server.output.contains("[INFO] loaded : 1 actions"));
        assertNotNull(Bukkit.getPluginCommand("luckyhours"));

        StandInPlayer steve = server.join("Steve", false);
        // An empty Menu is opened only so that the check after stop can see it closed.
        new Menu("Menu", 9) {
            public void setItems() { }
        }.open(steve);
        // Twenty ticks let the schedule run once, so Steve's first message announces the x3 bonus.
        server.tick(20);
        assertTrue(steve.received.get(0).contains("x3"));

        server.stop();
        assertFalse(steve.getOpenInventory().getTopInventory().getHolder() instanceof Menu);
        // If the schedule still ran after stop, it would find "now" active again with
        // activeActions emptied and announce it a second time. A single received message shows it
        // stopped.
        LuckyManager.activeActions.clear();
        server.tick(40);
        assertEquals(1, steve.received.size());
    }

    @Test
    void luckyHourTurnsOnAndOffInTheConfiguredTimezone() throws Exception {
        // "off" shares the window but is disabled, so it is expected to be left out of allActions.
        write("actions.yml", "actions:\n" + action("on", 3, -60, 60, "") + action("off", 5, -60, 60, "").replace("enabled: true", "enabled: false"));
        StandInServer server = start(dir);
        StandInPlayer steve = server.join("Steve", false);
        assertEquals(1, LuckyManager.allActions.size());
        server.tick(20);
        assertEquals(List.of("§6[§eLuckyHours§6] §aThe experience bonus §ex3 §ahas been activated!"), steve.received);

        // Etc/GMT-12 is twelve hours ahead of UTC. At 14:30 UTC the window 13:30–15:30 no longer
        // holds the local 02:30, so the next ticks turn the bonus off.
        write("config.yml", "timezone: Etc/GMT-12\n");
        LuckyHours.getPlugin().getConfigStorage().load();
        server.tick(20);
        assertEquals("§6[§eLuckyHours§6] §cThe experience bonus §ex3 §chas been disabled!", steve.received.get(1));
        assertTrue(LuckyManager.activeActions.isEmpty());
    }

    @Test
    void activeMultipliersMultiplyExperience() throws Exception {
        write("actions.yml", "actions:\n" + action("double", 2, -60, 60, "") + action("triple", 3, -60, 60, ""));
        StandInServer server = start(dir);
        server.join("Steve", false);
        // The first exp runs before any tick, while no action is active, so Steve gains 5. After
        // the tick both are active and 5 × 2 × 3 gives 30; adding the multipliers would give 25.
        server.console("exp Steve 5");
        server.tick(20);
        server.console("exp Steve 5");
        assertEquals(List.of("Steve gains 5 experience", "Steve gains 30 experience"),
                server.output.stream().filter(line -> line.contains(" gains ")).toList());
    }

    @Test
    void reloadCommandRereadsFilesForPermittedSenders() throws Exception {
        StandInServer server = start(dir);
        // Bob joins with false as the second flag. The files are rewritten after start, so the
        // plugin still holds its defaults until something reloads them.
        StandInPlayer bob = server.join("Bob", false);
        write("lang.yml", "plugin:\n  reload: '&bReloaded'\n");
        write("config.yml", "timezone: Europe/Kyiv\n");
        write("actions.yml", "actions:\n" + action("now", 4, -60, 60, ""));

        Bukkit.dispatchCommand(bob, "luckyhours reload");
        assertTrue(bob.received.isEmpty());
        // "UTC" is the default written at start, which shows that Bob's reload reread nothing.
        assertEquals("UTC", LuckyHours.getPlugin().getConfigStorage().getTimezone());

        // The console may reload: the last output line is the prefix plus the new lang text, and
        // timezone and multiplier take their new values.
        server.console("luckyhours reload");
        assertEquals("§6[§eLuckyHours§6] §bReloaded", server.output.get(server.output.size() - 1));
        assertEquals("Europe/Kyiv", LuckyHours.getPlugin().getConfigStorage().getTimezone());
        assertEquals(4, ((ExpMultipluerAction) LuckyManager.allActions.get(0)).getMultiplier());
        // Tab completion for an empty first argument offers reload even to Bob.
        assertEquals(List.of("reload"), Bukkit.getPluginCommand("luckyhours").tabComplete(bob, "luckyhours", new String[]{""}));
    }

    @Test
    void langFileKeepsEditsAndGetsMissingDefaults() throws Exception {
        // lang.yml holds only a custom prefix. Start must keep it and add the missing keys, so
        // prefix() joins the edited prefix with the default reload text, colors converted.
        write("lang.yml", "plugin:\n  prefix: '&1LH '\n");
        start(dir);
        assertEquals("§1LH §aPlugin Reloaded!", LuckyHours.getPlugin().getLangStorage().prefix("plugin.reload"));
        String lang = Files.readString(dir.resolve("plugins/LuckyHours/lang.yml"));
        assertTrue(lang.contains("prefix: '&1LH '") && lang.contains("reload: '&aPlugin Reloaded!'"), lang);
    }

    @Test
    void scheduleRangeWithAndWithoutMidnightWrap() throws Exception {
        // Start first so the plugin is enabled before ActionSchedule is used.
        start(dir);
        LocalTime now = LocalTime.now(ZoneOffset.UTC);
        // A start after the end is read as crossing midnight. So (now+2h, now+1h) covers all but
        // the hour between and is active, while (now+1h, now-1h) excludes now. Each case keeps its
        // meaning at any hour; at 00:30, for example, now-1h is 23:30.
        assertTrue(new ActionSchedule(now.minusHours(1), now.plusHours(1)).isActive());
        assertFalse(new ActionSchedule(now.plusHours(1), now.plusHours(2)).isActive());
        assertTrue(new ActionSchedule(now.plusHours(2), now.plusHours(1)).isActive());
        assertFalse(new ActionSchedule(now.plusHours(1), now.minusHours(1)).isActive());
        // For 22:00–02:00 the schedule is active exactly when the hour is 22 or later or the time
        // is not after 02:00, so both ends count as inside.
        assertTrue(new ActionSchedule(LocalTime.of(22, 0), LocalTime.of(2, 0)).isActive()
                == (now.getHour() >= 22 || !now.isAfter(LocalTime.of(2, 0))));
    }

    @Test
    void actionLoaderReadsDatesDaysAndYearly() throws Exception {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        LocalDate tomorrow = today.plusDays(1);
        // Each action that matches today is paired with one matching only tomorrow. days matches
        // by day of week, any date in dates may match, and yearly matches by month and day.
        write("actions.yml", "actions:\n"
                + action("days", 2, -60, 60, "    days: [" + today.getDayOfWeek() + "]\n")
                + action("otherDay", 2, -60, 60, "    days: [" + tomorrow.getDayOfWeek() + "]\n")
                + action("dates", 2, -60, 60, "    dates: [\"" + tomorrow + "\", \"" + today + "\"]\n")
                + action("otherDate", 2, -60, 60, "    dates: [\"" + tomorrow + "\"]\n")
                + action("yearly", 2, -60, 60, "    yearly:\n      month: " + today.getMonthValue() + "\n      day: " + today.getDayOfMonth() + "\n")
                + action("otherYearly", 2, -60, 60, "    yearly:\n      month: " + tomorrow.getMonthValue() + "\n      day: " + tomorrow.getDayOfMonth() + "\n"));
        start(dir);
        // allActions keeps file order, so the expected flags alternate between matching and
        // non-matching entries.
        assertEquals(List.of(true, false, true, false, true, false), LuckyManager.allActions.stream().map(AbstractAction::isActive).toList());

        // Day and yearly date both match today, but the window starts an hour ahead, so the
        // schedule is inactive: a date match does not override the time range.
        ActionSchedule schedule = new ActionSchedule(LocalTime.now(ZoneOffset.UTC).plusHours(1), LocalTime.now(ZoneOffset.UTC).plusHours(2));
        schedule.setDays(Set.of(today.getDayOfWeek()));
        schedule.setYearlyDate(MonthDay.from(today));
        assertFalse(schedule.isActive());
    }
}
