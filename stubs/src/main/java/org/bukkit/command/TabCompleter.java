// Stand-in for the Spigot 1.20.4 API: only what LuckyHours calls.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
