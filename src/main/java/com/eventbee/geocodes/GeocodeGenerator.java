package com.eventbee.geocodes;

import com.eventbee.util.Address;

/** A geocoding provider; the class is named by the setting geocodes.provider.class. */
public interface GeocodeGenerator {
    void setAddress(Address address);

    Geocode getGeocodes();
}
