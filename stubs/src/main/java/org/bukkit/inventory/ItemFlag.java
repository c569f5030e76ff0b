// Stand-in for the Spigot 1.20.4 API: only what LuckyHours calls.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS
}
