/*
 * Lets a validator create a result first and set its status and message afterwards; message text
 * is looked up by code through GetPropertyValue.
 */
package com.genutil.general;

import com.eventbee.general.StatusObj;

/** A StatusObj whose message comes from an error code in the messages file. */
public class ErrorStatusObj extends StatusObj {

    public ErrorStatusObj(boolean status, String errorMsg) {
        // No data and a count of zero; only status and message carry meaning.
        super(status, errorMsg, null, 0);
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setErrorCode(String code, String defaultMsg) {
        setErrorCode(code, defaultMsg, null);
    }

    public void setErrorCode(String code, String defaultMsg, String[] params) {
        // Replaces any message given to the constructor.
        errorMsg = getErrorMsg(code, defaultMsg, params);
    }

    public static String getErrorMsg(String code, String defaultMsg) {
        return getErrorMsg(code, defaultMsg, null);
    }

    public static String getErrorMsg(String code, String defaultMsg, String[] params) {
        // Example: errors.empty with {"Tag Line"} gives the file's text with {0} filled in, or
        // defaultMsg unformatted when the code is absent.
        return GetPropertyValue.getValue(code, defaultMsg, params);
    }
}
