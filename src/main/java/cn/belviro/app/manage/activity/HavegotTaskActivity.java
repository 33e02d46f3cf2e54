/*
 * Shows one vehicle task on a Baidu map and lets the manager accept it, give it up, start it,
 * navigate to it or contact the vehicle's previous user. onCreate binds the views, prepares the
 * map and location client, and requests the task details. Every network reply comes back through
 * onResult, which picks a branch by integer tag: the layout id for the task load, 1004 for
 * accepting, and the button ids for giving up and for the pre-unlock check. A successful load
 * fills the panel through fillTaskInfo, which places the task marker and starts a walking route
 * search whose result is drawn in onGetWalkingRouteResult. Location fixes are stored in UserCache,
 * set up follow mode on the first fix, and trigger GPS uploads at most once every five minutes;
 * locating runs between onResume and onPause.
 */
package cn.belviro.app.manage.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.map.overlay.RouteOverlay;
import cn.belviro.app.manage.bean.BaseBean;
import cn.belviro.app.manage.bean.MapTaskBean;
import cn.belviro.app.manage.bean.TaskBean;
import cn.belviro.app.manage.model.AcceptTaskModel;
import cn.belviro.app.manage.model.BeforeUnlockModel;
import cn.belviro.app.manage.model.GetTaskModel;
import cn.belviro.app.manage.model.QuitModel;
import cn.belviro.app.manage.model.UploadManagerGPSModel;
import cn.belviro.app.manage.util.DateFormatter;
import cn.belviro.app.manage.util.NavigationHelper;
import cn.belviro.app.manage.util.RequestSigner;
import cn.belviro.app.manage.util.TaskFormatter;
import cn.iwgang.countdownview.CountdownView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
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

