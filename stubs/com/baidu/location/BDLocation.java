// Stand-in for Baidu's BDLocation: one fix.
package com.baidu.location;

/**
 * Only coordinates and a city, unlike Baidu's much larger class.
 */
public class BDLocation {
    private final double latitude, longitude;
    private final String city;

    BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }
}
