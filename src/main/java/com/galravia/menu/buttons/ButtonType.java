/*
 * Button kinds; updatable, the only constant, is set through Button.setButtonType.
 */
package com.galravia.menu.buttons;

public enum ButtonType {
    updatable
}
