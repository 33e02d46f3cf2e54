// Plain stand-in for the Baidu map/location SDK (which can't be had here): a plain ViewGroup holding a map surface, a logo and a zoom control, and its BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class MapView extends ViewGroup {
    private static boolean customEnable;
    private static String customStylePath;
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, BaiduMapOptions options) {
        this(context);
    }

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(new View(context));
        addView(new ImageView(context));
        addView(new View(context));
    }

    public static void setMapCustomEnable(boolean enable) {
        customEnable = enable;
    }

    public static void setCustomMapStylePath(String path) {
        customStylePath = path;
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
    }

    /**
     * Does nothing, unlike Baidu's MapView, which shows or hides its zoom buttons.
     */
    public void showZoomControls(boolean show) {
    }

    public void setLogoPosition(LogoPosition position) {
    }

    /**
     * Always 0 here, unlike Baidu's MapView, which gives the scale control's height.
     */
    public int getScaleControlViewHeight() {
        return 0;
    }

    public void setScaleControlPosition(Point point) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }
}
