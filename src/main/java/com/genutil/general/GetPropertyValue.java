package com.genutil.general;

import com.eventbee.general.EbeeConstantsF;

import java.text.MessageFormat;
import java.util.Properties;

/** Messages and labels from messages.properties on the classpath, with {0} style parameters. */
public class GetPropertyValue {
    private static final Properties MESSAGES = EbeeConstantsF.load("/messages.properties");

    /** The message under key, or the default when there is none, filled with params. */
    public static String getValue(String key, String defaultValue, String[] params) {
        String message = MESSAGES.getProperty(key);
        if (message == null) return defaultValue;
        return params == null ? message : MessageFormat.format(message, (Object[]) params);
    }
}
