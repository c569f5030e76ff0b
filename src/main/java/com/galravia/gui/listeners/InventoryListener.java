/*
 * Routes Bukkit inventory events to Gui holders. Clicks go to the Gui's own clickInventory, and
 * the first player to open a Gui becomes its owner. Closing removes that player as a viewer. A
 * drag touching the top inventory is cancelled unless the Gui is INVENTORY type, the event's
 * inventory is the player's own, or every touched top slot holds a non-GUI menu slot. Each
 * annotated handler first checks for a Gui holder, so other inventories pass through untouched.
 */
package com.galravia.gui.listeners;

import com.galravia.gui.Gui;
import com.galravia.gui.InventoryType;
import com.galravia.gui.SlotType;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class InventoryListener implements Listener {

    @EventHandler
    public void inventoryClick(InventoryClickEvent e) {
        // The top inventory's holder is checked, not the clicked one, so clicks in the player's
        // own inventory below a Gui still reach the Gui.
        if (e.getView().getTopInventory().getHolder() instanceof Gui holder) {
            holder.clickInventory(e);
        }


    }

    public void move(InventoryMoveItemEvent e) {

    }

    @EventHandler
    public void openInventory(InventoryOpenEvent e){
        Inventory openInventory = e.getInventory();
        InventoryHolder holder = openInventory.getHolder();
        if(holder instanceof Gui gui){
            // Only the first opener becomes owner; later openers leave the owner unchanged.
            if(gui.getOwner() == null){
                gui.setOwner((Player) e.getPlayer());
            }
        }
    }

    @EventHandler
    public void closeInventory(InventoryCloseEvent e){
        if(e.getInventory().getHolder() instanceof Gui gui){
            gui.removeViewer((Player) e.getPlayer());
        }
    }

    @EventHandler
    public void inventoryDrag(InventoryDragEvent event) {
        InventoryHolder holder = event.getView().getTopInventory().getHolder();
        if (holder instanceof Gui gui) {
            if(gui.getInventoryType().equals(InventoryType.INVENTORY)){
                return;
            }
            // Ha csak a jatekos inventoryjaba kattint arra nem vonatkozik
            if (event.getWhoClicked().getInventory() == event.getInventory()) {
                return;
            }
            //Ha az inv kell alatt intelzem
            for (int slot : event.getRawSlots()) {
                    // Raw slots below the top size belong to the Gui; e.g. with a 27-slot Gui, raw
                    // slot 30 is in the player's inventory and is skipped.
                    if (slot < event.getView().getTopInventory().getSize()) {
                    ItemStack current = event.getInventory().getItem(slot);
                    if(gui.getMenuSlot(slot) != null && !gui.getMenuSlot(slot).getSlotType().equals(SlotType.GUI)) continue;
                    if (event.getOldCursor().isSimilar(current)) {
                        event.setCancelled(true);
                        return;
                    }
                    event.setCancelled(true);
                    return;
                }
            }
        }
    }
}
