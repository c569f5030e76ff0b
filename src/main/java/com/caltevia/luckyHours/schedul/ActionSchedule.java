/*
 * Decides whether an action is running now in the timezone from config. The current time must fall
 * inside the start–end window. Then, if any date filter is set, today must match at least one of
 * them.
 */
package com.caltevia.luckyHours.schedul;

import com.caltevia.luckyHours.LuckyHours;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.MonthDay;
import java.time.ZoneId;
import java.util.Set;

public class ActionSchedule {


    private Set<LocalDate> dates;
    private Set<DayOfWeek> days;
    private MonthDay yearlyDate;
    private LocalTime startTime;
    private LocalTime endTime;

    public ActionSchedule(LocalTime startTime, LocalTime endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public boolean isActive() {
        ZoneId zoneId = ZoneId.of(LuckyHours.getPlugin().getConfigStorage().getTimezone());
        LocalDate nowDate = LocalDate.now(zoneId);
        LocalTime nowTime = LocalTime.now(zoneId);

        boolean inTimeRange;
        // Both ends are inclusive, so 18:00–20:00 is active at 18:00 and 20:00 but not at 20:01.
        // In the wrapped case, 22:00–02:00 is active at 23:30 and 01:00 but not at 12:00. Equal
        // start and end fall into the else branch and count every moment as in range.
        if (startTime.isBefore(endTime)) {
            inTimeRange = !nowTime.isBefore(startTime) && !nowTime.isAfter(endTime);
        } else {
            // range wraps past midnight
            inTimeRange = !(nowTime.isBefore(startTime) && nowTime.isAfter(endTime));
        }

        if (!inTimeRange) return false;


        // With no filter set, the window applies every day.
        if (dates == null && days == null && yearlyDate == null) {
            return true;
        }

        // Filters are alternatives: a listed date, a listed weekday or the yearly month-day each
        // suffices on its own.
        if (dates != null && dates.contains(nowDate)) {
            return true;
        }

        if (days != null && days.contains(nowDate.getDayOfWeek())) {
            return true;
        }

        if (yearlyDate != null && yearlyDate.equals(MonthDay.from(nowDate))) {
            return true;
        }

        return false;
    }

    public void setDates(Set<LocalDate> dates) {
        this.dates = dates;
    }

    public void setDays(Set<DayOfWeek> days) {
        this.days = days;
    }

    public void setYearlyDate(MonthDay yearlyDate) {
        this.yearlyDate = yearlyDate;
    }
}
