// Plain stand-in for the Baidu map/location SDK (which can't be had here): a box of points to fit the map to; the stand-in map does not move for it.
package com.baidu.mapapi.model;

public class LatLngBounds {

    public static class Builder {
        public Builder include(LatLng point) {
            return this;
        }

        /**
         * Empty box here, unlike the SDK, which spans every included point.
         */
        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
