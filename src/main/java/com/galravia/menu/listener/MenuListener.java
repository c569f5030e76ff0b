/*
 * Dispatches inventory events to the Menu holding the top inventory. A click first goes to the
 * bottom or top callback by raw slot, then to the global callback, then to the clicked slot's own
 * action, after which updatable buttons are redrawn. Close events run the close callback, and
 * drags touching any mapped top slot are cancelled. This listener never cancels clicks itself; the
 * callbacks decide.
 */
package com.galravia.menu.listener;

import com.galravia.menu.Menu;
import com.galravia.menu.MenuSlot;
import com.galravia.menu.buttons.ButtonType;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;

public class MenuListener implements Listener {
    @EventHandler
    public void click(InventoryClickEvent e){
        if(e.getView().getTopInventory().getHolder() instanceof Menu menu){
            //Kattintott inventory nullsag kizarasa
            if(e.getClickedInventory() != null){
                // Raw slots start with the top inventory; e.g. in a 27-slot menu raw slots 0 to 26
                // are the menu and 27 onward are the player's inventory.
                if(e.getRawSlot() >= menu.getInventory().getSize()){
                    if(menu.getBottomInventoryClick() != null) menu.getBottomInventoryClick().click((Player) e.getWhoClicked(),e);
                }else{
                    if(menu.getTopInventoryClick() != null) menu.getTopInventoryClick().click((Player) e.getWhoClicked(),e);
                }

                if(menu.getGlobalAction() != null) menu.getGlobalAction().click((Player) e.getWhoClicked(),e);

                MenuSlot menuSlot = menu.getMenuSlot(e.getRawSlot());
                if(menuSlot != null){
                    Menu.ClickAction clickAction = menuSlot.getClickAction();
                    if(clickAction != null) clickAction.click((Player) e.getWhoClicked(),e);

                    if(menuSlot.getButton().getButtonType() != null){
                        if(menuSlot.getButton().getButtonType().equals(ButtonType.updatable)){
                            // The slot is redrawn after the click action, so a value it changed,
                            // such as a BooleanButton state, shows at once.
                            menu.updateSlot(e.getRawSlot());
                        }
                    }

                }

            }
        }
    }
    @EventHandler
    public void close(InventoryCloseEvent e){
        if(e.getView().getTopInventory().getHolder() instanceof Menu menu){
            if(menu.getCloseInventoryAction() != null) menu.getCloseInventoryAction().close((Player) e.getPlayer(),e);
        }
    }
    @EventHandler
    public void drag(InventoryDragEvent e){
        if(e.getView().getTopInventory().getHolder() instanceof Menu menu){
            int topSize = e.getView().getTopInventory().getSize();
            for (Integer integer : e.getRawSlots()) {
                int slot = integer;
                // Slots in the player's own inventory are ignored, and a drag is blocked as soon
                // as one touched menu slot has a button.
                if (slot < topSize) {
                    if (menu.getMenuSlot(slot) != null) {
                        e.setCancelled(true);
                        return;
                    }
                }

            }
        }
    }
}
