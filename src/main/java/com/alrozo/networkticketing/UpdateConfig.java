/*
 * Turns off network ticketing for an event once the caller is confirmed as its manager. execute
 * forwards to "nologin" when there is no session login. It forwards to "failure" when the user is
 * not the event's mgr_id, the update fails or an exception occurs, and to "success" otherwise.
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

public class UpdateConfig extends Action {

    /**
     * Sets enablenetworkticketing to 'No' on every settings row of the group, not on just one
     * setting.
     */
    final static String UPDATE_GROUP_AGENT_SETTINGS="update group_agent_settings set enablenetworkticketing='No' where groupid=?";
    public ActionForward execute(ActionMapping mapping, ActionForm form,HttpServletRequest  request, HttpServletResponse  response)
            throws Exception {
        StatusObj sobjstr=null;
        try {
            Authenticate authData=(Authenticate)request.getSession().getAttribute("authData");
            if(authData==null) return mapping.findForward("nologin");
            if(!"yes".equals(DbUtil.getVal("select 'yes' from eventinfo where eventid=? and mgr_id=?",new String[]{request.getParameter("GROUPID"),authData.getUserID()})))
                return mapping.findForward("failure");
            sobjstr=DbUtil.executeUpdateQuery(UPDATE_GROUP_AGENT_SETTINGS, new String[]{request.getParameter("GROUPID")});


            if(sobjstr.getStatus()){
                return mapping.findForward("success");
            }
        }
        catch(Exception e)
                {
                EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"UpdateConfig.java","null","Exception is  :"+e,null);
                }
        return mapping.findForward("failure");
    }
}
