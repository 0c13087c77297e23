package com.eventbee.general;

/** What a mail was sent for: unit, purpose, reference id and count; logged with each mail sent. */
public class SendMailStatus {
    private final String description;

    public SendMailStatus(String unitid, String purpose, String refid, String count) {
        description = "unit " + unitid + ", purpose " + purpose + ", ref " + refid + ", count " + count;
    }

    public String toString() {
        return description;
    }
}
