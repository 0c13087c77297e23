package com.eventbee.general;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/** String and map helpers. */
public class GenUtil {

    public static String getHMvalue(Map map, String key) {
        return getHMvalue(map, key, "");
    }

    /** The value under key, or the default when the map, the key or the value is missing. */
    public static String getHMvalue(Map map, String key, String defaultValue) {
        Object value = (map == null || key == null) ? null : map.get(key);
        if (value == null) return defaultValue == null ? "" : defaultValue;
        return value.toString();
    }

    /** As getHMvalue, trimmed when trim is true. */
    public static String getHMvalue(Map map, String key, String defaultValue, boolean trim) {
        String value = getHMvalue(map, key, defaultValue);
        return trim ? value.trim() : value;
    }

    /** The tokens of s split at any character of delim; empty tokens are dropped. */
    public static String[] strToArrayStr(String s, String delim) {
        List<String> tokens = new ArrayList<>();
        if (s != null) {
            StringTokenizer st = new StringTokenizer(s, delim);
            while (st.hasMoreTokens()) tokens.add(st.nextToken());
        }
        return tokens.toArray(new String[0]);
    }

    /** Replaces find by replace until none is left, so ",,," with ",," and "," becomes ",". */
    public static String traverseString(String s, String find, String replace) {
        while (s != null && s.contains(find)) s = s.replace(find, replace);
        return s;
    }

    /** Each non-null element followed by ","; a null array gives "". */
    public static String arrayToString(String[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; values != null && i < values.length; i++) {
            if (values[i] != null) sb.append(values[i]).append(',');
        }
        return sb.toString();
    }

    /** The non-blank values joined by ", ". */
    public static String getCSVData(String[] values) {
        StringBuilder sb = new StringBuilder();
        for (String v : values) {
            if (v == null || v.trim().isEmpty()) continue;
            if (sb.length() > 0) sb.append(", ");
            sb.append(v.trim());
        }
        return sb.toString();
    }

    /** Escapes the characters that XML and HTML treat as markup. */
    public static String getEncodedXML(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
}
