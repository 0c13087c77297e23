package com.eventbee.general;

/**
 * Outcome of a call: whether it worked, a message, any data it returns and a count of rows.
 */
public class StatusObj {
    protected boolean status;
    protected String errorMsg;
    protected Object data;
    protected int count;

    public StatusObj(boolean status, String errorMsg, Object data, int count) {
        this.status = status;
        this.errorMsg = errorMsg;
        this.data = data;
        this.count = count;
    }

    public boolean getStatus() {
        return status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Object getData() {
        return data;
    }

    public int getCount() {
        return count;
    }
}
