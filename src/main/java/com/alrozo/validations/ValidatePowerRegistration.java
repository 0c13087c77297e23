/*
 * Merges the payment, contact and listing choices of one request into the per-event session map
 * and checks them. A reload request returns before any change. Checkbox values of "on" become
 * "true" or "Enabled" entries, while unchecked payment methods have their keys removed. After
 * PowerOnlineRegistrationValidator runs, a separate check requires at least one entry in the
 * event's ticket Vector.
 */
package com.alrozo.validations;

import com.eventbee.authentication.Authenticate;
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

public class ValidatePowerRegistration extends Action {

  /**
   * Merges the payment and registration settings into the per-event map
   * eventid+"_TICKET_POWERED_HASH" and validates it with PowerOnlineRegistrationValidator.validatePowered. Messages are stored
   * under eventid+"_TICKET_POWERED_HASH_ERRORS". Always returns null, so no forward is taken.
   */
  public ActionForward execute(ActionMapping mapping,ActionForm f,HttpServletRequest request,HttpServletResponse response)
  throws Exception{


  try{
       String contextPath="/portal";
           String eventid=request.getParameter("GROUPID");
           EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidatePowerRegistration.java","eventid is------------->:"+eventid,"",null);

           // Runs before the reload check, so even a reload request is saved under this key.
           new RequestSaver(request,response,request.getSession(),eventid+"_TICKET_POWERED_HASH","session",true);
           String reload=request.getParameter("reload");
           // A reload returns before any merge or validation, leaving the errors key as it was.
           if("yes".equals(reload))return null;

                       HttpSession session=request.getSession();
                        String poweredtype=(String)session.getAttribute(eventid+"_POWER_TYPE");

                        String submit=request.getParameter("submit");



                        // A missing ticket Vector is treated as empty, which later triggers the
                        // "Add atleast one Required Ticket" message.
                        Vector vTickets=(Vector)session.getAttribute(eventid+"_TICKET_EVENT_HASH");
                        EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidatePowerRegistration.java","ticket vector is------------->:"+vTickets,"",null);
                         if(vTickets==null) vTickets=new Vector();
           if("/manager".equalsIgnoreCase(request.getContextPath())){
		contextPath="/manager";
	   }
           String card=request.getParameter("card");
           String checksub="";
           String others=request.getParameter("others");
           String payee=request.getParameter("payee");
           String desc=request.getParameter("desc");
           String cnr=request.getParameter("cnr");

            String eventmgr=request.getParameter("event_mgr_email");
           String guestemail=request.getParameter("check_email_validity");
           // cnr is trimmed only when present, so a missing value is stored as null.
           if(cnr!=null) cnr=cnr.trim();
           String refund=request.getParameter("refundpolicy");
           String atee=request.getParameter("community");
           String eunitid=(String)session.getAttribute("entryunitid");
                        String  bookingtype=request.getParameter("bookingtype");

                        String   networkticketing=request.getParameter("networkticketing");

                      EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidatePowerRegistration.java"," networkticketing ------------>:"+networkticketing,"",null);

           String commission=request.getParameter("commission");
           EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidatePowerRegistration.java","commission is------------->:"+commission,"",null);
	   String google_merchant_id=request.getParameter("google_merchant_id");
            String google_merchant_key=request.getParameter("google_merchant_key");
           String google=request.getParameter("googlecheck");
	   String paypal_enabled=request.getParameter("paypalckeck");
	   String paypal_email=request.getParameter("paypalemail");
	   String others_enabled=request.getParameter("othercheck");
	   String others_desc=request.getParameter("other_desc");
	   String eventbee_enabled=request.getParameter("eventbeeckeck");
	   String eventbee_pay=request.getParameter("eventbeepay");
	   String google_status="";
	   String google_id=google_merchant_id;
           String google_key=google_merchant_key;


         Authenticate auth=null;
           auth=(Authenticate)session.getAttribute("authData");
           EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidatePowerRegistration.java","authData is------------->:"+auth,"",null);
            String unitid=null;
           if(auth!=null){
              unitid=auth.getUnitID();
              }
            // An existing map is reused, so keys this request does not touch keep their earlier
            // values. A new map is created only when none exists.
            HashMap hm=(HashMap)session.getAttribute(eventid+"_TICKET_POWERED_HASH");
            EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidatePowerRegistration.java","hm is------------->:"+hm,"",null);

            if(hm==null){

            hm=new HashMap();
            EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidatePowerRegistration.java"," hm in if block ------------>:"+hm,"",null);

            }
            // A checked box ("on") is stored as "true". Otherwise the raw parameter stays in the
            // map, so an unchecked box leaves null there.
            hm.put("card",card);
            if("on".equals(hm.get("card"))){
              hm.put("card","true");

              card="true";

              }
              else
              card="false";
           // Only a checked box writes "others", and no branch removes it, so a "true" from an
           // earlier submission remains after the box is unchecked.
           if("on".equals(others)){
              hm.put("others","true");
            }
           // Only the exact value "Yes" selects "Yes". Everything else becomes "No", and the put
           // further down always writes the final value.
           String community="No";
            if("Yes".equals(atee)){
               hm.put("community","Yes");
               community="Yes";
            }
           // Each payment method follows one rule: "on" stores status "Enabled" plus its details,
           // while anything else removes those keys. A disabled method therefore keeps no stale
           // details.
           if("on".equals(google)){
                                 hm.put("google_merchant_status","Enabled");
                                 hm.put("google_merchant_id",google_id);
                                 hm.put("google_merchant_key",google_key);

                              }
                              else
                              {
                              hm.remove("google_merchant_status");
                                 hm.remove("google_merchant_id");
                                 hm.remove("google_merchant_key");
                              }
                              if("on".equals(paypal_enabled)){
                                 hm.put("paypal_merchant_status","Enabled");
                                 hm.put("paypal_merchant_accmail",paypal_email);
                              }
                              else{
                                  hm.remove("paypal_merchant_status");
                                 hm.remove("paypal_merchant_accmail");
                              }
                              if("on".equals(others_enabled)){
                                 hm.put("other_payment_status","Enabled");
                                 hm.put("other_payment_desc",others_desc);
                              }
                              else
                              {
                              hm.remove("other_payment_status");
                                 hm.remove("other_payment_desc");
                              }
                              if("on".equals(eventbee_enabled)){
                                 hm.put("eventbee_payment_status","Enabled");
                              hm.put("eventbee_payment_by",eventbee_pay);
                              }
                              else
                              {
                              hm.remove("eventbee_payment_status");
                                hm.remove("eventbee_payment_by");
                              }
            // These keys are written unconditionally and may hold null when the parameter or
            // session value is absent.
            hm.put("eunitid",eunitid);
            hm.put("event_mgr_email",eventmgr);
           hm.put("check_email_validity",guestemail);
           hm.put("payee",payee);
           hm.put("desc",desc);
           hm.put("cnr",cnr);
           hm.put("refundpolicy",refund);
           hm.put("community",community);
           hm.put("comments",request.getParameter("comments"));
           hm.put("bookingtype",bookingtype);
           hm.put("networkticketing",networkticketing);


           PowerOnlineRegistrationValidator pv=new PowerOnlineRegistrationValidator();
           // v starts empty, so anything in it afterwards came from the validator call or the
           // ticket check below.
           Vector v=new Vector();
           pv.validatePowered(hm,v);


           EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidatePowerRegistration.java"," ticket.size() ------------>:"+vTickets.size(),"",null);

          // The ticket requirement is checked here, separately from the map validation.
          if(vTickets.size()==0)
          v.add("Add atleast one Required Ticket to continue");


          EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidatePowerRegistration.java"," errors.size() ------------>:"+v.size(),"",null);

           // The map is written back to the session only when there are messages. The success
           // branch only clears the errors key.
           if(v.size()>0){
             EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidatePowerRegistration.java","   if (errors.size()>0) block ------------>:","",null);

             session.setAttribute(eventid+"_TICKET_POWERED_HASH",hm);
             session.setAttribute(eventid+"_TICKET_POWERED_HASH_ERRORS",v);
               }//EOF IF
            else{
                 EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidatePowerRegistration.java"," in else block ------------>:","",null);
                 EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidatePowerRegistration.java"," in else block  ------------>:"+eventid+"_TICKET_POWERED_HASH_ERRORS","",null);
                session.setAttribute(eventid+"_TICKET_POWERED_HASH_ERRORS",null);

                }//EOF ELSE

}//ENOF TRY
catch(Exception e){
  // Any failure, including a failed cast of a session attribute, is rethrown wrapped in a
  // ServletException.
  throw new ServletException(e);
}

return null;
}




}
