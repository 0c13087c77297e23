package com.eventbee.general;

import java.io.InputStream;
import java.util.Properties;

/** Settings read once from settings.properties on the classpath. */
public class EbeeConstantsF {
    private static final Properties SETTINGS = load("/settings.properties");

    /** A properties file from the classpath; empty when it can't be read. */
    public static Properties load(String resource) {
        Properties properties = new Properties();
        try (InputStream in = EbeeConstantsF.class.getResourceAsStream(resource)) {
            properties.load(in);
        } catch (Exception e) {
            EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "EbeeConstantsF.java", "load()", resource, e);
        }
        return properties;
    }

    public static String get(String key, String defaultValue) {
        return SETTINGS.getProperty(key, defaultValue);
    }
}
