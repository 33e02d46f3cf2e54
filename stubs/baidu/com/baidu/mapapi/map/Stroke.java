// Plain stand-in for the Baidu map/location SDK (which can't be had here): the outline of a circle or polygon (nothing is drawn).
package com.baidu.mapapi.map;

public class Stroke {
    /**
     * Drops width and colour, which the SDK keeps for drawing.
     */
    public Stroke(int width, int color) {
    }
}
