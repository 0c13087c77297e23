package com.alrozo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NetworkTicketingWebTest {

    @Test
    void updateConfigTurnsNetworkTicketingOffForThatEventOnly() throws Exception {
        WebApp.sql("insert into group_agent_settings(settingid,groupid,enablenetworkticketing) values (501,5001,'Yes'),(502,5002,'Yes')");
        String page = new WebApp.Client().signIn("mgr").post("/updateConfig.do", "GROUPID", "5001");
        assertTrue(page.contains("Network ticketing turned off"), page);
        assertEquals("No", WebApp.val("select enablenetworkticketing from group_agent_settings where groupid=5001"));
        assertEquals("Yes", WebApp.val("select enablenetworkticketing from group_agent_settings where groupid=5002"));
    }
}
