/*
 * While this action runs, LuckListener multiplies experience gains by its multiplier. Its messages
 * come from the lang file with {multiplier} filled in.
 */
package com.caltevia.luckyHours.action;

import com.caltevia.luckyHours.LuckyHours;
import com.caltevia.luckyHours.schedul.ActionSchedule;

public class ExpMultipluerAction extends AbstractAction{

    int multiplier;

    public ExpMultipluerAction(ActionSchedule schedule, int multiplier) {
        super(schedule);
        this.multiplier = multiplier;
    }

    public int getMultiplier(){
        return multiplier;
    }

    @Override
    public String getEnableActionMessage() {
        // With the default texts and multiplier 3, this yields the prefix followed by "&aThe
        // experience bonus &ex3 &ahas been activated!".
        return LuckyHours.getPlugin()
                .getLangStorage()
                .prefix("action.multiplier.enabled")
                .replace("{multiplier}", String.valueOf(multiplier));
    }

    @Override
    public String getDisableActionMessage() {
        return LuckyHours.getPlugin()
                .getLangStorage()
                .prefix("action.multiplier.disabled")
                .replace("{multiplier}", String.valueOf(multiplier));
    }
}
