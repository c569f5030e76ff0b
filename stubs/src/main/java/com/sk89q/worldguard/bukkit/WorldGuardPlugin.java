// Stand-in for WorldGuard 7: cuboid regions with owners, members and flags, only what WorldGuardDep calls.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.LocalPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
    private static WorldGuardPlugin inst;

    public WorldGuardPlugin() { inst = this; }

    public static WorldGuardPlugin inst() { return inst; }
    public LocalPlayer wrapPlayer(Player player) { return new LocalPlayer() { }; }
}
