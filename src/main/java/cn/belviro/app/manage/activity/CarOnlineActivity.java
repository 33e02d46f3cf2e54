/*
 * Lets an operator pan a map under a fixed centre pin to choose where a vehicle goes back online,
 * then either returns the vehicle for a task or force-finishes an order, depending on the "flag"
 * extra. When the map stops moving, the centre is reverse-geocoded and a city lookup is sent. The
 * city reply (request id 0) saves the city and can trigger a request for that city's return zones
 * (id 1). The zone reply is cached and drawn as overlays. The geocode reply tests the pin against
 * each zone, writes the address text and sets branchId. The confirm button then sends either the
 * return request (id 18) or the force-finish request (id 17), and onResult picks the handler by
 * that id.
 */
package cn.belviro.app.manage.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import cn.belviro.app.manage.MyApplication;
import cn.belviro.app.manage.ReturnAreaCache;
import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.bean.BaseBean;
import cn.belviro.app.manage.bean.GetCityCarInfoParBean;
import cn.belviro.app.manage.bean.GpsCityBean;
import cn.belviro.app.manage.bean.ShareCityBean;
import cn.belviro.app.manage.util.RequestSigner;
import cn.belviro.app.manage.model.ForceFinishOrderModel;
import cn.belviro.app.manage.model.GetCityCarInfoModel;
import cn.belviro.app.manage.model.GetReturnVehicleModel;
import cn.belviro.app.manage.model.GpsModel;
import cn.belviro.app.manage.model.SaveBluetoothLogModel;

import com.permission.helper.PermissionCallback;
import com.permission.helper.PermissionHelper;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.baojiacg.bjfs.R;
import com.zalleria.library.util.JsonUtil;
import com.zalleria.library.util.NetworkUtil;
import com.zalleria.library.dialog.MessageDialog;
import com.zalleria.library.view.animation.animation.ObjectAnimator;

import commonlibrary.event.EventBus;
import commonlibrary.request.RequestListener;
import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请车辆上线的地图选点
 */

public class CarOnlineActivity extends BaseMapActivity implements View.OnClickListener, BDLocationListener, RequestListener, ResponseCallback {


    /**
     * Set to null in onDestroy, which is why other code checks it for null before use.
     */
    public MapView mapView;
    public ImageView selectedPositionIcon;
    TextView addressText;
    public ImageButton locateButton;
    public Button rentalButton;
    /**
     * Set to true each time location updates start after the permission check in onResume.
     */
    public boolean locationGranted;
    /**
     * Centre of the map the last time it stopped moving; it stays null until the first finished
     * move, and drawParkRanges tests zones against it.
     */
    LatLng mapCenter;
    private ImageView backView;

    private TextView titleView;
    private TextView rightTitleView;

    private BaiduMap baiduMap;
    private UiSettings uiSettings;
    private LocationClient locationClient = null;
    /**
     * Only the first location fix moves the camera; later fixes just update the blue location dot.
     */
    private boolean firstLocate = true;
    /**
     * Written only by requestCityByLocation, which clears it once a cached city id exists.
     */
    boolean firstCityLookup = true;
    private ShareCityBean shareCity;
    /**
     * Filled from the zone reply (request id 1); while it is null, reverseGeocode skips the zone
     * test and leaves branchId as it was.
     */
    private List<GetCityCarInfoParBean.ParkLocationsEntity> parkLocations;
    /**
     * Scratch results that the geocode loop resets for every zone; drawParkRanges also overwrites
     * them.
     */
    private boolean inCircleRange;
    private boolean inPolygonRange;
    private String cityId;
    /**
     * Vehicle position from the task intent; both stay null when the screen is opened by
     * startByOrder.
     */
    private String startLat;
    private String startLng;
    private String vehicleId;
    private String taskId;
    private String presetLat;
    private String presetLng;
    /**
     * Keys are the markers currently on the map, so clearMarkers can remove them; addCarMarker
     * clears before adding, so at most one entry is kept.
     */
    private HashMap<Marker, Integer> markerMap = new HashMap<Marker, Integer>();
    /**
     * Zone circles and polygons drawn by drawParkRanges; clearParkRanges removes them from the map
     * and empties the list.
     */
    private List<Overlay> overlays = new ArrayList<>();
    /**
     * Pin coordinates sent by returnVehicle; they stay 0.0 until the map first finishes moving
     * with a network connection.
     */
    private double mapLat;
    private double mapLng;
    /**
     * Id of the zone that contains the pin, or 0 after the last zone checked missed;
     * forceFinishOrder sends it as "branchid".
     */
    private int branchId;
    private String orderNo;
    /**
     * Any value other than "1", including null, selects task-return mode, because every check uses
     * TextUtils.equals("1", flag).
     */
    private String flag;//1:进入此页面为订单中的强制结单

