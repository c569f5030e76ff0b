/*
 * A Gui slot showing the given item renamed to title. A click on it cancels the event and then
 * opens backGui for the player who clicked.
 */
package com.galravia.gui.buttons;

import com.galravia.gui.Gui;
import com.galravia.gui.MenuSlot;
import com.galravia.utils.ItemUtil;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BackButton extends MenuSlot {
    public BackButton(ItemStack itemStack, Gui backGui, String title) {
        super(ItemUtil.rename(itemStack, title), e -> {
            e.setCancelled(true);
            backGui.open((Player) e.getWhoClicked());
        });
    }
}
