/*
 * Builds an EventInfo from the request and the session user, runs the base event checks, then at
 * most one set of extra checks chosen by which parameter is present. Every check adds to the same
 * errors Vector. Only when that Vector is empty does it store the event and then its RSVP or
 * ticket configuration, which needs the event id. Every path except the missing login forwards to
 * success.
 */
package com.alrozo.events;

import com.alrozo.validations.EventValidator;
import com.alrozo.validations.PowerOnlineRegistrationValidator;
import com.alrozo.validations.RsvpEventValidator;
import com.eventbee.authentication.Authenticate;
import com.eventbee.event.EventInfo;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Publishes an event from one request's parameters: with RSVP when rsvpType is given, else with
 * online registration when a ticket (1_tckName ...) is. Nothing is stored when a check fails;
 * the messages go to the request as "errors", otherwise the new id as "eventid".
 */
public class PublishEventAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        Authenticate authData = (Authenticate) request.getSession().getAttribute("authData");
        if (authData == null) return mapping.findForward("evtbeelogin");
        EventInfo eventInfo = new EventInfo();
        EventValidator eventValidator = new EventValidator();
        // The form is read before user, unit and role are set, so these three always come from the
        // session, whatever the request holds.
        eventValidator.fillEventData(request, eventInfo);
        eventInfo.setUserID(authData.getUserID());
        eventInfo.setUnitID(authData.getUnitID());
        eventInfo.setRole(authData.getRoleName());
        eventInfo.setEventStatus("ACTIVE");
        // Base checks run first; the RSVP or ticket checks below append to this same Vector.
        Vector errors = eventValidator.validateEventInfo(eventInfo);
        Map config = null;
        Vector tickets = null;
        // RSVP wins when both rsvpType and 1_tckName are given. With neither, config and tickets
        // stay null and only the event is stored.
        if (!"".equals(EventValidator.verifyStr(request.getParameter("rsvpType")))) {
            RsvpEventValidator rsvpValidator = new RsvpEventValidator();
            config = rsvpValidator.fillData(request);
            rsvpValidator.validateData(config, errors);
        } else if (!"".equals(EventValidator.verifyStr(request.getParameter("1_tckName")))) {
            PowerOnlineRegistrationValidator registrationValidator = new PowerOnlineRegistrationValidator();
            config = registrationValidator.fillData(request);
            registrationValidator.validatePowered(config, errors);
            // Ticket parsing adds its own messages to errors before validateData checks the ticket
            // list.
            tickets = registrationValidator.fillTicketData(request, errors);
            registrationValidator.validateData(errors, tickets);
        }
        if (!errors.isEmpty()) {
            request.setAttribute("errors", errors);
            return mapping.findForward("success");
        }
        // The event must be stored first, because the config and tickets below are written under
        // getEventID, which is read only after this call.
        EventsManageDB.publishEventToDB(eventInfo);
        // tickets is set only on the registration path while config is set on both, so this test
        // tells which path ran.
        if (tickets != null) EventsManageDB.updateConfigToDB(eventInfo.getEventID(), config, tickets);
        else if (config != null) EventsManageDB.updateRsvpEvent(eventInfo.getEventID(), config);
        request.setAttribute("eventid", eventInfo.getEventID());
        return mapping.findForward("success");
    }
}
