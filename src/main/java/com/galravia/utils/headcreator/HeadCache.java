/*
 * Memoises head items per texture string in a static map. HeadCreator builds an item only on the
 * first request, and each caller receives a clone, so changes to a returned item never reach the
 * cache.
 */
package com.galravia.utils.headcreator;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.bukkit.inventory.ItemStack;

public class HeadCache {
    private final static HashMap<String, ItemStack> itemcache = new HashMap<>();

    public static ItemStack getItem(String string){
        ItemStack item = itemcache.get(string);
        if(item!=null){
            return item.clone();
        }else{
            try {
                item = HeadCreator.setHeadTexture(string);
            } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException |
                     InstantiationException | IllegalAccessException | NoSuchFieldException e) {
                throw new RuntimeException(e);
            }
            // A clone is cached so the item returned here and the cached copy are separate
            // objects.
            itemcache.put(string,item.clone());
            return item.clone();
        }
    }
}
