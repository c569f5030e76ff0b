// Stand-in for WorldGuard 7: cuboid regions with owners, members and flags, only what WorldGuardDep calls.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.domains.DefaultDomain;
import com.sk89q.worldguard.protection.flags.Flag;
import java.util.HashMap;
import java.util.Map;

public abstract class ProtectedRegion {
    private final String id;
    private final DefaultDomain owners = new DefaultDomain();
    private final DefaultDomain members = new DefaultDomain();
    private final Map<Flag<?>, Object> flags = new HashMap<>();

    /**
     * The id is kept as given; WorldGuard rejects invalid ids and stores them lowercased.
     */
    protected ProtectedRegion(String id) { this.id = id; }

    public String getId() { return id; }
    public DefaultDomain getOwners() { return owners; }
    public DefaultDomain getMembers() { return members; }
    public abstract boolean contains(BlockVector3 position);

    public <T extends Flag<V>, V> void setFlag(T flag, V value) {
        if (value == null) flags.remove(flag); else flags.put(flag, value);
    }

    @SuppressWarnings("unchecked")
    public <T extends Flag<V>, V> V getFlag(T flag) { return (V) flags.get(flag); }
}
