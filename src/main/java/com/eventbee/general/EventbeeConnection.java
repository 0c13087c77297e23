package com.eventbee.general;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/** JDBC connections to the database named in the settings. */
public class EventbeeConnection {

    static {
        try {
            Class.forName("org.postgresql.Driver");
        } catch (ClassNotFoundException e) {
            EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "EventbeeConnection.java", "static", e.getMessage(), e);
        }
    }

    public static Connection getConnection() throws SQLException {
        return DriverManager.getConnection(EbeeConstantsF.get("jdbc.url", ""),
                EbeeConstantsF.get("jdbc.user", ""), EbeeConstantsF.get("jdbc.password", ""));
    }

    /** There is one database, so the name of the read pool does not matter. */
    public static Connection getReadConnection(String pool) throws SQLException {
        return getConnection();
    }
}
