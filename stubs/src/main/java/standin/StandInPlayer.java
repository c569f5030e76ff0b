// Stand-in for a joined player: keeps what it received and the inventory it has open.
package standin;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayer implements Player {
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final StandInServer server;
    private final String name;
    private final boolean op;
    private final StandInInventory inventory = new StandInInventory(this, 41);
    private final InventoryView crafting = view(new StandInInventory(this, 5));
    private InventoryView open = crafting;

    StandInPlayer(StandInServer server, String name, boolean op) {
        this.server = server;
        this.name = name;
        this.op = op;
    }

    private InventoryView view(Inventory top) {
        return new InventoryView() {
            public Inventory getTopInventory() { return top; }
            public Inventory getBottomInventory() { return inventory; }
            public HumanEntity getPlayer() { return StandInPlayer.this; }
        };
    }

    public InventoryView openInventory(Inventory top) {
        closeInventory();
        open = view(top);
        server.callEvent(new InventoryOpenEvent(open));
        return open;
    }

    public void closeInventory() {
        if (open == crafting) return;
        InventoryView closing = open;
        open = crafting;
        server.callEvent(new InventoryCloseEvent(closing));
    }

    public void sendMessage(String message) {
        received.add(message);
        server.print("[to " + name + "] " + message);
    }

    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(BaseComponent... components) {
                StandInPlayer.this.sendMessage(ComponentSerializer.toString(components));
            }
        };
    }

    public String getName() { return name; }
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }
    public boolean isOp() { return op; }
    /**
     * Every permission follows op status here; Bukkit also grants permissions whose default is
     * true for all players.
     */
    public boolean hasPermission(String permission) { return op; }
    /**
     * Does nothing here; Spigot resends the inventory to the client.
     */
    public void updateInventory() { }
    public PlayerInventory getInventory() { return inventory; }
    public InventoryView getOpenInventory() { return open; }
}
