// Stand-in for the Spigot 1.20.4 API: only what LuckyHours calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack implements Cloneable {
    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
        // Every non-air item gets one meta class that is both SkullMeta and Damageable; in Bukkit
        // the meta type depends on the material.
        this.meta = type == Material.AIR ? null : new StandInMeta();
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public ItemMeta getItemMeta() { return meta == null ? null : meta.clone(); }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        // Always true here; Bukkit returns false for meta that does not suit the material.
        return true;
    }

    public boolean isSimilar(ItemStack other) {
        return other != null && type == other.type && String.valueOf(meta).equals(String.valueOf(other.meta));
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.setItemMeta(meta);
        return copy;
    }
}

// An item's meta, copied in and out of its ItemStack as in Bukkit; a head keeps its GameProfile in `profile`.
class StandInMeta implements SkullMeta, Damageable {
    private String displayName = "";
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new HashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private int damage;
    private Object profile;

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name == null ? "" : name; }
    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }
    /**
     * The level limit is never checked here, unlike Bukkit when ignoreLevelRestriction is false.
     */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) { return enchants.put(enchantment, level) == null; }
    public boolean removeEnchant(Enchantment enchantment) { return enchants.remove(enchantment) != null; }
    public boolean hasEnchant(Enchantment enchantment) { return enchants.containsKey(enchantment); }
    public void addItemFlags(ItemFlag... add) { flags.addAll(Arrays.asList(add)); }
    public void removeItemFlags(ItemFlag... remove) { flags.removeAll(Arrays.asList(remove)); }
    public boolean hasItemFlag(ItemFlag flag) { return flags.contains(flag); }
    public int getDamage() { return damage; }
    public void setDamage(int damage) { this.damage = damage; }

    @Override
    public StandInMeta clone() {
        try {
            StandInMeta copy = (StandInMeta) super.clone();
            copy.setLore(lore);
            copy.enchants = new HashMap<>(enchants);
            copy.flags = EnumSet.copyOf(flags);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return List.of(displayName, String.valueOf(lore), enchants, flags, damage, String.valueOf(profile)).toString();
    }
}
