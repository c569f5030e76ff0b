package com.galravia.utils;

public class MinecraftColor {
    // &a, &l, ... become the §a, §l, ... codes Minecraft reads
    public static String format(String text) {
        return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "§$1");
    }
}
