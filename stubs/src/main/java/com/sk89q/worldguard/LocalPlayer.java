// Stand-in for WorldGuard 7: cuboid regions with owners, members and flags, only what WorldGuardDep calls.
package com.sk89q.worldguard;

public abstract class LocalPlayer {
}
