/*
 * Builds map markers for a walking route: a user-location icon at the route start and a
 * car-location icon at its end. setData only stores the route, and buildOverlayOptions reads
 * whatever route is stored when it is called, returning an empty list when none is set. Marker and
 * polyline clicks are not handled.
 */
package cn.belviro.app.manage.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baojiacg.bjfs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行路线的起点和终点标记。
 */
public class RouteOverlay extends OverlayManager {

    private WalkingRouteLine routeLine;

    public RouteOverlay(BaiduMap map) {
        super(map);
    }

    public void setData(WalkingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    @Override
    public List<OverlayOptions> buildOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        if (routeLine != null) {
            options.add(new MarkerOptions().position(routeLine.getStarting().getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_user_location)));
            options.add(new MarkerOptions().position(routeLine.getTerminal().getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car_location)));
        }
        return options;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click unconsumed.
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
