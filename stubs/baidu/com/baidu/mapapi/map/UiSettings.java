// Plain stand-in for the Baidu map/location SDK (which can't be had here): the gesture settings of a map (nothing to draw, so no-ops).
package com.baidu.mapapi.map;

public class UiSettings {
    /**
     * No-op here, unlike the SDK, which switches the gesture.
     */
    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
