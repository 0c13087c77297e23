package com.alrozo.events;

import com.alrozo.validations.CloneEvent;
import com.eventbee.authentication.Authenticate;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Clones the posted event (eventid) under the posted name (eventname) for the signed-in user.
 * The code copyEvent returns goes to the request as "code", and on success the new id as
 * "eventid".
 */
public class CloneEventAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        Authenticate authData = (Authenticate) request.getSession().getAttribute("authData");
        if (authData == null) return mapping.findForward("evtbeelogin");
        CloneEvent cloneEvent = new CloneEvent();
        int code = cloneEvent.copyEvent(request.getParameter("eventid"), request.getParameter("eventname"), authData.getUserID());
        request.setAttribute("code", String.valueOf(code));
        if (code == CloneEvent.SUCCESS_CODE) request.setAttribute("eventid", cloneEvent.getNewEventId());
        return mapping.findForward("success");
    }
}
