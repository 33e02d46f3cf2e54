// Plain stand-in for the Baidu map/location SDK (which can't be had here): an icon, kept as the drawable resource id it was made from.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    /**
     * Empty here; Baidu frees the bitmap.
     */
    public void recycle() {
    }
}
