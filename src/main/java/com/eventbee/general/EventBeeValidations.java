package com.eventbee.general;

import com.genutil.general.GenericValidator;

/** Number check for the network ticketing pages; the same rule as GenericValidator's. */
public class EventBeeValidations {

    public static StatusObj isValidNumber(String value, String label, String type) {
        return GenericValidator.isValidNumber(value, label, type.toLowerCase());
    }
}
