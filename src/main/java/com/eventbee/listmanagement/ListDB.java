package com.eventbee.listmanagement;

import com.eventbee.general.DbUtil;
import com.eventbee.general.StatusObj;

public class ListDB {

    /** Stores the list under a new id from seq_list, which is set on the list. */
    public static StatusObj addManagerList(ManList list) {
        list.listId = DbUtil.getVal("select nextval('seq_list')", null);
        return DbUtil.executeUpdateQuery("insert into mail_list(list_id,list_desc,unit_id,list_name,manager_id,created_at,created_by)"
                + " values (?,?,?,?,?,now(),?)", new String[]{list.listId, list.listDesc, list.unitId, list.listName, list.managerId, list.managerId});
    }
}
