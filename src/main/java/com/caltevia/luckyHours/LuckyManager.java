/*
 * Holds every loaded action and the subset now running. Every 20 ticks, off the main thread, it
 * compares each action's schedule against that subset.
 */
package com.caltevia.luckyHours;

import com.caltevia.luckyHours.action.AbstractAction;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitTask;

public class LuckyManager {

    public static List<AbstractAction> allActions = new ArrayList<>();
    public static List<AbstractAction> activeActions = new ArrayList<>();
    private static BukkitTask scheduler;

    /**
     * Only transitions fire. An action entering its window is added and announced once through
     * onStart, and one leaving it is removed and announced through onStop. An unchanged action
     * does nothing.
     */
    private static void Run() {
        for(AbstractAction action : allActions) {
            boolean shouldBeActive = action.isActive();

            if(shouldBeActive && !activeActions.contains(action)) {
                activeActions.add(action);
                action.onStart();
            } else if(!shouldBeActive && activeActions.contains(action)) {
                activeActions.remove(action);
                action.onStop();
            }
        }
    }

    public static void startSchedule() {
        scheduler = Bukkit.getScheduler().runTaskTimerAsynchronously(LuckyHours.getPlugin(), LuckyManager::Run, 0, 20);
    }

    public static void stopSchedule() {
        if (scheduler != null) {
            scheduler.cancel();
        }
    }
}
