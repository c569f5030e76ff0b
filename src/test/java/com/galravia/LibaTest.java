/*
 * Checks the library pieces that LuckyHours enables: lang reload, dev.yml with the debug flag, the
 * metrics config, FileChecker defaults and comments, and VersionValidator's numeric comparison.
 * Each test starts the plugin via LuckyHoursTest.start in its own temporary folder. checker builds
 * a FileChecker for test.yml in that folder, and its needle declares the defaults.
 */
package com.galravia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.caltevia.luckyHours.LuckyHours;
import com.caltevia.luckyHours.LuckyHoursTest;
import com.galravia.utils.Debug;
import com.galravia.utils.coreversion.VersionValidator;
import com.galravia.utils.file.FileChecker;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

public class LibaTest {
    @TempDir
    Path dir;

    FileChecker checker() {
        return new FileChecker(dir.resolve("test.yml").toString(), "Test file") {
            @Override
            public void needle() {
                // Trailing strings become comment lines above the key, and a dotted key such as
                // menu.enabled becomes a nested section.
                addParam("greeting", "&aHi {player}", "Said on join");
                addParam("count", 3);
                addParam("lines", List.of("&bone", "{player}"));
                addParam("menu.enabled", true, "Nested", "comment");
            }
        };
    }

    @Test
    void langStorageKeepsOwnerEditsAcrossReload() throws Exception {
        LuckyHoursTest.start(dir);
        Path lang = dir.resolve("plugins/LuckyHours/lang.yml");
        // Only the reload text is edited; reload must pick it up while the untouched prefix keeps
        // its default.
        Files.writeString(lang, Files.readString(lang).replace("'&aPlugin Reloaded!'", "'&eDone'"));
        LuckyHours.getPlugin().getLangStorage().reload();
        assertEquals("§eDone", LuckyHours.getPlugin().getLangStorage().getString("plugin.reload"));
        assertEquals("§6[§eLuckyHours§6] ", LuckyHours.getPlugin().getLangStorage().getString("plugin.prefix"));
    }

    @Test
    void libaStartUpWritesDevFileAndReadsDebug() throws Exception {
        Files.createDirectories(dir.resolve("plugins/LuckyHours"));
        // dev.yml exists with only debug before start; start reads the flag and adds the missing
        // keys with their comments.
        Files.writeString(dir.resolve("plugins/LuckyHours/dev.yml"), "debug: true\n");
        LuckyHoursTest.start(dir);
        assertTrue(Debug.isDebug());
        String dev = Files.readString(dir.resolve("plugins/LuckyHours/dev.yml"));
        assertTrue(dev.contains("# If enabled, you will be notified when new versions are available\nversion-notifier: true\n"), dev);
        assertTrue(dev.startsWith("# Need for testing plugin, do not use on production \ndebug: true\n"), dev);
        // Debug is static, so it is reset for the other tests.
        Debug.setDebug(false);
    }

    @Test
    void metricsWriteTheBStatsConfig() throws Exception {
        StandInServer server = LuckyHoursTest.start(dir);
        assertTrue(Files.readString(dir.resolve("plugins/bStats/config.yml")).contains("serverUuid: "));
        // Setting up metrics must not log any SEVERE line.
        assertTrue(server.output.stream().noneMatch(line -> line.startsWith("[SEVERE]")));
    }

    @Test
    void fileCheckerDefaultsCommentsAndPlaceholders() throws Exception {
        LuckyHoursTest.start(dir);
        FileChecker checker = checker();
        // Placeholders are replaced and colors converted. A list has each item replaced, and a
        // plain string is wrapped as a one-element list.
        assertEquals("§aHi Steve", checker.getFormatted("greeting", Map.of("{player}", "Steve")));
        assertEquals(List.of("§bone", "Steve"), checker.getStringOrList("lines", Map.of("{player}", "Steve")));
        assertEquals(List.of("§aHi {player}"), checker.getStringOrList("greeting"));
        assertTrue(checker.getBool("menu.enabled"));
        // setParam answers true only for a declared key; an unknown key is not written, as checked
        // below.
        assertTrue(checker.setParam("count", 5));
        assertFalse(checker.setParam("unknown", 1));

        Path file = dir.resolve("test.yml");
        Files.writeString(file, Files.readString(file).replace("&aHi {player}", "&cYo"));
        // A new checker over the edited file keeps the owner's value and writes the header and
        // each comment once, indenting the nested comment under menu:.
        checker = checker();
        String text = Files.readString(file);
        assertTrue(text.startsWith("# Test file\n\n# Said on join\ngreeting: '&cYo'\n"), text);
        assertTrue(text.contains("menu:\n  # Nested\n  # comment\n  enabled: true\n"), text);
        assertEquals(text.indexOf("# Said on join"), text.lastIndexOf("# Said on join"));
        assertFalse(text.contains("unknown"));
        assertEquals("§cYo", checker.getString("greeting"));
        // The 5 stored by setParam above persisted in the file.
        assertEquals(5, checker.getInt("count"));
    }

    @Test
    void versionValidatorComparesPartsAsNumbers() throws Exception {
        LuckyHoursTest.start(dir);
        // Parts are compared as integers: 9 < 20 for 1.9, and 10 > 4 makes 1.20.10 newer, though
        // string order would not. 1.20 counts as 1.20.0. The results fit a server reporting
        // 1.20.4, with an equal version not counted as older.
        for (String older : List.of("1.9", "1.17.2", "1.20.3", "1.20")) {
            assertTrue(VersionValidator.check(older, VersionValidator.EventTime.AFTER, Liba.getPlugin()), older);
        }
        for (String notOlder : List.of("1.20.4", "1.20.10", "1.21")) {
            assertFalse(VersionValidator.check(notOlder, VersionValidator.EventTime.AFTER, Liba.getPlugin()), notOlder);
        }
    }
}
