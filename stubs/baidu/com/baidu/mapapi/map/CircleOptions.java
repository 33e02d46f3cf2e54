// Plain stand-in for the Baidu map/location SDK (which can't be had here): a circle to add, added as a plain overlay.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class CircleOptions extends OverlayOptions {
    public CircleOptions fillColor(int color) {
        return this;
    }

    public CircleOptions center(LatLng center) {
        return this;
    }

    public CircleOptions stroke(Stroke stroke) {
        return this;
    }

    public CircleOptions radius(int radius) {
        return this;
    }

    /**
     * Draws nothing; settings are dropped.
     */
    @Override
    Overlay newOverlay() {
        return new Overlay();
    }
}
