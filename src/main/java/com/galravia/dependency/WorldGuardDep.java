/*
 * Answers whether a player may act at a location, or at every block of a cube around it, by
 * querying WorldGuard regions. WorldGuard is looked up by plugin name when an instance is created.
 * When WorldGuard is absent, both checks return true, so callers can use the class either way.
 * checkLocation is the single test, and getRadiusRegion repeats it per block and stops at the
 * first denial.
 */
package com.galravia.dependency;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.Flags;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.sk89q.worldguard.protection.regions.RegionContainer;
import com.sk89q.worldguard.protection.regions.RegionQuery;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class WorldGuardDep {
    /**
     * Field initializers run before the constructor body, so pl is already set when the
     * constructor tests it; null means no plugin named WorldGuard is loaded.
     */
    Plugin pl = Bukkit.getServer().getPluginManager().getPlugin("WorldGuard");
    boolean enabled;
    public WorldGuardDep(){
        if (pl != null) {
            Bukkit.getLogger().info("[" + pl.getName() + "] WorldGuard connected");
            enabled = true;
        }
    }

    public boolean checkLocation(Location location, UUID playerUUID) {
        if(!isEnabled())return true;

        // A UUID with no online Player is denied at once, because the region query below needs a
        // wrapped online player.
        Player bukkitPlayer = Bukkit.getPlayer(playerUUID);
        if (bukkitPlayer == null){
            return false;
        }

        RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
        RegionManager manager = container.get(BukkitAdapter.adapt(location.getWorld()));
        com.sk89q.worldedit.util.Location wgLoc = BukkitAdapter.adapt(location);
        LocalPlayer localPlayer = WorldGuardPlugin.inst().wrapPlayer(bukkitPlayer);

        RegionQuery query = container.createQuery();
        // If PASSTHROUGH resolves to allow for this player at this point, access is granted
        // without looking at region ownership.
        boolean passthrough = query.testState(wgLoc, localPlayer, new StateFlag[]{Flags.PASSTHROUGH});
        if (passthrough) {
            return true;
        } else if (manager != null) {
            ApplicableRegionSet regions = manager.getApplicableRegions(BukkitAdapter.asBlockVector(location));
            // A point covered by no region is open to everyone.
            if (regions.size() == 0) {
                return true;
            } else {
                // Access is granted as soon as any covering region lists the player as owner or
                // member, or the player is an operator. A world with no region manager skips this
                // block and ends in denial.
                for (ProtectedRegion region : regions) {
                    if (region.getOwners().contains(playerUUID)) {
                        return true;
                    }
                    if (region.getMembers().contains(playerUUID)) {
                        return true;
                    }

                    if(bukkitPlayer.isOp()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public boolean getRadiusRegion(Location location, int radius, UUID player){
        if(isEnabled()) {
            // Scans a cube with sides of 2*radius+1 blocks. Radius 1 gives 27 checks, and radius 0
            // checks only the block itself. A negative radius runs no iterations and returns true.
            for (int x = location.getBlockX() - radius; x <= location.getBlockX() + radius; x++) {
                for (int y = location.getBlockY() - radius; y <= location.getBlockY() + radius; y++) {
                    for (int z = location.getBlockZ() - radius; z <= location.getBlockZ() + radius; z++) {
                        if (!WorldGuardDep.this.checkLocation(new Location(location.getWorld(), x, y, z), player)) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
