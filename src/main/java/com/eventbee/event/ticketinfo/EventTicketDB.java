/*
 * Writes one ticket type as a price row, turning the ticket map's text dates into the yyyy-mm-dd
 * and hh:mm forms DateTime gives for the database. The id comes from seq_priceid, the category is
 * Public and the sold count starts at 0.
 */
package com.eventbee.event.ticketinfo;

import com.alrozo.validations.EventValidator;
import com.eventbee.event.DateTime;
import com.eventbee.general.DbUtil;
import com.eventbee.general.StatusObj;

import java.util.HashMap;

public class EventTicketDB {
    /**
     * Placeholder order is eventid, name, description, price, quantity, start date, end date,
     * type, min, max, start time, end time, commission. The array at the call must keep this
     * order.
     */
    static final String TICKET_INSERT = "insert into price (price_id,evt_id,ticket_name,description,ticket_price,max_ticket,"
            + "start_date,end_date,ticket_category,ticket_type,sold_qty,min_qty,max_qty,starttime,endtime,networkcommission)"
            + " values (nextval('seq_priceid'),?,?,?,?,?,?,?,?,'Public',0,?,?,?,?,?)";

    /**
     * One price row for the map's eventid, from a ticket row as PowerOnlineRegistrationValidator
     * fills it (startTime and endTime as MM-dd-yyyy HH:mm). Sales end at endYear, endMonth,
     * endDay and /endHour24 when these are given.
     */
    public StatusObj addTicket(HashMap ticket) {
        DateTime start = EventValidator.getDateTime((String) ticket.get("startTime"));
        DateTime end = EventValidator.getDateTime((String) ticket.get("endTime"));
        // Only endYear is tested, and the replacement keeps the minute parsed from endTime. A null
        // ampm makes getHour return /endHour24 as given, so it must be 0-23; for example, "18"
        // with minute "30" gives 18:30.
        if (ticket.get("endYear") != null) {
            end = new DateTime((String) ticket.get("endYear"), (String) ticket.get("endMonth"), (String) ticket.get("endDay"),
                    (String) ticket.get("/endHour24"), end.getMinute(), null);
        }
        // Runs in its own transaction; on failure, DbUtil returns a status of false with the
        // exception message.
        return DbUtil.executeUpdateQuery(TICKET_INSERT, new String[]{(String) ticket.get("eventid"), (String) ticket.get("tck_name"),
                (String) ticket.get("tck_desc"), (String) ticket.get("tck_price"), (String) ticket.get("tck_qty"),
                start.getDateForDB(""), end.getDateForDB(""), (String) ticket.get("tck_type"), (String) ticket.get("tck_min"),
                (String) ticket.get("tck_max"), start.getTimeForDB(""), end.getTimeForDB(""), (String) ticket.get("commission")});
    }
}
