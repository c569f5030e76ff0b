/*
 * Base for chest menus that act as their own InventoryHolder. Subclasses fill the slot map in
 * setItems(), render() copies each mapped button's item into the inventory, and open() renders,
 * shows the menu and then runs the open action. MenuListener reads the per-slot click actions and
 * the top, bottom, global and close callbacks when events arrive. Every constructed menu is kept
 * in a static list, so closeMenus() can close each one's last viewer.
 */
package com.galravia.menu;

import com.galravia.menu.buttons.TextButton;
import com.galravia.utils.MinecraftColor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public abstract class Menu implements InventoryHolder {
    String title;
    Inventory inventory;
    int size;
    OpenInvenyoryAction openAction;
    GlobalAction globalAction;
    TopInventoryClick topInventoryClick;
    BottomInventoryClick bottomInventoryClick;
    CloseInventoryAction closeInventoryAction;
    /**
     * Set only by open(), so it holds the last player the menu was opened for.
     */
    Player viewer;
    /**
     * Every menu constructed is added here, and closeMenus() walks the list.
     */
    private static final List<Menu> created_menu = new ArrayList<>();
    //MenuSlot ID, MenuSlot
    HashMap<Integer, MenuSlot> buttonHashMap = new HashMap<>();
    Menu backmenu;



    public Menu(String title, int size) {
        this.title = MinecraftColor.format(title);
        // Passing this as holder is what lets the listeners recognise the inventory as a Menu
        // through getHolder().
        this.inventory = Bukkit.createInventory(this,size,title);
        this.backmenu = null;
        this.size = size;
        created_menu.add(this);
    }

    public Menu(String title,int size, Menu backmenu){
        this(title,size);
        this.backmenu = backmenu;
    }
    //Beallitja slotokat
    public abstract void setItems();

    public void addSlot(int slotid,MenuSlot menuSlot){
        buttonHashMap.put(slotid,menuSlot);
    }

    public void render(){
        // setItems() runs on every render, so subclasses rebuild their slots each time; slots
        // absent from the map keep whatever item they already had.
        setItems();
        for (Map.Entry<Integer, MenuSlot> entry : buttonHashMap.entrySet()) {
            inventory.setItem(entry.getKey(),entry.getValue().getButton().getItem());
        }
    }

    public void open(Player p){
        viewer = p;
        // Rendering before openInventory means the player sees the filled items, and the open
        // action runs only once the inventory is shown.
        render();
        p.openInventory(inventory);
        if(openAction != null){
            openAction.open(p);
        }
    }


    public BottomInventoryClick getBottomInventoryClick() {
        return bottomInventoryClick;
    }

    public void setBottomInventoryClick(BottomInventoryClick bottomInventoryClick) {
        this.bottomInventoryClick = bottomInventoryClick;
    }

    public TopInventoryClick getTopInventoryClick() {
        return topInventoryClick;
    }

    public void setTopInventoryClick(TopInventoryClick topInventoryClick) {
        this.topInventoryClick = topInventoryClick;
    }

    public OpenInvenyoryAction getOpenAction() {
        return openAction;
    }

    public void setOpenAction(OpenInvenyoryAction openAction) {
        this.openAction = openAction;
    }

    public GlobalAction getGlobalAction() {
        return globalAction;
    }

    public void setGlobalAction(GlobalAction globalAction) {
        this.globalAction = globalAction;
    }


    public CloseInventoryAction getCloseInventoryAction() {
        return closeInventoryAction;
    }

    public void setCloseInventoryAction(CloseInventoryAction closeInventoryAction) {
        this.closeInventoryAction = closeInventoryAction;
    }

    public ClickAction getClickAction(int slot) {
        MenuSlot menuSlot = buttonHashMap.getOrDefault(slot, null);
        return menuSlot != null ? menuSlot.clickAction : null;
    }

    /**
     * Redraws one slot from its button and clears the slot when no MenuSlot is mapped;
     * MenuListener calls this after clicks on updatable buttons.
     */
    public void updateSlot(int slot){
        MenuSlot menuSlot = getMenuSlot(slot);
        if(menuSlot != null){
            getInventory().setItem(slot,menuSlot.getButton().getItem());
        }else{
            getInventory().setItem(slot,null);
        }
    }
    public MenuSlot getMenuSlot(int slot){
        return buttonHashMap.getOrDefault(slot, null);
    }

    public void addBackButton(int slot, ItemStack itemStack){
            // With no back menu the call does nothing.
            if(backmenu != null){
                addSlot(slot,new MenuSlot(new TextButton(itemStack),(p,e) -> {
                    backmenu.open(p);
                    // The click is cancelled so the back button item cannot be taken out of the
                    // menu.
                    e.setCancelled(true);
                }));
            }
    }

    public Player getViewer() {
        return viewer;
    }

    public static void closeMenus(){
        for (Menu menu : created_menu){
            if(menu.getViewer() != null){
                menu.getViewer().closeInventory();
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
        // A fresh inventory replaces the old one, so it is empty until the next render() or open()
        // fills it.
        this.inventory = Bukkit.createInventory(this,this.size,title);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public interface OpenInvenyoryAction{
        public void open(Player p);
    }

    public interface GlobalAction{
        public void click(Player p, InventoryClickEvent e);
    }

    public interface TopInventoryClick{
        public void click(Player p, InventoryClickEvent e);
    }

    public interface BottomInventoryClick{
        public void click(Player p, InventoryClickEvent e);
    }

    public interface ClickAction{
        void click(Player p, InventoryClickEvent e);
    }

    public interface CloseInventoryAction{
        void close(Player p, InventoryCloseEvent e);
    }
}
