/*
 * Reads a select's whole result into memory as one map per row, keyed by column label, with every
 * value as a string. Each executeSelectQuery replaces the rows from the previous call, so getValue
 * reads only the latest result.
 */
package com.eventbee.general;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Runs a select and keeps its rows, to be read by row number and column name. */
public class DBManager {
    private String[] columnNames = new String[0];
    private final List<HashMap<String, String>> rows = new ArrayList<>();

    public StatusObj executeSelectQuery(String query, String[] params) {
        // Cleared first, so a failing query leaves no rows from an earlier call; columnNames,
        // however, keeps its old value.
        rows.clear();
        try (Connection con = EventbeeConnection.getConnection();
             PreparedStatement ps = con.prepareStatement(query)) {
            DbUtil.bind(ps, params);
            try (ResultSet rs = ps.executeQuery()) {
                ResultSetMetaData md = rs.getMetaData();
                columnNames = new String[md.getColumnCount()];
                // Uses labels rather than names, so an aliased column such as sy in EditEventDB is
                // found under its alias.
                for (int i = 0; i < columnNames.length; i++) columnNames[i] = md.getColumnLabel(i + 1);
                while (rs.next()) {
                    HashMap<String, String> row = new HashMap<>();
                    // If two columns share a label, only the later value is kept.
                    for (int i = 0; i < columnNames.length; i++) row.put(columnNames[i], rs.getString(i + 1));
                    rows.add(row);
                }
            }
        } catch (Exception e) {
            EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "DBManager.java", "executeSelectQuery()", e.getMessage(), e);
            return new StatusObj(false, e.getMessage(), null, 0);
        }
        return new StatusObj(true, null, rows, rows.size());
    }

    public String[] getColumnNames() {
        return columnNames;
    }

    public String getValue(int row, String column, String defaultValue) {
        // row must be below the last count, or get throws IndexOutOfBoundsException. A SQL null
        // and an unknown column both give defaultValue.
        String value = rows.get(row).get(column);
        return value == null ? defaultValue : value;
    }
}
