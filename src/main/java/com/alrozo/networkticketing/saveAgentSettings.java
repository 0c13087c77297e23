/*
 * Saves an event's agent settings and per-price network commission values from a Struts request.
 * It first copies the GROUPID, GROUPTYPE and PS parameters into a REQMAP request attribute. Only
 * when eveenable is "yes" does it do the rest: check login and event ownership, validate the
 * participant text fields, write each commission row held in the session to the price table, and
 * then insert or update the settings record through F2FEventDB depending on foroperation. Any
 * exception is logged and turned into the "failure" forward. On success the session commission
 * data is removed and "success" is returned.
 */
package com.alrozo.networkticketing;

import com.eventbee.authentication.Authenticate;
import com.eventbee.f2f.F2FEventDB;
import com.eventbee.general.DbUtil;
import com.eventbee.general.EbeeConstantsF;
import com.eventbee.general.EventbeeLogger;
import com.eventbee.general.StatusObj;
import com.eventbee.util.RequestSaver;

import java.util.HashMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class saveAgentSettings extends Action {
public saveAgentSettings(){}
        /**
         * Appends to the given vector the message EbeeConstantsF returns for labelName, with
         * defval as its default, when val is null or only whitespace such as "  ". It returns that
         * same vector so that calls can be chained.
         */
        public Vector isValidStr(String val,String labelName,Vector errors,String defval)
        {
         if(val==null||"".equals(val.trim())) errors.add(EbeeConstantsF.get(labelName,defval));
         return errors;
      	}

      	public ActionForward execute(
      	    ActionMapping mapping,
      	    ActionForm form,
      	    HttpServletRequest request,
      	    HttpServletResponse response)
      	    throws Exception {
              try{
              HttpSession session=request.getSession();
              Vector commIdsList=null;
              HashMap reqmap=null;
              // An earlier step may already have put REQMAP on the request. Reusing it keeps its
              // entries, and only the parameters present in this request overwrite their keys.
              if(request.getAttribute("REQMAP")==null)
              reqmap = new HashMap();
              else
              reqmap = (HashMap) request.getAttribute("REQMAP");
              if (request.getParameter("GROUPID") != null)
                 reqmap.put("GROUPID", request.getParameter("GROUPID"));
             if(request.getParameter("GROUPTYPE")!=null)
                reqmap.put("GROUPTYPE",request.getParameter("GROUPTYPE"));
             if(request.getParameter("PS")!=null)
                reqmap.put("PS",request.getParameter("PS"));
             request.setAttribute("REQMAP", reqmap);
              HashMap commissionDetails=null;
              String foroperation = request.getParameter("foroperation");
              EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"saveagentsettings.jsp","null","foroperation value is  :"+foroperation,null);
              String taskId=request.getParameter("taskid");
              RequestSaver reqs = new RequestSaver(request, response, request.getSession(), request.getParameter("setid") + "_" +"task_map", "session", true);
              String groupid = request.getParameter("GROUPID");
              String eveenable = request.getParameter("eveenable");
              String salescommission = "";
              String saleslimit = "0";
              StatusObj statusObj=null;
              int prodid = 1;
              Vector errors=new Vector();
              String tagline=request.getParameter("tagline");
              String description=request.getParameter("description");
              String approvaltype=request.getParameter("approvaltype");
              String terms_conditions=request.getParameter("terms_conditions");
              String showagents=request.getParameter("showagents");
              String header=request.getParameter("header");
              String enableParticipant=request.getParameter("enableparticipant");
              String participationType=request.getParameter("participationtype");
              String nts_approvaltype=request.getParameter("nts_approvaltype");
              String web_webshare=request.getParameter("web_webshare");
              String social_webshare=request.getParameter("social_webshare");
              String web_friendshare=request.getParameter("web_friendshare");
              String social_friendshare=request.getParameter("social_friendshare");
              String social_editable=request.getParameter("social_editable");
              String web_editable=request.getParameter("web_editable");
              Vector errorsVector  =new Vector();
              // Every check and database write sits behind this test. For any other eveenable
              // value the action goes straight to the session cleanup and returns success.
              if ("yes".equalsIgnoreCase(eveenable)) {
              Authenticate authData=(Authenticate)session.getAttribute("authData");
              if(authData==null) return mapping.findForward("nologin");
              // The user must manage the event, which needs an eventinfo row with eventid GROUPID
              // and the session user's id as mgr_id. For edit, setid must also belong to that
              // group in group_agent_settings, so changing setid cannot reach another group's
              // setting.
              if(!"yes".equals(DbUtil.getVal("select 'yes' from eventinfo where eventid=? and mgr_id=?",new String[]{groupid,authData.getUserID()}))
                    ||("edit".equals(foroperation)&&!"yes".equals(DbUtil.getVal("select 'yes' from group_agent_settings where settingid=? and groupid=?",new String[]{request.getParameter("setid"),groupid}))))
                    return mapping.findForward("failure");
              // The comparison is case-sensitive: only "Yes" triggers the three required-text
              // checks. All three calls add to the same vector, so an empty tagline and empty
              // terms together give two messages.
              if("Yes".equals(enableParticipant)){
                     errorsVector=isValidStr(request.getParameter("tagline"),"event.agent.settings.tagline.empty",errors,"Tag Line is empty");
                     errorsVector=isValidStr(request.getParameter("description"),"event.agent.settings.description.empty",errorsVector,"Description is empty");
                     errorsVector=isValidStr(request.getParameter("terms_conditions"),"event.agent.settings.terms_conditions.empty",errorsVector,"Terms and Conditions is empty");
              }
              // The messages are stored in the session, not the request, and nothing has been
              // written to the database at this point.
              if(errorsVector!=null && errorsVector.size()>0){
                    session.setAttribute("CREATE_TASK_DATA_ERROR_DATA",errorsVector);
                    return mapping.findForward("error");
              }
               // Each element is cast to a HashMap with String values under commission,
               // partnerlimit and priceid, and null elements are skipped. A wrong element type
               // throws and ends in the failure forward.
               Vector commissionDetailsVector=(Vector)session.getAttribute("NetworkCommission");
             HashMap commWebCommHashMap=new HashMap();
              EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"saveagentsettings.jsp","null","commission details are--->------> :"+commissionDetailsVector,null);
              HashMap agentSettings= new HashMap();
              agentSettings.put("tagline",tagline);
              agentSettings.put("description",description);
              agentSettings.put("salecommission",request.getParameter("salecommission"));
              agentSettings.put("saleslimit",saleslimit);
              agentSettings.put("terms_conditions",terms_conditions);
              agentSettings.put("header",header);
              agentSettings.put("showagents",showagents);
              agentSettings.put("event","event");
              agentSettings.put("enableparticipant",enableParticipant);
          if(commissionDetailsVector!=null&&commissionDetailsVector.size()>0){
                    for(int i=0;i<commissionDetailsVector.size();i++) {
                     commissionDetails=(HashMap)commissionDetailsVector.elementAt(i);
                     if(commissionDetails!=null){
                    String commission = (String)commissionDetails.get("commission"); 
                    String partnerlimit= (String)commissionDetails.get("partnerlimit"); 
                    String priceid = (String)commissionDetails.get("priceid");
                    // The evt_id condition limits the update to this event's prices, so a priceid
                    // from another event changes no row. These updates run before the settings
                    // insert or update and stay in place if that step fails.
                    DbUtil.executeUpdateQuery("update price set networkcommission=?,partnerlimit=? where price_id=? and evt_id=?  ", new String []{commission,partnerlimit,priceid,groupid});
                   }       
                 }
             }   
              
                //for agent settings
       if(("add").equals(request.getParameter("foroperation"))){
            agentSettings.put("groupid",groupid);
       	    agentSettings.put("approvaltype",approvaltype);
       	    agentSettings.put("participationtype","3");
       	    agentSettings.put("nts_approvaltype","Auto");
       	    agentSettings.put("web_friendshare",web_friendshare);
       	    agentSettings.put("social_friendshare",social_friendshare);
       	    agentSettings.put("social_editable",social_editable);
       	    agentSettings.put("web_editable",web_editable);
              EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"saveagentsettings.jsp","null","agent details areeeee-----------> :"+agentSettings,null);
            	statusObj = F2FEventDB.insertAgentSettings(agentSettings);
              EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"saveAgentSettings.java","null","status2 is------>:" + statusObj.getStatus(), null);
        	}
        else if(("edit").equals(request.getParameter("foroperation"))){
                 agentSettings.put("participationtype",participationType);
                 agentSettings.put("nts_approvaltype",nts_approvaltype);
                 // Switching to Auto deletes the event's manual_nts_events rows except those
                 // already Suspended or Approved.
                 if(("Auto").equals(nts_approvaltype))
                     {
                        DbUtil.executeUpdateQuery("delete from "+
                            "  manual_nts_events  where eventid=? and status not in('Suspended'," +
                            "'Approved') ", new String[] {groupid});
                     }
       	    agentSettings.put("setid",request.getParameter("setid"));
              EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"saveagentsettings.jsp","null","agent details  in edit if block are--->------> :"+agentSettings,null);
               statusObj = F2FEventDB.updateAgentSettings(agentSettings);
              EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"saveAgentSettings.java","null","status4 is------>:" + statusObj.getStatus(), null);
        }
            // Runs for both add and edit and updates every group_agent_settings row of the group,
            // not only setid. The webshare column takes web_friendshare and friendshare takes
            // social_friendshare.
            DbUtil.executeUpdateQuery("update group_agent_settings set participationtype=?, "+
            "nts_approvaltype=?, webeditable=?,socialeditable=?,webshare=?,"+
            "friendshare=? where groupid=?  ", new String[] {(String)agentSettings.get("participationtype"), (String)agentSettings.get("nts_approvaltype"), web_editable, social_editable, web_friendshare, social_friendshare,groupid});
          
            // A false status from the insert or update returns failure, even though the price and
            // group updates above have already run.
            if(!statusObj.getStatus())
            return mapping.findForward("failure");
            }  // for event
    // Reached only on paths without an early return, including when eveenable is not "yes". The
    // error, nologin and failure exits leave both attributes in the session.
    session.removeAttribute("NetworkCommission");
    session.removeAttribute(groupid+"COMM_PRICE_VALUE");
    }
              catch (Exception e)
              {
              EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"saveAgentSettings.java","null","Exception is  :"+e,null);
              return mapping.findForward("failure");
              }
            	return mapping.findForward("success");
      	    }
}
