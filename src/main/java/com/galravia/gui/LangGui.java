/*
 * A Gui whose button names and lore can be overridden from a file named after the menu, inside the
 * plugin's guilang folder. The keyed addSlot registers each item's current name and lore as
 * defaults, then rebuilds the item from the values the file holds.
 */
package com.galravia.gui;

import com.galravia.Liba;
import com.galravia.utils.ItemUtil;
import com.galravia.utils.file.FileChecker;

import java.io.File;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public abstract class LangGui extends Gui {
    FileChecker fileChecker;

    public LangGui(String title, String menuname, int rows, Gui backGui) {
        super(title, rows, backGui);
        fileChecker = new FileChecker(Liba.getPlugin().getDataFolder() + File.separator + "guilang" + File.separator + menuname) {
            @Override
            public void needle() {

            }
        };
    }

    @Override
    public void render() {
        super.render();
    }

    /**
     * Keys follow item.<key>.name and item.<key>.description. checkStorage runs once per slot so
     * each new key is stored before it is read back. Items without meta skip the lookup and are
     * added unchanged.
     */
    public void addSlot(int slot,String key, MenuSlot menuSlot){
        ItemStack itemStack = menuSlot.getGuiItem();
        ItemMeta meta = itemStack.getItemMeta();
        if (meta != null) {
            fileChecker.addParam("item." + key + ".name", meta.getDisplayName());
            fileChecker.addParam("item." + key + ".description", meta.getLore());
            fileChecker.checkStorage();
            ItemUtil.create(itemStack, fileChecker.getString("item." + key + ".name"), fileChecker.getStringOrList("item." + key + ".description"));
        }
        super.addSlot(slot, menuSlot);
    }

    public FileChecker getFileChecker() {
        return fileChecker;
    }
}
