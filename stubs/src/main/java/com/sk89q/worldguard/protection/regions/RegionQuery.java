// Stand-in for WorldGuard 7: cuboid regions with owners, members and flags, only what WorldGuardDep calls.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.util.Location;
import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.flags.StateFlag;

public class RegionQuery {
    private final RegionContainer container;

    RegionQuery(RegionContainer container) { this.container = container; }

    // DENY in any region holding the point wins, then ALLOW, then the flag's default.
    public boolean testState(Location location, LocalPlayer player, StateFlag... flags) {
        boolean allowed = false;
        for (ProtectedRegion region : container.get(location.getExtent()).getApplicableRegions(location.toBlockPoint())) {
            for (StateFlag flag : flags) {
                StateFlag.State state = region.getFlag(flag);
                if (state == StateFlag.State.DENY) return false;
                allowed |= state == StateFlag.State.ALLOW;
            }
        }
        if (allowed) return true;
        for (StateFlag flag : flags) if (flag.getDefault() == StateFlag.State.ALLOW) return true;
        return false;
    }
}