import com.zalleria.library.dialog.MessageDialog;
import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HavegotTaskActivity extends BaseMapActivity implements BDLocationListener, OnGetRoutePlanResultListener,
        ResponseCallback {
    @BindView(R.id.bmapView)
    MapView mapView;
    @BindView(R.id.btn_getTask)
    Button taskBtn;
    @BindView(R.id.ll_task)
    LinearLayout taskContentLayout;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_ifforbidden)
    TextView tvIfforbidden;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_oil)
    TextView tvOil;
    @BindView(R.id.tv_xuhang)
    TextView tvXuhang;
    @BindView(R.id.tv_vol)
    TextView tvVol;
    @BindView(R.id.tv_cdistance)
    TextView tvCdistance;
    @BindView(R.id.tv_returntime)
    TextView tvReturntime;
    @BindView(R.id.tv_pot)
    TextView tvPot;
    @BindView(R.id.tv_tasktype)
    TextView tvTasktype;
    @BindView(R.id.tv_appoint_pot)
    TextView tvAppointPot;
    @BindView(R.id.tv_appoint_time)
    TextView tvAppointTime;
    @BindView(R.id.ll_appoint_pot)
    LinearLayout llAppointPot;
    @BindView(R.id.ll_appoint_time)
    LinearLayout llAppointTime;
    @BindView(R.id.tv_execute_task)
    TextView tvexecutetask;
    @BindView(R.id.tv_quite_task)
    TextView tvquitetask;
    @BindView(R.id.ll_countdown)
    LinearLayout llcountdown;
    @BindView(R.id.ll_have_task)
    LinearLayout llhavetask;
    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;
    @BindView(R.id.ll_navigation)
    LinearLayout llnavigation;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.ll_navi)
    LinearLayout llnavi;
    @BindView(R.id.iv_cancle)
    ImageView ivCancle;
    @BindView(R.id.cv_count_down)
    CountdownView cvcountdown;
    @BindView(R.id.ll_isLock)
    LinearLayout llislock;
    @BindView(R.id.ll_call_last_user)
    LinearLayout llCallLastUser;
    private BaiduMap baiduMap;
    // 定位相关
    private LocationClient locationClient = null;
    /**
     * Marker of the task's position on the map. fillTaskInfo removes the old marker before adding
     * a new one, and updateTaskContent(true) removes it, so at most one task marker is kept here.
     */
    private Marker currentMarker = null;
    /**
     * Task id from the launching intent. It is used for loading, accepting and giving up, so those
     * requests work even before taskData has arrived.
     */
    private String taskId;
    private String managerId;
    private String separator = "+";//分隔符
    /**
     * Details of the loaded task. It is null until a load succeeds with data and is set back to
     * null when a load returns a code other than "10000". The click handlers check it before use.
     */
    private TaskBean.DataBean taskData;
    private HashMap<Marker, MapTaskBean.DataBean> markerTaskMap = new HashMap<>();//地图marker和任务对象关联
    /**
     * While true, the next location fix sets the location data and the follow-mode configuration.
     * The first fix clears it and the location button sets it again.
     */
    private boolean firstLocate = true;
    private RoutePlanSearch routeSearch;
    /**
     * First route line of the last successful walking search.
     */
    private WalkingRouteLine walkingRoute;
    /**
     * Overlay of the current walking route. It is replaced on each accepted route result and
     * cleared by updateTaskContent and fillTaskInfo before a new marker or route is shown.
     */
    private RouteOverlay routeOverlay;
    private MyLocationConfiguration locationConfig;
    /**
     * "1" means the task is held and shows the countdown instead of the accept button. onCreate
     * overwrites it with the intent extra, and the accept reply sets it to "1" or "0".
     */
    private String acceptFlag = "0";
    /**
     * Task position, set by fillTaskInfo only when both coordinates parse as numbers. It stays
     * null until then and is the target handed to the navigation chooser.
     */
    private LatLng targetLatLng;
    /**
     * Photo URL of the previous user, taken from taskData and passed to LastUserPhotoActivity.
     */
    private String imageUrl;
    private Handler handler = new Handler();

    /**
     * Opens this screen for one task. isAccept travels as the "FLAG" extra, and only the value "1"
     * is treated as an accepted task in fillTaskInfo.
     */
    public static void start(Context context, String taskId, String isAccept) {
        Intent starter = new Intent(context, HavegotTaskActivity.class);
        starter.putExtra("taskId", taskId);
        starter.putExtra("FLAG", isAccept);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any bound view is touched, and the next lines already use
        // mapView.
        ButterKnife.bind(this);

        taskId = getIntent().getStringExtra("taskId");
        // acceptFlag may be null if the extra is missing. In that case fillTaskInfo treats the task as
        // not held.
        acceptFlag = getIntent().getStringExtra("FLAG");


        managerId = UserCache.getUserId();
        //去掉百度地图的logo
        mapView.removeViewAt(2);
        //去掉百度地图缩放控件
        View zoom = mapView.getChildAt(1);
        // The child at index 1 is hidden only if it is an ImageView or ZoomControls, so a
        // different view at that index is left alone.
        if (zoom != null && (zoom instanceof ImageView || zoom instanceof ZoomControls)) {
            zoom.setVisibility(View.INVISIBLE);
        }
        mapView.showScaleControl(false); //比例尺控件
        mapView.showZoomControls(false); //缩放两侧手控件
        baiduMap = mapView.getMap();
        Log.e("TAG", "baiduMap=======" + baiduMap);
        UiSettings uiSettings = baiduMap.getUiSettings();
        // Rotation and tilt gestures are turned off, so the user can only pan and zoom the map.
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        // The location client must exist before onResume calls startLocating, which uses it
        // without a null check.
        initLocationClient();
        loadTask(managerId, taskId);
        // fillTaskInfo calls routeSearch.walkingSearch, so the search object and its listener must
        // be ready before a task reply is handled.
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_havegot_task;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        // Unregistering the listener and stopping the client means no location callbacks arrive
        // while the screen is paused.
        stopLocating();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        // Locating is turned on again on every resume, so fixes keep updating UserCache while the
        // screen is visible.
        startLocating();
    }

    /**
     * 注册定位服务
     */
    private void startLocating() {
        baiduMap.setMyLocationEnabled(true);
        locationClient.registerLocationListener(this);
        locationClient.start();
    }

    /**
     * 注销定位服务
     */
    private void stopLocating() {
        baiduMap.setMyLocationEnabled(false);
        locationClient.unRegisterLocationListener(this);
        locationClient.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (routeSearch != null) {
            routeSearch.destroy();
        }
        // The client is stopped again on destroy in case it was restarted by the location button
        // after the last pause.
        locationClient.stop();
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (handler != null) {
            // Passing null removes every pending callback and message of this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 初始化定位参数
     */
    private void initLocationClient() {
        // Builds a new client each call and registers this activity as its listener. The location
        // button calls this again to restart with fresh options.
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll is Baidu's latitude/longitude system, the same system the map uses, so fixes can
        // be placed on it without conversion.
        option.setCoorType("bd09ll");
        // With a 20,000 ms interval and the 300,000 ms upload throttle in onReceiveLocation,
        // roughly one fix in fifteen leads to a GPS upload.
        option.setScanSpan(20 * 1000);//定位间隔
        option.setOpenGps(true);
        option.setLocationNotify(false);//设置是否当GPS有效时按照1S1次频率输出GPS结果
        locationClient.setLocOption(option);
    }

    /**
     * 定位成功后的回调方法
     *
     * @param bdLocation
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Every fix is stored, and fillTaskInfo uses the stored one as the start of the walking
        // route.
        UserCache.lastLocation = bdLocation;
        // Location data and the follow configuration are applied only on the first fix after
        // firstLocate is set. Later fixes only update the cache and may upload.
        if (firstLocate) {
            firstLocate = false;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(0)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(bdLocation.getDirection()).latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            BitmapDescriptor locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_user_location);


            // FOLLOWING keeps the map centred on the user. The true argument enables the direction
            // display, and the custom icon replaces the default marker.
            locationConfig = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, locationIcon);
            Log.e("TAG", "mCurrentMarker============" + locationIcon);
            Log.e("TAG", "config===========" + locationConfig);
            Log.e("TAG", "baiduMap================" + baiduMap);
            baiduMap.setMyLocationConfigeration(locationConfig);
        }
        String userId = UserCache.getUserId();
        String workStatus = UserCache.getWorkStatus();
        // Uploads happen only when a user id other than "-1" is cached and the work status equals
        // "2".
        if (!TextUtils.equals(userId, "-1") && TextUtils.equals(workStatus, "2")) {
            long lastTime = UserCache.getLocationTime();//获取上次缓存时间
            // 1 * 5 * 60 * 1000 = 300,000 ms. If the last upload time is t, a fix at t + 299 s
            // does nothing and one at t + 301 s uploads. The time is saved before the request, so
            // a failed upload still waits the full interval.
            if ((System.currentTimeMillis() - lastTime) > 1 * 5 * 60 * 1000) {
                UserCache.saveLocationTime();
                uploadGps(userId, bdLocation.getLongitude(), bdLocation.getLatitude());
            }
        }
    }


    /**
     * 显示领取任务弹窗
     */
    private void showAcceptDialog() {
        // The user must confirm, and only the positive button sends the accept request. The
        // negative button has no listener.
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setMessage("领取任务后该车辆不可被用户租用");
        messageDialog.setNegativeButton("取消", null);
        messageDialog.setPositiveButton("确定", new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                acceptTask(UserCache.getUserId(), taskId);
            }
        });
        messageDialog.show();
    }

    /**
     * 领取任务
     *
     * @param managerId
     * @param taskId
     */
    private void acceptTask(String managerId, String taskId) {
        // The token is added last, so the map given to RequestSigner.sign already holds managerId
        // and taskId. Tag 1004 routes the reply to the accept branch of onResult.
        RequestMap rm = new RequestMap();
        rm.setShowNetDialog(this);
        rm.put("managerId", managerId);
        rm.put("taskId", taskId);
        rm.put("token", RequestSigner.sign("vehicleTask/mobileAcceptTask", rm));
        new AcceptTaskModel(this, rm, 1004);
    }


    @OnClick({R.id.btn_getTask, R.id.tv_quite_task, R.id.tv_execute_task, R.id.iv_navigation, R.id.iv_picture,
            R.id.iv_cancle, R.id.ll_call_last_user, R.id.iv_location})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_location:
                // Setting firstLocate again makes the next fix re-apply the location data and
                // follow mode, which re-centres the map on the user.
                firstLocate = true;
                baiduMap.setMyLocationEnabled(true);
                // Zoom 15 when the day-or-night-shift value is 0, and zoom 12 for any other value.
                if (UserCache.getDayOrNightShift() == 0) {
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15).build()));
                } else {
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(12).build()));
                }
                // The old client is stopped, then a new one with the same options is created and
                // registered, so a new fix is delivered soon.
                locationClient.stop();
                initLocationClient();
                locationClient.start();
                break;
            case R.id.btn_getTask:
                showAcceptDialog();
                break;
            case R.id.tv_quite_task:
                giveUpTask();
                break;
            case R.id.tv_execute_task:
                // Nothing happens until a task has loaded, because the pre-unlock check needs
                // taskData's id.
                if (taskData != null) {
                    beforeUnlock(taskData.getId());
                }
                break;
            case R.id.iv_navigation:
                //调起第三方导航
                NavigationHelper helper = new NavigationHelper(this);
                // Passes the target set by fillTaskInfo, which is still null if the task had no
                // valid coordinates.
                helper.showMapChooser(targetLatLng);
                break;
            case R.id.iv_picture:
                LastUserPhotoActivity.start(HavegotTaskActivity.this,imageUrl);
                break;
            case R.id.iv_cancle:
                finish();
                break;
            case R.id.ll_call_last_user:
                // getMobile() decides between the call dialog and the "no previous user" dialog.
                // Before the task has loaded, or after a failed load, no previous user is known.
                if (taskData != null && taskData.getMobile()!=null){
                    showCallDialog();
                }else {
                    showNoUserDialog();
                }
                break;
        }
    }

    /**
     * Sends the pre-unlock check under the execute button's id as tag. On success onResult opens
     * CurrentTaskActivity. The key is "taskid" here, while giveUpTask and acceptTask use "taskId",
     * and these keys are part of the signed map.
     */
    private void beforeUnlock(String taskId) {
        RequestMap rm = new RequestMap();
        rm.put("taskid", taskId);
        Log.e("TAG", "taskId===============" + taskId);
        rm.put("token", RequestSigner.sign("vehicleTaskInterface/beforeUnlock", rm));
        new BeforeUnlockModel(this, rm, R.id.tv_execute_task);
    }

    /**
     * Gives up the task using the intent's taskId and the cached manager id. The reply's "10000"
     * code closes this screen.
     */
    private void giveUpTask() {
        RequestMap rm = new RequestMap();
        rm.put("taskId", taskId);
        rm.put("carManagerId", managerId);
        rm.put("token", RequestSigner.sign("vehicleTaskInterface/giveUpTask", rm));
        new QuitModel(this, rm, R.id.tv_quite_task);
    }

    /**
     * 更新任务公告布局里的内容
     */
    private synchronized void updateTaskContent(boolean isClear) {
        if (isClear) {
            taskContentLayout.setVisibility(View.GONE);
            if (currentMarker != null) {
                currentMarker.remove();
            }
            if (routeOverlay != null) {
                routeOverlay.clearOverlays();
            }
        } else {
            taskContentLayout.setVisibility(View.VISIBLE);
            if (routeOverlay != null) {
                routeOverlay.clearOverlays();
            }
        }
    }

    /**
     * 加载任务详情
     *
     * @param managerId
     * @param taskId
     */
    private void loadTask(String managerId, String taskId) {
        // The position sent is the one cached in UserCache as strings, not the latest fix from
        // this screen.
        String latitude = UserCache.getLatitude();
        String longitude = UserCache.getLongitude();
        RequestMap rm = new RequestMap();
        rm.put("userid", managerId);
        rm.put("taskid", taskId);
        rm.put("lat", latitude);
        rm.put("lng", longitude);
        rm.put("token", RequestSigner.sign("vehicleUnLockInterface/taskUseridOrtaskidAction", rm));
        // The layout id is reused as the request tag, so onResult can tell this reply apart from
        // the others.
        new GetTaskModel(this, rm, R.layout.activity_havegot_task);
    }

    @Override
    public void onResult(Object object, int tag) {
        // The loading indicator is dismissed for every reply, whatever its tag.
        dismissLoading();
        if (tag == R.layout.activity_havegot_task) {
            // The cast depends on each tag being sent only by the model that returns that bean
            // type.
            TaskBean bean = (TaskBean) object;
            // "10000" is the success code checked in every branch.
            if (TextUtils.equals(bean.getCode(), "10000")) {
                //加载成功
                taskContentLayout.setVisibility(View.VISIBLE);
                taskData = bean.getData();
                if (taskData != null) {
                    updateTaskContent(false);
                    fillTaskInfo();
                } else {
                    // A successful reply without data is handled like a failure: the panel is
                    // hidden and the marker and route are removed.
                    updateTaskContent(true);
                }
            } else {
                updateTaskContent(true);
                // Clearing taskData makes the execute button do nothing and the call button show
                // the no-user dialog.
                taskData = null;
            }
        } else if (tag == R.id.tv_quite_task) {
            //放弃任务
            BaseBean bean = (BaseBean) object;
            if (TextUtils.equals(bean.getCode(), "10000")) {
                //加载成功
                finish();
                showToast(bean.getMessage());
            } else {
                //加载失败
                showToast(bean.getMessage());
            }
        } else if (tag == 1004) {//领取任务接口回调
            BaseBean bean = (BaseBean) object;
            if (TextUtils.equals(bean.getCode(), "10000")) {
                //加载成功
                acceptFlag = "1";
                fillTaskInfo();
                loadTask(managerId, taskId);
                showToast(bean.getMessage());
            } else {
                //加载失败
                acceptFlag = "0";
                showMessageDialog(bean.getMessage());
            }
        } else if (tag == R.id.tv_execute_task) {//进入任务前接口回调
            BaseBean bean = (BaseBean) object;
            Log.e("xxx", "loadNetData: "+bean.getMessage() );
            if (TextUtils.equals(bean.getCode(), "10000")) {
                //加载成功
                showToast(bean.getMessage());
                // taskData is non-null here because beforeUnlock is only sent when it was set.
                CurrentTaskActivity.start(this, taskData.getId(), taskData.getVehicleid());
                finish();
            } else {
                //加载失败
                if (bean.getMessage().contains("已完成")){
                    showCompletedDialog();
                }
                showToast(bean.getMessage());
            }
        }
    }

    /**
     * The dialog can't be closed by the back key or an outside touch, so the only way out is the
     * button, which finishes the activity.
     */
    public void showCompletedDialog() {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setMessage("该任务已完成");
        messageDialog.setPositiveButton("好的", new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });

        //禁止点击外部区域关闭弹窗
        messageDialog.setCanceledOnTouchOutside(false);
        //禁止按返回键关闭弹窗
        messageDialog.setCancelable(false);
        messageDialog.show();
    }

    /**
     * 显示弹框提示
     */
    private void showMessageDialog(String message) {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setMessage(message);
        // One green button closes the dialog, and no action follows.
        messageDialog.setPositiveButton("好的", R.color.text_green_color, null);
        messageDialog.show();
    }

    /**
     * 填充任务详情
     */
    private synchronized void fillTaskInfo() {
        //显示子上方标题
        String carname = taskData.getModelName();
        if (!TextUtils.isEmpty(carname)) {
            tvModel.setText(carname);
        } else {
            tvModel.setText("");
        }

        //显示任务类型
        int tasktype = taskData.getTasktype();
        // Types 0 to 3 each get their own colour, and only type 1 shows the appointment point and
        // time rows. Any other type, or an empty name, leaves colour and row visibility as they
        // were.
        String typeName = TaskFormatter.getTaskTypeName(tasktype);
        if (!TextUtils.isEmpty(typeName)) {
            tvTasktype.setText(typeName);
            if (tasktype == 1) {
                tvTasktype.setTextColor(getResources().getColor(R.color.diaodu_color));
                llAppointPot.setVisibility(View.VISIBLE);
                llAppointTime.setVisibility(View.VISIBLE);
            } else if (tasktype == 2) {
                tvTasktype.setTextColor(getResources().getColor(R.color.zhengbei_color));
                llAppointPot.setVisibility(View.GONE);
                llAppointTime.setVisibility(View.GONE);
            } else if (tasktype == 0) {
                tvTasktype.setTextColor(getResources().getColor(R.color.charge_color));
                llAppointPot.setVisibility(View.GONE);
                llAppointTime.setVisibility(View.GONE);
            } else if (tasktype == 3) {
                tvTasktype.setTextColor(getResources().getColor(R.color.jiayou_color));
                llAppointPot.setVisibility(View.GONE);
                llAppointTime.setVisibility(View.GONE);
            }
        }

        //显示是否被禁用
        String isShowApp = taskData.getIsShowApp();
        if (!TextUtils.isEmpty(isShowApp)) {
            // The forbidden label is set only for "2" and is never cleared here, so it stays after
            // a reload that returns another value.
            if (TextUtils.equals("2", isShowApp)) {
                tvIfforbidden.setText("(禁用)");
            }
        }

        //显示车牌号
        String carnum = taskData.getCarNum();
        if (!TextUtils.isEmpty(carnum)) {
            tvNumber.setText(carnum);
        } else {
            tvNumber.setText("");
        }

        //显示续航
        String carlife = taskData.getCarLife();
        if (!TextUtils.isEmpty(carlife)) {
            // Range is shown with a "km" suffix, for example "120" becomes "120km".
            tvXuhang.setText(carlife + "km");
        } else {
            tvXuhang.setText("");
        }
        //显示油量
        String surplus = taskData.getSurplus();
        if (!TextUtils.isEmpty(surplus)) {
            tvOil.setText(surplus);
        } else {
            tvOil.setText("");
        }
        //显示电量
        String vol = taskData.getVoltage();
        if (!TextUtils.isEmpty(vol)) {
            tvVol.setText(vol);
        } else {
            tvVol.setText("");
        }


        //显示距离
        String distance = taskData.getDistance();
        if (!TextUtils.isEmpty(distance)) {
            tvCdistance.setText(TaskFormatter.formatDistance(distance));
        } else {
            tvCdistance.setText("");
        }

        //显示预计还车时间
        String returntime = taskData.getReturnVehicleDate();
        if (!TextUtils.isEmpty(returntime)) {
            tvReturntime.setText(returntime);
        } else {
            tvReturntime.setText("");
        }

        //显示网点地
        String pot = taskData.getBranchName();
        if (!TextUtils.isEmpty(pot)) {
            tvPot.setText(pot);
        } else {
            tvPot.setText("");
        }

        //显示预约时间
        String createtime = taskData.getCreatedate();
        if (!TextUtils.isEmpty(createtime)) {
            // The creation date is shown, formatted, in the appointment time row, and later it
            // also decides whether the countdown appears.
            tvAppointTime.setText(DateFormatter.formatTimestamp(createtime));
        } else {
            tvAppointTime.setText("");
        }

        //显示整备场地
        String appointPot = taskData.getTopark();
        if (!TextUtils.isEmpty(appointPot)) {
            // Unlike the other fields, an empty destination leaves the previous text in place.
            tvAppointPot.setText(appointPot);
        }
        // The countdown and lock area only appear once the task is held, meaning acceptFlag is "1" and a
        // creation date exists. Otherwise the accept button is shown instead.
        if (!TextUtils.isEmpty(createtime) && TextUtils.equals("1", acceptFlag)) {
            llcountdown.setVisibility(View.VISIBLE);
            taskBtn.setVisibility(View.GONE);
            llislock.setVisibility(View.VISIBLE);
            // Time left is the allowed minutes minus the seconds already counted. For example,
            // timeQuantum 30 and taskCountTime 600 give 1,800,000 − 600,000 = 1,200,000 ms, so the
            // countdown shows 20 minutes.
            long millisInFuture = (taskData.getTimeQuantum() * 60000L) - taskData.getTaskCountTime() * 1000L;
            cvcountdown.start(millisInFuture);
            // When the countdown reaches zero the screen closes.
            cvcountdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    finish();
                }
            });
        } else {
            llcountdown.setVisibility(View.GONE);
            taskBtn.setVisibility(View.VISIBLE);
            llislock.setVisibility(View.GONE);
        }


        //显示上位用户照片
        imageUrl = taskData.getImgUrl();

        //显示马上去
        String latStr = taskData.getLatitude();
        Log.e("TAG", "latStr=" + latStr);
        String lonStr = taskData.getLongitude();
        Log.e("TAG", "lonStr=" + lonStr);
        // Both coordinates must be present. If either fails to parse, the exception is caught
        // before targetLatLng, the marker or the route change.
        if (!TextUtils.isEmpty(latStr) && !TextUtils.isEmpty(lonStr)) {
            try {
                double lat = Double.valueOf(latStr);
                double lon = Double.valueOf(lonStr);

                targetLatLng = new LatLng(lat, lon);
                BitmapDescriptor bitmap = null;
                taskData.getTasklevel();
                int type = taskData.getTasktype();
                // The icon follows the task type. A type outside 0 to 3 leaves bitmap null.
                if (type == 1) {
                    bitmap = BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_map_diaodu);
                } else if (type == 0) {
                    bitmap = BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_map_chongdian);
                } else if (type == 2) {
                    bitmap = BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_map_zhengbei);
                } else if (type == 3) {
                    bitmap = BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_map_jiayou);
                }
                // The old marker and route are removed first, so a reload does not stack overlays.
                if (currentMarker != null) {
                    currentMarker.remove();
                }
                if (routeOverlay != null) {
                    routeOverlay.clearOverlays();
                }
                MarkerOptions options = new MarkerOptions()
                        .position(targetLatLng)
                        .icon(bitmap);
                currentMarker = (Marker) baiduMap.addOverlay(options);


                // startNode stays null until some location fix has been stored in UserCache.
                PlanNode startNode = null;
                if (UserCache.lastLocation != null) {
                    startNode = PlanNode.withLocation(new LatLng(UserCache.lastLocation.getLatitude(),
                            UserCache.lastLocation.getLongitude()));
                }
                PlanNode endNode = PlanNode.withLocation(targetLatLng);
                // The result comes back through onGetWalkingRouteResult.
                routeSearch.walkingSearch(new WalkingRoutePlanOption().from(startNode).to(endNode));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Builds a place list and a title from the plate number and the from and to parks,
        // depending on the task type.
        String from = taskData.getFrompark();
        String to = taskData.getTopark();

        StringBuilder title = new StringBuilder();

        List<String> placeList = new ArrayList<>();
        placeList.add(carnum);
        if (tasktype == 0) {
            // When a charge task has both parks, the title becomes, for example with from "A" and
            // to "B", "调度 A-->B 并 充电完毕", and the place list gets the destination plus "充电完毕".
            if(!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)) {
                //调度后充电，有调度又有充电
                placeList.add(to);
                title.delete(0, title.length());
                placeList.add("充电完毕");
                title.append("调度").append(" ").append(from).append("-->").append(to).append(" 并 充电完毕");
            } else {
                //单纯的充电
                if (taskData.getMainFlag() == 0) {
                    title.append("完毕").append(" ");
                } else {
                    title.append(" ");
                }
            }
        } else if (tasktype == 1) {

            //调度去往一个地方
            if (TextUtils.isEmpty(to)) {
                // An empty destination is replaced by "无" before it goes into the list and the
                // title.
                to = "无";
            }
            placeList.add(to);
            // Without a start park the title is " plate -->to". With one it is " plate from-->to".
            if (TextUtils.isEmpty(from)) {
                title.append(" ").append(carnum).append(" ").append("-->").append(to);
            } else {
                title.append(" ").append(carnum).append(" ").append(from).append("-->").append(to);
            }
        } else if (tasktype == 2) {
            //整备
            title.append(" ").append(carnum);
        }
    }

    /**
     * Asks before calling. ACTION_DIAL opens the dialer with the number filled in instead of
     * placing the call, and any failure to start it shows a toast asking the user to dial by hand.
     */
    private void showCallDialog() {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setMessage("联系上一位用户？");
        messageDialog.setNegativeButton("取消", null);
        messageDialog.setPositiveButton("拨打", new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                try {
                    // taskData is read when the user confirms, not when the dialog opens.
                    Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + taskData.getMobile()));
                    startActivity(intent);
                } catch (Exception ex) {
                    showToast("请手动拨打电话！");
                }
            }
        });
        messageDialog.show();
    }

    /**
     * Shown when no task is loaded or the task has no previous user's number.
     */
    private void showNoUserDialog() {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setMessage("暂无上位用户");
        messageDialog.setPositiveButton("确定", null);
        messageDialog.show();
    }

    /**
     * 上传gps信息
     *
     * @param managerId
     * @param lon
     * @param lat
     */
    private void uploadGps(String managerId, double lon, double lat) {
        // Coordinates are sent as decimal strings. Response tag 1002 has no branch in
        // onResult, so its result is ignored.
        RequestMap rm = new RequestMap();
        rm.put("managerid", managerId);
        rm.put("longitude", String.valueOf(lon));
        rm.put("latitude", String.valueOf(lat));
        rm.put("token", RequestSigner.sign("carManager/uploadManagerGps", rm));
        new UploadManagerGPSModel(this, rm, 1002);
    }

    /**
     * Only the first route line is used, and it is drawn only when its getDistance is below 10000.
     * Any error result or empty line list leaves the map unchanged.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        if (walkingRouteResult != null && walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                List<WalkingRouteLine> lines = walkingRouteResult.getRouteLines();
                if (lines != null && lines.size() > 0) {
                    walkingRoute = lines.get(0);
                    int distance = walkingRoute.getDistance();
                    if (distance < 10000) {
                        //规划路线
                        // A route of an earlier search is removed, so only one route stays drawn.
                        if (routeOverlay != null) {
                            routeOverlay.clearOverlays();
                        }
                        routeOverlay = new RouteOverlay(baiduMap);
                        routeOverlay.setData(walkingRoute);
                        routeOverlay.addOverlays();
                        // The view zooms to fit the route only when the day-or-night-shift value
                        // is 0. Otherwise the current zoom is kept.
                        if (UserCache.getDayOrNightShift() == 0) {
                            routeOverlay.zoomToFit();
                        }
                    }
                }
            }
        }
    }

    /**
     * The listener interface needs these callbacks, but this screen only issues walking searches,
     * so the transit, driving, indoor and biking results have nothing to handle.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        //公交路线结果
    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
        //公交跨城详情方法
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        //开车路线结果详情
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
        //室内的路线规划
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        //骑车数据
    }
}
