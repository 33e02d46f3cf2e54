// Plain stand-in for the Baidu map/location SDK (which can't be had here): a line overlay (only named by click listeners).
package com.baidu.mapapi.map;

public class Polyline extends Overlay {
}
