/*
 * Drives the network ticketing pages end to end: each test deletes and reseeds its own ids with
 * WebApp.sql, posts forms as signed-in users through WebApp.Client, then checks the returned page
 * and the database through WebApp.val. The database is shared, so each test clears its ids first.
 * Most tests pair an allowed change with a request that must leave other rows untouched.
 */
package com.alrozo;

import static com.alrozo.WebApp.fields;
import static com.alrozo.WebApp.sql;
import static com.alrozo.WebApp.val;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NetworkTicketingWebTest {
    /**
     * Name and value pairs for a full settings form; event 7001 belongs to mgr and price 7101 is
     * its ticket. The edit posting GROUPID 7002 relies on pairs passed to fields taking precedence
     * over these.
     */
    static final String[] SETTINGS = {"GROUPID", "7001", "eveenable", "yes", "enableparticipant", "Yes", "description", "Sell with us",
            "terms_conditions", "Be fair", "salecommission", "5", "approvaltype", "No",
            "priceid", "7101", "commission", "2.5", "partnerlimit", "10"};

    @Test
    void updateConfigTurnsNetworkTicketingOffForThatEventOnly() throws Exception {
        sql("delete from group_agent_settings where groupid in (5001,5002)");
        sql("delete from eventinfo where eventid in (5001,5002)");
        // Both events start enabled, so only a real change shows up.
        sql("insert into group_agent_settings(settingid,groupid,enablenetworkticketing) values (501,5001,'Yes'),(502,5002,'Yes')");
        // mgr owns 5001 and boss owns 5002.
        sql("insert into eventinfo(eventid,mgr_id) values (5001,'mgr'),(5002,'boss')");
        WebApp.Client client = new WebApp.Client().signIn("mgr");
        String page = client.post("/updateConfig.do", "GROUPID", "5001");
        // mgr may not change boss's event, so that page reports failure.
        assertTrue(client.post("/updateConfig.do", "GROUPID", "5002").contains("failed"));
        assertTrue(page.contains("Network ticketing turned off"), page);
        // Only the owned event switches to No; the other stays Yes.
        assertEquals("No", val("select enablenetworkticketing from group_agent_settings where groupid=5001"));
        assertEquals("Yes", val("select enablenetworkticketing from group_agent_settings where groupid=5002"));
    }

    @Test
    void managerSavesThenEditsSettings() throws Exception {
        sql("delete from group_agent_settings where groupid=7001");
        sql("delete from price where evt_id=7001");
        sql("delete from manual_nts_events where eventid in (7001,7002)");
        sql("delete from eventinfo where eventid in (7001,7002)");
        sql("insert into eventinfo(eventid,mgr_id) values (7001,'mgr'),(7002,'boss')");
        sql("insert into price(price_id,evt_id,ticket_name) values (7101,7001,'Adult')");
        // Rows for both events, so the later auto approval can be checked to touch only 7001.
        sql("insert into manual_nts_events(eventid,status) values (7001,'Pending'),(7001,'Approved'),(7002,'Pending')");
        WebApp.Client client = new WebApp.Client().signIn("mgr");

        // A blank tagline must fail validation and save nothing.
        String page = client.post("/agentsettings.jsp", fields(SETTINGS, "foroperation", "add", "tagline", ""));
        assertTrue(page.contains("Tag Line is empty"), page);
        assertEquals(null, val("select settingid from group_agent_settings where groupid=7001"));

        page = client.post("/agentsettings.jsp", fields(SETTINGS, "foroperation", "add", "tagline", "Bring friends"));
        assertTrue(page.contains("Settings saved"), page);
        // The test does not choose settingid, so it is found by the saved content.
        String setid = val("select settingid from group_agent_settings where groupid=7001 and tagline='Bring friends' and approvaltype='No'");
        // Expects participationtype 3 and nts_approvaltype Auto although the form sends no field
        // by either name.
        assertEquals("3|Auto", val("select participationtype||'|'||nts_approvaltype from group_agent_settings where settingid=?", setid));
        // An edit that names another manager's event with this setid must be refused.
        page = client.post("/agentsettings.jsp", fields(SETTINGS, "foroperation", "edit", "GROUPID", "7002", "setid", setid, "tagline", "Theirs"));
        assertTrue(page.contains("Saving settings failed"), page);
        // The price row holds the commission and partner limit from the successful add.
        assertEquals("2.5|10", val("select networkcommission||'|'||partnerlimit from price where price_id=7101"));

        // With nts_approvaltype Auto, the edit must also resolve 7001's pending manual_nts_events
        // row.
        page = client.post("/agentsettings.jsp", fields(SETTINGS, "foroperation", "edit", "setid", setid, "tagline", "Bring everyone",
                "nts_approvaltype", "Auto"));
        assertTrue(page.contains("Settings saved"), page);
        assertEquals("Bring everyone|Auto", val("select tagline||'|'||nts_approvaltype from group_agent_settings where settingid=?", setid));
        // Exactly one row, Approved, must remain for 7001, so the pending row is removed rather
        // than relabelled.
        assertEquals("Approved", val("select string_agg(status,',') from manual_nts_events where eventid=7001"));
        // 7002's pending row is left alone.
        assertEquals("1", val("select count(*) from manual_nts_events where eventid=7002"));
    }

    @Test
    void participantCreatesAndEditsPage() throws Exception {
        sql("delete from group_agent_settings where settingid in (601,602)");
        sql("delete from group_agent where settingid in (601,602)");
        // Setting 601 has approvaltype No and 602 has Yes; pages under them are expected to be
        // Pending and Active respectively.
        sql("insert into group_agent_settings(settingid,groupid,approvaltype) values (601,6101,'No'),(602,6102,'Yes')");
        WebApp.Client client = new WebApp.Client().signIn("pat");
        // The base form for a new page; setid and any override come with each post.
        String[] page = {"foroperation", "add", "title", "My page", "message", "Come along", "goalamount", "500", "submit", "Create Page"};

        assertTrue(client.post("/confirmSettings.do", fields(page, "setid", "601")).contains("Page saved"));
        assertTrue(client.post("/confirmSettings.do", fields(page, "setid", "602")).contains("Page saved"));
        assertEquals("pat|Pending", val("select userid||'|'||status from group_agent where settingid=601"));
        assertEquals("Active", val("select status from group_agent where settingid=602"));

        String agentid = val("select agentid from group_agent where settingid=601");
        String result = client.post("/confirmSettings.do", "foroperation", "edit", "setid", "601", "agentid", agentid,
                "title", "New title", "goalamount", "800", "submit", "Create Page");
        assertTrue(result.contains("Page saved"), result);
        // An edit stores the new title and goal and marks the page customised.
        assertEquals("New title|800|Yes", val("select title||'|'||goalamount||'|'||customised from group_agent where agentid=?", agentid));

        // eve, who does not own the page, must be refused and must leave the title unchanged.
        result = new WebApp.Client().signIn("eve").post("/confirmSettings.do", "foroperation", "edit", "setid", "601", "agentid", agentid,
                "title", "Taken", "goalamount", "1", "submit", "Create Page");
        assertTrue(result.contains("Saving page failed"), result);
        assertEquals("New title", val("select title from group_agent where agentid=?", agentid));

        // A non-numeric goal is rejected before any insert, so 601 still has one page.
        result = client.post("/confirmSettings.do", fields(page, "setid", "601", "goalamount", "lots"));
        assertTrue(result.contains("GoalAmount must be a whole number"), result);
        assertEquals("1", val("select count(*) from group_agent where settingid=601"));
    }

    @Test
    void statusChangesForThatEventOnly() throws Exception {
        sql("delete from group_agent_settings where settingid in (701,702)");
        sql("delete from group_agent where agentid in (7201,7202)");
        sql("insert into group_agent_settings(settingid,groupid) values (701,7301),(702,7302)");
        // Agent 7201 sits under setting 701 of event 7301, and 7202 under 702 of 7302; mgr owns
        // both events.
        sql("insert into group_agent(agentid,settingid,status) values (7201,701,'Pending'),(7202,702,'Pending')");
        sql("delete from eventinfo where eventid in (7301,7302)");
        sql("insert into eventinfo(eventid,mgr_id) values (7301,'mgr'),(7302,'mgr')");
        // Without sign-in, the request gets the sign-in page and changes nothing.
        assertTrue(new WebApp.Client().post("/statusUpdate.do", "GROUPID", "7301", "agentid", "7201", "status1", "Active").contains("Sign in"));
        WebApp.Client client = new WebApp.Client().signIn("mgr");
        // Naming event 7302 with an agent of 7301 must change nothing, even though mgr owns both.
        client.post("/statusUpdate.do", "GROUPID", "7302", "agentid", "7201", "status1", "Active");
        assertEquals("Pending", val("select status from group_agent where agentid=7201"));
        assertTrue(client.post("/statusUpdate.do", "GROUPID", "7301", "agentid", "7201", "status1", "Active").contains("Status changed"));
        assertEquals("Active", val("select status from group_agent where agentid=7201"));
        // Only the named agent changes; the other event's agent stays Pending.
        assertEquals("Pending", val("select status from group_agent where agentid=7202"));
    }
}
