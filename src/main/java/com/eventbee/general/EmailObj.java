/*
 * Holds the parts of one outgoing mail, filled through setters and then read field by field by
 * EventbeeMail.sendHtmlMail in the same package.
 */
package com.eventbee.general;

/** One mail to send. */
public class EmailObj {
    /**
     * Package-private so EventbeeMail reads them directly; to must be set, while a null replyTo is
     * skipped and null bodies are sent empty.
     */
    String from, replyTo, to, subject, textMessage, htmlMessage;
    SendMailStatus sendMailStatus;

    public void setFrom(String from) { this.from = from; }
    public void setReplyTo(String replyTo) { this.replyTo = replyTo; }
    public void setTo(String to) { this.to = to; }
    public void setSubject(String subject) { this.subject = subject; }
    public void setTextMessage(String textMessage) { this.textMessage = textMessage; }
    public void setHtmlMessage(String htmlMessage) { this.htmlMessage = htmlMessage; }
    public void setSendMailStatus(SendMailStatus sendMailStatus) { this.sendMailStatus = sendMailStatus; }
}
