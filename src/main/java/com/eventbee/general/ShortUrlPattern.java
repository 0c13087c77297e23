package com.eventbee.general;

/** Base URL of a member's pages on this server. */
public class ShortUrlPattern {

    public static String get(String name) {
        String base = "http://" + EbeeConstantsF.get("serveraddress", "localhost:8080/portal");
        return (name == null || name.trim().isEmpty()) ? base : base + "/" + name.trim();
    }
}
