/*
 * Base for Menu buttons: subclasses supply the shown item through getItem, and buttonType stays
 * null until setButtonType.
 */
package com.galravia.menu.buttons;

import org.bukkit.inventory.ItemStack;

public abstract class Button {
    ButtonType buttonType;

    public abstract ItemStack getItem();

    public ButtonType getButtonType() {
        return buttonType;
    }

    public void setButtonType(ButtonType buttonType) {
        this.buttonType = buttonType;
    }
}
