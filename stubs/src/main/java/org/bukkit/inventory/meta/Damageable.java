// Stand-in for the Spigot 1.20.4 API: only what LuckyHours calls.
package org.bukkit.inventory.meta;

public interface Damageable extends ItemMeta {
    int getDamage();
    void setDamage(int damage);
}
