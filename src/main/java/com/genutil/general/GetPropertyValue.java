package com.genutil.general;

import com.eventbee.general.EventbeeLogger;

import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Properties;

/** Messages and labels from messages.properties on the classpath, with {0} style parameters. */
public class GetPropertyValue {
    private static final Properties MESSAGES = new Properties();

    static {
        try (InputStream in = GetPropertyValue.class.getResourceAsStream("/messages.properties")) {
            if (in != null) MESSAGES.load(in);
        } catch (Exception e) {
            EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "GetPropertyValue.java", "static", e.getMessage(), e);
        }
    }

    /** The message under key, or the default when there is none, filled with params. */
    public static String getValue(String key, String defaultValue, String[] params) {
        String message = MESSAGES.getProperty(key);
        if (message == null) return defaultValue;
        return params == null ? message : MessageFormat.format(message, (Object[]) params);
    }
}
