// Plain stand-in for the Baidu map/location SDK (which can't be had here): a change of map status; a null status (fit to bounds) leaves the map as it is.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
