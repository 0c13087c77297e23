/*
 * Keeps the five parts of a postal address, fixed at construction, for a GeocodeGenerator to
 * receive through setAddress.
 */
package com.eventbee.util;

/** A postal address, as handed to a geocoder. */
public class Address {
    private final String address, city, state, zip, country;

    public Address(String address, String city, String state, String zip, String country) {
        this.address = address;
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.country = country;
    }

    public String getCity() { return city; }
}
