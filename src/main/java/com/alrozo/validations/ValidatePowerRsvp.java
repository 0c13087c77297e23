/*
 * Struts action that checks the RSVP settings for one event. After a RequestSaver under
 * eventid+"_RSVP_EVENT", a reload returns the "reload" forward. Otherwise a limit is required only
 * for RSVP type "1". The outcome is written under eventid+"_TICKET_POWERED_HASH_ERRORS", the same
 * key the payment and external checks use, and null is returned.
 */
package com.alrozo.validations;

import com.eventbee.general.EventbeeLogger;
import com.eventbee.util.RequestSaver;

import java.util.HashMap;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 *  Validates Rsvp information
 *
 */

public class ValidatePowerRsvp extends Action {

	String optionals[]={"RSVP Count","Comment"};

  public ActionForward execute(ActionMapping mapping,ActionForm f,HttpServletRequest request,HttpServletResponse response)
  throws Exception{

  try{



           String eventid=request.getParameter("GROUPID");
           EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidatePowerRsvp.java","eventid is------------->:"+eventid,"",null);
           new RequestSaver(request,response,request.getSession(),eventid+"_RSVP_EVENT","session",true);
           String reload=request.getParameter("reload");
           // This is the only path here that returns a forward. The other paths return null.
           if("yes".equals(reload))return mapping.findForward("reload");
            String rsvp_type=request.getParameter("rsvp_type");
            String rsvp_limit=null;



            Vector v=new Vector();


           HttpSession session=request.getSession();
            HashMap hm=(HashMap)session.getAttribute(eventid+"_RSVP_EVENT");
            EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidatePowerRsvp.java","hm is------------->:"+hm,"",null);
         int i=0;
            // Only type "1" requires a limit, and the check is only that it parses. "0" and "-3"
            // pass, while a missing value or "abc" adds the message.
            if("1".equalsIgnoreCase(rsvp_type)){
            	   rsvp_limit=request.getParameter("rsvp_limit");

            try{
                Integer.parseInt(rsvp_limit);

                }
           catch(Exception e){
          	 i=i+1;
          	 v.add("Enter RSVP Attendee Count");

               }

            }

         EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidatePowerRsvp.java","hm is========>:"+hm,"",null);

           // Storing null on success clears messages that an earlier check left under this shared
           // key.
           if(v.size()>0)
           session.setAttribute(eventid+"_TICKET_POWERED_HASH_ERRORS", v);
           else
           session.setAttribute(eventid+"_TICKET_POWERED_HASH_ERRORS",null);

}//ENOF TRY
catch(Exception e){
  throw new ServletException(e);
}
return null;
}

}
