/*
 * Saves a user's agent page settings for an event's network ticketing. execute reads the form,
 * stores the request in the session under the agent's key and validates the goal amount. It then
 * either inserts agent details through F2FEventDB or, after checking that the user owns the agent
 * row, updates it with updateAgentDetails. The forward chosen depends on validation, the operation
 * and the response1 parameter.
 */
package com.alrozo.networkticketing;

import com.eventbee.authentication.Authenticate;
import com.eventbee.f2f.F2FEventDB;
import com.eventbee.general.DbUtil;
import com.eventbee.general.EventBeeValidations;
import com.eventbee.general.EventbeeLogger;
import com.eventbee.general.GenUtil;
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

public class ConfirmSettings extends Action {

    /**
     * Bind order is title, message, goalamount, showsales and customised, then settingid and
     * agentid in the WHERE clause; updateAgentDetails must supply its values in this order.
     */
    public static String UPDATEQ="update group_agent set  title=?,message=?,goalamount=?,showsales=?,customised=? where settingid=? and agentid=?";

    /**
     * Reads the values from hmap under the keys title, message, goalamount, showsales, customised,
     * setid and agentid, passing "" as the fallback argument for each, and returns the StatusObj
     * of the update.
     */
    public static StatusObj updateAgentDetails(HashMap hmap)
            {
            HashMap errMap=null;
            EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"ConfirmSettings.java","null","Hash map val----> :"+hmap,null);
            return  DbUtil.executeUpdateQuery(UPDATEQ, new String[]{GenUtil.getHMvalue(hmap,"title",""),GenUtil.getHMvalue(hmap,"message",""),GenUtil.getHMvalue(hmap,"goalamount",""),GenUtil.getHMvalue(hmap,"showsales",""),GenUtil.getHMvalue(hmap,"customised",""),GenUtil.getHMvalue(hmap,"setid",""),GenUtil.getHMvalue(hmap,"agentid","")});
            }

    public ActionForward execute(ActionMapping mapping, ActionForm form,HttpServletRequest  request, HttpServletResponse  response)
            throws Exception {
        try {
            String userid="";
            String groupid=request.getParameter("GROUPID");
            String UNITID= request.getParameter("UNITID");
            HttpSession session=request.getSession();
            Authenticate authData=(Authenticate)session.getAttribute("authData");
            EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"ConfirmSettings.java","authData is------------->:"+authData,"",null);
            // authData is optional here; userid stays "" when it is missing and is still used in
            // the add and ownership steps below.
            if(authData!=null) {
                userid=authData.getUserID();
            }
            String settingsid=null;
            settingsid=request.getParameter("setid");
            String title=request.getParameter("title");
            String message=request.getParameter("message");
            String showsales=request.getParameter("showsales");
            String goalamount=request.getParameter("goalamount");
            String statusv="Active";
            // New agent rows start as Pending when the setting's approvaltype is "No", and as
            // Active for any other value.
            String approvaltype=F2FEventDB.getVal("select approvaltype from group_agent_settings where settingid=?",settingsid);
            if("No".equals(approvaltype)){

                statusv="Pending";
            }
            String agentid=request.getParameter("agentid");
            EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"ConfirmSettings.java","null","agentid :"+agentid,null);
            request.setAttribute("agentid",agentid);



            String fromAction=request.getParameter("foroperation");
            EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"ConfirmSettings.java","null","foroperation value is ----->:"+fromAction,null);
            // Saves the request's data in the session under the agentid plus "_agent_map", so an
            // agentid of 12 uses the key "12_agent_map".
            RequestSaver rs= new RequestSaver(request ,response ,request.getSession(),request.getParameter("agentid")+"_agent_map","session",true);
            EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"ConfirmSettings.java","null","agent_map value is ----->:"+session.getAttribute("0_agent_map"),null);
            Vector errVector=new Vector();
            HashMap sMap=null;
            String submit=request.getParameter("submit");
            boolean er=true;
            // Only the "Create Page" submit value does any work; any other value falls through to
            // "failure".
            if("Create Page".equalsIgnoreCase(submit)) {
                StatusObj totStatus;
                // Only an empty-string goalamount skips the integer check; any other value,
                // including a missing parameter, is validated.
                if(!"".equals(goalamount)) {
                    totStatus=EventBeeValidations.isValidNumber(request.getParameter("goalamount"),"GoalAmount","Integer");
                    if(!totStatus.getStatus()) {
                        er=false;
                        errVector.add(totStatus.getErrorMsg());
                    }
                }

                // Validation errors are put in the session as CREATE_TASK_DATA_ERROR_DATA, and the
                // user is sent to "error" before anything is saved.
                if(errVector!=null&&errVector.size()>0) {
                    session.setAttribute("CREATE_TASK_DATA_ERROR_DATA",errVector);
                    return mapping.findForward("error");
                }
                else {
                    // The add path inserts a new agent row, and a failed insert ends in "failure".
                    if("add".equals(request.getParameter("foroperation"))) {
                        HashMap hmap=new HashMap();
                        hmap.put("title",title);
                        hmap.put("message",message);
                        hmap.put("userid",userid);
                        hmap.put("settingid",settingsid);
                        hmap.put("showsales",showsales);
                        hmap.put("goalamount",goalamount);
                        hmap.put("statusv",statusv);

                        EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"confirmsettings.jsp","null","in add loop agent details are :"+hmap,null);
                        if(!F2FEventDB.insertAgentDetails(hmap).getStatus()) return mapping.findForward("failure");
                    }
                    else if("edit".equals(request.getParameter("foroperation"))||"create".equals(request.getParameter("foroperation"))) {
                        HashMap hmap=new HashMap();
                        hmap.put("title",title);
                        hmap.put("message",message);
                        hmap.put("goalamount",goalamount);
                        hmap.put("showsales",showsales);
                        hmap.put("setid",request.getParameter("setid"));
                        hmap.put("customised","Yes");
                        hmap.put("agentid",agentid);
                        EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"confirmsettings.jsp","null"," in edit/acreate loop agent details are :"+hmap,null);
                        // The update runs only if an agent row with this agentid belongs to the
                        // current user; otherwise the user goes to "failure".
                        if(!"yes".equals(DbUtil.getVal("select 'yes' from group_agent where agentid=? and userid=?",new String[]{agentid,userid})))
                            return mapping.findForward("failure");
                        if(!updateAgentDetails(hmap).getStatus()) return mapping.findForward("failure");

                    }
                    // After a successful add or update, response1 "yes" picks "updateagent" and
                    // anything else picks "addagent". A foroperation that is neither add, edit nor
                    // create saves nothing but still reaches this point.
                    if("yes".equalsIgnoreCase(request.getParameter("response1")))
                        return mapping.findForward("updateagent");
                    else
                        return mapping.findForward("addagent");
                }
            }
        }catch(Exception e)
                {
                // Exceptions are only logged; the method then returns "failure".
                EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"ConfirmSettings.java","null","Exception is  :"+e,null);
                }
        return mapping.findForward("failure");
    }
}
