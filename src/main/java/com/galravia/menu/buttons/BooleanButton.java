/*
 * Button that shows firstitem while variable is true and seconditem while it is false. It marks
 * itself updatable, so MenuListener redraws its slot after each click and shows any value the
 * click action set.
 */
package com.galravia.menu.buttons;

import org.bukkit.inventory.ItemStack;

public class BooleanButton extends Button{
    ItemStack firstitem;
    ItemStack seconditem;
    boolean variable;
    public BooleanButton(ItemStack firstitem, ItemStack seconditem,boolean variable) {
        this.firstitem = firstitem;
        this.seconditem = seconditem;
        this.variable = variable;
        setButtonType(ButtonType.updatable);
    }

    public boolean isVariable() {
        return variable;
    }

    public void setVariable(boolean variable) {
        this.variable = variable;
    }

    @Override
    public ItemStack getItem() {
        return isVariable() ? firstitem : seconditem;
    }
}
