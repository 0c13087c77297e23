/*
 * Posts to publishEvent.do and cloneEvent.do as a signed-in manager and checks the stored rows by
 * reading the database directly. EVENT and TICKETS are base forms that tests combine and override
 * through fields, and the new event's id is read from a span in the response page. The publish
 * tests check names, dates, tags, prices, config values and attendee profile options, and show
 * that ticket quantities out of order add no event. The clone test first deletes and then reseeds
 * rows with fixed ids so that reruns start alike. It then checks that copies get new ids whose
 * links still agree, and that another user or a missing event yields the error codes from
 * CloneEvent.
 */
package com.alrozo.events;

import static com.alrozo.WebApp.fields;
import static com.alrozo.WebApp.sql;
import static com.alrozo.WebApp.val;
import static com.alrozo.WebApp.values;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrozo.WebApp;
import com.alrozo.validations.CloneEvent;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class PublishAndCloneWebTest {
    /**
     * Dates are month-day-year, so 03-10-2030 is stored as 2030-03-10, and the tags string holds
     * two tags separated by a comma.
     */
    static final String[] EVENT = {"description", "An evening of music", "startTime", "03-10-2030 19:00", "endTime", "03-10-2030 23:00",
            "category", "ENT", "subCategory", "Concert", "street", "1 Main St", "city", "Boston", "state", "MA", "country", "USA",
            "timeZone", "EST", "email", "ann@example.com", "tags", "music,jazz"};
    /**
     * The two ticket rows are prefixed 1_ and 2_; each keeps minimum 1, maximum 5 and quantity 100
     * or 50, which the failure test breaks.
     */
    static final String[] TICKETS = {"refundPolicy", "No refunds", "collectAllAttendeeProfiles", "true", "payee", "attendee",
            "isOtherPaymentAllowed", "true", "otherPaymentDesc", "Cash at the door", "attendeePhone", "Required",
            "attendeeOrganization", "Optional", "attendeeAddress", "Optional", "attendeeComments", "Optional",
            "1_tckName", "Adult", "1_tckType", "required", "1_tckPrice", "20", "1_tckQty", "100", "1_tckMin", "1", "1_tckMax", "5",
            "1_tckStartTime", "01-01-2030 10:00", "1_tckEndTime", "03-10-2030 18:00", "1_tckDesc", "Grown-ups",
            "2_tckName", "Child", "2_tckType", "optional", "2_tckPrice", "5", "2_tckQty", "50", "2_tckMin", "1", "2_tckMax", "5",
            "2_tckStartTime", "01-01-2030 10:00", "2_tckEndTime", "03-10-2030 18:00", "2_tckDesc", "Under twelve"};

    /**
     * On a page without the span, the test fails and the whole page is shown as the failure
     * message.
     */
    static String eventid(String page) {
        Matcher m = Pattern.compile("<span id=\"eventid\">(\\d+)</span>").matcher(page);
        assertTrue(m.find(), page);
        return m.group(1);
    }

    /**
     * Settings hang off eventinfo.config_id, so the join finds the named value for one event.
     */
    static String config(String eventid, String name) {
        return val("select value from config c join eventinfo e on e.config_id=c.config_id where e.eventid=? and c.name=?", eventid, name);
    }

    @Test
    void publishesEventWithTickets() throws Exception {
        // TICKETS is merged onto EVENT, then the name is added and startTime is replaced by 19:5,
        // a one-digit minute that must be stored as 19:05.
        String page = new WebApp.Client().signIn("mgr").post("/publishEvent.do", fields(fields(EVENT, TICKETS), "name", "Jazz Night", "startTime", "03-10-2030 19:5"));
        String eventid = eventid(page);
        assertEquals("Jazz Night|mgr|2030-03-10|19:05", val("select eventname||'|'||mgr_id||'|'||start_date||'|'||starttime from eventinfo where eventid=?", eventid));
        // The comma-separated tags become one row each, and ordering by tag gives jazz before
        // music.
        assertEquals(List.of("jazz", "music"), values("select tags from event_tags where eventid=? order by tags", eventid));
        // Price rows in price_id order follow the form's 1_ and 2_ rows.
        assertEquals(List.of("Grown-ups", "Under twelve"), values("select description from price where evt_id=? order by price_id", eventid));
        assertEquals("Cash at the door", config(eventid, "event.ticket.paymentType.others.description"));
        assertEquals("attendee", config(eventid, "event.ticket.transactionfee.payee"));
        // The four attendee fields appear as Phone, Organization, Address and Comment rows;
        // ordering by the first column sorts them alphabetically.
        assertEquals(List.of("Address:Optional", "Comment:Optional", "Organization:Optional", "Phone:Required"),
                values("select profileoption||':'||required from attendee_profile_options where eventid=? order by 1", eventid));
    }

    @Test
    void publishesRsvpEvent() throws Exception {
        // Uses EVENT without TICKETS, adding rsvpType 1, a limit of 30 and required comments.
        String page = new WebApp.Client().signIn("mgr").post("/publishEvent.do", fields(EVENT, "name", "Open Rehearsal",
                "rsvpType", "1", "rsvpLimit", "30", "attendeeComments", "Required"));
        String eventid = eventid(page);
        assertEquals("30", config(eventid, "event.rsvp.limit"));
        assertEquals("Required", val("select required from attendee_profile_options where eventid=? and profileoption='Comment'", eventid));
    }

    @Test
    void ticketQuantitiesOutOfOrderPublishNothing() throws Exception {
        WebApp.Client client = new WebApp.Client().signIn("mgr");
        // Counted first, so the check after the two bad posts proves that neither added an event
        // row.
        String before = val("select count(*) from eventinfo");
        // A minimum of 9 exceeds the row's maximum of 5.
        String page = client.post("/publishEvent.do", fields(fields(EVENT, TICKETS), "name", "Bad Tickets", "1_tckMin", "9"));
        assertTrue(page.contains("Ticket minimum purchase quantity must not be greater than Ticket maximum purchase quantity"), page);
        // A maximum of 200 exceeds the row's quantity of 100, while the minimum stays 1.
        page = client.post("/publishEvent.do", fields(fields(EVENT, TICKETS), "name", "Bad Tickets", "1_tckMax", "200"));
        assertTrue(page.contains("Ticket maximum purchase quantity must not be greater than Ticket quantity"), page);
        assertEquals(before, val("select count(*) from eventinfo"));
        // A minimum equal to the maximum (5 and 5) is accepted; eventid() fails the test if the
        // page has no new id.
        eventid(client.post("/publishEvent.do", fields(fields(EVENT, TICKETS), "name", "Five Each", "1_tckMin", "5")));
    }

    @Test
    void clonesEventWithNewIdsThroughout() throws Exception {
        // Clears rows left by earlier runs; eventid and ticket_groupid in the ticket group tables
        // are compared as quoted strings.
        for (String table : new String[]{"eventinfo where eventid=8001", "config where config_id=8001", "event_tags where eventid=8001",
                "event_ticket_groups where eventid='8001'", "price where evt_id=8001", "group_tickets where ticket_groupid='8901'"}) {
            sql("delete from " + table);
        }
        // Seeds event 8001 with config 8001, one tag and ticket group 8901, which holds price 8101
        // (Adult) at position 1 and 8102 (Child) at position 2.
        sql("insert into eventinfo(eventid,config_id,mgr_id,eventname,city,start_date,end_date,starttime,endtime)"
                + " values (8001,8001,'mgr','Gala','Boston','2030-03-10','2030-03-10','19:00','23:00')");
        sql("insert into config(config_id,name,value) values (8001,'event.timezone','EST'),(8001,'event.cnr','Register')");
        sql("insert into event_tags(eventid,tags) values (8001,'music')");
        sql("insert into event_ticket_groups(eventid,ticket_groupid,groupname,position) values ('8001','8901','Main',0)");
        sql("insert into price(price_id,evt_id,ticket_name) values (8101,8001,'Adult'),(8102,8001,'Child')");
        sql("insert into group_tickets(ticket_groupid,price_id,position) values ('8901',8101,1),('8901',8102,2)");
        // Removes links and lists from earlier runs, including the links that previous copies made
        // to lists 8501 and 8502.
        sql("delete from group_mail_list where groupid='8001' or list_id in (8501,8502)");
        sql("delete from mail_list where list_id in (8501,8502)");
        // List 8501 is linked to the event and 8502 only to the manager, and each copy is later
        // expected to hold exactly one list, named after the copy.
        sql("insert into mail_list(list_id,list_name,manager_id) values (8501,'Attendee List-Gala','mgr'),(8502,'Newsletter','mgr')");
        sql("insert into group_mail_list(groupid,list_id,group_type) values ('8001',8501,'EVENT')");
        WebApp.Client client = new WebApp.Client().signIn("mgr");

        String copy = eventid(client.post("/cloneEvent.do", "eventid", "8001", "eventname", "Gala Again"));
        assertEquals("Gala Again|mgr", val("select eventname||'|'||mgr_id from eventinfo where eventid=?", copy));
        // A single ticket group is expected for the copy.
        String group = val("select ticket_groupid from event_ticket_groups where eventid=?", copy);
        assertNotEquals("8901", group);
        List prices = values("select price_id from price where evt_id=? order by ticket_name", copy);
        assertEquals(2, prices.size());
        // Both prices of the copy must be new rows, not the seeded 8101 and 8102.
        assertTrue(!prices.contains("8101") && !prices.contains("8102"), prices.toString());
        // The new group's tickets, in position order, must name the copy's own prices; this
        // matches the ticket_name order because Adult sat at position 1 and Child at position 2.
        assertEquals(prices, values("select price_id from group_tickets where ticket_groupid=? order by position", group));
        assertEquals("Register", config(copy, "event.cnr"));
        assertEquals("music", val("select tags from event_tags where eventid=?", copy));
        // Cloning the same source under the same name a second time must still give each copy its
        // own single attendee list.
        String again = eventid(client.post("/cloneEvent.do", "eventid", "8001", "eventname", "Gala Again"));
        for (String id : new String[]{copy, again}) {
            assertEquals(List.of("Attendee List-Gala Again"),
                    values("select list_name from mail_list m join group_mail_list g on g.list_id=m.list_id where g.groupid=?", id));
        }

        // A separate Client signed in as a user who is not the event's manager must get
        // NO_USER_ERROR_CODE in the code span.
        assertTrue(new WebApp.Client().signIn("other").post("/cloneEvent.do", "eventid", "8001", "eventname", "Mine")
                .contains("<span id=\"code\">" + CloneEvent.NO_USER_ERROR_CODE + "</span>"));
        // Id 8999 is never seeded here, so the answer must carry NO_OLD_EVENT_ERROR_CODE.
        assertTrue(client.post("/cloneEvent.do", "eventid", "8999", "eventname", "Nothing").contains("<span id=\"code\">" + CloneEvent.NO_OLD_EVENT_ERROR_CODE + "</span>"));
    }
}
