// Plain stand-in for the Baidu map/location SDK (which can't be had here): the options a MapView is built with (none are used).
package com.baidu.mapapi.map;

public class BaiduMapOptions {
}
