/*
 * Loads one unit's mail template for a purpose once, in the constructor, through DBManager, and
 * then only hands out its text and HTML forms.
 */
package com.eventbee.general;

/** The text and HTML forms of a unit's mail template, from email_templates. */
public class EmailTemplate {
    /**
     * Both stay null when no row matches the unitid and purpose with a null groupid, so callers
     * must allow for null.
     */
    private String textFormat;
    private String htmlFormat;

    public EmailTemplate(String unitid, String purpose) {
        DBManager db = new DBManager();
        StatusObj st = db.executeSelectQuery("select textformat, htmlformat from email_templates where unitid=? and purpose=? and groupid is null",
                new String[]{unitid, purpose});
        // Only row 0 is read; the query has no order, so several matches leave the choice to the
        // database.
        if (st.getCount() > 0) {
            textFormat = db.getValue(0, "textformat", "");
            htmlFormat = db.getValue(0, "htmlformat", "");
        }
    }

    public String getTextFormat() {
        return textFormat;
    }

    public String getHtmlFormat() {
        return htmlFormat;
    }
}
