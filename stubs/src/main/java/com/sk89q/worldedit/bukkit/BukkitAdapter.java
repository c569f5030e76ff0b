// Stand-in for WorldEdit 7: only what WorldGuardDep calls.
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.util.Location;
import com.sk89q.worldedit.world.World;

public class BukkitAdapter {
    public static World adapt(org.bukkit.World world) { return world::getName; }
    /**
     * Only the block position is kept; WorldEdit keeps exact coordinates.
     */
    public static Location adapt(org.bukkit.Location location) { return new Location(adapt(location.getWorld()), asBlockVector(location)); }

    public static BlockVector3 asBlockVector(org.bukkit.Location location) {
        return BlockVector3.at(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }
}
