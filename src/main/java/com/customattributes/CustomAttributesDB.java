/*
 * Stores a group's attendee questions as one attribute set. A master row links group, purpose and
 * set id, and each question gets one custom_attribs row. All statements run in one transaction
 * through DbUtil.executeUpdateQueries.
 */
package com.customattributes;

import com.eventbee.general.DBQueryObj;
import com.eventbee.general.DbUtil;
import com.eventbee.general.StatusObj;

import java.util.ArrayList;
import java.util.List;

public class CustomAttributesDB {

    /**
     * Replaces the attribute set of a group (an event) with the given attributes. A null setid
     * draws a new set id.
     */
    public static StatusObj setCustomAttributes(CustomAttributes[] attribs, String groupid, String purpose, String setid) {
        if (setid == null) setid = DbUtil.getVal("select nextval('attrib_set_id')", null);
        List queries = new ArrayList();
        queries.add(new DBQueryObj("delete from custom_attribs where attrib_setid=?", new String[]{setid}));
        // This delete removes every master row of the group whatever its set id, while attribute
        // rows are removed only for this setid.
        queries.add(new DBQueryObj("delete from custom_attrib_master where groupid=?", new String[]{groupid}));
        queries.add(new DBQueryObj("insert into custom_attrib_master(purpose,groupid,attrib_setid,created) values (?,?,?,now())",
                new String[]{purpose, groupid, setid}));
        // attrib_id is the 1-based position in attribs, so the first attribute gets "1". An empty
        // array leaves a master row with no attributes.
        for (int i = 0; i < attribs.length; i++) {
            queries.add(new DBQueryObj("insert into custom_attribs(attrib_setid,attrib_id,attribname,attribtype,isrequired) values (?,?,?,?,?)",
                    new String[]{setid, "" + (i + 1), attribs[i].getAttribName(), attribs[i].getAttribType(), attribs[i].getIsRequired()}));
        }
        // If any statement fails, all are rolled back, the deletes included.
        return DbUtil.executeUpdateQueries((DBQueryObj[]) queries.toArray(new DBQueryObj[0]));
    }
}
