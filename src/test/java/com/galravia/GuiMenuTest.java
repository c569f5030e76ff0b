/*
 * Exercises the Gui and Menu classes, LangGui, TMenu, the item and head helpers and Message on a
 * server started through LuckyHoursTest.start before every test, with Steve joined. click and drag
 * build inventory events against whatever view Steve has open and pass them through the plugin
 * manager. The listeners of the enabled plugin then decide cancellation and run slot actions.
 * Tests read isCancelled, Steve's received messages and the holder of his top inventory. Raw slots
 * below the top inventory's size address the Gui or Menu; higher ones address Steve's own
 * inventory.
 */
package com.galravia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.caltevia.luckyHours.LuckyHoursTest;
import com.galravia.gui.Gui;
import com.galravia.gui.InventoryType;
import com.galravia.gui.LangGui;
import com.galravia.gui.MenuSlot;
import com.galravia.gui.buttons.DebugButton;
import com.galravia.gui.guis.AboutGui;
import com.galravia.menu.Menu;
import com.galravia.menu.buttons.BooleanButton;
import com.galravia.menu.buttons.TextButton;
import com.galravia.menu.tmenu.TMenu;
import com.galravia.utils.Debug;
import com.galravia.utils.ItemUtil;
import com.galravia.utils.chat.Message;
import com.galravia.utils.headcreator.HeadCache;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInPlayer;
import standin.StandInServer;

public class GuiMenuTest {
    @TempDir
    Path dir;
    StandInServer server;
    StandInPlayer steve;

    @BeforeEach
    void start() throws Exception {
        // Runs before each test, so every test gets its own server, folder and Steve.
        server = LuckyHoursTest.start(dir);
        steve = server.join("Steve", false);
    }

