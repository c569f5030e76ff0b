// Stand-in for the Spigot 1.20.4 API: only what LuckyHours calls.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;
import java.util.logging.Logger;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    BukkitScheduler getScheduler();
    PluginManager getPluginManager();
    PluginCommand getPluginCommand(String name);
    int broadcastMessage(String message);
    Logger getLogger();
    boolean dispatchCommand(CommandSender sender, String line);
    ConsoleCommandSender getConsoleSender();
    Player getPlayer(UUID id);
    Inventory createInventory(InventoryHolder owner, int size, String title);
    String getName();
    String getVersion();
    String getBukkitVersion();
    boolean getOnlineMode();
    Collection<? extends Player> getOnlinePlayers();
}
