/*
 * Maps a HashMap of form values to parameter arrays for fixed group_agent and group_agent_settings
 * statements. DbUtil runs each statement alone, in its own transaction. The keys passed to values
 * must follow the statement's placeholder order, and a missing key is bound as null.
 */
package com.eventbee.f2f;

import com.eventbee.general.DbUtil;
import com.eventbee.general.StatusObj;

import java.util.HashMap;

/** Network ticketing: an event's settings (group_agent_settings) and its participants (group_agent). */
public class F2FEventDB {
    static final String AGENT_INSERT = "insert into group_agent(agentid,settingid,userid,title,message,goalamount,showsales,status,created_at)"
            + " values (nextval('seq_agentid'),?,?,?,?,?,?,?,now())";
    /**
     * enablenetworkticketing is always Yes on insert. The update below never changes it, nor
     * groupid, purpose, approvaltype or the share and edit flags.
     */
    static final String SETTINGS_INSERT = "insert into group_agent_settings(settingid,groupid,purpose,tagline,description,salecommission,"
            + "saleslimit,terms_conditions,header,showagents,enableparticipant,approvaltype,participationtype,nts_approvaltype,webshare,"
            + "friendshare,socialeditable,webeditable,enablenetworkticketing,created_dt)"
            + " values (nextval('group_agent_settingid'),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,'Yes',now())";
    static final String SETTINGS_UPDATE = "update group_agent_settings set tagline=?,description=?,salecommission=?,saleslimit=?,"
            + "terms_conditions=?,header=?,showagents=?,enableparticipant=?,participationtype=?,nts_approvaltype=? where settingid=?";

    /**
     * Binds param as the only parameter. Returns null when no row comes back or the query fails.
     */
    public static String getVal(String query, String param) {
        return DbUtil.getVal(query, new String[]{param});
    }

    /**
     * A missing key gives null, and a value that is not a String makes the cast throw
     * ClassCastException.
     */
    static String[] values(HashMap map, String... keys) {
        String[] values = new String[keys.length];
        for (int i = 0; i < keys.length; i++) values[i] = (String) map.get(keys[i]);
        return values;
    }

    public static StatusObj insertAgentDetails(HashMap map) {
        // The status column takes the map key statusv, not status.
        return DbUtil.executeUpdateQuery(AGENT_INSERT, values(map, "settingid", "userid", "title", "message", "goalamount", "showsales", "statusv"));
    }

    public static StatusObj insertAgentSettings(HashMap map) {
        // web_friendshare goes to webshare and social_friendshare to friendshare, and purpose
        // takes the event key.
        return DbUtil.executeUpdateQuery(SETTINGS_INSERT, values(map, "groupid", "event", "tagline", "description", "salecommission",
                "saleslimit", "terms_conditions", "header", "showagents", "enableparticipant", "approvaltype", "participationtype",
                "nts_approvaltype", "web_friendshare", "social_friendshare", "social_editable", "web_editable"));
    }

    public static StatusObj updateAgentSettings(HashMap map) {
        // The row is chosen by the setid key, placed last to match the where clause. No matching
        // row gives count 0 with status true.
        return DbUtil.executeUpdateQuery(SETTINGS_UPDATE, values(map, "tagline", "description", "salecommission", "saleslimit",
                "terms_conditions", "header", "showagents", "enableparticipant", "participationtype", "nts_approvaltype", "setid"));
    }
}
