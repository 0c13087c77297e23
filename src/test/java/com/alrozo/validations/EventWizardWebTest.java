package com.alrozo.validations;

import static com.alrozo.WebApp.fields;
import static com.alrozo.WebApp.val;
import static com.alrozo.WebApp.values;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrozo.WebApp;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The create-event wizard: the checks and the route, then the creation. */
class EventWizardWebTest {
    /**
     * Most field names begin with a slash and are used as they stand; the event runs from 7 PM to
     * 11 PM on 10 March 2030.
     */
    static final String[] EVENT = {"evtlevel", "2", "desctype", "text", "evttype", "event", "listtype", "PBL",
            "fckdescription1", "An evening of music", "/category", "ENT", "/type", "Concert", "/address1", "1 Main St",
            "/city", "Boston", "/state", "MA", "/country", "USA", "/contactEmail", "ann@example.com", "/timezone", "EST",
            "tags", "music,jazz", "/startMonth", "3", "/startDay", "10", "/startYear", "2030", "/startHour", "7", "/startMinute", "00",
            "stampm", "PM", "/endMonth", "3", "/endDay", "10", "/endYear", "2030", "/endHour", "11", "/endMinute", "00", "endampm", "PM"};
    /**
     * The refund policy is left out, so each test adds it or omits it on purpose.
     */
    static final String[] REGISTRATION = {"powertype", "registration", "card", "on", "payee", "manager", "cnr", "Register",
            "bookingtype", "profile", "paypalckeck", "on", "paypalemail", "pay@example.com"};
    /**
     * Adult is the required ticket and Child the optional one.
     */
    static final String[] TICKETS = {"1_tckName", "Adult", "1_tckType", "required", "1_tckPrice", "20", "1_tckQty", "100",
            "1_tckMin", "1", "1_tckMax", "5", "1_tckStartTime", "01-01-2030 10:00", "1_tckEndTime", "03-10-2030 18:00",
            "2_tckName", "Child", "2_tckType", "optional", "2_tckPrice", "5", "2_tckQty", "50", "2_tckMin", "1", "2_tckMax", "5",
            "2_tckStartTime", "01-01-2030 10:00", "2_tckEndTime", "03-10-2030 18:00"};

    /**
     * Both fields are set by open() and read by submit(), so every test calls open() first.
     */
    WebApp.Client client;
    String groupid;

    /** Signs in and opens the form anew; returns the new event's id (GROUPID). */
    String open() throws Exception {
        client = new WebApp.Client().signIn("mgr");
        // The form page hands out the new event's id as a hidden GROUPID input.
        Matcher m = Pattern.compile("name=\"GROUPID\" value=\"(\\d+)\"").matcher(client.get("/createevent/form.jsp"));
        assertTrue(m.find());
        return groupid = m.group(1);
    }

    String submit(String name, String... more) throws Exception {
        // GROUPID and the name are added to EVENT, then more adds or overrides fields such as
        // powertype.
        return client.post("/validateEvent.do", fields(fields(EVENT, "GROUPID", groupid, "/eventName", name), more));
    }

    @Test
    void eachCheckSendsTheFormBackWithItsMessage() throws Exception {
        open();
        // The name Ab has 2 characters, under the minimum of 4.
        String page = submit("Ab", "powertype", "none");
        assertTrue(page.contains("Event name must have at least 4 characters"), page);
        assertTrue(page.contains("value=\"" + groupid + "\""), "the form keeps its event id");

        // Registration without any tickets triggers the required-ticket message; with tickets but
        // no refund policy, the refund message follows.
        page = submit("Spring Gala", fields(REGISTRATION, "refundpolicy", "No refunds"));
        assertTrue(page.contains("Add atleast one Required Ticket to continue"), page);
        page = submit("Spring Gala", fields(REGISTRATION, TICKETS));
        assertTrue(page.contains("Refundpolicy is empty"), page);

        // The limit lots is not a number.
        page = submit("Spring Gala", "powertype", "rsvp", "rsvp_type", "1", "rsvp_limit", "lots");
        assertTrue(page.contains("Enter RSVP Attendee Count"), page);

        // External with an empty URL must be rejected.
        page = submit("Spring Gala", "powertype", "external", "url", "");
        assertTrue(page.contains("URL is empty"), page);

        // Repeats the first bad submit in the same session; the URL message from the external
        // attempt must not linger.
        page = submit("Ab", "powertype", "none");
        assertTrue(page.contains("Event name must have at least 4 characters"), page);
        assertFalse(page.contains("URL is empty"), "stale errors of another type are cleared");
        // None of the rejected submits may have created the event.
        assertEquals(null, val("select eventid from eventinfo where eventid=?", groupid));
    }

    @Test
    void nonNumericTicketPriceSendsTheFormBack() throws Exception {
        open();
        // The non-numeric 1_tckPrice must be refused before anything is stored.
        String page = submit("Price Gala", fields(fields(REGISTRATION, TICKETS), "refundpolicy", "No refunds", "1_tckPrice", "abc"));
        assertTrue(page.contains("Ticket price must be a number"), page);
        assertEquals(null, val("select eventid from eventinfo where eventid=?", groupid));
    }

