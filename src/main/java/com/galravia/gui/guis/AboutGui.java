/*
 * Fixed information menu with four head-icon buttons in the second row and a back button at the
 * start of the last row. Every info button's handler cancels the click so the item stays in the
 * menu. Three of them also send the owner a clickable chat link through Message.sendTellrawUrl.
 */
package com.galravia.gui.guis;

import com.galravia.gui.Gui;
import com.galravia.gui.MenuSlot;
import com.galravia.gui.buttons.BackButton;
import com.galravia.utils.ItemUtil;
import com.galravia.utils.chat.Message;
import com.galravia.utils.headcreator.HeadCache;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class AboutGui extends Gui {
    public AboutGui(String title, int rows, Gui backGui) {
        super(title, rows, backGui);
    }

    /**
     * Runs on every render, so these slots are rebuilt each time. Each texture string is handed to
     * HeadCache.getItem to produce the head item, and ItemUtil.create adds the name and lore
     * lines.
     */
    @Override
    public void setInventoryItems() {
        // Slots 10 to 16 lie in the second row, so the menu needs at least two rows for them to
        // exist.
        addSlot(10, new MenuSlot(ItemUtil.create(HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZTcxYTIyODVjOTFjNmM3Mjc0NzYwNDgxOWVlNTIyM2E5MGFhNTFlNmU3OWU0ZjlhZjY2MjhlYzhmMGRkN2RmYyJ9fX0="), "§b§lAbout Us",
                "§e§lWe are a Ukrainian development team",
                "§e§lWorking in difficult times for the country"), (InventoryClickEvent e)->{
            // Purely informational, so the only action is keeping the head in place.
            e.setCancelled(true);
        }));

        addSlot(12, new MenuSlot(ItemUtil.create(HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOGNmYmExMWYxNDJiZDYwZGRmNDBhMTE5MzJjYTNkMDkyMWFkYmYyZWFhMDFlMjFhZTEzOThiODI2NWJhYTQ3ZSJ9fX0="), "§b§lOur website",
                "§e§lOn it you can find all our projects",
                "§e§lWe have plugins, mods, resourcepacks.","  ","§e§lWebsite: §a§ldevteam.example", "§e§lRight click to see url"),
                (InventoryClickEvent e)->{
                    // The link goes to the Gui owner set by the latest open, not to the player
                    // taken from the event.
                    Player player = getOwner();
                    Message.sendTellrawUrl(player, "§bOur website is ", "§edevteam.example", "https://devteam.example/" );
                    e.setCancelled(true);
                }));

        addSlot(14, new MenuSlot(ItemUtil.create(HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjdmOGQ4YzM5Zjk5MjFhNjRkN2I3NTVkZTMyMmU0NDFmZGVkNGI3NzVhNzY1N2UwYjMxOTZiNmZkYTg2MzY0NiJ9fX0="), "§b§lDonate",
                "§e§lIf you like our project",
                "§e§lYou can support us",
                "§e§lIt motivates us to add new things",
                "   ",
                "§e§lRight click to see url"),
                (InventoryClickEvent e)->{
            Player player = getOwner();
            // Only the display text and target differ from the website button; the
            // send-then-cancel pattern is the same.
            Message.sendTellrawUrl(player, "§bThank you for your support, we appreciate it ", "§eURL §9(§cclick§9)", "https://www.patreon.com/c/ExampleCreator/membership" );
            e.setCancelled(true);
        }));

        addSlot(16, new MenuSlot(ItemUtil.create(HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWY4NjViYjg4ZjU2Y2UwMTBhOGQ5YWVhYWNlNDRhMmRkY2QzZDYzMTdhZWQ4OTkwYjQxYjRmZmEwMzk4MzZjMyJ9fX0="), "§b§lDiscord",
                "§e§lIn Discord, you can communicate with others.",
                "§e§lReceive support",
                "§e§lJust a fan communication",
                "§e§lWe announce new updates in discord",
                "§e§lIf you have any ideas write to us",
                "§e§lRight click to see url"),
                (InventoryClickEvent e)->{
                    Player player = getOwner();
                    Message.sendTellrawUrl(player, "§bOur ", "§ediscord §9(§cclick§9)", "http://discord.gg/example");
                    e.setCancelled(true);
                }));

        // getSlots()-9 is the first slot of the last row, so with 3 rows it is 27-9=18. The button
        // gets whatever back Gui the constructor received, which may be null.
        addSlot(getSlots()-9, new BackButton(new ItemStack(Material.BARRIER), getBackGui(), "Back"));
    }
}
