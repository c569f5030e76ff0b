/*
 * Menu bound to a key that names its file; e.g. key "shop" gives "shop.yml" in the plugin data
 * folder, which gets a MenuChecker. The keyed addSlot stores slots by numeric id.
 */
package com.galravia.menu.tmenu;

import com.galravia.Liba;
import com.galravia.menu.Menu;
import com.galravia.menu.MenuSlot;

import java.io.File;

public abstract class TMenu extends Menu {
    MenuChecker menuChecker;
    String key;
    public TMenu(String key, String title, int size) {
        super(title, size);
        this.key = key;
        menuChecker = new MenuChecker(Liba.getPlugin().getDataFolder() + File.separator +  key + ".yml");
    }

    public void addSlot(String slotkey,int slotid, MenuSlot menuSlot) {
        super.addSlot(slotid, menuSlot);
    }
}
