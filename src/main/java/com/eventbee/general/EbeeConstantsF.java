package com.eventbee.general;

import java.io.InputStream;
import java.util.Properties;

/** Settings read once from settings.properties on the classpath. */
public class EbeeConstantsF {
    private static final Properties SETTINGS = new Properties();

    static {
        try (InputStream in = EbeeConstantsF.class.getResourceAsStream("/settings.properties")) {
            if (in != null) SETTINGS.load(in);
        } catch (Exception e) {
            EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "EbeeConstantsF.java", "static", e.getMessage(), e);
        }
    }

    public static String get(String key, String defaultValue) {
        return SETTINGS.getProperty(key, defaultValue);
    }
}
