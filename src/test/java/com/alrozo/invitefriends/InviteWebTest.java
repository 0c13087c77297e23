package com.alrozo.invitefriends;

import static com.alrozo.WebApp.val;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrozo.WebApp;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.internet.MimeMessage;

import java.util.Arrays;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/**
 * Sends the invite form as a signed-in manager while a GreenMail SMTP server runs. It then checks
 * the count shown on the page, each received mail's recipient, sender and body, and the rows
 * stored for the invitation. A post without signing in must land on the sign-in page.
 */
class InviteWebTest {
    /**
     * The address list has padding spaces and an empty entry between commas, yet should give bob
     * and carl; with dana's profile address that makes 3. fromemail deliberately differs from the
     * manager's profile address.
     */
    static final String[] FORM = {"fromemail", "ann@example.com", "emailsString", " bob@example.com ,, carl@example.com ",
            "groupid", "6001", "evtname", "Spring Gala", "subject", "Join me", "personalmessage", "Hope to see you", "friendid", "dana"};

    @Test
    void invitationsGoToTypedAddressesAndFriends() throws Exception {
        WebApp.sql("delete from eventinfo where eventid=6001");
        WebApp.sql("delete from user_profile where user_id in ('dana','mgr')");
        WebApp.sql("insert into eventinfo(eventid,mgr_id,eventname) values (6001,'mgr','Spring Gala')");
        WebApp.sql("insert into user_profile(user_id,email) values ('dana','dana@example.com'),('mgr','mgr@example.com')");
        // Started before the post so that the mails are captured, and stopped in finally so a
        // failed assertion still releases the port.
        GreenMail smtp = new GreenMail(ServerSetupTest.SMTP);
        smtp.start();
        try {
            String page = new WebApp.Client().signIn("mgr").post("/inviteFriends.do", FORM);
            assertTrue(page.contains("<span id=\"count\">3</span>"), page);
            MimeMessage[] mails = smtp.getReceivedMessages();
            TreeSet<String> to = new TreeSet<>();
            for (MimeMessage mail : mails) {
                // Each mail has one recipient, and a TreeSet compares the addresses regardless of
                // arrival order.
                to.add(mail.getAllRecipients()[0].toString());
                assertEquals("mgr@example.com", mail.getFrom()[0].toString(), "sent from the member's own address, not the form's");
                String body = GreenMailUtil.getBody(mail);
                // The inviter's name comes from signIn, and the link carries localhost:8080, not
                // the test server's own port.
                assertTrue(body.contains("Ann Lee invites you") && body.contains("Spring Gala")
                        && body.contains("http://localhost:8080/portal/event?eventid=6001"), body);
            }
            assertEquals(new TreeSet<>(Arrays.asList("bob@example.com", "carl@example.com", "dana@example.com")), to);
            // max(inv_id) takes the newest invitation for this group and sender, since reruns
            // leave older ones.
            String invitation = val("select max(inv_id) from invitation_from where groupid='6001' and from_id='mgr'");
            assertEquals("3", val("select count(*) from invitation_to where inv_id=?", invitation));
        } finally {
            smtp.stop();
        }
    }

    @Test
    void withoutSignInGoesToSignIn() throws Exception {
        // A new Client carries no session cookie.
        assertTrue(new WebApp.Client().post("/inviteFriends.do", FORM).contains("<h1>Sign in</h1>"));
    }
}
