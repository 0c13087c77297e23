/*
 * A Struts action that picks the next page from error vectors that earlier steps stored in the
 * session, some under keys built from the GROUPID parameter. When there are event errors, the
 * ticket errors are cleared if the power type is "none", and the action goes to "validatefrm".
 * Without event errors, stored ticket errors send it to "validatefrm" unless the power type is
 * "none"; every other case goes to "createnew".
 */
package com.alrozo.validations;

import com.eventbee.general.EventbeeLogger;
import com.eventbee.util.RequestSaver;

import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class Validate  extends Action
{


   String verifyStr(String str)
  {
	  if(str==null)
	  {
         str="";
       }
  return str.trim();
  }
  
public ActionForward execute(ActionMapping m,ActionForm f,HttpServletRequest request,HttpServletResponse response)throws Exception
{

 try
 {
 HttpSession session=request.getSession();
 String eventid=request.getParameter("GROUPID");
 RequestSaver requestsaver=new RequestSaver(request,response,request.getSession(),"MEMBER_EVENT_HASH","session",true);

  EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"Validate.java","eventid is------------->:"+eventid,"",null);
 
 // A null power type is not "none", so the ticket errors decide the page.
 String power_type=(String)session.getAttribute(eventid+"_POWER_TYPE");

 Vector eventerrors=(Vector)session.getAttribute("MEMBER_EVENT_VECTOR");
EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"Validate.java","eventerrors is------------->:"+eventerrors,"",null);
 Vector errors=(Vector)session.getAttribute(eventid+"_TICKET_POWERED_HASH_ERRORS");
 
 EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"Validate.java","errors is------------->:"+errors,"",null);

 // With event errors present, both power-type branches end at the "validatefrm" return after the
 // try block.
 if(eventerrors!=null&& eventerrors.size()>0)
 {
 	if("none".equalsIgnoreCase(power_type))
 	{
 		session.setAttribute(eventid+"_TICKET_POWERED_HASH_ERRORS",null);
 		 EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"Validate.java","------if power_type is none----:","",null);
 	}
 }
 else					
 {
   EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"Validate.java","------if eventerrors is null----","",null);
   if(!"none".equalsIgnoreCase(power_type))
 	{
 		if(errors!=null&& errors.size()>0)
 		{
 			
 			 EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"Validate.java","------in else block errors is not null----","",null);
    			return m.findForward("validatefrm");
 		}
 		else
 		{
 			EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"Validate.java","------if errors is null----","",null);
 			
		return m.findForward("createnew");
	}
     }
     else
     {
     EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"Validate.java","------in else powertype is none----","",null);
     	return m.findForward("createnew");
     }	   
 }

 }
 catch(Exception e)
 {
 EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"Validate.java","<----Exception in Validate.java---->","",null);
   throw new ServletException(e);
 }
     return m.findForward("validatefrm");

}

}