    InventoryClickEvent click(int rawSlot, InventoryAction action) {
        // Built on the current open view, so once a test opens another Gui or Menu, clicks land
        // there.
        InventoryClickEvent event = new InventoryClickEvent(steve.getOpenInventory(), rawSlot, action);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    InventoryDragEvent drag(Integer... rawSlots) {
        // Every drag carries one stone; Set.of throws IllegalArgumentException if a slot is listed
        // twice.
        InventoryDragEvent event = new InventoryDragEvent(steve.getOpenInventory(), new ItemStack(Material.STONE), Set.of(rawSlots));
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    static Gui gui(String title, InventoryType type) {
        // Three rows give top slots 0–26, so raw slots from 27 up are Steve's inventory. title may
        // be null, as guiCancelRulesAndSlots passes.
        return new Gui(title, 3, type) {
            public void setInventoryItems() { }
        };
    }

    static String name(ItemStack item) {
        return item.getItemMeta().getDisplayName();
    }

    @Test
    void aboutGuiShowsHeadsAndRunsSlotActions() {
        Gui back = gui("Main", InventoryType.GUI);
        AboutGui about = new AboutGui("About", 3, back);
        // Once opened, the Gui itself holds Steve's top inventory and records Steve as its owner.
        about.open(steve);
        assertSame(about, steve.getOpenInventory().getTopInventory().getHolder());
        assertSame(steve, about.getOwner());
        List<String> names = new ArrayList<>();
        // The four heads sit on the middle row, and slot 18, the first of the bottom row, carries
        // the back button titled "Back".
        for (int slot : new int[]{10, 12, 14, 16}) {
            assertEquals(Material.PLAYER_HEAD, about.getInventory().getItem(slot).getType());
            names.add(name(about.getInventory().getItem(slot)));
        }
        assertEquals(List.of("§b§lAbout Us", "§b§lOur website", "§b§lDonate", "§b§lDiscord"), names);
        assertEquals("§e§lWe are a Ukrainian development team", about.getInventory().getItem(10).getItemMeta().getLore().get(0));
        assertEquals("Back", name(about.getInventory().getItem(18)));

        // A click on the website head is cancelled and sends, as Steve's first message, tellraw
        // JSON with an open_url click event.
        assertTrue(click(12, InventoryAction.PICKUP_ALL).isCancelled());
        String link = steve.received.get(0);
        assertTrue(link.contains("Our website is ") && link.contains("\"open_url\"") && link.contains("https://devteam.example/"), link);
        // The back slot is a BackButton: it cancels the click and opens back for Steve.
        assertTrue(click(18, InventoryAction.PICKUP_ALL).isCancelled());
        assertSame(back, steve.getOpenInventory().getTopInventory().getHolder());
    }

    @Test
    void guiCancelRulesAndSlots() {
        Gui gui = gui("Gui", InventoryType.GUI);
        List<Integer> clicked = new ArrayList<>();
        // The action only records the raw slot and never cancels, so the click on 10 is expected
        // to stay uncancelled.
        gui.addSlot(10, new MenuSlot(new ItemStack(Material.STONE), e -> clicked.add(e.getRawSlot())));
        // With debug off, the DebugButton is expected to be dropped, which the null from
        // getMenuSlot(11) confirms.
        gui.addSlot(11, new DebugButton(new ItemStack(Material.STONE), null));
        gui.open(steve);
        // Added after open; 30 is past the 27 top slots, so it lies in Steve's inventory.
        gui.addSlot(30, new MenuSlot(new ItemStack(Material.STONE), e -> clicked.add(e.getRawSlot())));
        assertNull(gui.getMenuSlot(11));
        // Debug is static, so it is reset right after adding to keep later tests out of debug
        // mode.
        Debug.setDebug(true);
        gui.addSlot(11, new DebugButton(new ItemStack(Material.STONE), null));
        Debug.setDebug(false);
        assertTrue(gui.getMenuSlot(11) instanceof DebugButton);

        assertFalse(click(10, InventoryAction.PICKUP_ALL).isCancelled());
        // A plain pickup on 30 is neither cancelled nor runs the slot's action, since clicked ends
        // as [10]. A shift-click from there (MOVE_TO_OTHER_INVENTORY) is cancelled.
        assertFalse(click(30, InventoryAction.PICKUP_ALL).isCancelled());
        assertTrue(click(30, InventoryAction.MOVE_TO_OTHER_INVENTORY).isCancelled());
        assertEquals(List.of(10), clicked);
        gui.menuSlot.remove(30);
        // With global cancel on, even a click on empty slot 5 is cancelled.
        gui.setGlobalcancel(true);
        assertTrue(click(5, InventoryAction.PICKUP_ALL).isCancelled());

        // A drag that touches top slot 5 is cancelled; one over slot 40 alone is not, even with
        // global cancel on.
        assertTrue(drag(5, 40).isCancelled());
        assertFalse(drag(40).isCancelled());
        // An INVENTORY-type Gui with a null title becomes Steve's view, and a drag over its top
        // slot 5 is allowed.
        gui(null, InventoryType.INVENTORY).open(steve);
        assertFalse(drag(5).isCancelled());

        // gui is no longer open, yet renameSlot plus updateAll still rewrite its inventory, with &
        // codes turned into § codes.
        gui.renameSlot(10, "&aRenamed");
        gui.updateAll();
        assertEquals("§aRenamed", name(gui.getInventory().getItem(10)));
        // removeSlot answers true when the slot held something and false for empty 12; the cleared
        // slot holds AIR.
        assertTrue(gui.removeSlot(10));
        assertFalse(gui.removeSlot(12));
        assertEquals(Material.AIR, gui.getInventory().getItem(10).getType());
        // A one-row Gui whose back is gui; openBack reopens gui for Steve.
        Gui second = new Gui("Second", 1, gui) {
            public void setInventoryItems() { }
        };
        second.open(steve);
        second.openBack();
        assertSame(gui, steve.getOpenInventory().getTopInventory().getHolder());
    }

    static LangGui langGui() {
        // Slot texts live in guilang/shop.yml under item, and the key "sword" names this slot's
        // entry; the final null means no back Gui.
        return new LangGui("Lang", "shop.yml", 1, null) {
            public void setInventoryItems() {
                addSlot(0, "sword", new MenuSlot(ItemUtil.create(new ItemStack(Material.STONE), "&aSword", "&7Sharp"), null));
            }
        };
    }

    @Test
    void langGuiWritesItemTextsAndShowsOwnerEdits() throws Exception {
        // On first open the file is written from the item, so it holds the § codes ItemUtil.create
        // already produced.
        langGui().open(steve);
        Path file = dir.resolve("plugins/LuckyHours/guilang/shop.yml");
        String text = Files.readString(file);
        assertTrue(text.contains("name: §aSword") && text.contains("- §7Sharp"), text);

        // The owner's edit uses & codes; a new LangGui must read it on open and convert the
        // colors.
        Files.writeString(file, "item:\n  sword:\n    name: '&cBlade'\n    description: ['&eEdited']\n");
        LangGui gui = langGui();
        gui.open(steve);
        assertEquals("§cBlade", name(gui.getInventory().getItem(0)));
        assertEquals(List.of("§eEdited"), gui.getInventory().getItem(0).getItemMeta().getLore());
    }

    @Test
    void menuBooleanButtonFlipsAndTMenuCreatesItsFile() {
        // The button starts true and so shows its first item, STONE; false shows BARRIER.
        BooleanButton button = new BooleanButton(new ItemStack(Material.STONE), new ItemStack(Material.BARRIER), true);
        Menu menu = new TMenu("settings", "&aSettings", 9) {
            public void setItems() {
                // The action only flips the flag. The test expects slot 0 to be redrawn after each
                // click, so the menu re-renders the button after running actions.
                addSlot("toggle", 0, new com.galravia.menu.MenuSlot(button, (p, e) -> button.setVariable(!button.isVariable())));
                addSlot(1, new com.galravia.menu.MenuSlot(new TextButton(new ItemStack(Material.STONE)), null));
            }
        };
        menu.open(steve);
        // A TMenu with id "settings" creates settings.yml in the plugin folder when opened.
        assertTrue(Files.exists(dir.resolve("plugins/LuckyHours/settings.yml")));
        assertEquals(Material.STONE, menu.getInventory().getItem(0).getType());
        click(0, InventoryAction.PICKUP_ALL);
        assertEquals(Material.BARRIER, menu.getInventory().getItem(0).getType());
        click(0, InventoryAction.PICKUP_ALL);
        assertEquals(Material.STONE, menu.getInventory().getItem(0).getType());
    }

    @Test
    void menuActionOrderDragCloseAndBack() {
        List<String> order = new ArrayList<>();
        Menu back = new Menu("Back", 9) {
            public void setItems() { }
        };
        // Nine slots, so raw slot 20 is Steve's inventory, 11 slots past the menu.
        Menu menu = new Menu("Menu", 9, back) {
            public void setItems() {
                addSlot(0, new com.galravia.menu.MenuSlot(new TextButton(new ItemStack(Material.STONE)), (p, e) -> order.add("slot")));
                addBackButton(8, new ItemStack(Material.BARRIER));
            }
        };
        menu.setTopInventoryClick((p, e) -> order.add("top"));
        menu.setBottomInventoryClick((p, e) -> order.add("bottom"));
        menu.setGlobalAction((p, e) -> order.add("global"));
        menu.setCloseInventoryAction((p, e) -> order.add("close"));
        menu.open(steve);
        // Added after open, into the bottom area.
        menu.addSlot(20, new com.galravia.menu.MenuSlot(new TextButton(new ItemStack(Material.STONE)), (p, e) -> order.add("bottom slot")));
        click(0, InventoryAction.PICKUP_ALL);
        click(20, InventoryAction.PICKUP_ALL);
        // For each click the area handler runs first, then the global action, then the slot's own
        // action, in both areas.
        assertEquals(List.of("top", "global", "slot", "bottom", "global", "bottom slot"), order);

        // A drag touching slot 0, which holds a button, and 30 is cancelled; one over empty top
        // slot 3 alone is not.
        assertTrue(drag(0, 30).isCancelled());
        assertFalse(drag(3).isCancelled());
        // The back button at 8 cancels and opens back, and leaving the menu runs the close action
        // last.
        assertTrue(click(8, InventoryAction.PICKUP_ALL).isCancelled());
        assertSame(back, steve.getOpenInventory().getTopInventory().getHolder());
        assertEquals("close", order.get(order.size() - 1));
        // closeMenus is expected to close the Menu view Steve still has open.
        Menu.closeMenus();
        assertFalse(steve.getOpenInventory().getTopInventory().getHolder() instanceof Menu);
    }

    @Test
    void headCacheGivesClonesCarryingTheTexture() throws Exception {
        // Any string serves as the texture value here; it is only compared back.
        String texture = "eyJ0ZXh0dXJlcyI6e319";
        ItemStack head = HeadCache.getItem(texture);
        assertEquals(Material.PLAYER_HEAD, head.getType());
        // Reads the same private "profile" field that HeadCreator sets.
        Field field = head.getItemMeta().getClass().getDeclaredField("profile");
        field.setAccessible(true);
        assertEquals(texture, ((GameProfile) field.get(head.getItemMeta())).getProperties().get("textures").value());

        // Renaming the returned head must not touch the cache. The next getItem is a different
        // instance with an empty name, so the cache hands out copies.
        ItemUtil.rename(head, "Changed");
        assertNotSame(head, HeadCache.getItem(texture));
        assertEquals("", name(HeadCache.getItem(texture)));
    }

    @Test
    void itemUtilOnStandInItems() {
        // Empty lore lines are dropped, so three lore arguments give two lines.
        ItemStack item = ItemUtil.create(new ItemStack(Material.STONE), "&aName", "&bfirst", "", "second");
        assertEquals("§aName", name(item));
        assertEquals(List.of("§bfirst", "second"), item.getItemMeta().getLore());
        assertEquals("§cOther", name(ItemUtil.rename(item, "&cOther")));
        // Underscores become spaces and only the first letter stays upper case.
        assertEquals("Diamond sword", ItemUtil.getMaterialName("DIAMOND_SWORD"));
        assertEquals("Stone", ItemUtil.getMaterialName("STONE"));

        // Glow is a LUCK enchant hidden by HIDE_ENCHANTS, and turning it off removes both.
        ItemMeta meta = ItemUtil.setGlow(item, true).getItemMeta();
        assertTrue(meta.hasEnchant(Enchantment.LUCK) && meta.hasItemFlag(ItemFlag.HIDE_ENCHANTS));
        meta = ItemUtil.setGlow(item, false).getItemMeta();
        assertFalse(meta.hasEnchant(Enchantment.LUCK) || meta.hasItemFlag(ItemFlag.HIDE_ENCHANTS));

        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD, 2);
        // 1500 damage on a stack of two keeps both items. Another 61 reaches 1561, a diamond
        // sword's maximum durability, and the stack drops to one while the damage stays 1561.
        ItemUtil.damageItem(sword, 1500, true);
        assertEquals(1500, ItemUtil.getDamage(sword));
        assertEquals(2, sword.getAmount());
        ItemUtil.damageItem(sword, 61, true);
        assertEquals(1561, ((Damageable) sword.getItemMeta()).getDamage());
        assertEquals(1, sword.getAmount());
    }

    @Test
    void messageSendsLinksAndTellraw() {
        // The first string is plain text and the second is clickable, opening the given address.
        Message.sendTellrawUrl(steve, "Visit ", "here", "https://example.org/");
        String link = steve.received.get(0);
        assertTrue(link.contains("\"text\":\"Visit \"") && link.contains("{\"action\":\"open_url\",\"value\":\"https://example.org/\"}"), link);
        // tellraw forwards a JSON component array, so the second message must still contain its
        // second component.
        Message.tellraw(steve, "[{\"text\":\"Hello \"},{\"text\":\"world\",\"color\":\"gold\"}]");
        assertTrue(steve.received.get(1).contains("\"text\":\"world\""), steve.received.get(1));
    }
}
