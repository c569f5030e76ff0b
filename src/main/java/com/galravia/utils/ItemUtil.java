/*
 * Static helpers that edit an ItemStack's meta in place and return the same stack: naming and lore
 * with MinecraftColor formatting, a hidden-enchant glow, and damage read or added through
 * reflection on Damageable. Each editor fetches the meta, changes it and writes it back with
 * setItemMeta, since Bukkit's getItemMeta returns a copy. A null meta leaves the item unchanged.
 */
package com.galravia.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtil {
    //Item nevenek beallitasa
    public static ItemStack create(ItemStack itemStack, String title){
        ItemMeta meta = itemStack.getItemMeta();
        if(meta != null) meta.setDisplayName(MinecraftColor.format(title));
        itemStack.setItemMeta(meta);
        return itemStack;
    }
    //Itemek nevenek es lore-janak beallitasa
    public static ItemStack create(ItemStack itemStack, String title, String... lore){
        // create returns the same stack it was given, so the lore added to itemStack shows on the
        // returned item.
        ItemStack item = create(itemStack, title);
        addLore(itemStack,lore);
        return item;
    }
    //Itemek nevenek es lore-janak beallitasa
    public static ItemStack create(ItemStack itemStack, String title, List<String> lore){
        ItemStack item = create(itemStack, title);
        addLore(itemStack,lore);
        return item;
    }
    //Item nevenek beallitasa
    public static ItemStack rename(ItemStack itemStack, String name){
        itemStack = create(itemStack,name);
        return itemStack;
    }
    //Item lorejanak beallitasa szovegekkel
    public static ItemStack addLore(ItemStack itemStack,String... lore){
        ItemMeta meta = itemStack.getItemMeta();
        if(meta != null){
            // Lore is replaced, not appended; empty strings are dropped, and an empty array leaves
            // the existing lore.
            if(lore.length > 0){
                List<String> lores = new ArrayList<>();
                Arrays.stream(lore).forEach(e -> {
                    if(!Objects.equals(e, "")) {
                        lores.add(MinecraftColor.format(e));
                    }
                });
                meta.setLore(lores);
                itemStack.setItemMeta(meta);
            }
        }
        return itemStack;
    }
    //Item lorejenak beallitasa loraval
    public static ItemStack addLore(ItemStack itemStack,List<String> lore){
        ItemMeta meta = itemStack.getItemMeta();
        if(meta != null){
            // Unlike the varargs form, empty strings are kept as blank lore lines.
            if(!lore.isEmpty()){
                meta.setLore(lore.stream().map(MinecraftColor::format).collect(Collectors.toList()));
                itemStack.setItemMeta(meta);
            }
        }
        return itemStack;
    }
    // A Minecraft Material nevet formazza szebben
    public static String getMaterialName(String name){
        // E.g. DIAMOND_SWORD becomes "Diamond sword" and STONE becomes "Stone"; an empty name
        // throws StringIndexOutOfBoundsException from substring.
        String[] split = name.split("_");
        if(split.length > 1){
            return IntStream.range(0,split.length).mapToObj(i -> {
                return i == 0 ? split[i].substring(0,1).toUpperCase() + split[i].substring(1).toLowerCase() : split[i].toLowerCase();
            }).collect(Collectors.joining(" "));
        }
        return name.substring(0,1).toUpperCase() + name.substring(1).toLowerCase();
    }

    public static Integer getDamage(ItemStack itemStack) {
        ItemMeta meta = itemStack.getItemMeta();
        if (meta == null) return null;
        try {
            // Damageable is looked up by name at runtime; if the meta does not implement it,
            // invoke throws an uncaught IllegalArgumentException. Checked reflection failures are
            // rethrown as RuntimeException.
            Class<?> damageableClass = Class.forName("org.bukkit.inventory.meta.Damageable");
            Method getDamageMethod = damageableClass.getMethod("getDamage");
            return (Integer) getDamageMethod.invoke(meta);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static ItemStack setGlow(ItemStack itemStack, boolean glow){
        ItemMeta meta = itemStack.getItemMeta();
        if(meta == null) return itemStack;
        if(glow){
            // Level 1 luck with the level restriction ignored makes the item glow, and
            // HIDE_ENCHANTS keeps the enchantment out of the tooltip.
            meta.addEnchant(Enchantment.LUCK,1,true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }else{
            // Removing also clears HIDE_ENCHANTS, even if it was set for other enchantments.
            meta.removeEnchant(Enchantment.LUCK);
            meta.removeItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        itemStack.setItemMeta(meta);
        return itemStack;
    }

    /**
     * Adds amount to the item's damage; with breaklower, a stack whose new damage reaches its
     * material's max durability also loses one item.
     */
    public static void damageItem(ItemStack itemStack, int amount, boolean breaklower){
        ItemMeta meta = itemStack.getItemMeta();
        if(meta == null) return;
        try {
            Class<?> damageableClass = Class.forName("org.bukkit.inventory.meta.Damageable");
            Method getDamageMethod = damageableClass.getMethod("getDamage");
            Method setDamageMethod = damageableClass.getMethod("setDamage", int.class);

            int curentdamage = (int) getDamageMethod.invoke(meta);

            if(breaklower){
                // E.g. max durability 250, damage 245, amount 5: 250 >= 250, so the stack loses
                // one item, and the damage is still raised to 250 below.
                if(curentdamage + amount >= itemStack.getType().getMaxDurability()){
                    itemStack.setAmount(itemStack.getAmount() - 1);
                }
            }

            setDamageMethod.invoke(meta,curentdamage + amount);
            itemStack.setItemMeta(meta);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

    }
}