    /**
     * Read from the intent only in force-finish mode and passed through unchanged in
     * forceFinishOrder.
     */
    private String ifOnLine;
    /**
     * Non-null only when both preset strings were present; onCreate also copies it into the shared
     * current location.
     */
    LatLng presetLatLng;

    /**
     * Opens the screen in task mode. Each extra key must match the one onCreate reads back; for
     * example presetLat travels as "plat" and presetLng as "plong".
     */
    public static void startByTask(Context context, String taskid, String lng, String lat,
                                   String vehicleID, String presetLat, String presetLng, String flag) {

        Intent intent = new Intent(context, CarOnlineActivity.class);
        intent.putExtra("taskid", taskid);
        intent.putExtra("lng", lng);
        intent.putExtra("lat", lat);
        intent.putExtra("vehicleID", vehicleID);
        intent.putExtra("plat", presetLat);
        intent.putExtra("plong", presetLng);
        intent.putExtra("flag", flag);

        context.startActivity(intent);
    }


    /**
     * Opens the screen for an order; onCreate reads orderNo and ifOnLine only when flag equals
     * "1", so the task fields stay null here.
     */
    public static void startByOrder(Context context,String orderNo,String ifOnLine,String flag) {
        Intent intent = new Intent(context, CarOnlineActivity.class);
        intent.putExtra("orderNo",orderNo);
        intent.putExtra("ifOnLine",ifOnLine);
        intent.putExtra("flag",flag);

        context.startActivity(intent);
    }

    /**
     * Undoes startLocation; onPause and onDestroy call it. It needs locationClient and baiduMap to
     * be set, which onCreate does.
     */
    private void stopLocation() {
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        locationClient.unRegisterLocationListener(this);
    }

