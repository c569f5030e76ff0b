// Stand-in for WorldGuard 7: cuboid regions with owners, members and flags, only what WorldGuardDep calls.
package com.sk89q.worldguard.domains;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class DefaultDomain {
    private final Set<UUID> players = new HashSet<>();

    public void addPlayer(UUID uniqueId) { players.add(uniqueId); }
    public boolean contains(UUID uniqueId) { return players.contains(uniqueId); }
}
