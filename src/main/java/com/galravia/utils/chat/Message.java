/*
 * Sends chat to one player: a deprecated method runs the vanilla tellraw command from the console,
 * and another sends two chat components where only the button part opens a URL.
 */
package com.galravia.utils.chat;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Message {

    @Deprecated
    public static void tellraw(Player player,String message){
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"tellraw " + player.getName() + " " + message);
    }

    public static void sendTellrawUrl(Player player, String text, String button, String URL){
        TextComponent msg1 = new TextComponent(text);

        TextComponent msg2 = new TextComponent(button);
        msg2.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, URL));

        // Both parts go out as one chat line, with the button placed right after the text.
        player.spigot().sendMessage(new BaseComponent[]{msg1, msg2});
    }



}