    /**
     * Called from onResume only after the location permission is held or has just been granted.
     */
    private void startLocation() {
        baiduMap.setMyLocationEnabled(true);
        locationClient.registerLocationListener(this);
        locationClient.start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, because every findViewById there reads from this layout.
        setContentView(R.layout.activity_car_online);

        // The flag is read first because it decides whether the order-only extras are read at all.
        flag = getIntent().getStringExtra("flag");
        if (TextUtils.equals("1", flag)) {
            orderNo = getIntent().getStringExtra("orderNo");
            ifOnLine = getIntent().getStringExtra("ifOnLine");
        }

        startLng = getIntent().getStringExtra("lng");
        startLat = getIntent().getStringExtra("lat");
        taskId = getIntent().getStringExtra("taskid");
        vehicleId = getIntent().getStringExtra("vehicleID");

        presetLat = getIntent().getStringExtra("plat");
        presetLng = getIntent().getStringExtra("plong");

        cityId = UserCache.getCityId();

        // A preset position overrides the shared current location, so the first fix and the locate
        // button centre on it; both strings must parse as doubles or parseDouble throws.
        if (!TextUtils.isEmpty(presetLat) && !TextUtils.isEmpty(presetLng)) {
            presetLatLng = new LatLng(Double.parseDouble(presetLat), Double.parseDouble(presetLng));
            MyApplication.currentLatLng = presetLatLng;
        }

        // Assigns mapView, so it has to come before the null check below.
        initViews();


        if (mapView != null) {

            mapView.showZoomControls(false);
            mapView.setLogoPosition(LogoPosition.logoPostionRightBottom);
            baiduMap = mapView.getMap();
            baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    mapView.setVisibility(View.VISIBLE);


                    // Moves the scale bar to the bottom-left: with a map 1200 px high and a scale
                    // control 40 px high, its top goes to y = 1200 − 40 − 2 = 1158.
                    int scaleControlViewHeight = mapView.getScaleControlViewHeight();
                    int height = mapView.getHeight();

                    int scaleControlTop = height - scaleControlViewHeight;
                    mapView.setScaleControlPosition(new Point(0, scaleControlTop - 2));
                    // Zones are requested once the map has loaded, using the cached city id read
                    // above.
                    if (hasText(cityId))
                        requestParkingLots(cityId);
                }
            });
        }

        // Both of the next two calls use baiduMap, which is assigned inside the mapView block; the
        // location client must exist before onResume calls startLocation.
        setupMapStatusListener();
        initUiSettings(baiduMap);
        bindLocateButton();
        initLocationClient();
        //上传服务器蓝牙日志
        String opLogs = UserCache.getOpBleLogs();
        Log.e("TAG", "json================" + opLogs);
        // Uploads the stored log unless it is empty or exactly the literal "[{},{}]".
        if (!TextUtils.isEmpty(opLogs) && !"[{},{}]".equals(opLogs)) {
            saveBluetoothLog(opLogs);
        }
    }

    /**
     * 服务器保存用户蓝牙日志
     */
    private void saveBluetoothLog(String opLogs) {
        // Sends the stored log with request id 34; onResult only prints the reply.
        RequestMap map = new RequestMap();
        map.put("opLogs", opLogs);
        Log.e("TAG", "json========" + opLogs);
        // The token is computed over the map before "token" is added, so the signature covers only
        // the other parameters; every request here follows that order.
        String token = RequestSigner.sign("vehicleTaskInterface/saveBluetoothVehicleLog", map);
        map.put("token", token);
        SaveBluetoothLogModel model = new SaveBluetoothLogModel(this, map, 34);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_online;

    }

    /**
     * Only the finish callback does work: it records the new centre, starts the address search and
     * city lookup, and bounces the pin.
     */
    public void setupMapStatusListener() {
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            float lastZoom;

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {


            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                float zoom = mapStatus.zoom;

                lastZoom = zoom;

                // With no network, the centre fields are not updated, so returnVehicle would send
                // the previous pin coordinates.
                if (NetworkUtil.isNetworkAvailable(CarOnlineActivity.this)) {

                    mapCenter = mapStatus.target;
                    mapLng = mapCenter.longitude;
                    mapLat = mapCenter.latitude;

                    CarOnlineActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            searchAddress(mapCenter);

                            // In force-finish mode the city is looked up at the pin; in task mode
                            // it is looked up at the vehicle's start position, so the result does
                            // not change as the map pans.
                            if (TextUtils.equals("1", flag)) {

                                requestCityByLocation(String.valueOf(mapCenter.latitude), String.valueOf(mapCenter.longitude));

                            } else {
                                requestCityByLocation(String.valueOf(startLat), String.valueOf(startLng));

                            }


                            // Keyframes 0, −50, 0, 0 px over 1000 ms: the pin rises 50 px and
                            // drops back, holding still during the last third.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(selectedPositionIcon, "translationY", new float[]{0.0F, -50.0F, 0.0F, 0.0F});

                            animator.setDuration(1000).start();


                        }
                    });

                }
            }
        });

    }

    /**
     * Also reassigns baiduMap to the map passed in, then turns off rotation and tilt gestures so
     * the map stays flat and north-up.
     */
    public void initUiSettings(BaiduMap mBaiduMap) {
        baiduMap = mBaiduMap;
        uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
    }

    /**
     * 根据GPS定位查询城市
     */
    public void requestCityByLocation(String lat, String lng) {

        boolean firstLookup = firstCityLookup;
        boolean hasCity = !UserCache.getCityId().equals("");

        if (hasCity & firstLookup) {
            firstCityLookup = false;
        }
        RequestMap map = new RequestMap();
        map.put("lat", lat);
        map.put("lng", lng);
        String token = RequestSigner.sign("city/gpsCity", map);
        map.put("token", token);
        GpsModel model = new GpsModel(this, map, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands results to the helper so the callback given in onResume runs.
        PermissionHelper.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    protected void bindLocateButton() {
        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToLocation();
            }

        });
    }


    /**
     * Redraws the vehicle marker when a city is cached, then animates to the shared current
     * location at zoom 15; if that location is null, the camera does not move.
     */
    private void moveToLocation() {
        //定位并刷新网点信息

        final String city = UserCache.getCityId();
        if (hasText(city))
            refreshMarker(city);
        if (MyApplication.currentLatLng != null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(MyApplication.currentLatLng).zoom(15f);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            baiduMap.animateMapStatus(mapStatusUpdate);

        }
    }

    /**
     * Asks for bd09ll coordinates, the system the Baidu map draws in, with a fix every 5000 ms,
     * GPS on and address lookup. The listener is registered here and again by startLocation.
     */
    private void initLocationClient() {
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setLocationNotify(false);

        locationClient.setLocOption(option);
    }

    /**
     * The right-hand title text is handled by the activity's own onClick, which opens the branch
     * list.
     */
    private void initTitleBar() {
        backView = (ImageView) findViewById(R.id.iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleView = (TextView) findViewById(R.id.tv_title_top);
        titleView.setText("地图选点");

        rightTitleView = (TextView) findViewById(R.id.tv_title_right);
        ImageView rightIcon = (ImageView) findViewById(R.id.iv_title_right);
        rightIcon.setVisibility(View.GONE);
        rightTitleView.setText("选择网点");
        rightTitleView.setOnClickListener(this);


    }


    private void initViews() {
        initTitleBar();
        mapView = (MapView) findViewById(R.id.map_view);
        // Hides the map's child at index 1 when it is an ImageView or ZoomControls; any other view
        // at that index is left visible.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

        selectedPositionIcon = (ImageView) findViewById(R.id.iv_selected_position);
        addressText = (TextView) findViewById(R.id.tv_adress_location);
        locateButton = (ImageButton) findViewById(R.id.btn_show_location);
        rentalButton = (Button) this.findViewById(R.id.tv_rental_car);
        // One confirm button serves both modes; flag "1" force-finishes the order, and anything
        // else returns the vehicle.
        rentalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (TextUtils.equals("1", flag)) {
                    forceFinishOrder();
                } else {
                    returnVehicle();
                }
            }
        });

    }

    /**
     * Sends the order with the current branchId, which is 0 unless the last geocode found the pin
     * inside a zone, and shows the network dialog while waiting; the reply comes back as request
     * id 17.
     */
    private void forceFinishOrder() {
        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        map.put("orderNo", orderNo);
        Log.e("TAG", "orderNo==========" + orderNo);
        map.put("branchid", String.valueOf(branchId));
        Log.e("TAG", "branchId==========" + branchId);
        map.put("ifOnLine", ifOnLine);
        Log.e("TAG", "ifOnLine========" + ifOnLine);
        map.put("carManagerId", UserCache.getUserId());
        map.put("token", RequestSigner.sign("operation/forceFinishOrder", map));
        ForceFinishOrderModel model = new ForceFinishOrderModel(this, map, 17);

    }

    /**
     * Coordinates become strings by concatenation, e.g. 31.2304 becomes "31.2304"; the reply, a
     * raw JSON string, comes back as request id 18.
     */
    private void returnVehicle() {
        RequestMap map = new RequestMap();
        map.put("taskid", taskId);
        map.put("lng", mapLng + "");
        map.put("lat", mapLat + "");
        map.put("vehicleID", vehicleId);
        String token = RequestSigner.sign("vehicleUnLockInterface/returnVehicle", map);
        map.put("token", token);
        GetReturnVehicleModel model = new GetReturnVehicleModel(this, map, 18);
    }

    /**
     * 查询停车场和电子围栏
     */
    private void requestParkingLots(String mCityId) {

        if (TextUtils.isEmpty(mCityId)) return;
        RequestMap map = new RequestMap();
        map.put("cityId", mCityId);
        map.put("isCoords", "2");
        String token = RequestSigner.sign("carRental/findParkinglotNew", map);
        map.put("token", token);
        GetCityCarInfoModel model = new GetCityCarInfoModel(this, map, 1);

    }


    /**
     * Location stops while the screen is hidden; onResume starts it again.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (mapView != null) {
            mapView.onPause();
        }
        stopLocation();
    }

    /**
     * Runs after onCreate and on every return to the screen. It checks only the coarse permission
     * but requests both fine and coarse, then refreshes the marker and retries the log upload.
     */
    @Override
    protected void onResume() {
        super.onResume();


        if (mapView != null) {
            mapView.onResume();
        }

        PermissionHelper.getInstance();
        boolean granted = PermissionHelper.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (granted) {
            startLocation();
            locationGranted = true;
        } else {
            PermissionHelper helper = PermissionHelper.getInstance();
            helper.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            startLocation();
                            locationGranted = true;
                        }

                        @Override
                        public void onDenied(String message) {
                            // The denial shows only a toast; location stays off until a later
                            // onResume asks again.
                            showToast("需要定位权限才能订车");
                        }
                    });

        }

        final String city = UserCache.getCityId();
        if (hasText(city))
            refreshMarker(city);
        String opLogs = UserCache.getOpBleLogs();
        Log.e("TAG", "json================" + opLogs);
        if (!TextUtils.isEmpty(opLogs) && !"[{},{}]".equals(opLogs)) {
            saveBluetoothLog(opLogs);
        }
    }


    /**
     * Null-safe, so it can run before the views are bound.
     */
    public void setAddress(String address) {
        if (addressText != null) {
            addressText.setText(address);
        }
    }


    /**
     * The placeholder text stays until the reverse-geocode reply replaces it.
     */
    public void searchAddress(LatLng point) {
        setAddress("正在搜索所选位置...");
        reverseGeocode(point);
    }

    /*--------------实现逆地址编码----------------------*/
    public void reverseGeocode(LatLng point) {
        if (point != null) {
            requestParkingLots(cityId);
            float longitude = (float) point.longitude;
            float latitude = (float) point.latitude;
            GeoCoder geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

                    // Zones are tested in list order against the location the geocoder reports.
                    // The first zone that contains it writes that zone's position text and returns
                    // with branchId set to that zone's id. Each miss writes the out-of-range text
                    // and resets branchId to 0, so an empty list leaves the placeholder text and
                    // the old branchId.
                    if (reverseGeoCodeResult != null) {
                        if (reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                            LatLng location = reverseGeoCodeResult.getLocation();
                            if (parkLocations != null) {
                                for (int i = 0; i < parkLocations.size(); i++) {

                                    int type = parkLocations.get(i).getType();
                                    inCircleRange = false;
                                    inPolygonRange = false;

                                    String position = parkLocations.get(i).getPosition();
                                    branchId = parkLocations.get(i).getId();
                                    //圆形还车区域
                                    if (type == 1) {

                                        String parkLatitude = parkLocations.get(i).getParkLatitude();
                                        String parkLongitude = parkLocations.get(i).getParkLongitude();
                                        LatLng circleCenter = new LatLng(Double.parseDouble(parkLatitude), Double.parseDouble(parkLongitude));
                                        String radius = parkLocations.get(i).getRadius();
                                        // The radius string is truncated to whole metres, e.g.
                                        // "150.7" becomes 150.
                                        int circleRadius = (int) Double.parseDouble(radius);

                                        inCircleRange = SpatialRelationUtil.isCircleContainsPoint(circleCenter, circleRadius, location);

                                    } else {
                                        // The "|" evaluates both comparisons; types 2 and 3 are
                                        // both tested as polygons built from their range points.
                                        boolean polygonArea = type == 3 | type == 2;
                                        //多边形电子围栏还车区域
                                        if (polygonArea) {
                                            List<GetCityCarInfoParBean.ParkLocationsEntity.CarRangelistEntity> carRangelist = parkLocations.get(i).getCarRangelist();

                                            List<LatLng> carRanges = new ArrayList<>();
                                            for (int j = 0; j < carRangelist.size(); j++) {

                                                String latitude = carRangelist.get(j).getLatitude();
                                                String longitude = carRangelist.get(j).getLongitude();
                                                LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                                                carRanges.add(latLng);
                                            }

                                            inPolygonRange = SpatialRelationUtil.isPolygonContainsPoint(carRanges, location);

                                        }
                                    }

                                    boolean inRange = inPolygonRange | inCircleRange;
                                    if (inRange) {

                                        setAddress(position);
                                        return;

                                    } else {
                                        setAddress("大头针位置不在网点还车区域内");
                                        branchId = 0;
                                    }

                                }
                            }

                            // Reached only when no zone contained the point or no zones have been
                            // loaded yet, because a hit returns above.
                            MyApplication.currentCity = reverseGeoCodeResult.getAddressDetail().city;
                        }
                    }

                }
            });
            LatLng latLng = new LatLng(latitude, longitude);
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        }

    }


    /**
     * 网点更新标记
     */
    public void refreshMarker(String cityId) {
        addCarMarker(startLat, startLng);
    }

    /**
     * 添加车辆标记点,线程安全
     */
    public synchronized void addCarMarker(String startLat, String startLng) {
        LatLng point;
        BitmapDescriptor icon = null;

        boolean b = TextUtils.isEmpty(startLat) || TextUtils.isEmpty(startLng);
        if (!b) {
            try {
                double la = Double.valueOf(startLat);
                double lo = Double.valueOf(startLng);
                icon = BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_car_location);
                point = new LatLng(la, lo);
                OverlayOptions options = new MarkerOptions().position(point)
                        .icon(icon);
                clearMarkers();
                Marker marker = (Marker) baiduMap.addOverlay(options);
                markerMap.put(marker, 1);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {

                if (icon != null) {
                    icon.recycle();
                }
            }
        } else {
            clearMarkers();
        }
    }

    /**
     * 清空所有标记
     */
    public void clearMarkers() {
        if (markerMap != null && !markerMap.isEmpty()) {
            Set<Marker> markers = markerMap.keySet();
            for (Marker item : markers) {
                item.remove();

            }
            markerMap.clear();
        }
    }


    /**
     * Stops location again after onPause did, and drops the map view after destroying it so later
     * null checks skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocation();

        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        locationClient.stop();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {

        if (location != null) {
            if (TextUtils.equals("1", flag)) {
                MyApplication.currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            } else {
                MyApplication.currentCity = location.getCity();

                if (MyApplication.currentLatLng != null) {
                    EventBus.getDefault().post(MyApplication.currentLatLng);
                }
            }

            MyLocationData locationMsg = new MyLocationData.Builder().accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            baiduMap.setMyLocationData(locationMsg);
            if (firstLocate) {
                if (MyApplication.currentLatLng != null) {
                    firstLocate = false;
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(MyApplication.currentLatLng).zoom(15f);
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
                    baiduMap.animateMapStatus(mapStatusUpdate);

                } else {

                    firstLocate = false;

                    LatLng locLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(locLatLng).zoom(15f);
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
                    baiduMap.animateMapStatus(mapStatusUpdate);

                    // The target is read straight after the animation is requested, so the lookup
                    // uses whatever target the map reports at that moment.
                    MapStatus mapStatus = baiduMap.getMapStatus();
                    LatLng center = mapStatus.target;

                    if (TextUtils.equals("1", flag)) {
                        requestCityByLocation(String.valueOf(mapCenter.latitude), String.valueOf(mapCenter.longitude));

                    } else {
                        requestCityByLocation(String.valueOf(center.latitude), String.valueOf(center.longitude));


                    }


                }

            }

        }
    }

    @Override
    public void onResult(Object result, int requestId) {

        dismissLoading();
        switch (requestId) {
            case 0://定位获取cityId
                GpsCityBean gpsCityBean = (GpsCityBean) result;
                if (gpsCityBean != null) {
                    // Only code "10000" counts as success here and in the other cases.
                    boolean success = gpsCityBean.getCode().equals("10000");
                    if (success) {

                        GpsCityBean.DataEntity data = gpsCityBean.getData();
                        cityId = data.getId();
                        String cityName = data.getCityName();
                        final String cachedCityId = UserCache.getCityId();
                        // This compares against the city still cached, before saveCity below, so
                        // zones are re-requested only when the looked-up city differs.
                        if (!TextUtils.equals(cityId, cachedCityId)) {
                            requestParkingLots(cityId);
                        }
                        // The city is saved only when both the id and the name are present, and
                        // the vehicle marker is redrawn after saving.
                        if (!TextUtils.isEmpty(cityId) && hasText(cityName)) {
                            if (shareCity == null) {
                                shareCity = new ShareCityBean();
                            }
                            shareCity.setCityName(cityName);
                            shareCity.setCityId(cityId);
                            UserCache.saveCity(shareCity);
                            addCarMarker(startLat, startLng);
                        }

                    } else if (TextUtils.equals(gpsCityBean.getCode(), "10006")) {
                        ShareCityBean shareCityBean = new ShareCityBean();
                        shareCityBean.setCityId("");
                        shareCityBean.setCityName("");
                        UserCache.saveCity(shareCityBean);
                    }

                }

                break;
            case 1://更新电子围栏
                GetCityCarInfoParBean getCityCarInfoParBean = (GetCityCarInfoParBean) result;
                String code = getCityCarInfoParBean.getCode();
                boolean ok = TextUtils.equals("10000", code);
                if (ok) {
                    parkLocations = getCityCarInfoParBean.getParkLocations();
                    Log.e("TAG", "parks = " + parkLocations);

                    // The whole reply is cached as JSON, and drawParkRanges reads the zones back
                    // from that cache, not from parkLocations. An empty zone list stores "" and
                    // removes any drawn zones.
                    ReturnAreaCache.init(this);
                    if (parkLocations != null && parkLocations.size() > 0) {
                        String returnPark = JsonUtil.toJson(getCityCarInfoParBean);
                        ReturnAreaCache.saveReturnArea(returnPark);
                        drawParkRanges();

                    } else {
                        ReturnAreaCache.saveReturnArea("");
                        clearParkRanges();
                    }

                }
                break;
            // The reply is a raw JSON string. On success the screen closes, shows the message and
            // posts "msg_online_sucess". A message containing "已完成" opens the task-done dialog,
            // and any other failure opens a hint about pin placement. A JSONException is only
            // printed.
            case 18:
                String jsonString = (String) result;
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    String returnCode = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    boolean success = TextUtils.equals("10000", returnCode);

                    if (success) {
                        CarOnlineActivity.this.finish();
                        showToast(message);
                        EventBus.getDefault().post("msg_online_sucess");
                    } else if (message.contains("已完成")) {
                        showTaskDoneDialog();
                    } else {

                        MessageDialog messageDialog = new MessageDialog(this);
                        messageDialog.setMessage("1、确定大头针位置在还车区域内\n2、大头针位置的不准确会影响用\n户取车");
                        messageDialog.setPositiveButton("好的", R.color.main_color_tip_green, null);
                        messageDialog.show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // Unlike case 18, success shows a dialog first, and the screen closes and the event is
            // posted only when the user confirms.
            case 17:
                BaseBean baseBean = (BaseBean) result;

                boolean success = TextUtils.equals(baseBean.getCode(), "10000");
                if (success) {
                    MessageDialog messageDialog = new MessageDialog(CarOnlineActivity.this);
                    messageDialog.setMessage("强制结单成功！");
                    messageDialog.setPositiveButton("确定", R.color.main_color_tip_green, new MessageDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                            EventBus.getDefault().post("msg_online_sucess");

                        }
                    });
                    messageDialog.show();

                } else {


                    if (baseBean.getMessage().contains("已完成")) {

                        showTaskDoneDialog();

                    } else {
                        MessageDialog messageDialog = new MessageDialog(CarOnlineActivity.this);
                        messageDialog.setMessage("1、确定大头针位置在还车区域内\n2、大头针位置的不准确会影响用\n户取车");
                        messageDialog.setPositiveButton("好的", R.color.main_color_tip_green, null);
                        messageDialog.show();
                    }

                }

                break;
            // The upload reply is only logged.
            case 34:

                Log.e("TAG", "上传的蓝牙日志==============" + (String) result);
                break;
        }
    }


    /**
     * The dialog cannot be dismissed by back or by an outside tap, so the only way out is
     * confirming, which closes the screen and posts "msg_online_sucess".
     */
    public void showTaskDoneDialog() {
        MessageDialog messageDialog = new MessageDialog(CarOnlineActivity.this);
        messageDialog.setMessage("该任务已完成");
        messageDialog.setPositiveButton("好的", new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                CarOnlineActivity.this.finish();
                EventBus.getDefault().post("msg_online_sucess");
            }
        });
        messageDialog.setCancelable(false);
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.show();
    }

    /**
     * 绘制还车区域
     */

    public void drawParkRanges() {
        clearParkRanges();
        boolean empty = overlays.isEmpty();
        if (empty) {
            ReturnAreaCache.init(this);
            List<GetCityCarInfoParBean.ParkLocationsEntity> returnParkLocations = ReturnAreaCache.getReturnParkLocations();
            for (GetCityCarInfoParBean.ParkLocationsEntity item : returnParkLocations) {
                List<GetCityCarInfoParBean.ParkLocationsEntity.CarRangelistEntity> carRangelist = item.getCarRangelist();

                int parktype = item.getParktype();

                if (parktype == 1) {

                    String radius = item.getRadius();
                    radius = hasText(radius) ? radius : "0";
                    double r = Double.valueOf(radius);
                    int rad = (int) r;
                    if (carRangelist != null && carRangelist.size() > 0) {

                        GetCityCarInfoParBean.ParkLocationsEntity.CarRangelistEntity carRangelistEntity = carRangelist.get(0);
                        //绘制圆形停车区域
                        double la = 0;
                        double lg = 0;
                        try {
                            la = Double.valueOf(carRangelistEntity.getLatitude());
                            lg = Double.valueOf(carRangelistEntity.getLongitude());

                        } catch (Exception e) {
                            e.printStackTrace();
                            lg = 0;
                            la = 0;
                        }

                        LatLng center = new LatLng(la, lg);

                        int color = this.getResources().getColor(R.color.map_park_air);
                        OverlayOptions circle = new CircleOptions().fillColor(color).center(center)
                                .stroke(new Stroke(2, getResources().getColor(R.color.main_color)))
                                .radius(rad);
                        Overlay circleOverlay = baiduMap.addOverlay(circle);
                        overlays.add(circleOverlay);

                        inCircleRange = SpatialRelationUtil.isCircleContainsPoint(center, rad, mapCenter);


                    }

                } else if (parktype == 2 | parktype == 3) {

                    if (carRangelist != null && carRangelist.size() > 0) {


                        List<LatLng> latLngs = new ArrayList<>();
                        for (int j = 0; j < carRangelist.size(); j++) {

                            GetCityCarInfoParBean.ParkLocationsEntity.CarRangelistEntity entity = carRangelist.get(j);
                            String latitude = entity.getLatitude();
                            String longitude = entity.getLongitude();
                            if (hasText(latitude) && hasText(longitude)) {
                                double lat = Double.parseDouble(latitude);
                                double lng = Double.parseDouble(longitude);

                                LatLng latLng = new LatLng(lat, lng);
                                latLngs.add(latLng);
                            }

                        }

                        OverlayOptions overlayOptions = new PolygonOptions()
                                .points(latLngs)
                                .stroke(new Stroke(2, getResources().getColor(R.color.main_color)))
                                .fillColor(getResources().getColor(R.color.map_park_air));

                        Overlay overlay = baiduMap.addOverlay(overlayOptions);
                        overlays.add(overlay);

                        // 判断地图中心是否在多边形内
                        inPolygonRange = SpatialRelationUtil.isPolygonContainsPoint(latLngs, mapCenter);


                    }
                }
            }
        }
    }

    /**
     * 清除已画的站点范围
     */
    public void clearParkRanges() {
        boolean empty = overlays.isEmpty();
        if (!empty) {
            Iterator<Overlay> iterator = overlays.iterator();
            while (iterator.hasNext()) {
                Overlay next = iterator.next();
                next.remove();
            }
            overlays.clear();
        }
    }


    @Override
    public void onError(String errorMsg, String url, int requestCode) {
    }

    @Override
    public void onClick(View v) {

        String id = UserCache.getCityId();
        if (!TextUtils.isEmpty(id)) {
            LocalParkActivity.start(this, vehicleId, taskId, startLng, startLat);
            finish();
        } else {
            showToast("该城市暂未开通网点");
        }


    }
}
