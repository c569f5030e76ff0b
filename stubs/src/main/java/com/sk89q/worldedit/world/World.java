// Stand-in for WorldEdit 7: only what WorldGuardDep calls.
package com.sk89q.worldedit.world;

public interface World {
    String getName();
}
