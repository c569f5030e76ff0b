// Stand-in for WorldGuard 7: cuboid regions with owners, members and flags, only what WorldGuardDep calls.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RegionManager {
    private final Map<String, ProtectedRegion> regions = new LinkedHashMap<>();

    public void addRegion(ProtectedRegion region) { regions.put(region.getId(), region); }

    /**
     * Regions come in insertion order, without WorldGuard's priority sorting or parent regions.
     */
    public ApplicableRegionSet getApplicableRegions(BlockVector3 position) {
        List<ProtectedRegion> holding = regions.values().stream().filter(region -> region.contains(position)).toList();
        return new ApplicableRegionSet() {
            public int size() { return holding.size(); }
            public Iterator<ProtectedRegion> iterator() { return holding.iterator(); }
        };
    }
}
