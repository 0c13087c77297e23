/*
 * Changes an agent's status for one event when that event's manager asks for it. execute checks
 * the login and confirms that the user is the mgr_id of GROUPID in eventinfo. It then sets
 * group_agent.status for the given agentid and forwards to "success" only when the update reports
 * success.
 */
package com.alrozo.networkticketing;

import com.eventbee.authentication.Authenticate;
import com.eventbee.general.DbUtil;
import com.eventbee.general.EventbeeLogger;
import com.eventbee.general.StatusObj;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StatusUpdate extends Action {




    public ActionForward execute(ActionMapping mapping, ActionForm form,HttpServletRequest  request, HttpServletResponse  response)
            throws Exception {
        try {
            // The subquery limits the update to agent rows whose setting belongs to this group, so
            // an agentid tied to another event is not changed.
            String q="update group_agent set status=? where agentid=? and settingid in(select settingid from group_agent_settings where groupid=?)";
            String status1=request.getParameter("status1");
            EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"StatusUpdate.java","null","status is-------------->  :"+status1,null);
            String agentid=request.getParameter("agentid");
            EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"StatusUpdate.java","null","agentid is-------------->  :"+agentid,null);
            request.setAttribute("subtabtype","My Pages");
            String groupid=request.getParameter("GROUPID");
            EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"StatusUpdate.java","null","groupid is-------------->  :"+groupid,null);
            Authenticate authData=(Authenticate)request.getSession().getAttribute("authData");
            // A missing login goes to "nologin", and a user who is not the event's mgr_id goes to
            // "failure" before anything is written.
            if(authData==null) return mapping.findForward("nologin");
            if(!"yes".equals(DbUtil.getVal("select 'yes' from eventinfo where eventid=? and mgr_id=?",new String[]{groupid,authData.getUserID()})))
                return mapping.findForward("failure");
			StatusObj sobj=DbUtil.executeUpdateQuery(q, new String[]{status1, agentid, groupid});
			EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"StatusUpdate.java","null","sobj is-------------->:"+sobj.getStatus(),null);
            // A false status falls through to "failure", the same as any exception.
            if(sobj.getStatus()){
             return mapping.findForward("success");
            }

        }catch(Exception e)
                {
                EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"StatusUpdate.java","null","Exception is  :"+e,null);
                }


        return mapping.findForward("failure");
    }
}
