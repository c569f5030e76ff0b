// Stand-in for the Spigot 1.20.4 API: only what LuckyHours calls.
package org.bukkit;

public enum Material {
    AIR, STONE, BARRIER, PLAYER_HEAD, DIAMOND_SWORD(1561);

    private final short maxDurability;

    Material() { this(0); }
    Material(int maxDurability) { this.maxDurability = (short) maxDurability; }

    public short getMaxDurability() { return maxDurability; }
}
