/*
 * Tells operators about an update when they join, but only if they are op, the checker reports an
 * update and "version-notifier" is true in the config.
 */
package com.galravia.version;

import com.galravia.Liba;
import com.galravia.utils.chat.Message;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class VersionListener implements Listener {
    private final VersionChecker checker;

    public VersionListener(VersionChecker checker) {
        this.checker = checker;
    }

    @EventHandler
    public void join(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        if (player.isOp() && checker.isNeedupdate() && Liba.getLiba().getConfig().getBool("version-notifier")) {
            // The checker's message goes out as tellraw JSON rather than plain chat.
            Message.tellraw(player, checker.getMessage());
        }
    }
}
