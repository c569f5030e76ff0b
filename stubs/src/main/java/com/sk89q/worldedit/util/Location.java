// Stand-in for WorldEdit 7: only what WorldGuardDep calls.
package com.sk89q.worldedit.util;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.World;

public class Location {
    private final World extent;
    private final BlockVector3 position;

    public Location(World extent, BlockVector3 position) {
        this.extent = extent;
        this.position = position;
    }

    public World getExtent() { return extent; }
    /**
     * Returns the stored block point unchanged, while WorldEdit keeps a fractional position and
     * floors it when this is called.
     */
    public BlockVector3 toBlockPoint() { return position; }
}
