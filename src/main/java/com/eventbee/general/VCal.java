/*
 * Writes one vCalendar 1.0 file per event from a map keyed in upper case: PURPOSE and ID name the
 * file and the UID, free text is made single-line, and times are copied as given.
 */
package com.eventbee.general;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Writes an event's vCalendar file into the folder named in the settings. */
public class VCal {

    public static void createFile(Map params) throws Exception {
        // mkdirs' result is ignored, so a folder that can't be created surfaces as an exception
        // from FileOutputStream.
        File dir = new File(EbeeConstantsF.get("vcal.folder", "vcal"));
        dir.mkdirs();
        // Example: PURPOSE "event" and ID "42" give event_42.vcs; writing the same pair again
        // overwrites it.
        File file = new File(dir, params.get("PURPOSE") + "_" + params.get("ID") + ".vcs");
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            w.write("BEGIN:VCALENDAR\r\nVERSION:1.0\r\nBEGIN:VEVENT\r\n");
            w.write("UID:" + params.get("PURPOSE") + "-" + params.get("ID") + "\r\n");
            w.write("SUMMARY:" + line(params.get("NAME")) + "\r\n");
            w.write("DESCRIPTION:" + line(params.get("DESCRIPTION")) + "\r\n");
            w.write("LOCATION:" + line(params.get("LOCATION")) + "\r\n");
            // Times go in unchanged and must already be in vCalendar form; a missing key writes
            // "null".
            w.write("DTSTART:" + params.get("STARTTIME") + "\r\n");
            w.write("DTEND:" + params.get("ENDTIME") + "\r\n");
            w.write("END:VEVENT\r\nEND:VCALENDAR\r\n");
        }
    }

    private static String line(Object value) {
        // Drops carriage returns and writes each newline as backslash-n, so every property stays
        // on one line.
        return value == null ? "" : value.toString().replace("\r", "").replace("\n", "\\n");
    }
}
