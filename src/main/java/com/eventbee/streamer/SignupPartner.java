package com.eventbee.streamer;

import com.alrozo.validations.CreateEvent;
import com.eventbee.general.DbUtil;

import java.util.HashMap;

/** Signs an event up for network ticketing in the background (process type "listing"). */
public class SignupPartner extends Thread {
    private final HashMap event;
    private String processType;

    /** Keys /eventName, commission and eventid. */
    public SignupPartner(HashMap event) {
        this.event = event;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public void run() {
        if ("listing".equals(processType)) {
            DbUtil.executeUpdateQuery(CreateEvent.INSERT_AGENT_SETTINGS,
                    new String[]{(String) event.get("/eventName"), (String) event.get("commission"), (String) event.get("eventid")});
        }
    }
}
