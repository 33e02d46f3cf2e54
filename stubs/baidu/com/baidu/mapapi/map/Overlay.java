// Plain stand-in for the Baidu map/location SDK (which can't be had here): a thing drawn on a map; remove() takes it off its map's overlay list.
package com.baidu.mapapi.map;

public class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
            map = null;
        }
    }
}
