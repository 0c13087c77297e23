package com.eventbee.general;

/** One statement with its parameters, for DbUtil.executeUpdateQueries. */
public class DBQueryObj {
    String query;
    String[] params;

    public DBQueryObj(String query, String[] params) {
        this.query = query;
        this.params = params;
    }
}
