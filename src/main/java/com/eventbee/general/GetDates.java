package com.eventbee.general;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/** Start dates of a recurring event. */
public class GetDates {

    /**
     * One date for option "No"; otherwise count dates from start, every "every" hours, days,
     * weeks or months for "hrs", "days", "weeks" and "months", only on the given weekdays
     * (Calendar.SUNDAY to SATURDAY) for "weeks" when some are given, and on day "every" of each
     * month for "months1".
     */
    public static Vector getStartDates(Date start, int count, String option, int every, String[] weekdays) {
        Vector dates = new Vector();
        Calendar cal = Calendar.getInstance();
        cal.setTime(start);
        if ("No".equalsIgnoreCase(option) || count < 1) {
            dates.add(start);
            return dates;
        }
        if (every < 1) every = 1;
        if ("weeks".equalsIgnoreCase(option) && weekdays != null && weekdays.length > 0) {
            Set<Integer> days = new HashSet<>();
            for (String d : weekdays) days.add(Integer.valueOf(d.trim()));
            Calendar weekStart = (Calendar) cal.clone();
            while (dates.size() < count) {
                Calendar day = (Calendar) weekStart.clone();
                for (int i = 0; i < 7 && dates.size() < count; i++) {
                    if (days.contains(day.get(Calendar.DAY_OF_WEEK))) dates.add(day.getTime());
                    day.add(Calendar.DATE, 1);
                }
                weekStart.add(Calendar.DATE, 7 * every);
            }
            return dates;
        }
        if ("months1".equalsIgnoreCase(option)) {
            cal.set(Calendar.DAY_OF_MONTH, 1);
            if (every < start.getDate()) cal.add(Calendar.MONTH, 1);
            while (dates.size() < count) {
                Calendar day = (Calendar) cal.clone();
                day.set(Calendar.DAY_OF_MONTH, Math.min(every, day.getActualMaximum(Calendar.DAY_OF_MONTH)));
                dates.add(day.getTime());
                cal.add(Calendar.MONTH, 1);
            }
            return dates;
        }
        int field = "hrs".equalsIgnoreCase(option) ? Calendar.HOUR_OF_DAY
                : "weeks".equalsIgnoreCase(option) ? Calendar.WEEK_OF_YEAR
                : "months".equalsIgnoreCase(option) ? Calendar.MONTH : Calendar.DATE;
        for (int i = 0; i < count; i++) {
            dates.add(cal.getTime());
            cal.add(field, every);
        }
        return dates;
    }
}
