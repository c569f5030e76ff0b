// Stand-in for the Spigot 1.20.4 API: only what LuckyHours calls.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;

public class InventoryMoveItemEvent extends Event {
}
