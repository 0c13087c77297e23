package com.eventbee.general;

import java.util.Iterator;
import java.util.Map;

/** Fills a template by replacing each key of a map with its value. */
public class TemplateConverter {

    public static String getMessage(Map values, String template) {
        if (template == null) return "";
        for (Iterator it = values.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            template = template.replace((String) e.getKey(), e.getValue() == null ? "" : (String) e.getValue());
        }
        return template;
    }
}
