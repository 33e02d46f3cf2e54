// Plain stand-in for the Baidu map/location SDK (which can't be had here): a route answer of a kind the stand-in never gives.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
