/*
 * Shows one vehicle's details taken from the launching Intent, marks the vehicle on a Baidu map
 * and draws a walking route to it from UserCache.lastLocation when a fix is cached. It also lets
 * the user sound the horn, unlock or lock the vehicle. The horn always goes through a signed
 * network request (CarControlModel), and its answer arrives in onResult keyed by an R.id. Unlock
 * and lock can instead use Bluetooth LE. Commands fetched from the server at start-up are sent to
 * the device whose name equals the plate number, found by a scan that falls back to the network
 * request after 6 s or on a failed reply. The paths share bluetoothState, controlType,
 * MyApplication.operationType and bleAddress, and onStop saves both operation logs as JSON in
 * UserCache.
 */
package cn.belviro.app.manage.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.app.manage.MyApplication;
import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.map.overlay.RouteOverlay;
import cn.belviro.app.manage.ble.BleCommandSender;
import cn.belviro.app.manage.bean.BaseBean;
import cn.belviro.app.manage.bean.BlueToothCmdBean;
import cn.belviro.app.manage.bean.OpBleLogsBean;
import cn.belviro.app.manage.model.CarControlModel;
import cn.belviro.app.manage.model.GetBlueToothCmdModel;
import cn.belviro.app.manage.util.DialogHelper;
import cn.belviro.app.manage.util.NavigationHelper;
import cn.belviro.app.manage.util.RequestSigner;
import cn.belviro.app.manage.util.TaskFormatter;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baojiacg.bjfs.R;
import com.zalleria.library.util.JsonUtil;
import com.zalleria.library.dialog.MessageDialog;

import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description: 车辆详情
 */

public class CarInfoActivity extends BaseMapActivity implements DialogHelper.CarControlCallback, BDLocationListener, OnGetRoutePlanResultListener, ResponseCallback {


