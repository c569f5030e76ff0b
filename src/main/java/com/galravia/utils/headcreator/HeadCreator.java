/*
 * Builds a player head whose skull meta carries a Mojang authlib GameProfile holding a "textures"
 * property. The profile and property are made by reflection, the profile is written into the
 * meta's private "profile" field, and the meta is put back on the item. Every reflection failure
 * is thrown to the caller.
 */
package com.galravia.utils.headcreator;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class HeadCreator {
    // The server's GameProfile carries the texture value as it is, in its "textures" property
    public static ItemStack setHeadTexture(String texture) throws ClassNotFoundException, NoSuchMethodException,
            InvocationTargetException, InstantiationException, IllegalAccessException, NoSuchFieldException {
        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) head.getItemMeta();

        Class<?> profileClass = Class.forName("com.mojang.authlib.GameProfile");
        // nameUUIDFromBytes gives a name-based UUID, so the same texture string always yields the
        // same profile id.
        Object profile = profileClass.getConstructor(UUID.class, String.class)
                .newInstance(UUID.nameUUIDFromBytes(texture.getBytes(StandardCharsets.UTF_8)), "head");
        Object properties = profileClass.getMethod("getProperties").invoke(profile);
        Object property = Class.forName("com.mojang.authlib.properties.Property")
                .getConstructor(String.class, String.class).newInstance("textures", texture);
        // getProperties returns a multimap, and put is looked up with Object parameters because
        // its generic parameters erase to Object.
        properties.getClass().getMethod("put", Object.class, Object.class).invoke(properties, "textures", property);

        // getDeclaredField searches only the runtime meta class itself, not its superclasses.
        Field profileField = meta.getClass().getDeclaredField("profile");
        profileField.setAccessible(true);
        profileField.set(meta, profile);
        // getItemMeta hands out a copy, so the edited meta counts only once it is set back on the
        // item.
        head.setItemMeta(meta);
        return head;
    }
}
