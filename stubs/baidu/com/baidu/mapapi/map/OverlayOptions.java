// Plain stand-in for the Baidu map/location SDK (which can't be had here): what an overlay is made from when added to a map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