    @BindView(R.id.iv_cancle)
    ImageView ivCancle;
    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;
    @BindView(R.id.ll_mingdi)
    LinearLayout llMingdi;
    @BindView(R.id.ll_kaisuo)
    LinearLayout llKaisuo;
    @BindView(R.id.ll_suomen)
    LinearLayout llSuomen;
    @BindView(R.id.ll_return)
    LinearLayout llReturn;
    @BindView(R.id.ll_navigation)
    LinearLayout llNavigation;

    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_xuhang)
    TextView tvXuhang;
    @BindView(R.id.tv_oil)
    TextView tvOil;
    @BindView(R.id.tv_vol)
    TextView tvVol;

    @BindView(R.id.tv_tasktype)
    TextView tvTasktype;
    @BindView(R.id.tv_returntime)
    TextView tvReturntime;
    @BindView(R.id.tv_cdistance)
    TextView tvCdistance;
    @BindView(R.id.tv_pot)
    TextView tvPot;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;


    @BindView(R.id.bmapView)
    MapView bmapView;
    /**
     * Map taken from bmapView in onCreate; it must be set before initVehicleInfo runs, because
     * that method adds the vehicle marker to it.
     */
    private BaiduMap baiduMap;
    private MyLocationConfiguration locationConfig;
    private String customerId;
    private String vehicleId;
    @BindView(R.id.ll_navi)
    LinearLayout llNavi;
    @BindView(R.id.car_control_top)
    TextView carControlTop;
    @BindView(R.id.ll_current_control)
    LinearLayout llCurrentControl;
    @BindView(R.id.sliding_layout)
    LinearLayout slidingLayout;
    @BindView(R.id.ll_task_detail)
    LinearLayout llTaskDetail;
    @BindView(R.id.ll_have_task)
    LinearLayout llHaveTask;
    private BluetoothStateReceiver stateReceiver;
    private String plateNumber;
    /**
     * Vehicle coordinates from the Intent extras "lng" and "lat", defaulting to 0 when missing; a
     * zero in either one suppresses the marker and the route.
     */
    private double destLng, destLat;
    private String imageUrl;
    private LocationClient locationClient = null;
    /**
     * Built even when the coordinates are zero, and handed to the navigation app chooser.
     */
    private LatLng destination;
    private RoutePlanSearch routePlanSearch;
    private WalkingRouteLine walkingRouteLine;
    /**
     * True until the first location fix arrives; only that fix configures the map's own-location
     * layer.
     */
    private boolean firstLocate = true;
    private RouteOverlay routeOverlay;
    private DialogHelper loadingHelper;
    /**
     * Command strings for the Bluetooth device, filled from the server reply in onResult type 1;
     * closeDoorCmd and openDoorCmd are sent by sendLockCommand and sendUnlockCommand.
     */
    private String closeDoorCmd, openDoorCmd, findCarCmd;
    /**
     * Stays null until the command request succeeds with data; while it is null, unlock and lock
     * always take the network path.
     */
    private BlueToothCmdBean.DataBean bluetoothCmdData;
    private int bluetoothState; // 0：蓝牙未开启，1：联网模式，2：蓝牙模式
    private BleCommandSender bleSender;
    /**
     * Address of the device whose name matched plateNumber. It is empty until a scan finds one and
     * is cleared again when Bluetooth turns on and in onDestroy, so the next command triggers a
     * fresh scan.
     */
    private String bleAddress;
    private BluetoothAdapter bluetoothAdapter;
    private String vehicleCode;
    /**
     * One log for unlock and one for lock. Each is reused for the latest attempt and written to
     * UserCache in onStop.
     */
    private OpBleLogsBean openLog = new OpBleLogsBean(), lockLog = new OpBleLogsBean();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final int MSG_BLE_FOUND = 555; // 找到了蓝牙设备
    private final int MSG_SCAN_TIMEOUT = 556; // 蓝牙扫描超时
    private final int scanTimeoutMillis = 6000; // 蓝牙扫描超时的毫秒数，发现设备之后手动停止扫描
    /**
     * 1 for unlock, 2 for lock; read by the scan timeout and the Bluetooth failure path to choose
     * which network request to send.
     */
    private int controlType = 0;
    private boolean scanStopped;//蓝牙扫描是否已停止的标志，onLeScan中会多次调用，不用每次都停止一下
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here, before any method that touches the bound fields runs.
        ButterKnife.bind(this);
        //隐藏百度图标
        bmapView.removeViewAt(2);
        // The child at index 1 is hidden only when it is an ImageView or ZoomControls, so another
        // kind of view at that index stays visible.
        final View child = bmapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        //隐藏百度比例尺
        bmapView.showScaleControl(false);
        bmapView.showZoomControls(false);
        baiduMap = bmapView.getMap();
        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);

        // The route search must exist before initVehicleInfo, which starts a walking search;
        // results come back to onGetWalkingRouteResult on this activity.
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);
        // Order matters: initVehicleInfo sets plateNumber, which fetchBluetoothCmd sends in its
        // request.
        initVehicleInfo();
        initLocationClient();
        fetchBluetoothCmd();
        loadingHelper = new DialogHelper();
        //注册蓝牙广播
        stateReceiver = new BluetoothStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(stateReceiver, filter);

        MyApplication.prepare();

        // check support for Bluetooth LE.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
        }

        // getAdapter returns null on a device without Bluetooth, which is why later uses check
        // bluetoothAdapter for null.
        bluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The callback receives the device reply and decides between success and the network
        // fallback.
        bleSender = new BleCommandSender(getApplicationContext(), new BleSendCallback());//蓝牙发送包
        // The initial mode follows the adapter: enabled means Bluetooth mode (2), otherwise 0,
        // also on a device without Bluetooth (no adapter).
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()){
            bluetoothState=2;
            MyApplication.bluetoothMode="1";
        }
        else {
            bluetoothState=0;
        }
    }
    /**
     * 联网获取蓝牙开锁、锁门指令
     */

    private void fetchBluetoothCmd() {
        // The token is computed over the map's current entries, so it is added last and is not
        // part of what is signed.
        RequestMap map = new RequestMap();
        map.put("plateNumber", plateNumber);
        Log.e("TAG","plateNumber=============="+plateNumber);
        map.put("userId", UserCache.getUserId());
        Log.e("TAG","userId================"+UserCache.getUserId());
        map.put("type", "2");
        String token = RequestSigner.sign("vehicleTaskInterface/getBlueToothCmd", map);
        map.put("token", token);
        // The result comes back through onResult with type 1. That value must not collide
        // with the R.id values used for control results.
        new GetBlueToothCmdModel(this, map, 1);
    }


    private void initVehicleInfo() {
        // Text extras are shown as they are; a missing extra leaves the view with a null text.
        plateNumber = getIntent().getStringExtra("PlateNumber");
        tvModel.setText(getIntent().getStringExtra("modelname"));
        tvNumber.setText(plateNumber);
        tvXuhang.setText((getIntent().getStringExtra("carLife")) + "km");
        tvOil.setText(getIntent().getStringExtra("energy"));
        tvVol.setText((getIntent().getStringExtra("vol")));
        // The raw "milage" string is formatted by TaskFormatter before display.
        tvCdistance.setText(TaskFormatter.formatDistance((getIntent().getStringExtra("milage"))));
        tvPot.setText(getIntent().getStringExtra("address"));
        tvTasktype.setText(getIntent().getStringExtra("carStatus"));
        tvReturntime.setText((getIntent().getStringExtra("staticTime")));
        imageUrl = getIntent().getStringExtra("imageUrl");
        // Without an image URL the picture is hidden, so its click, which opens
        // LastUserPhotoActivity, cannot fire.
        if (TextUtils.isEmpty(imageUrl)) {
            ivPicture.setVisibility(View.GONE);
        }
        vehicleId = getIntent().getStringExtra("vehicleId");
        customerId = getIntent().getStringExtra("customerId");
        destLng = getIntent().getDoubleExtra("lng", 0);
        destLat = getIntent().getDoubleExtra("lat", 0);
        destination = new LatLng(destLat, destLng);
        // Example: lat 0.0 and lng 116.4 draw nothing, because both values must be nonzero.
        if (destLng != 0.0 && destLat != 0.0) {
            BitmapDescriptor carIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_location);
            LatLng point = new LatLng(destLat, destLng);
            MarkerOptions option = new MarkerOptions().position(point).icon(carIcon);
            baiduMap.addOverlay(option);
            PlanNode start = null;
            PlanNode end = null;
            // When no location has been cached yet, the start node stays null and the search is
            // issued with only an end node.
            if (UserCache.lastLocation != null){
                start = PlanNode.withLocation(new LatLng(UserCache.lastLocation.getLatitude(), UserCache.lastLocation.getLongitude()));
            }
            end = PlanNode.withLocation(point);
            routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(start).to(end));
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_car_info;
    }


    @Override
    public void onPause() {
        super.onPause();
        // The map view follows the activity lifecycle through onPause, onResume and onDestroy.
        if (bmapView != null) {
            bmapView.onPause();
        }
        // Location stops while paused; onResume starts it again.
        stopLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bmapView != null) {
            bmapView.onResume();
        }
        startLocation();
    }

    private void startLocation() {
        // Turns on the own-location layer, registers this activity for fixes and starts the
        // client; stopLocation undoes the same three steps.
        baiduMap.setMyLocationEnabled(true);
        locationClient.registerLocationListener(this);
        locationClient.start();
    }

    private void stopLocation() {
        baiduMap.setMyLocationEnabled(false);
        locationClient.unRegisterLocationListener(this);
        locationClient.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bmapView != null) {
            bmapView.onDestroy();
        }
        // Stopped here as well, since onDestroy can be reached without the client being idle.
        locationClient.stop();
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        // Drops any pending scan timeout, found-device message or delayed scan start, so none of
        // them runs after the screen is gone.
        if (scanHandler != null) {
            scanHandler.removeCallbacksAndMessages(null);
        }
        // Makes any late onLeScan callback return at once.
        scanStopped = true;
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(scanCallback);
        }
        bleSender.release(); // 释放蓝牙资源
        unregisterReceiver(stateReceiver);
        bleAddress = "";
    }

    private void initLocationClient() {
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll coordinates match the coordinate system the Baidu map uses for markers and
        // location data.
        option.setCoorType("bd09ll");
        // A scan span of 20000 means a location update roughly every 20 s. Only the first fix
        // centres the map (see firstLocate); later fixes only refresh UserCache.lastLocation.
        option.setScanSpan(20000);
        option.setOpenGps(true);
        option.setLocationNotify(false);
        locationClient.setLocOption(option);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Every fix refreshes the shared last location, which initVehicleInfo uses as the route
        // start on the next visit.
        UserCache.lastLocation = bdLocation;
        if (firstLocate) {
            firstLocate = false;
            // Accuracy is set to 0, so no accuracy circle is drawn around the user marker.
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(0)
                    .direction(bdLocation.getDirection())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            baiduMap.setMyLocationData(locationData);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_user_location);
            // FOLLOWING mode keeps the map centred on the user marker as location data changes.
            locationConfig = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING,
                    true, bitmapDescriptor);
            baiduMap.setMyLocationConfigeration(locationConfig);
        }
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        // Failed or empty searches leave the map with only the vehicle marker.
        if (walkingRouteResult == null || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        //创建WalkingRouteOverLay实例
        if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            List<WalkingRouteLine> list = walkingRouteResult.getRouteLines();
            if (list != null && list.size() > 0) {
                // Only the first returned route line is used.
                walkingRouteLine = list.get(0);
                //只有当两地距离小于10公里时，才显示路线
                if (walkingRouteLine.getDistance() < 10000) {
                    routeOverlay = new RouteOverlay(baiduMap);
                    routeOverlay.setData(walkingRouteLine);
                    routeOverlay.addOverlays();
                    // The route is always drawn, but the map zooms to fit it only when
                    // getDayOrNightShift returns 0.
                    if (UserCache.getDayOrNightShift() == 0) {
                        routeOverlay.zoomToFit();
                    }
                }
            }
        }
    }

    /**
     * Only a walking search is issued here, so the other route result callbacks have nothing to
     * handle.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * ButterKnife routes clicks on these six views to this method; the two LinearLayouts without a
     * listener here get no click handling from it.
     */
    @OnClick({R.id.iv_cancle, R.id.iv_navigation, R.id.iv_picture, R.id.ll_mingdi, R.id.ll_kaisuo, R.id.ll_suomen})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_cancle) {
            finish();
        } else if (id == R.id.iv_navigation) {
            // Opens an app chooser for navigation to the vehicle position, even if it is 0,0.
            new NavigationHelper(this).showMapChooser(destination);
        } else if (id == R.id.iv_picture) {
            LastUserPhotoActivity.start(this, imageUrl);
        } else if (id == R.id.ll_mingdi) {
            // The horn has no Bluetooth path and always uses the network request.
            requestCarControl(4);
        } else if (id == R.id.ll_kaisuo) {
            // operationType 2 tells the scan handler and BleSendCallback that the pending
            // Bluetooth action is an unlock.
            MyApplication.operationType = 2;
            controlType = 1;
            // 如果指令为空，让进联网流程。
            if (bluetoothCmdData == null) {
                // Without fetched commands, Bluetooth cannot be used, so only network availability
                // decides whether anything is sent.
                if (!isNetworkAvailable(getApplicationContext())) {
                    showToast("无网络");
                } else {
                    MyApplication.bluetoothMode = "0";
                    requestCarControl(1);
                }
            } else {
                // 指令有值，再判断手机处于什么模式下。
                if (bluetoothState == 0) {// 如果手机蓝牙没开启，询问是否使用蓝牙。
                    // With Bluetooth off, the dialog lets the user pick a mode; its buttons then
                    // set bluetoothState to 1 or 2.
                    showBluetoothDialog(controlType);
                }
                //  处于联网模式
                else if (bluetoothState == 1) {
                    MyApplication.bluetoothMode = "0";
                    if (!isNetworkAvailable(getApplicationContext())) {
                        showToast("无网络");
                    } else {
                        requestCarControl(1);
                    }
                } else if (bluetoothState == 2) {//如果手机蓝牙开启。不用判断有没有网络。直接开启蓝牙模式。
                    MyApplication.bluetoothMode = "1";
                    // Sends at once when an address is known; otherwise a scan starts and the send
                    // follows from MSG_BLE_FOUND.
                    sendUnlockCommand();

                }
            }
        } else if (id == R.id.ll_suomen) {
            // Same flow as unlock, with operationType 3 and controlType 2 marking a lock.
            MyApplication.operationType = 3;
            controlType = 2;
            if (bluetoothCmdData == null) {
                if (!isNetworkAvailable(getApplicationContext())) {
                    showToast("无网络");
                } else {
                    MyApplication.bluetoothMode = "0";
                    requestCarControl(2);
                }
            } else {// 如果指令有值，再判断手机处于什么模式下。
                if (bluetoothState == 0) {// 如果手机蓝牙没开启，询问是否使用蓝牙。
                    showBluetoothDialog(controlType);
                }
                //  处于联网模式
                else if (bluetoothState == 1) {
                    MyApplication.bluetoothMode = "0";
                    if (!isNetworkAvailable(getApplicationContext())) {
                        showToast("无网络");
                    } else {
                        requestCarControl(2);
                    }
                } else if (bluetoothState == 2) {//如果手机蓝牙开启。不用判断有没有网络。直接开启蓝牙模式。
                    MyApplication.bluetoothMode = "1";
                    sendLockCommand();
                }
            }

        }
    }

    /**
     * type is the controlType of the pending action: 1 for unlock, 2 for lock.
     */
    private void showBluetoothDialog(final int type) {
        final MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(getResources().getString(R.string.use_bluetooth_can_sucess));

        dialog.setNegativeButton(getResources().getString(R.string.not_use_bluetooth), R.color.text_gray, new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Choosing not to use Bluetooth switches to network mode for later clicks too and
                // sends the request right away, without a network check.
                MyApplication.bluetoothMode = "0";
                bluetoothState = 1;
                if (type == 2) {
                    requestCarControl(2);
                } else if (type == 1) {
                    requestCarControl(1);
                }
            }
        });
        dialog.setPositiveButton(getResources().getString(R.string.use_bluetooth), R.color.main_color_tip_green, new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                MyApplication.bluetoothMode = "1";
                bluetoothState = 2;
                // Closes any open progress popup before the Bluetooth attempt, which shows its
                // own.
                onCancel();
                // An empty address or a disabled adapter both lead to ensureBluetoothReady, which
                // enables the adapter if needed and then scans.
                if (TextUtils.isEmpty(bleAddress)) {
                    ensureBluetoothReady();
                } else if (!bluetoothAdapter.isEnabled()) {
                    ensureBluetoothReady();
                } else {
                    if (type == 2) {
                        sendLockCommand();
                        Log.e("ccc","发送锁门操作");
                    } else if (type == 1) {
                        sendUnlockCommand();
                        Log.e("ccc","发送开锁操作");
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * 远程控车：开锁、锁门、鸣笛
     */
    private void requestCarControl(int operateType) {
 // Builds the base request shared by all three operations; operationType is added per branch after
 // the token is signed.
 RequestMap map = new RequestMap();
        map.put("vehicleId", vehicleId);
        map.put("customerId", customerId);
        String token = RequestSigner.sign("managerControl/carManagerControl", map);
        map.put("token", token);
        // Only operation types 1 (unlock), 2 (lock) and 4 (horn) send a request. The R.id passed
        // as the request code routes the answer back to the matching branch in onResult.
        if (operateType == 1) {
            // Any open progress popup is closed before a new one is shown for the tapped control,
            // so only one is visible.
            DialogHelper.dismissPopup();
            DialogHelper.show(llKaisuo, this, operateType, CarInfoActivity.this);
            map.put("operationType", String.valueOf(operateType));
            new CarControlModel(this, map, R.id.ll_kaisuo);
        } else if (operateType == 2) {
            DialogHelper.dismissPopup();
            DialogHelper.show(llSuomen, this, operateType, CarInfoActivity.this);
            map.put("operationType", String.valueOf(operateType));
            new CarControlModel(this, map, R.id.ll_suomen);
        } else if (operateType == 4) {
            DialogHelper.dismissPopup();
            DialogHelper.show(llMingdi, this, operateType, CarInfoActivity.this);
            map.put("operationType", String.valueOf(operateType));
            new CarControlModel(this, map, R.id.ll_mingdi);
        }
    }

    /**
     * The request code passed to each model picks the branch: R.id values for control results and
     * 1 for the Bluetooth command fetch.
     */
    @Override
    public void onResult(Object response, int type) {
        if (type == R.id.ll_kaisuo) {
            BaseBean base = (BaseBean) response;
            // Only a code equal to "10000" counts as success; any other code, or a null one, shows
            // the server message as an error.
            if (TextUtils.equals(base.getCode(), "10000")) {
                DialogHelper.showSuccess(1);
            } else {
                DialogHelper.showError(base.getMessage());
            }
        } else if (type == R.id.ll_suomen) {
            BaseBean base = (BaseBean) response;
            if (TextUtils.equals(base.getCode(), "10000")) {
                DialogHelper.showSuccess(2);
            } else {
                DialogHelper.showError(base.getMessage());
            }
        } else if (type == R.id.ll_mingdi) {
            BaseBean base = (BaseBean) response;
            if (TextUtils.equals(base.getCode(), "10000")) {
                DialogHelper.showSuccess(4);
            } else {
                DialogHelper.showError(base.getMessage());
            }
        } else if (type == 1) {
            BlueToothCmdBean bluetoothCmd = (BlueToothCmdBean) response;
            bluetoothCmdData = bluetoothCmd.getData();
            if (bluetoothCmdData != null){
                closeDoorCmd = bluetoothCmdData.getBluetoothCmd().getCloseDoor();
                Log.e("TAG","closeDoor============"+closeDoorCmd);
                openDoorCmd = bluetoothCmdData.getBluetoothCmd().getOpenDoor();
                Log.e("TAG","openDoor============="+openDoorCmd);
                findCarCmd = bluetoothCmdData.getBluetoothCmd().getFindCar();
                vehicleCode = bluetoothCmdData.getBluetoothCmd().getCarId();
                // The plate number is replaced with the server's value, which is the name onLeScan
                // compares device names with.
                plateNumber =bluetoothCmdData.getBluetoothCmd().getPlateNumber();
            }
        }
    }

    @Override
    public void onCancel() {
        // Closes the shared progress popup; also called from the Bluetooth dialog before a
        // Bluetooth attempt.
        DialogHelper.dismissPopup();
    }

    @Override
    public void onOperate(int type) {
        // A retry is only sent while the shared progress dialog is still open. This assumes
        // DialogHelper.popupWindow has been created by an earlier show call.
        if (DialogHelper.popupWindow.isShowing()) {
            requestCarControl(type);
        }
    }



    /**
     * Each scan result is checked against plateNumber; only the first match is acted on.
     */
    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
            // Set once the scan is given up on timeout, on the first match or when the screen
            // closes; after that, late scan results are ignored.
            if (scanStopped) return; // onLeScan回调可能会有好多次，检测到设备后不用再执行操作
            Log.e("ccc", "onLeScan  name=" + device.getName() + ", address=" + device.getAddress() + ", rssi=" + rssi);
            Log.e("ccc","现成的名称为="+Thread.currentThread().getName());

            if (device != null && !TextUtils.isEmpty(device.getName())) {
                // Device names must equal plateNumber exactly, including case.
                if (device.getName().equals(plateNumber)) {
                    // The scan stops on the first match, and callbacks that already arrived are
                    // ignored, so MSG_BLE_FOUND is posted once.
                    scanStopped = true;
                    bluetoothAdapter.stopLeScan(scanCallback);
                    // Cancelling the timeout stops the network fallback from firing after the
                    // device is found.
                    scanHandler.removeMessages(MSG_SCAN_TIMEOUT); // 检测到设备则把超时先取消了
                    Log.e("ccc", "onLeScan. 找到设备" + plateNumber);
                    // Stored before the message is posted, so the send methods see a non-empty
                    // address and send instead of scanning again.
                    bleAddress = device.getAddress();
                    Message msg = Message.obtain();
                    msg.what = MSG_BLE_FOUND;
                    scanHandler.sendMessage(msg);
                }
            }

        }
    };
    /**
     * Created with the activity, so its messages and posted Runnables run on the main thread,
     * including sends after a match and the timeout fallback.
     */
    Handler scanHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_BLE_FOUND: {
                    // operationType, set by the last unlock or lock click, decides which command
                    // is sent to the found device.
                    if (MyApplication.operationType == 3) {
                        // 锁门操作

                        sendLockCommand();
                        Log.e("ccc","发送锁门操作"+bleAddress);
                    } else if (MyApplication.operationType == 2) {// 开锁操作

                        sendUnlockCommand();
                        Log.e("ccc","发送开锁操作"+bleAddress);
                    }
                    break;
                }
                case MSG_SCAN_TIMEOUT: {
                    scanStopped = true;
                    // Marks the fallback as coming from a timeout, so requestCarControlAfterScan
                    // keeps the progress popup that startBleScan already showed.
                    scanTimeoutFlag = 1;
                    bluetoothAdapter.stopLeScan(scanCallback);
                    requestCarControlAfterScan(controlType);
                    Log.e("ccc","蓝牙扫描超时，用时6000毫秒");
                    break;
                }
            }
        }
    };

    /**
     * 1 only between a scan timeout and the request that follows it; reset to 0 by that request
     * and by startBleScan.
     */
    private int scanTimeoutFlag = 0;

    /**
     * Network fallback for unlock (1) and lock (2) after a Bluetooth attempt. Unlike
     * requestCarControl it has no horn branch, and it re-shows the popup only when not coming from
     * a timeout.
     */
    private void requestCarControlAfterScan(int operateType) {
        RequestMap map = new RequestMap();
        map.put("vehicleId", vehicleId);
        map.put("customerId", customerId);
        String token = RequestSigner.sign("managerControl/carManagerControl", map);
        map.put("token", token);
        if (operateType == 1) {
            if (scanTimeoutFlag != 1) {
                DialogHelper.dismissPopup();
                DialogHelper.show(llKaisuo, this, operateType, CarInfoActivity.this);
            }
            // Reset so that a later Bluetooth failure re-shows the popup.
            scanTimeoutFlag = 0;
            map.put("operationType", String.valueOf(operateType));
            new CarControlModel(this, map, R.id.ll_kaisuo);
        } else if (operateType == 2) {
            if (scanTimeoutFlag != 1) {
                DialogHelper.dismissPopup();
                DialogHelper.show(llSuomen, this, 2, CarInfoActivity.this);
            }
            scanTimeoutFlag = 0;
            map.put("operationType", String.valueOf(operateType));
            new CarControlModel(this, map, R.id.ll_suomen);
        }
    }

    /**
     * 发送锁门蓝牙数据
     */
    private void sendLockCommand() {
        // Without an address, ensureBluetoothReady scans. When the device is found, MSG_BLE_FOUND
        // calls this method again, now with the address set.
        if (!TextUtils.isEmpty(bleAddress)) {
            DialogHelper.dismissPopup();
            DialogHelper.show(llSuomen, this, 2, CarInfoActivity.this);
            bleSender.send(bleAddress, closeDoorCmd);
            // The lock log records the attempt; its result and message are filled in later by
            // BleSendCallback.
            lockLog.setOperateDate(dateFormat.format(new Date()));
            lockLog.setOperateType("2");
            lockLog.setUserId(UserCache.getUserId());
            lockLog.setVehicleId(vehicleCode);
            lockLog.setPlateNumber(plateNumber);
            Log.e("TAG", "发送锁门操作" + bleAddress+closeDoorCmd);
        } else {
            ensureBluetoothReady();
        }
    }

    private void ensureBluetoothReady() {
        // A missing adapter only shows a toast; neither a scan nor a network fallback follows.
        if (bluetoothAdapter == null) {
            Toast.makeText(CarInfoActivity.this, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
        } else if (!bluetoothAdapter.isEnabled()) {
            // enable() returns before the adapter is on, so the scan starts 2000 ms later through
            // scanHandler, which onDestroy clears.
            bluetoothAdapter.enable();
            scanHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startBleScan();
                }
            }, 2000);
        } else {
            startBleScan();
        }
    }

    private void startBleScan() {
        // Clears the flags of any earlier scan, so new results are handled and a later timeout is
        // seen as fresh.
        scanTimeoutFlag = 0;
        scanStopped = false;
        // Shows the popup for the pending action and records the attempt time and vehicle in the
        // matching log before scanning.
        if (MyApplication.operationType == 2) {
            DialogHelper.dismissPopup();
            DialogHelper.show(llKaisuo, this, 1, CarInfoActivity.this);
            openLog.setOperateDate(dateFormat.format(new Date()));
            openLog.setOperateType("1");
            openLog.setUserId(UserCache.getUserId());
            openLog.setVehicleId(vehicleCode);
            openLog.setPlateNumber(plateNumber);
        } else if (MyApplication.operationType == 3) {
            DialogHelper.dismissPopup();
            DialogHelper.show(llSuomen, this, 2, CarInfoActivity.this);
            lockLog.setOperateDate(dateFormat.format(new Date()));
            lockLog.setOperateType("2");
            lockLog.setUserId(UserCache.getUserId());
            lockLog.setVehicleId(vehicleCode);
            lockLog.setPlateNumber(plateNumber);
        }
        if (MyApplication.operationType == 2 || MyApplication.operationType == 3){
            // The scan is started on a separate thread; matches are handed back to the main thread
            // through scanHandler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    bluetoothAdapter.startLeScan(scanCallback);
                }

            }).start();
        }
        // The timeout is scheduled in every case, so after 6000 ms without a match the network
        // request for controlType is sent.
        scheduleScanTimeout();
    }

    /**
     * 开始扫描之后执行这个方法，设置蓝牙扫描的超时时间
     */
    private void scheduleScanTimeout() {
        // Removed by onLeScan on a match and by onDestroy; otherwise it triggers the network
        // fallback.
        scanHandler.sendEmptyMessageDelayed(MSG_SCAN_TIMEOUT, scanTimeoutMillis);
    }

    /**
     * 发送开锁蓝牙数据
     */
    private void sendUnlockCommand() {
        // Mirrors sendLockCommand: sends openDoorCmd when an address is known, otherwise scans
        // first.
        if (!TextUtils.isEmpty(bleAddress)) {
            DialogHelper.dismissPopup();
            DialogHelper.show(llKaisuo, this, 1, CarInfoActivity.this);
           bleSender.send(bleAddress, openDoorCmd);
            Log.e("ccc","发送开门操作"+bleAddress+openDoorCmd);
            openLog.setOperateDate(dateFormat.format(new Date()));
            openLog.setOperateType("1");
            openLog.setUserId(UserCache.getUserId());
            openLog.setVehicleId(vehicleCode);
            openLog.setPlateNumber(plateNumber);
        } else {
            ensureBluetoothReady();
        }
    }

    /**
     * 监听手机的蓝牙状态，STATE_OFF STATE_TURNING_OFF STATE_TURNING_ON STATE_ON。
     */
    private class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Updates only bluetoothState and bleAddress; no command is sent from here.
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    case BluetoothAdapter.STATE_OFF:
                        Log.d("aaa", "STATE_OFF 手机蓝牙关闭");
                        // With state 0, the next unlock or lock click asks through the dialog
                        // whether to use Bluetooth.
                        bluetoothState = 0;
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.d("aaa", "STATE_TURNING_OFF 手机蓝牙正在关闭");
                        bluetoothState = 0;
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Log.d("aaa", "STATE_ON 手机蓝牙开启");
                        // The address is cleared on turning on, so the next Bluetooth command
                        // rescans before sending.
                        bleAddress = "";
                        bluetoothState = 2;
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.d("aaa", "STATE_TURNING_ON 手机蓝牙正在开启");
                        bleAddress = "";
                        bluetoothState = 2;
                        break;
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen resets to network mode; bluetoothState returns to 2 only when the
        // adapter reports turning on or the dialog's Bluetooth button is chosen.
        bluetoothState = 1; // 回到联网模式
        MyApplication.bluetoothMode = "0";
        // Both logs are saved as a JSON list, unlock first then lock, replacing the stored value
        // each time the screen stops.
        List<OpBleLogsBean> logs = new ArrayList<>();
        logs.clear();
        logs.add(openLog);
        logs.add(lockLog);
        String log = JsonUtil.toJson(logs);
        UserCache.setOpBleLogs(log);
        Log.e("TAG", "json=" + log);
    }

    /**
     * 数据发送的回调
     */
    private class BleSendCallback implements BleCommandSender.BleCallback {

        @Override
        public void onSendSuccess() {
            // Send success and send error only log; the outcome is judged in onReceiveResponse
            // from the device reply.
            Log.d("ccc", "onSendSuccess.");
        }

        @Override
        public void onSendError() {
            Log.e("ccc", "onSendError.");
        }

        @Override
        public void onReceiveResponse(final String data) {
            Log.e("ccc", "蓝牙返回的数据." + data);
            if (MyApplication.operationType == 2) {
                // A reply counts as success only if it begins with "015|T|" and ends with the
                // character 0; any other reply is treated as failure.
                if (data.startsWith("015|T|") && data.endsWith("0")) {//开锁成功回调。
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("ccc", "onReceiveResponse.开锁成功");
                            openLog.setOperateResult("1");
                            openLog.setMessage(data);
                            DialogHelper.showSuccess(1);
                        }
                    });
                } else {
                    //开锁失败回调，改用联网指令开锁。
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the network request for controlType is sent; the
                            // Bluetooth reply is still stored in the log.
                            requestCarControlAfterScan(controlType);
                            openLog.setOperateResult("0");
                            openLog.setMessage(data);
                        }
                    });
                }
            }

            // operationType is 2 or 3 here, so at most one of the two branches runs for a reply.
            if (MyApplication.operationType == 3) {
                if (data.startsWith("015|T|") && data.endsWith("0")) {//锁门成功回调。
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("ccc", "onReceiveResponse.锁门成功");
                            lockLog.setOperateResult("1");
                            lockLog.setMessage(data);
                            DialogHelper.showSuccess(2);
                        }
                    });
                } else {
                    //锁门失败回调，改用联网指令锁门。
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Lock failure falls back the same way; scanTimeoutFlag is 0 here, so
                            // the lock popup is shown again.
                            requestCarControlAfterScan(controlType);
                            lockLog.setOperateResult("0");
                            lockLog.setMessage(data);
                        }
                    });
                }
            }
        }
    }
}
