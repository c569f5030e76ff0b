/*
 * Pairs the item a Gui shows in one slot with the handler for clicks on it. The handler may be
 * null, as the DebugButton slots in GuiMenuTest pass, and slotType starts as GUI, SlotType's only
 * constant.
 */
package com.galravia.gui;

import java.util.function.Consumer;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class MenuSlot {
    ItemStack guiItem;
    Consumer<InventoryClickEvent> event;
    SlotType slotType = SlotType.GUI;

    public MenuSlot(ItemStack guiItem, Consumer<InventoryClickEvent> event) {
        this.guiItem = guiItem;
        this.event = event;
    }

    public ItemStack getGuiItem() {
        return guiItem;
    }

    public Consumer<InventoryClickEvent> getEvent() {
        return event;
    }

    public SlotType getSlotType() {
        return slotType;
    }
}
