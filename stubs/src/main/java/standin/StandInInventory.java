// Stand-in for a server inventory: a holder and its slots.
package standin;

import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements PlayerInventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;

    StandInInventory(InventoryHolder holder, int size) {
        this.holder = holder;
        this.items = new ItemStack[size];
    }

    public int getSize() { return items.length; }
    public ItemStack getItem(int index) { return items[index]; }
    /**
     * Stores the caller's own object; Spigot stores a copy.
     */
    public void setItem(int index, ItemStack item) { items[index] = item; }
    public InventoryHolder getHolder() { return holder; }
}
