package com.galravia.version;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.caltevia.luckyHours.LuckyHoursTest;
import com.galravia.Liba;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInPlayer;
import standin.StandInServer;
import standin.VersionServer;

public class VersionCheckerTest {
    @TempDir
    Path dir;
    HttpServer versions;
    StandInServer server;

    @BeforeEach
    void start() throws Exception {
        // Port 0 takes any free port; id 1 answers 2.0, newer than the running 1.0, id 2 answers
        // the same 1.0, and id 3 has no entry.
        versions = VersionServer.start(0, Map.of("1", "2.0", "2", "1.0"));
        // Set before the server starts and before any checker registers, so lookups go to this
        // local server.
        System.setProperty("versiona.api", "http://127.0.0.1:" + versions.getAddress().getPort() + "/api/rs/getversion/");
        server = LuckyHoursTest.start(dir);
    }

    @AfterEach
    void stop() {
        versions.stop(0);
    }

    // The answer comes on the HTTP client's thread and the notice on a tick: tick until the line shows or 5 seconds pass
    boolean awaitOutput(String text) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            server.tick(1);
            if (server.output.stream().anyMatch(line -> line.contains(text))) return true;
            Thread.sleep(10);
        }
        return false;
    }

    @Test
    void newerVersionIsAnnouncedToConsoleAndOps() throws Exception {
        VersionChecker checker = Liba.getLiba().registerVersionChecker(1, "https://example.org/download");
        assertTrue(awaitOutput("Latest: \u001B[32m2.0"));
        assertTrue(checker.isNeedupdate());
        // The true flag joins Steve as an operator; his first message must hold both versions as
        // JSON text.
        StandInPlayer steve = server.join("Steve", true);
        assertTrue(steve.received.get(0).contains("Your version: ") && steve.received.get(0).contains("\"text\":\"1.0\"")
                && steve.received.get(0).contains("\"text\":\"2.0\\n\""), steve.received.get(0));
    }

    @Test
    void noNoticeForSameVersionUnknownIdNonOpsOrNotifierOff() throws Exception {
        VersionChecker same = Liba.getLiba().registerVersionChecker(2, "https://example.org/download");
        Liba.getLiba().registerVersionChecker(3, "https://example.org/download");
        // Id 3 has no entry, so its reply can't be parsed and this error is logged.
        assertTrue(awaitOutput("Error parsing version from Versiona server"));
        assertFalse(same.isNeedupdate());
        // No checker needs an update yet, so even an operator gets nothing.
        assertTrue(server.join("Op", true).received.isEmpty());

        Liba.getLiba().registerVersionChecker(1, "https://example.org/download");
        assertTrue(awaitOutput("Latest: "));
        assertTrue(server.join("Steve", false).received.isEmpty());
        // With the notifier off, an operator gets nothing even though id 1 now needs an update.
        Liba.getLiba().getConfig().setParam("version-notifier", false);
        assertTrue(server.join("Alex", true).received.isEmpty());
        assertFalse(server.output.stream().anyMatch(line -> line.contains("Exception")));
    }
}
