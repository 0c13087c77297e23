/*
 * Struts action that copies a create-event form into an EventInfo, validates it and the RSVP
 * limit, and records the outcome in the session. A RequestSaver is built under "MEMBER_EVENT_HASH"
 * first, and a reload request returns the "reload" forward before any validation. Otherwise the
 * recurrence choice, description, address, date and recurrence fields are copied in, and
 * validateEventInfo's messages are merged with validateRSVP's into one Vector. With a false status
 * and no messages, RSVP and listing fields are added and the EventInfo goes to
 * MEMBER_EVENT_INFO_OBJECT; otherwise the messages go to MEMBER_EVENT_VECTOR.
 */
package com.alrozo.validations;

import com.eventbee.authentication.Authenticate;
import com.eventbee.event.EventInfo;
import com.eventbee.general.EventbeeLogger;
import com.eventbee.general.GenUtil;
import com.eventbee.general.StatusObj;
import com.eventbee.util.RequestSaver;

import java.util.Date;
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
 * Will Validate Event Info and RSVP Info.
 */

public class ValidateEvent extends Action {


    /**
     * Turns null into "" and trims, so every field passed through it reaches EventInfo as a
     * non-null string; for example "  Boston " becomes "Boston".
     */
    String verifyStr(String str){

             if(str==null)str="";

             str=str.trim();
             return str;
    }

    /**
     * Adds a message only when rsvptype is "1" and limit is not a positive integer: "abc" fails
     * parseInt, while "0" and "-5" fail the lim<=0 check. Any other type leaves v unchanged. The
     * same Vector is returned, so the caller must pass a non-null one.
     */
    Vector validateRSVP(String rsvptype,String limit,Vector v){

             if("1".equals(rsvptype)){

                         try{

                         int lim=Integer.parseInt(limit);

                         // Throwing here sends a non-positive limit to the same catch as an
                         // unparseable one, so both produce the single "not valid" message.
                         if(lim<=0)throw new Exception();

                         }catch(Exception e){

                                      v.add("RSVP Limit is not valid");


                         }

             }

             return v;

    }

      /**
       * Delegates with a null default, which the three-argument form turns into "".
       */
      String getHMvalue(HashMap hm, String key){

        return getHMvalue(hm, key, null);

    }
     /**
      * Returns the trimmed default when the map is null or empty, the key is null or blank, or the
      * stored value is missing or blank. Otherwise it returns the value XML-encoded by
      * GenUtil.getEncodedXML and trimmed. For example, a key mapped to "  " yields the default. A
      * stored value that is not a String fails the cast.
      */
     String getHMvalue(HashMap hm, String key, String KeyDef){

         if(KeyDef==null){KeyDef="";}
         KeyDef=KeyDef.trim();
         String TempHMData="";
         if((hm==null)||(hm.isEmpty())){
             return KeyDef;
         }


         if((key==null)||("".equals(key.trim()))){
             return KeyDef;
         }

         TempHMData=(String)hm.get(key);

         if((TempHMData==null)||("".equals(TempHMData.trim()))) TempHMData=KeyDef;
         else TempHMData=GenUtil.getEncodedXML(TempHMData).trim();
         return TempHMData;

    }




