package com.eventbee.event;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.GregorianCalendar;

/** A date and time as typed in a form: text parts, with the hour as 12-hour plus am/pm or as 0-23. */
public class DateTime {
    /** The time zones an event may be in; getTimeZoneVal gives the zone of each. */
    public static final String[] TIME_ZONE_KEYVALS = {"PST", "MST", "CST", "EST", "GMT", "IST"};
    private static final String[] TIME_ZONE_IDS = {"America/Los_Angeles", "America/Denver", "America/Chicago", "America/New_York", "GMT", "Asia/Kolkata"};

    private String year, month, day, hour, hour12, minute, ampm;

    public DateTime() {
    }

    public DateTime(String year, String month, String day, String hour, String minute, String ampm) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.hour12 = hour;
        this.minute = minute;
        this.ampm = ampm;
    }

    public static String getTimeZoneVal(String key) {
        for (int i = 0; i < TIME_ZONE_KEYVALS.length; i++) {
            if (TIME_ZONE_KEYVALS[i].equals(key)) return TIME_ZONE_IDS[i];
        }
        return "GMT";
    }

    /** Hour of day 0-23: from hour12 when ampm is AM or PM, else the hour as set. */
    public String getHour() {
        boolean pm = "PM".equalsIgnoreCase(ampm);
        if (!pm && !"AM".equalsIgnoreCase(ampm)) return hour;
        try {
            return String.valueOf(Integer.parseInt(hour12.trim()) % 12 + (pm ? 12 : 0));
        } catch (Exception e) {
            return hour12;
        }
    }

    /** Throws when a part is not a number. */
    public Date getExactDateTime() {
        return new GregorianCalendar(num(year), num(month) - 1, num(day), num(getHour()), num(minute)).getTime();
    }

    private static int num(String s) {
        return Integer.parseInt(s.trim());
    }

    private static String pad(String s) {
        try {
            return String.format("%02d", num(s));
        } catch (Exception e) {
            return s;
        }
    }

    /** yyyy-mm-dd */
    public String getDateForDB(String format) {
        return year + "-" + pad(month) + "-" + pad(day);
    }

    /** hh:mm, hour 0-23 */
    public String getTimeForDB(String format) {
        return pad(getHour()) + ":" + pad(minute);
    }

    public String getDisplayDateTime() {
        return pad(month) + "/" + pad(day) + "/" + year + " " + getTimeForDB("");
    }

    /** The time, taken in the given zone, in UTC as vCalendar writes it. */
    public String getDateTimeForVCal(String zone) {
        LocalDateTime local = LocalDateTime.of(num(year), num(month), num(day), num(getHour()), num(minute));
        return local.atZone(ZoneId.of(zone)).withZoneSameInstant(ZoneOffset.UTC)
                .format(DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'"));
    }

    public String getYear() { return year; }
    public void setYear(String year) { this.year = year; }
    public String getMonth() { return month; }
    public void setMonth(String month) { this.month = month; }
    public String getDay() { return day; }
    public void setDay(String day) { this.day = day; }
    public void setHour(String hour) { this.hour = hour; }
    public String getHour12() { return hour12; }
    public void setHour12(String hour12) { this.hour12 = hour12; }
    public String getMinute() { return minute; }
    public void setMinute(String minute) { this.minute = minute; }
    public String getAmpm() { return ampm; }
    public void setAmpm(String ampm) { this.ampm = ampm; }
}
