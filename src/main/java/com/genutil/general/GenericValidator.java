package com.genutil.general;

import com.eventbee.general.DbUtil;

import java.util.regex.Pattern;

/** Field checks; a failed check carries its message from the messages file. */
public class GenericValidator {
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");

    private static ErrorStatusObj fail(String code, String defaultMsg, String[] params) {
        ErrorStatusObj st = new ErrorStatusObj(false, null);
        st.setErrorCode(code, defaultMsg, params);
        return st;
    }

    /** Fails on null or blank, and outside min and max length; 0 means no bound. */
    public static ErrorStatusObj isValidStr(String value, String name, int max, int min) {
        if (value == null || value.trim().isEmpty()) return fail("errors.empty", name + " is empty", new String[]{name});
        int length = value.trim().length();
        if (min > 0 && length < min) return fail("errors.minlength", name + " is too short", new String[]{name, "" + min});
        if (max > 0 && length > max) return fail("errors.maxlength", name + " is too long", new String[]{name, "" + max});
        return new ErrorStatusObj(true, null);
    }

    /** type is "integer" or "double". */
    public static ErrorStatusObj isValidNumber(String value, String name, String type) {
        try {
            if ("double".equals(type)) Double.parseDouble(value.trim());
            else Integer.parseInt(value.trim());
            return new ErrorStatusObj(true, null);
        } catch (Exception e) {
            return fail("errors." + type, name + " is not a valid number", new String[]{name});
        }
    }

    public static ErrorStatusObj isValidEmail(String value, String name) {
        if (value == null || !EMAIL.matcher(value.trim()).matches()) return fail("errors.email", name + " is not a valid email", new String[]{name});
        return new ErrorStatusObj(true, null);
    }

    /** Letters and digits only. */
    public static boolean checkCodeValidity(String code) {
        return code.matches("[A-Za-z0-9]+");
    }

    /** True when the query, given the code, finds a row. */
    public static boolean isCodeAlreadyExists(String code, String query) {
        return !DbUtil.getValues(query, new String[]{code}).isEmpty();
    }
}