    @Test
    void registrationEventRecurringWeeklyCreatesEachOccurrenceWithTickets() throws Exception {
        open();
        // A step of 7 days with 2 occurrences gives 10 and 17 March; priceval0 sets 1.5 as the
        // commission on the first ticket, Adult.
        String page = submit("Weekly Jazz", fields(fields(REGISTRATION, TICKETS), "refundpolicy", "No refunds",
                "option1", "days", "selectdays", "7", "foroccur", "2", "networkticketing", "enable", "priceval0", "1.5"));
        assertTrue(page.contains("Event created"), page);
        // Occurrences take ids at or above groupid, with the first being groupid itself.
        List ids = values("select eventid from eventinfo where eventname='Weekly Jazz' and eventid>=? order by eventid", groupid);
        assertEquals(groupid, ids.get(0));
        assertEquals(List.of("2030-03-10", "2030-03-17"),
                values("select start_date from eventinfo where eventid in (?,?) order by eventid", groupid, (String) ids.get(1)));
        // Each occurrence must carry its own prices, PayPal address, refund policy, one mailing
        // list, tags, vCal file and commission.
        for (Object id : ids) {
            String eventid = (String) id;
            assertEquals(List.of("Adult", "Child"), values("select ticket_name from price where evt_id=? order by price_id", eventid));
            assertEquals("pay@example.com", val("select attrib_1 from payment_types where refid=? and paytype='paypal'", eventid));
            assertEquals("No refunds", val("select value from config c join eventinfo e on e.config_id=c.config_id"
                    + " where e.eventid=? and c.name='event.ticketpage.refundpolicy.statement'", eventid));
            assertEquals("1", val("select count(*) from group_mail_list where groupid=?", eventid));
            assertEquals(List.of("jazz", "music"), values("select tags from event_tags where eventid=? order by tags", eventid));
            assertTrue(new File("target/vcal/event_" + eventid + ".vcs").exists());
            assertEquals("1.5", val("select networkcommission from price where evt_id=? and ticket_name='Adult'", eventid));
        }
        // The tagline appears later, so this polls up to 50 times at 100 ms, about 5 seconds,
        // before asserting.
        for (int wait = 0; wait < 50 && val("select tagline from group_agent_settings where groupid=?", groupid) == null; wait++) {
            Thread.sleep(100);
        }
        assertEquals("Weekly Jazz", val("select tagline from group_agent_settings where groupid=?", groupid));
    }

    @Test
    void registrationWithoutMerchantPaymentKeepsItsSettings() throws Exception {
        open();
        // Clearing paypalckeck must still create the event and keep the refund policy.
        assertTrue(submit("Free Gala", fields(fields(REGISTRATION, TICKETS), "refundpolicy", "No refunds", "paypalckeck", "")).contains("Event created"));
        assertEquals("No refunds", val("select value from config c join eventinfo e on e.config_id=c.config_id"
                + " where e.eventid=? and c.name='event.ticketpage.refundpolicy.statement'", groupid));
    }

    @Test
    void hourlyOccurrencePastMidnightEndsTheNextDay() throws Exception {
        open();
        // Hourly with a step of 1 and 2 occurrences: the first ends at 23:00 on the 10th, and the
        // second, one hour later, ends at 00:00 on the 11th.
        assertTrue(submit("Late Show", "powertype", "none", "option1", "hrs", "selecthrs", "1", "foroccur", "2").contains("Event created"));
        assertEquals(List.of("2030-03-10 23:00", "2030-03-11 00:00"), values("select end_date||' '||endtime from eventinfo"
                + " where eventname='Late Show' and eventid>=? order by eventid", groupid));
    }

    @Test
    void anotherManagersEventIsLeftAlone() throws Exception {
        // Seeds event 9001, owned by boss, with no config rows.
        WebApp.sql("delete from eventinfo where eventid=9001");
        WebApp.sql("delete from config where config_id=9001");
        WebApp.sql("insert into eventinfo(eventid,config_id,mgr_id) values (9001,9001,'boss')");
        open();
        assertTrue(submit("RSVP Night", "powertype", "rsvp", "rsvp_type", "1", "rsvp_limit", "40").contains("Event created"));
        // createEvent.do is posted directly with the other manager's id, which must be refused.
        assertTrue(client.post("/createEvent.do", "GROUPID", "9001", "rsvp_limit", "1").contains("Event not created"));
        // No config rows may have been written for 9001.
        assertEquals("0", val("select count(*) from config where config_id=9001"));
    }

    @Test
    void rsvpEventStoresItsLimitAndMailingList() throws Exception {
        open();
        assertTrue(submit("RSVP Night", "powertype", "rsvp", "rsvp_type", "1", "rsvp_limit", "40").contains("Event created"));
        // A shared query tail to which each check appends the setting name as a quoted literal.
        String config = " from config c join eventinfo e on e.config_id=c.config_id where e.eventid=? and c.name=";
        assertEquals("40", val("select value" + config + "'event.rsvp.limit'", groupid));
        assertEquals("yes", val("select value" + config + "'event.rsvp.enabled'", groupid));
        assertEquals("1", val("select rsvp_type from event_config where eventid=?", groupid));
        // The stored mailing-list setting must equal the list linked to the event's group.
        assertEquals(val("select list_id from group_mail_list where groupid=?", groupid), val("select value" + config + "'event.maillist.id'", groupid));
    }

    @Test
    void externalEventStoresItsUrlWithHttp() throws Exception {
        open();
        assertTrue(submit("Outside Gala", "powertype", "external", "url", "tickets.example.com/gala").contains("Event created"));
        assertEquals("http://tickets.example.com/gala", val("select value from config c join eventinfo e on e.config_id=c.config_id"
                + " where e.eventid=? and c.name='event.regexternal.url'", groupid));
    }
}
