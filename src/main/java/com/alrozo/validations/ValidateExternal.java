/*
 * Struts action that builds a RequestSaver under eventid+"_EXTERNAL_EVENT" for the GROUPID
 * parameter, checks that the url parameter is not empty, and records the result. One message, or
 * null, is stored under eventid+"_TICKET_POWERED_HASH_ERRORS". It always returns null, so Struts
 * takes no forward.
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
 *  Used for validate External info
 *
 */


public class ValidateExternal extends Action {

  public ActionForward execute(ActionMapping mapping,ActionForm f,HttpServletRequest request,HttpServletResponse response)
  throws Exception{


  try{

           String eventid=request.getParameter("GROUPID");
           EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidateExternal.java","eventid is------------->:"+eventid,"",null);
           new RequestSaver(request,response,request.getSession(),eventid+"_EXTERNAL_EVENT","session",true);


            String url=request.getParameter("url");


            Vector v=new Vector();


           HttpSession session=request.getSession();
            HashMap hm=(HashMap)session.getAttribute(eventid+"_EXTERNAL_EVENT");
            EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidateExternal.java","hm is------------->:"+hm,"",null);
            // Only an exact empty string fails, so a missing url (null) or one made only of spaces
            // passes.
            if("".equals(url)){

             v.add("URL is empty");
        }

         EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidateExternal.java","url  is========>:"+url,"",null);



            // Storing null when there are no errors clears messages left under this key by an
            // earlier attempt.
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
