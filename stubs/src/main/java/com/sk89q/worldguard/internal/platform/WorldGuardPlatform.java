// Stand-in for WorldGuard 7: cuboid regions with owners, members and flags, only what WorldGuardDep calls.
package com.sk89q.worldguard.internal.platform;

import com.sk89q.worldguard.protection.regions.RegionContainer;

public interface WorldGuardPlatform {
    RegionContainer getRegionContainer();
}
