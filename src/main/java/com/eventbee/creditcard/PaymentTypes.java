package com.eventbee.creditcard;

import com.eventbee.general.DbUtil;

import java.util.Arrays;

public class PaymentTypes {
    static final String[] COLUMNS = {"refid", "purpose", "paytype", "status", "attrib_1", "attrib_2"};

    /** Values in the order refid, purpose, paytype, status, attrib_1[, attrib_2]; returns the rows written. */
    public static int InsertPaymentData(String[] values) {
        String sql = "insert into payment_types(" + String.join(",", Arrays.copyOf(COLUMNS, values.length)) + ") values (?"
                + ",?".repeat(values.length - 1) + ")";
        return DbUtil.executeUpdateQuery(sql, values).getCount();
    }
}
