// Plain stand-in for the Baidu map/location SDK (which can't be had here): how a map shows my location (nothing is drawn).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode { FOLLOWING }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
