// Stand-in for the Spigot 1.20.4 API: only what LuckyHours calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;

public abstract class InventoryInteractEvent extends InventoryEvent implements Cancellable {
    private boolean cancelled;

    protected InventoryInteractEvent(InventoryView transaction) { super(transaction); }

    public HumanEntity getWhoClicked() { return transaction.getPlayer(); }
    public boolean isCancelled() { return cancelled; }
    /**
     * A plain flag in this stub, while Bukkit stores a Result, where false sets ALLOW and forces
     * the action instead of restoring the default.
     */
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
