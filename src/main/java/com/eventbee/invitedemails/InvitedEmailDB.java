/*
 * Adds one invited_emails row per call, stamped with the database's current time, through DbUtil.
 */
package com.eventbee.invitedemails;

import com.eventbee.general.DbUtil;
import com.eventbee.general.StatusObj;

/** Records each address a user invited. */
public class InvitedEmailDB {

    /**
     * No duplicate check is made here; inviting the same address twice inserts twice.
     */
    public static StatusObj InvitedEmails(String userid, String purpose, String email) {
        return DbUtil.executeUpdateQuery("insert into invited_emails(userid,purpose,email,invited_at) values (?,?,?,now())",
                new String[]{userid, purpose, email});
    }
}
