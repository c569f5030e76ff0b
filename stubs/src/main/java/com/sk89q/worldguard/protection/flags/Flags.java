// Stand-in for WorldGuard 7: cuboid regions with owners, members and flags, only what WorldGuardDep calls.
package com.sk89q.worldguard.protection.flags;

public final class Flags {
    public static final StateFlag PASSTHROUGH = new StateFlag("passthrough", false);
}
