/*
 * Holds recurrence settings as text. The setters replace blank input with a default, so option,
 * for_no_of and reccurcount are never null.
 */
package com.eventbee.event;

/**
 * How an event repeats. Missing fields mean one event: option "No", one occurrence, every 0.
 */
public class ReccurenceEvent {
    private String option = "No";
    /**
     * Has no default and no trimming, so it stays null until set.
     */
    private String[] no_of_weeks;
    private String for_no_of = "0";
    private String reccurcount = "1";

    /**
     * Blank means null or whitespace only. Any other value is stored trimmed, so " 3 " becomes
     * "3".
     */
    private static String orDefault(String value, String defaultValue) {
        return (value == null || value.trim().isEmpty()) ? defaultValue : value.trim();
    }

    public String getOption() { return option; }
    public void setOption(String option) { this.option = orDefault(option, "No"); }
    public String[] getNo_of_weeks() { return no_of_weeks; }
    public void setNo_of_weeks(String[] no_of_weeks) { this.no_of_weeks = no_of_weeks; }
    public String getFor_no_of() { return for_no_of; }
    public void setFor_no_of(String for_no_of) { this.for_no_of = orDefault(for_no_of, "0"); }
    public String getReccurcount() { return reccurcount; }
    public void setReccurcount(String reccurcount) { this.reccurcount = orDefault(reccurcount, "1"); }
}
