package com.eventbee.event;

import com.eventbee.general.DBQueryObj;
import com.eventbee.general.DbUtil;
import com.eventbee.general.StatusObj;
import com.eventbee.listmanagement.ListDB;
import com.eventbee.listmanagement.ManList;

import java.util.HashMap;

public class EventDB {

    /** Puts a new eventid and configid, drawn from their sequences, into the map and returns it. */
    public HashMap getEvtSeqID(HashMap map) {
        map.put("eventid", DbUtil.getVal("select nextval('seq_eventid')", null));
        map.put("configid", DbUtil.getVal("select nextval('seq_configid')", null));
        return map;
    }

    /**
     * Makes the attendee mailing list of an event (keys mgrid, unitid, configid, evtcode, evtid)
     * and links it to the event and to its config as event.maillist.id.
     */
    public StatusObj InsertMemberList(HashMap map) {
        ManList list = new ManList();
        list.setUnitId((String) map.get("unitid"));
        list.setManagerId((String) map.get("mgrid"));
        list.setListName("Attendee List-" + map.get("evtcode"));
        list.setListDesc("Auto generated mailing list for event attendees");
        StatusObj st = ListDB.addManagerList(list);
        if (!st.getStatus()) return st;
        return DbUtil.executeUpdateQueries(new DBQueryObj[]{
                new DBQueryObj("insert into group_mail_list(groupid,group_type,list_id) values (?,?,?)",
                        new String[]{(String) map.get("evtid"), "EVENT", list.getListId()}),
                new DBQueryObj("insert into config(config_id,name,value) values (?,?,?)",
                        new String[]{(String) map.get("configid"), "event.maillist.id", list.getListId()})});
    }
}