  public ActionForward execute(ActionMapping mapping,ActionForm f,HttpServletRequest request,HttpServletResponse response)
  throws Exception{

  try{


            // Built before the reload check, so it runs even when the request only reloads the
            // form.
            new RequestSaver(request,response,request.getSession(),"MEMBER_EVENT_HASH","session",true);

            String reload=request.getParameter("reload");
            // This early return skips validation and leaves MEMBER_EVENT_VECTOR as it was, because
            // the removal below has not run yet.
            if("yes".equals(reload))return mapping.findForward("reload");

              String contextPath="/portal";


            HttpSession session=request.getSession();
            Authenticate authData=(Authenticate)session.getAttribute("authData");

            String challengeKey=null;

             String status = null;
                     String role=null;
                        String unitid=null;

            status="ACTIVE";
            // Without authData, role and unitid stay null, and the role is then not set on the
            // EventInfo.
            if(authData!=null){



                     String userid = authData.getUserID();
                     role=authData.getRoleName();
                     unitid=authData.getUnitID();


            }
            // Drops the messages of an earlier submission before this one is checked.
            session.removeAttribute("MEMBER_EVENT_VECTOR");



            String listatee=request.getParameter("listatebee");

            EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidateEvent.java","listebee:------ "+listatee,"sessionid: "+session.getId()+", time: "+new Date().toString() ,null);

            EventInfo eventInfo=new EventInfo();

            EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidateEvent.java","roleeee issss  ","befor roleeee  is --------->",null);
            if(authData!=null){
                eventInfo.setRole(role.toLowerCase());

            }
            EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidateEvent.java","after role issss  ","after roleeee  is --------->",null);

            status = "ACTIVE";
            eventInfo.setEventStatus(status);



        String eventStatus="ACTIVE";

          // option1 selects which form select supplies the recurrence count. For example, "weeks"
          // takes selectweeks, while an unknown or missing option keeps "0". "hrs" is its own if,
          // but since none of the following branches match "hrs", its value survives.
          String option=request.getParameter("option1");

          String ondays="0";


          if("hrs".equalsIgnoreCase(option)){

                         ondays=request.getParameter("selecthrs");
          }
          if("days".equalsIgnoreCase(option)){

                     ondays=request.getParameter("selectdays");
          }
          else if("weeks".equalsIgnoreCase(option)){

                     ondays=request.getParameter("selectweeks");
          }
          else if("months".equalsIgnoreCase(option)){

                     ondays=request.getParameter("selectmonths");
          }
           else if("months1".equalsIgnoreCase(option)){

                     ondays=request.getParameter("selectonmonth");
          }
         else if("No".equalsIgnoreCase(option)){

                     ondays="0";
          }

            EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidateEvent.java","selecton issss  ","selecton  is --------->"+ondays,null);


            EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidateEvent.java","Partnerid issss  ","Partnerid  is --------->"+request.getParameter("partnerid"),null);
         if(request.getParameter("partnerid")!=null)
         eventInfo.setPartnerId(request.getParameter("partnerid"));

           String description="";
             String desctype="";
             desctype=request.getParameter("desctype");
             // The wysiwyg editor posts fckdescription, and a lone "<br>" from it counts as empty.
             // Other types read fckdescription1, and verifyStr later maps a missing value to "".
             if("wysiwyg".equals(desctype)){
           description=request.getParameter("fckdescription");
           if("<br>".equals(description))description="";
           }
           else description=request.getParameter("fckdescription1");



           eventInfo.setEventName(verifyStr(request.getParameter("/eventName")));
           eventInfo.setEvtLevel(verifyStr(request.getParameter("evtlevel")));
           eventInfo.setCode(verifyStr(request.getParameter("/evtcode")));

           eventInfo.setEventType(verifyStr(request.getParameter("/type")));

           eventInfo.setDescription(verifyStr(description));
           EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidateEvent.java","Description issss  ","description  is --------->"+request.getParameter("fckdescription"),null);

           eventInfo.setCategory(verifyStr(request.getParameter("/category")));
           // The address lines, tags and description type skip verifyStr, so they may reach
           // EventInfo as null or untrimmed.
           eventInfo.setAddress1(request.getParameter("/address1"));
           eventInfo.setAddress2(request.getParameter("/address2"));
           eventInfo.setCity(verifyStr(request.getParameter("/city")));
           eventInfo.setRegion(verifyStr(request.getParameter("region")));

           eventInfo.setState(verifyStr(request.getParameter("/state")));
           eventInfo.setCountry(verifyStr(request.getParameter("/country")));

           eventInfo.setTimeZone(verifyStr(request.getParameter("/timezone")));
           eventInfo.setContactEmail(verifyStr(request.getParameter("/contactEmail")));
           eventInfo.setContactPhone(verifyStr(request.getParameter("/contactPhone")));
           eventInfo.setComments(verifyStr(request.getParameter("/comments")));
           eventInfo.setUrlMap(verifyStr(request.getParameter("/urlmap")));

           eventInfo.setSearchAllowed(verifyStr(request.getParameter("listatebee")));
           eventInfo.setTags(request.getParameter("tags"));

           eventInfo.setDescriptionType(request.getParameter("desctype"));
         EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidateEvent.java","Desctype issss  ","desctype  is --------->"+request.getParameter("desctype"),null);

          EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidateEvent.java"," selectweeksno  ","selectweeksno is --->>>>>>>>>"+request.getParameterValues("selectweeksno"),null);


          // The same hour parameter feeds both setHour12 and setHour. AM/PM comes from its own
          // parameter, and the end date below follows the same pattern.
          eventInfo.getStartDate().setDay(verifyStr(request.getParameter("/startDay")));
          eventInfo.getStartDate().setMonth(verifyStr(request.getParameter("/startMonth")));
          eventInfo.getStartDate().setYear(verifyStr(request.getParameter("/startYear")));
          eventInfo.getStartDate().setHour12(verifyStr(request.getParameter("/startHour")));
          eventInfo.getStartDate().setHour(verifyStr(request.getParameter("/startHour")));
          eventInfo.getStartDate().setMinute(verifyStr(request.getParameter("/startMinute")));
          eventInfo.getStartDate().setAmpm(verifyStr(request.getParameter("stampm")));



          eventInfo.getEndDate().setDay(verifyStr(request.getParameter("/endDay")));
          eventInfo.getEndDate().setMonth(verifyStr(request.getParameter("/endMonth")));
          eventInfo.getEndDate().setYear(verifyStr(request.getParameter("/endYear")));
          eventInfo.getEndDate().setHour12(verifyStr(request.getParameter("/endHour")));
          eventInfo.getEndDate().setHour(verifyStr(request.getParameter("/endHour")));
          eventInfo.getEndDate().setMinute(verifyStr(request.getParameter("/endMinute")));
          eventInfo.getEndDate().setAmpm(verifyStr(request.getParameter("endampm")));

       EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidateEvent.java","In session  ","option1 is --->>>>>>>>>"+request.getParameter("option1"),null);
        // Recurrence keeps option1 raw, all selected week numbers as an array, the count chosen
        // above, and the occurrence count from foroccur.
        eventInfo.getReccurenceEvent().setOption(request.getParameter("option1"));
        eventInfo.getReccurenceEvent().setNo_of_weeks(request.getParameterValues("selectweeksno"));


         eventInfo.getReccurenceEvent().setFor_no_of(ondays);
          eventInfo.getReccurenceEvent().setReccurcount(request.getParameter("foroccur"));

          eventInfo.setEventGroupIDs(request.getParameterValues("/groupids"));





     // The status flag and a message Vector in getData decide the branch below. A null Vector is
     // replaced with an empty one so validateRSVP can add to it.
     StatusObj statusObj=eventInfo.validateEventInfo();

          Vector v=(Vector)statusObj.getData();
           EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidateEvent.java","In session  ","v is --->>>>>>>>>"+v,null);

          if(v==null)v=new Vector();

          // The limit is trimmed before parsing, so " 25 " passes.
          v=validateRSVP(request.getParameter("rsvp"),verifyStr(request.getParameter("rsvplimit")),v);

           // The event is accepted only when getStatus is false and neither validateEventInfo nor
           // validateRSVP produced a message.
           if(!statusObj.getStatus() && v.size()<=0&&!"yes".equals(request.getParameter("reload")) ){

            EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidateEvent.java","In else  ","in ELSE block  is --->--->"+v,null);


             session.removeAttribute("MEMBER_EVENT_VECTOR");
            String rsvp=null;
            String rsvplimit=null;


            rsvp=verifyStr(request.getParameter("rsvp"));

             // RSVP types "-1" and "0" force the limit to "0". Other types keep the trimmed
             // submitted limit, so type "1" with "25" stores "25".
             if("-1".equals(rsvp)||"0".equals(rsvp))rsvplimit="0";
             else rsvplimit=verifyStr(request.getParameter("rsvplimit"));



            eventInfo.setRsvpType(rsvp);
            eventInfo.setRsvpLimit(rsvplimit);
            eventInfo.setEventListType(request.getParameter("listtype"));

            eventInfo.setEventInfoType(request.getParameter("evttype"));
            eventInfo.setEventListatEbee(request.getParameter("listatebee"));
            // The assembled event is left in the session, and a null MEMBER_EVENT_VECTOR marks
            // that no messages remain.
            session.setAttribute("MEMBER_EVENT_INFO_OBJECT", eventInfo);
            session.setAttribute("MEMBER_EVENT_VECTOR",null);
        }
        else {
            EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"ValidateEvent.java","In else  ","in IF block   is --->--->"+v,null);
            // Only the messages are stored here, and MEMBER_EVENT_INFO_OBJECT is not updated on
            // this path.
            session.setAttribute("MEMBER_EVENT_VECTOR",v);
        }


}//ENOF TRY
catch(Exception e){
  // Any exception, including runtime ones such as a failed cast, is rethrown wrapped in a
  // ServletException.
  throw new ServletException(e);
}

  // Both the accepted and the rejected paths end at the "success" forward.
  return mapping.findForward("success");

}

}
