/*
 * Tests WorldGuardDep, which answers whether a player may act at a location. With WorldGuard
 * enabled it follows region owners, members, operators and the passthrough flag, and checks a
 * whole cube of blocks for a radius. Without WorldGuard every check passes. startWithWorldGuard
 * enables WorldGuard, from an inline plugin description, after LuckyHours starts.
 */
package com.galravia.dependency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.caltevia.luckyHours.LuckyHoursTest;
import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.flags.Flags;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.io.ByteArrayInputStream;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

public class WorldGuardDepTest {
    @TempDir
    Path dir;

    StandInServer startWithWorldGuard() throws Exception {
        StandInServer server = LuckyHoursTest.start(dir);
        // The minimal description: name, version and main class, loaded with this test's
        // classloader.
        String plugin = "name: WorldGuard\nversion: 7.0.9\nmain: com.sk89q.worldguard.bukkit.WorldGuardPlugin\n";
        server.enable(new PluginDescriptionFile(new ByteArrayInputStream(plugin.getBytes())), getClass().getClassLoader());
        return server;
    }

    static ProtectedRegion region(World world, UUID owner, UUID member) {
        // The region spans 0 to 10 on every axis, bounds included, and is registered in the
        // world's region container.
        ProtectedRegion region = new ProtectedCuboidRegion("spawn", BlockVector3.at(0, 0, 0), BlockVector3.at(10, 10, 10));
        region.getOwners().addPlayer(owner);
        region.getMembers().addPlayer(member);
        WorldGuard.getInstance().getPlatform().getRegionContainer().get(BukkitAdapter.adapt(world)).addRegion(region);
        return region;
    }

    @Test
    void checkLocationFollowsRegionsAndPassthrough() throws Exception {
        StandInServer server = startWithWorldGuard();
        World world = () -> "check";
        UUID alex = server.join("Alex", false).getUniqueId();
        UUID bob = server.join("Bob", false).getUniqueId();
        UUID steve = server.join("Steve", false).getUniqueId();
        UUID op = server.join("Op", true).getUniqueId();
        ProtectedRegion region = region(world, alex, bob);
        WorldGuardDep dep = new WorldGuardDep();
        Location inside = new Location(world, 5, 5, 5);

        assertTrue(dep.isEnabled());
        // Inside the region the owner and member pass and Steve does not. Op, joined with true,
        // passes; a UUID of no joined player does not.
        assertEquals(List.of(true, true, false, true, false), List.of(dep.checkLocation(inside, alex), dep.checkLocation(inside, bob),
                dep.checkLocation(inside, steve), dep.checkLocation(inside, op), dep.checkLocation(inside, UUID.randomUUID())));
        // x = 20 lies outside every region, so nothing restricts Steve.
        assertTrue(dep.checkLocation(new Location(world, 20, 5, 5), steve));
        // PASSTHROUGH set to ALLOW lets non-members act inside the region.
        region.setFlag(Flags.PASSTHROUGH, StateFlag.State.ALLOW);
        assertTrue(dep.checkLocation(inside, steve));
    }

    @Test
    void radiusRegionChecksEveryBlockOfTheCube() throws Exception {
        StandInServer server = startWithWorldGuard();
        World world = () -> "radius";
        UUID steve = server.join("Steve", false).getUniqueId();
        // Owner and member are random, so Steve is neither.
        region(world, UUID.randomUUID(), UUID.randomUUID());
        WorldGuardDep dep = new WorldGuardDep();

        // With radius 2, x = 13 covers 11–15, clear of the region's 10, so it passes. x = 12
        // covers 10–14 and touches the edge block; x = -2 covers -4–0 and touches 0; both fail.
        assertTrue(dep.getRadiusRegion(new Location(world, 13, 5, 5), 2, steve));
        assertFalse(dep.getRadiusRegion(new Location(world, 12, 5, 5), 2, steve));
        assertFalse(dep.getRadiusRegion(new Location(world, -2, 5, 5), 2, steve));
    }

    @Test
    void withoutWorldGuardEverythingIsAllowed() throws Exception {
        StandInServer server = LuckyHoursTest.start(dir);
        WorldGuardDep dep = new WorldGuardDep();
        Location location = new Location(() -> "plain", 5, 5, 5);
        // With no WorldGuard plugin the dependency is disabled and allows everything.
        assertFalse(dep.isEnabled());
        assertTrue(dep.checkLocation(location, UUID.randomUUID()));
        assertTrue(dep.getRadiusRegion(location, 2, server.join("Steve", false).getUniqueId()));
    }
}
