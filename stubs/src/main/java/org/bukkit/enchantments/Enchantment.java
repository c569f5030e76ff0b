// Stand-in for the Spigot 1.20.4 API: only what LuckyHours calls.
package org.bukkit.enchantments;

public abstract class Enchantment {
    public static final Enchantment LUCK = new Enchantment() { };
}
