// Stand-in for the Spigot 1.20.4 API: only what LuckyHours calls.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
