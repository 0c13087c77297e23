/*
 * STAND-IN for the geocoding web service, which can't be reached from here. It looks the city of
 * the address up in the small table cities.properties beside it and answers no status for a city
 * it does not know.
 */
package com.eventbee.geocodes;

import com.eventbee.util.Address;

import java.io.InputStream;
import java.util.Properties;

public class GeocodeAmericaREST implements GeocodeGenerator {
    private static final Properties CITIES = new Properties();
    private Address address;

    static {
        try (InputStream in = GeocodeAmericaREST.class.getResourceAsStream("cities.properties")) {
            CITIES.load(in);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public Geocode getGeocodes() {
        String city = address.getCity() == null ? "" : address.getCity().trim().toLowerCase();
        String latLong = CITIES.getProperty(city);
        if (latLong == null) return new Geocode(false, null, null);
        String[] parts = latLong.split(",");
        return new Geocode(true, parts[0], parts[1]);
    }
}
