// Plain stand-in for the Baidu map/location SDK (which can't be had here): a polygon to add, added as a plain overlay.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolygonOptions extends OverlayOptions {
    /**
     * Ignores its points, unlike the SDK, which draws them.
     */
    public PolygonOptions points(List<LatLng> points) {
        return this;
    }

    public PolygonOptions stroke(Stroke stroke) {
        return this;
    }

    public PolygonOptions fillColor(int color) {
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Overlay();
    }
}
