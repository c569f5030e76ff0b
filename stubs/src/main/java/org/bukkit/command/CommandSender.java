// Stand-in for the Spigot 1.20.4 API: only what LuckyHours calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
    boolean hasPermission(String name);
    String getName();
}
