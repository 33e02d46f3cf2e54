// Plain stand-in for the Baidu map/location SDK (which can't be had here): the map of a MapView; keeps the overlays added to it, its status (telling its status listener of each change), listeners and my-location data.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12);
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener mapStatusChangeListener;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;

    BaiduMap() {
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.status != null) {
            LatLng target = update.status.target != null ? update.status.target : mapStatus.target;
            float zoom = Float.isNaN(update.status.zoom) ? mapStatus.zoom : update.status.zoom;
            mapStatus = new MapStatus(target, zoom);
            final MapStatus status = mapStatus;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mapStatusChangeListener != null) {
                    mapStatusChangeListener.onMapStatusChangeStart(status);
                    mapStatusChangeListener.onMapStatusChange(status);
                    mapStatusChangeListener.onMapStatusChangeFinish(status);
                }
            });
        }
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // Jumps at once, with no animation, unlike Baidu's map, which moves there over time.
        setMapStatus(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /**
     * Only stored, never drawn, unlike Baidu's map, which shows it when my location is enabled.
     */
    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    /**
     * Only stored and never called, unlike Baidu's map, which calls it when a marker is tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mapStatusChangeListener = listener;
    }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapLoaded());
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
