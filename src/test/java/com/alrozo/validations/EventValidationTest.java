package com.alrozo.validations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrozo.WebApp;
import com.eventbee.event.EventInfo;
import com.eventbee.general.StatusObj;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

/**
 * Runs the event validation code directly, without the web server, apart from one seeded row for
 * the duplicate-code check. validEvent builds an event that passes every check, and messages
 * applies one change to a fresh copy and returns the collected messages. Each broken rule must
 * then give exactly its own message. The payment and RSVP validators are called on plain maps and
 * fill a Vector passed in.
 */
class EventValidationTest {

    /**
     * Every checked field is filled, with a start of 7 PM and an end of 11 PM on 10 March 2030.
     */
    static EventInfo validEvent() {
        EventInfo e = new EventInfo();
        e.setEventName("Spring Gala");
        e.setCode("");
        e.setDescription("An evening of music");
        e.setCategory("ENT");
        e.setEventType("Concert");
        e.setAddress1("1 Main St");
        e.setCity("Boston");
        e.setCountry("USA");
        e.setState("MA");
        e.setTimeZone("EST");
        e.setContactEmail("ann@example.com");
        set(e.getStartDate(), "2030", "3", "10", "7", "PM");
        set(e.getEndDate(), "2030", "3", "10", "11", "PM");
        return e;
    }

    /**
     * The same 12-hour value goes into both hour setters, with the minute fixed at 00.
     */
    static void set(com.eventbee.event.DateTime d, String year, String month, String day, String hour, String ampm) {
        d.setYear(year);
        d.setMonth(month);
        d.setDay(day);
        d.setHour12(hour);
        d.setHour(hour);
        d.setMinute("00");
        d.setAmpm(ampm);
    }

    /**
     * Checks that the returned status is true exactly when there are messages, so a true status
     * here means errors were found.
     */
    static Vector messages(Consumer<EventInfo> change) {
        EventInfo e = validEvent();
        change.accept(e);
        StatusObj st = e.validateEventInfo();
        Vector v = (Vector) st.getData();
        assertEquals(!v.isEmpty(), st.getStatus());
        return v;
    }

    @Test
    void validEventHasNoMessage() {
        assertTrue(messages(e -> { }).isEmpty());
    }

    @Test
    void eachBrokenEventRuleGivesItsMessage() {
        assertEquals("[Event name is empty]", messages(e -> e.setEventName("")).toString());
        assertEquals("[Mars is not a supported country]", messages(e -> e.setCountry("Mars")).toString());
        assertEquals("[ZZ is not a supported state]", messages(e -> e.setState("ZZ")).toString());
        // Changing only the end to AM makes it 11 AM, which is before the 7 PM start.
        assertEquals("[End date must be after Start time]", messages(e -> e.getEndDate().setAmpm("AM")).toString());
        // Seeds the code GalaTaken, so that the lower-case galataken must count as taken, which
        // shows the check ignores case.
        WebApp.sql("delete from eventinfo where eventid=4001");
        WebApp.sql("insert into eventinfo(eventid,code) values (4001,'GalaTaken')");
        assertEquals("[Event URL code already exists]", messages(e -> e.setCode("galataken")).toString());
    }

    @Test
    void paymentSettingsRules() {
        PowerOnlineRegistrationValidator validator = new PowerOnlineRegistrationValidator();
        Map config = new HashMap();
        config.put("card", "true");
        config.put("refundpolicy", "No refunds");
        config.put("cnr", "Register");
        config.put("bookingtype", "profile");
        Vector errors = new Vector();
        // With no payee in the map, the validator fills in manager and reports nothing.
        validator.validatePowered(config, errors);
        assertEquals("manager", config.get("payee"));
        assertTrue(errors.isEmpty(), errors.toString());

        // The same errors Vector is reused, so after this call it must hold exactly the one new
        // message.
        config.put("bookingtype", "walk-in");
        validator.validatePowered(config, errors);
        assertEquals("[Booking type is not supported]", errors.toString());
    }

    @Test
    void rsvpRules() {
        RsvpEventValidator validator = new RsvpEventValidator();
        Map rsvp = new HashMap();
        rsvp.put("rsvpType", "1");
        rsvp.put("rsvpCount", "many");
        rsvp.put("phone", "Always");
        Vector errors = new Vector();
        validator.validateData(rsvp, errors);
        // The count many is not a whole number and Always is not an allowed phone option, giving
        // two messages in this order.
        assertEquals("[Rsvp Count  must be a whole number, Attendee phone option must be Required or Optional]", errors.toString());

        // An unknown type 7 must produce the invalid-type message first; only that first message
        // is checked.
        rsvp.put("rsvpType", "7");
        rsvp.remove("phone");
        errors.clear();
        validator.validateData(rsvp, errors);
        assertFalse(errors.isEmpty());
        assertEquals("RsvpType is Invalid", errors.get(0));
    }
}
