// Stand-in for the Spigot 1.20.4 API: only what LuckyHours calls.
package org.bukkit.event.inventory;

public enum InventoryAction {
    PICKUP_ALL, MOVE_TO_OTHER_INVENTORY, COLLECT_TO_CURSOR
}
