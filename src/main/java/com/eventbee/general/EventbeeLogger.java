/*
 * Maps three numeric levels onto java.util.logging levels and writes one line built from class,
 * method and message to the logger named by the first argument; logException only forwards to log.
 */
package com.eventbee.general;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Writes through java.util.logging; the first argument names the logger. */
public class EventbeeLogger {
    public static final int DEBUG = 0;
    public static final int INFO = 1;
    public static final int ERROR = 2;

    /**
     * Indexed by DEBUG, INFO and ERROR, so a level outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final Level[] LEVELS = {Level.FINE, Level.INFO, Level.SEVERE};

    public static void log(String logger, int level, String className, String method, String message, Throwable t) {
        // Example: ERROR with "A.java", "run()", "boom" logs "A.java run() boom" at SEVERE; t may
        // be null.
        Logger.getLogger(logger).log(LEVELS[level], className + " " + method + " " + message, t);
    }

    public static void logException(String logger, int level, String className, String method, String message, Throwable t) {
        log(logger, level, className, method, message, t);
    }
}
