package com.galravia.gui.buttons;

import com.galravia.gui.MenuSlot;

import java.util.function.Consumer;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

// A slot that Gui.addSlot only shows in debug mode
public class DebugButton extends MenuSlot {
    public DebugButton(ItemStack guiItem, Consumer<InventoryClickEvent> event) {
        super(guiItem, event);
    }
}
