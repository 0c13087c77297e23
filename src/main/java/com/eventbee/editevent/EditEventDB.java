/*
 * Reads and writes an event for the edit form. getEventInfo turns one eventinfo row into a map
 * keyed by form field names, splitting dates into year, month and day and times into hour and
 * minute. updateConfig and getConfig work on the event's config rows, found through its config_id.
 */
package com.eventbee.editevent;

import com.eventbee.general.DBManager;
import com.eventbee.general.DbUtil;

import java.util.HashMap;

public class EditEventDB {
    /**
     * Date parts come back as text that to_char has already zero-padded. timezone is the
     * event.timezone config value and commission is the largest networkcommission among the
     * event's price rows; each is null when no row supplies it.
     */
    static final String EVENT_SELECT = "select eventname, description, city, code, config_id,"
            + " to_char(start_date,'YYYY') as sy, to_char(start_date,'MM') as sm, to_char(start_date,'DD') as sd, starttime,"
            + " to_char(end_date,'YYYY') as ey, to_char(end_date,'MM') as em, to_char(end_date,'DD') as ed, endtime,"
            + " (select value from config c where c.config_id=e.config_id and c.name='event.timezone') as timezone,"
            + " (select max(networkcommission) from price where evt_id=e.eventid) as commission"
            + " from eventinfo e where eventid=?";

    /** The event's details under the form's "/..." names; empty when there is no such event. */
    public HashMap getEventInfo(String eventid) {
        HashMap hm = new HashMap();
        DBManager db = new DBManager();
        // DBManager also reports count 0 when the query fails, so a failed read yields the same
        // empty map.
        if (db.executeSelectQuery(EVENT_SELECT, new String[]{eventid}).getCount() == 0) return hm;
        String[][] keys = {{"/eventName", "eventname"}, {"/description", "description"}, {"/city", "city"}, {"/code", "code"},
                {"/configID", "config_id"}, {"/timezone", "timezone"}, {"commission", "commission"},
                {"/startYear", "sy"}, {"/startMonth", "sm"}, {"/startDay", "sd"}, {"/endYear", "ey"}, {"/endMonth", "em"}, {"/endDay", "ed"}};
        // The default is null, so a null column is put under its key as a null value. Note that
        // the commission key has no leading slash.
        for (String[] k : keys) hm.put(k[0], db.getValue(0, k[1], null));
        // A null time defaults to 00:00. A value such as 14:30:00 splits into three parts, of
        // which only hour and minute are kept. The time must contain a colon for the second part
        // to exist.
        String[] start = db.getValue(0, "starttime", "00:00").split(":");
        String[] end = db.getValue(0, "endtime", "00:00").split(":");
        hm.put("/startHour", start[0]);
        hm.put("/startMinute", start[1]);
        hm.put("/endHour", end[0]);
        hm.put("/endMinute", end[1]);
        return hm;
    }

    /** Replaces the event's config row of that name; returns the rows written. */
    public int updateConfig(String eventid, String name, String value) {
        // The delete and the insert run as two separate transactions. Deleting first leaves only
        // the new row of that name, and the delete's own result is not checked.
        DbUtil.executeUpdateQuery("delete from config where config_id=(select config_id from eventinfo where eventid=?) and name=?",
                new String[]{eventid, name});
        // Inserting through a select on eventinfo writes nothing for an unknown eventid, which
        // then returns 0.
        return DbUtil.executeUpdateQuery("insert into config(config_id,name,value) select config_id,?,? from eventinfo where eventid=?",
                new String[]{name, value, eventid}).getCount();
    }

    /**
     * Null when no row matches or the query fails. If several rows share the name, the first one
     * the database returns wins.
     */
    public String getConfig(String eventid, String name) {
        return DbUtil.getVal("select value from config where config_id=(select config_id from eventinfo where eventid=?) and name=?",
                new String[]{eventid, name});
    }
}
