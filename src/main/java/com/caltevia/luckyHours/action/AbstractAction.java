/*
 * Base for a scheduled bonus: its active state comes from its ActionSchedule, and starting or
 * stopping broadcasts the subclass's enable or disable message to the whole server.
 */
package com.caltevia.luckyHours.action;

import com.caltevia.luckyHours.schedul.ActionSchedule;

import org.bukkit.Bukkit;

public abstract class AbstractAction {
    private final ActionSchedule schedule;

    public AbstractAction(ActionSchedule schedule) {
        this.schedule = schedule;
    }

    public boolean isActive(){
        return schedule.isActive();
    }

    public abstract String getEnableActionMessage();

    public abstract String getDisableActionMessage();


    public void onStart(){
        Bukkit.broadcastMessage(getEnableActionMessage());
    }

    public void onStop(){
        Bukkit.broadcastMessage(getDisableActionMessage());
    }
}
