/*
 * Base for groups of map overlays. A subclass supplies overlay options; addOverlays removes
 * whatever this manager drew before, adds overlays built from those options and keeps the returned
 * handles. clearOverlays removes exactly those handles, and zoomToFit frames the markers among
 * them. Both lists and the map belong to one instance, and a null map turns every operation into a
 * no-op. The class declares the marker and polyline click listener types but leaves their
 * callbacks to subclasses.
 */
package cn.belviro.app.manage.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类提供一个能够显示和管理多个Overlay的基类<br>
 * 创建OverlayManager的子类，实现其中的抽象方法即可
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    BaiduMap map = null;
    private List<OverlayOptions> overlayOptionList = null;
    List<Overlay> overlays = null;

    public OverlayManager(BaiduMap map) {
        this.map = map;
        // The fields are still null at this point, so both lists are created here.
        if (overlayOptionList == null) {
            overlayOptionList = new ArrayList<OverlayOptions>();
        }
        if (overlays == null) {
            overlays = new ArrayList<Overlay>();
        }
    }

    /**
     * 添加Overlay到地图中
     */
    public final void addOverlays() {
        if (map == null) {
            return;
        }

        // Removes this manager's earlier overlays and empties both lists, so repeated calls do not
        // stack duplicates.
        clearOverlays(); // 清空地图中已有的Overlay

        // 获取Overlay参数
        if (buildOverlayOptions() != null) {
            // buildOverlayOptions is called twice, once for the null check and once here, so it
            // should return the same options on each call.
            overlayOptionList.addAll(buildOverlayOptions());
        }

        for (OverlayOptions overlayOptions : overlayOptionList) {
            // 向地图添加Overlay
            overlays.add(map.addOverlay(overlayOptions));
        }
    }

    /**
     * 删除地图中的Overlay
     */
    public final void clearOverlays() {
        if (map == null) {
            return;
        }

        // 删除Overlay
        for (Overlay marker : overlays) {
            // Only overlays added by this manager are removed; other overlays on the same map
            // stay.
            marker.remove();
        }
        overlayOptionList.clear();
        overlays.clear();
    }

    /** 缩放地图以显示所有Marker */
    public void zoomToFit() {
        if (map == null || overlays.size() <= 0) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (map != null && overlays.size() > 0) {
            for (Overlay mOverlay : overlays) {
                // 只按照marker缩放
                if (mOverlay instanceof Marker) {
                    builder.include(((Marker) mOverlay).getPosition());
                }
            }
            // Moves the camera so that all included marker positions fit in the view.
            map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }

    /**
     * Overlay创建覆盖物的完整参数列表
     * @return 创建的Overlay参数列表集合
     */
    public abstract List<OverlayOptions> buildOverlayOptions();
}
