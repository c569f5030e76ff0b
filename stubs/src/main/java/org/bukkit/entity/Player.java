// Stand-in for the Spigot 1.20.4 API: only what LuckyHours calls.
package org.bukkit.entity;

import java.util.UUID;
import net.md_5.bungee.api.chat.BaseComponent;

public interface Player extends HumanEntity {
    UUID getUniqueId();
    boolean isOp();
    void updateInventory();
    Spigot spigot();

    class Spigot {
        public void sendMessage(BaseComponent... components) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
