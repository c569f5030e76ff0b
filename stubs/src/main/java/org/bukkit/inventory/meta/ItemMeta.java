// Stand-in for the Spigot 1.20.4 API: only what LuckyHours calls.
package org.bukkit.inventory.meta;

import java.util.List;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta extends Cloneable {
    String getDisplayName();
    void setDisplayName(String name);
    List<String> getLore();
    void setLore(List<String> lore);
    boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction);
    boolean removeEnchant(Enchantment enchantment);
    boolean hasEnchant(Enchantment enchantment);
    void addItemFlags(ItemFlag... flags);
    void removeItemFlags(ItemFlag... flags);
    boolean hasItemFlag(ItemFlag flag);
    ItemMeta clone();
}
