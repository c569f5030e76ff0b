/*
 * Holds a Button and the Menu.ClickAction run when its slot is clicked; GuiMenuTest passes null
 * where no action is needed.
 */
package com.galravia.menu;

import com.galravia.menu.buttons.Button;

public class MenuSlot {
    Button button;
    Menu.ClickAction clickAction;

    public MenuSlot(Button button, Menu.ClickAction clickAction) {
        this.button = button;
        this.clickAction = clickAction;
    }

    public Button getButton() {
        return button;
    }

    public Menu.ClickAction getClickAction() {
        return clickAction;
    }
}
