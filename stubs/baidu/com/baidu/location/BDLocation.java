// Plain stand-in for the Baidu map/location SDK (which can't be had here): a location fix made from an android.location.Location.
package com.baidu.location;

import android.location.Location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float direction;
    private final float radius;

    BDLocation(Location location) {
        // Android coordinates, unconverted; Baidu converts them to coorType.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        direction = location.getBearing();
        radius = location.getAccuracy();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getDirection() {
        return direction;
    }

    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return "";
    }
}
