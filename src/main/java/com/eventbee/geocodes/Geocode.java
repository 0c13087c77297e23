package com.eventbee.geocodes;

/** The latitude and longitude found for an address; status is false when none was found. */
public class Geocode {
    private final boolean status;
    private final String latitude, longitude;

    public Geocode(boolean status, String latitude, String longitude) {
        this.status = status;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public boolean getStatus() { return status; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
}
