/*
 * Scales each player experience gain by the multipliers of all running experience actions.
 */
package com.caltevia.luckyHours.listeners;

import com.caltevia.luckyHours.LuckyManager;
import com.caltevia.luckyHours.action.AbstractAction;
import com.caltevia.luckyHours.action.ExpMultipluerAction;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerExpChangeEvent;

public class LuckListener implements Listener {
    @EventHandler
    public void onExp(PlayerExpChangeEvent e) {
        // With nothing running, the event amount is left untouched.
        if (LuckyManager.activeActions.isEmpty()) return;

        int amount = e.getAmount();

        // Multipliers compound: two running actions of 2 and 3 turn a 5-point gain into 30.
        for (AbstractAction action : LuckyManager.activeActions) {
            if (action instanceof ExpMultipluerAction item) {
                amount *= item.getMultiplier();
            }

        }
        e.setAmount(amount);
    }
}
