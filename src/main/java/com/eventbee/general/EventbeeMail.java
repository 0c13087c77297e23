/*
 * Builds and sends one mail from an EmailObj: getEmailObj hands out an empty EmailObj for the
 * caller to fill, and sendHtmlMail reads its fields, takes the SMTP host and port from
 * EbeeConstantsF on each call and sends synchronously through Transport. Callers get no result;
 * success and failure both show only in the log.
 */
package com.eventbee.general;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/** Sends mail by SMTP to the host and port in the settings. */
public class EventbeeMail {

    public static EmailObj getEmailObj() {
        return new EmailObj();
    }

    /** Sends the text and HTML parts as one multipart/alternative mail; a failure is logged. */
    public static void sendHtmlMail(EmailObj mail) {
        try {
            Properties props = new Properties();
            // Defaults are localhost and port 25 when the settings lack them; no authentication
            // properties are set.
            props.put("mail.smtp.host", EbeeConstantsF.get("smtp.host", "localhost"));
            props.put("mail.smtp.port", EbeeConstantsF.get("smtp.port", "25"));
            MimeMessage msg = new MimeMessage(Session.getInstance(props));
            msg.setFrom(new InternetAddress(mail.from));
            if (mail.replyTo != null) msg.setReplyTo(InternetAddress.parse(mail.replyTo));
            // to may hold several comma-separated addresses; a null to throws here and ends in the
            // catch block.
            msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(mail.to.trim()));
            msg.setSubject(mail.subject, "UTF-8");
            // With alternative, mail clients treat the parts as the same content and show the last
            // one they can render, so HTML is added after text.
            MimeMultipart parts = new MimeMultipart("alternative");
            MimeBodyPart text = new MimeBodyPart();
            // Null bodies become empty parts, so both alternatives are always present.
            text.setText(mail.textMessage == null ? "" : mail.textMessage, "UTF-8");
            MimeBodyPart html = new MimeBodyPart();
            html.setContent(mail.htmlMessage == null ? "" : mail.htmlMessage, "text/html; charset=UTF-8");
            parts.addBodyPart(text);
            parts.addBodyPart(html);
            msg.setContent(parts);
            Transport.send(msg);
            // sendMailStatus is written through its toString, or as null when it was never set.
            EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO, "EventbeeMail.java", "sendHtmlMail()", "sent to " + mail.to + ", " + mail.sendMailStatus, null);
        } catch (Exception e) {
            // The exception is logged and swallowed, so a caller cannot tell a failed send from a
            // sent one.
            EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "EventbeeMail.java", "sendHtmlMail()", e.getMessage(), e);
        }
    }
}
