package com.eventbee.general;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/** Static helpers that run one statement, or several in one transaction. */
public class DbUtil {

    static void bind(PreparedStatement ps, String[] params) throws Exception {
        for (int i = 0; params != null && i < params.length; i++) {
            ps.setString(i + 1, params[i]);
        }
    }

    /** Status is true when the statement ran, also on 0 rows; count is the rows it changed. */
    public static StatusObj executeUpdateQuery(String query, String[] params) {
        return executeUpdateQueries(new DBQueryObj[]{new DBQueryObj(query, params)});
    }

    /** Runs all statements in one transaction; count is the total of rows changed. */
    public static StatusObj executeUpdateQueries(DBQueryObj[] queries) {
        int count = 0;
        try (Connection con = EventbeeConnection.getConnection()) {
            con.setAutoCommit(false);
            try {
                for (DBQueryObj q : queries) {
                    try (PreparedStatement ps = con.prepareStatement(q.query)) {
                        bind(ps, q.params);
                        count += ps.executeUpdate();
                    }
                }
                con.commit();
            } catch (Exception e) {
                con.rollback();
                throw e;
            }
        } catch (Exception e) {
            EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "DbUtil.java", "executeUpdateQueries()", e.getMessage(), e);
            return new StatusObj(false, e.getMessage(), null, 0);
        }
        return new StatusObj(true, null, null, count);
    }

    /** The first column of the first row, or null. */
    public static String getVal(String query, String[] params) {
        List values = getValues(query, params);
        return values.isEmpty() ? null : (String) values.get(0);
    }

    /** The first column of every row. */
    public static List getValues(String query, String[] params) {
        List values = new ArrayList();
        try (Connection con = EventbeeConnection.getConnection();
             PreparedStatement ps = con.prepareStatement(query)) {
            bind(ps, params);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) values.add(rs.getString(1));
            }
        } catch (Exception e) {
            EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "DbUtil.java", "getValues()", e.getMessage(), e);
        }
        return values;
    }
}
