/*
 * Button that always shows the single ItemStack it was built with.
 */
package com.galravia.menu.buttons;

import org.bukkit.inventory.ItemStack;

public class TextButton extends Button {

    ItemStack itemStack;
    public TextButton(ItemStack itemStack){
        this.itemStack = itemStack;
    }


    @Override
    public ItemStack getItem() {
        return itemStack;
    }
}
