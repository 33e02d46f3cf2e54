/*
 * Runs the manager's task map screen. It shows a Baidu map that follows the device location and
 * draws one marker for each open vehicle task fetched from the server. When a marker or a list
 * entry is chosen, a bottom panel fills with that task's details. Each network call goes through a
 * model object built with an integer tag, and onResult branches on that tag to update the shared
 * state (mapTasks, markerTaskMap, currentTask, taskLockedFlag) and the views. Location fixes
 * arrive in onReceiveLocation, and EventBus string messages from other screens reset or reload the
 * panel. The map, location client and route search are created in onCreateView, and onResume, the
 * click handlers and the callbacks use them afterwards.
 */
package cn.belviro.app.manage.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.map.overlay.RouteOverlay;
import cn.belviro.app.manage.activity.CurrentTaskActivity;
import cn.belviro.app.manage.activity.LastUserPhotoActivity;
import cn.belviro.app.manage.activity.LoginActivity;
import cn.belviro.app.manage.activity.SearchCarActivity;
import cn.belviro.app.manage.bean.BaseBean;
import cn.belviro.app.manage.bean.MapTaskBean;
import cn.belviro.app.manage.bean.TaskBean;
import cn.belviro.app.manage.bean.TaskListBean;
import cn.belviro.app.manage.util.DateFormatter;
import cn.belviro.app.manage.util.NavigationHelper;
import cn.belviro.app.manage.util.RequestSigner;
import cn.belviro.app.manage.util.TaskFormatter;
import cn.belviro.app.manage.model.AcceptTaskModel;
import cn.belviro.app.manage.model.BeforeUnlockModel;
import cn.belviro.app.manage.model.GetTaskModel;
import cn.belviro.app.manage.model.MapTaskModel;
import cn.belviro.app.manage.model.QuitModel;
import cn.belviro.app.manage.model.UploadManagerGPSModel;
import cn.iwgang.countdownview.CountdownView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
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
import com.zalleria.library.fragment.BaseFragment;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import commonlibrary.event.EventBus;
import commonlibrary.request.RequestListener;
import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


/**
 * Implements the location, marker-click, route-result, list-item and request callbacks itself, so
 * every asynchronous result arrives in one of its own methods and can work directly on its fields.
 */
public class TaskFragment extends BaseFragment implements BDLocationListener, BaiduMap.OnMarkerClickListener, OnGetRoutePlanResultListener, OnItemClickListener, RequestListener, ResponseCallback {

    /**
     * Counts down the time left on an accepted task. When it reaches zero, the task view is
     * closed.
     */
    @BindView(R.id.cv_count_down)
    CountdownView cvcountdown;
    @BindView(R.id.ll_countdown)
    LinearLayout llcountdown;
    @BindView(R.id.ll_navi)
    LinearLayout llnavi;
    @BindView(R.id.ll_navigation)
    LinearLayout llnavigation;
    /**
     * Its visibility records whether a task view is open. canGoBack reads it to decide how the
     * back key is handled.
     */
    @BindView(R.id.iv_cancle)
    ImageView ivCancle;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;
    /**
     * Rebuilt on the first fix after each follow request, using FOLLOWING mode and the
     * user-location icon.
     */
    private MyLocationConfiguration locationConfig;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_call_last_user)
    LinearLayout llCallLastUser;
    @BindView(R.id.ll_ref_loc)
    LinearLayout llrefloc;
    @BindView(R.id.ll_status_icon)
    LinearLayout llstatusicon;
    @BindView(R.id.iv_refresh)
    ImageView ivrefresh;
    @BindView(R.id.rl_refresh_animation)
    RelativeLayout rlrefresh;
    @BindView(R.id.bmapView)
    MapView mapView;
    @BindView(R.id.ll_task_detail)
    LinearLayout lltaskdetail;
    @BindView(R.id.ll_have_task)
    LinearLayout llhavetask;
    @BindView(R.id.btn_getTask)
    Button taskBtn;
    @BindView(R.id.tv_execute_task)
    TextView tvexecutetask;
    @BindView(R.id.tv_quite_task)
    TextView tvquitetask;
    /**
     * The detail panel. updateTaskPanel shows and hides it.
     */
    @BindView(R.id.ll_task)
    LinearLayout taskContentLayout;
    @BindView(R.id.sliding_layout)
    LinearLayout slidingUpPanelLayout;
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
    @BindView(R.id.tv_cdistance)
    TextView tvCdistance;
    @BindView(R.id.tv_returntime)
    TextView tvReturntime;
    @BindView(R.id.tv_pot)
    TextView tvPot;
    @BindView(R.id.tv_appoint_pot)
    TextView tvAppointPot;
    @BindView(R.id.tv_appoint_time)
    TextView tvAppointTime;
    @BindView(R.id.ll_appoint_pot)
    LinearLayout llAppointPot;
    @BindView(R.id.ll_appoint_time)
    LinearLayout llAppointTime;
    @BindView(R.id.ll_isLock)
    LinearLayout llislock;
    @BindView(R.id.tv_tasktype)
    TextView tvTasktype;
    @BindView(R.id.tv_ifforbidden)
    TextView tvIfforbidden;
    @BindView(R.id.iv_show_task_jiayou)
    ImageView ivShowTaskJiayou;
    @BindView(R.id.iv_show_task_zhengbei)
    ImageView ivShowTaskZhengbei;
    @BindView(R.id.iv_task_diaodu)
    ImageView ivTaskDiaodu;
    @BindView(R.id.iv_task_chongdian)
    ImageView ivTaskChongdian;
    /**
     * Asset name under customConfigdir. copyMapStyleFile copies this file into the app files
     * directory before any MapView is created.
     */
    private static String mapStyleFileName = "custom_config_dark.json";
    /**
     * Created in onCreateView with default options, right after the custom style path has been
     * set.
     */
    private MapView tempMapView;
    /**
     * Map controller taken from the bound MapView. It is assigned only when the fragment is added
     * during onCreateView, and every marker, overlay and location call goes through it.
     */
    private BaiduMap baiduMap;
    /**
     * initLocationClient replaces this client on each follow request, and its callers stop the
     * previous instance first.
     */
    private LocationClient locationClient = null;
    /**
     * Marker for the task shown in the panel. It is kept apart from the markers in markerTaskMap,
     * so clearMarkers leaves it alone, and it is removed whenever the panel hides or a new task is
     * drawn.
     */
    private Marker taskMarker = null;


    private String plusSign = "+";

    /**
     * Latest fix from onReceiveLocation. Requests send the coordinates cached in UserCache instead
     * of these.
     */
    private double currentLatitude;
    private double currentLongitude;
    /**
     * Refreshed from UserCache in refreshTaskState and on the finish_task message. The value "-1"
     * means no user is logged in.
     */
    private String managerId;
    /**
     * Walking route to the shown task. It is rebuilt on each usable route result and cleared
     * before a new task marker is drawn or the panel changes.
     */
    private RouteOverlay routeOverlay;
    private WalkingRouteLine walkingRouteLine;
    /**
     * Links each drawn map-task marker to its task so onMarkerClick can find the task again.
     * clearMarkers removes these markers and empties the map.
     */
    private HashMap<Marker, MapTaskBean.DataBean> markerTaskMap = new HashMap<>();

    /**
     * While true, the next location fix sets the location data and the follow mode, then clears
     * the flag. The locate button and a login message set it again.
     */
    private boolean followLocation = true;

    // Task type filters (charge, dispatch, prepare, refuel): 0 means the type is selected
    private int chargeFilter = 1;
    private int dispatchFilter = 1;
    private int prepFilter = 1;
    private int refuelFilter = 1;
    /**
     * Last list returned by the task-location request (tag 1003). The filter buttons redraw from
     * it without sending a new request.
     */
    private List<MapTaskBean.DataBean> mapTasks = new ArrayList<>();
    /**
     * Task whose marker was clicked. showMapTaskMarkers skips it once, then sets this back to
     * null.
     */
    private MapTaskBean.DataBean selectedMapTask;
    /**
     * Id of the task in the panel. showTaskDetails copies it, and giveUpTask sends it.
     */
    private String currentTaskId;

    /**
     * Set to "1" after this manager accepts the shown task and to "0" otherwise. Together with the
     * creation date, showTaskDetails uses it to choose between the countdown and the accept
     * button.
     */
    private String taskLockedFlag = "0";
    private BaseBean acceptResult;
    private DialogPlus taskListDialog;
    private RotateAnimation refreshAnimation;
    /**
     * Image URL of the shown task. An empty value hides the picture button, and the picture
     * activity is started with this value.
     */
    private String taskImageUrl;

    /**
     * Task shown in the panel, taken from the task-info reply. It is set to null on logout, on
     * finish and on going online. Accept, execute and the call-last-user button all read it.
     */
    private TaskBean.DataBean currentTask;
    /**
     * Walking route search. Its results arrive in onGetWalkingRouteResult, and it is destroyed in
     * onDestroy.
     */
    private RoutePlanSearch routePlanSearch;
    /**
     * Position of the shown task, passed to the navigation chooser. It is (0,0) when the task has
     * no coordinates, and it stays null until a task has been shown.
     */
    private LatLng taskLatLng;
    /**
     * Created on the thread that creates the fragment. It posts the delayed start of the
     * current-task screen to that thread.
     */
    private Handler handler = new Handler();

    public static TaskFragment newInstance() {
        return new TaskFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The style file is copied and its path set before the MapView below is constructed and
        // before the layout that contains bmapView is inflated.
        copyMapStyleFile(getActivity(), mapStyleFileName);
        tempMapView = new MapView(getActivity(), new BaiduMapOptions());
        MapView.setMapCustomEnable(true);
        // Inflated with a null parent, so the root view gets no layout params from container.
        View mainView = inflater.inflate(R.layout.fragment_task, null);
        ButterKnife.bind(this, mainView);
        // Hide the map logo and zoom controls
        mapView.removeViewAt(2);
        // With index 2 removed, the child now at index 1 is hidden only when it is an ImageView or
        // a ZoomControls. Any other view at that position stays visible.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapView.showScaleControl(false);

        // Paired with the unregister in onDestroyView, so string messages reach onEventMainThread
        // only between those two calls.
        EventBus.getDefault().register(this);
        // The map, the route search and the location client are set up only when the fragment is
        // attached. onResume, onDestroy and the click handlers expect them to be set.
        if (isAdded()) {
            baiduMap = mapView.getMap();

            // Day shift (value 0) starts at zoom 15, and any other value starts at zoom 12, which
            // is a wider view. The locate button and the login message make the same choice.
            if (UserCache.getDayOrNightShift() == 0) {
                MapStatus mapStatus = new MapStatus.Builder().zoom(15).build();
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
                baiduMap.setMapStatus(mapStatusUpdate);
            } else {
                MapStatus mapStatus = new MapStatus.Builder().zoom(12).build();
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
                baiduMap.setMapStatus(mapStatusUpdate);
            }

            routePlanSearch = RoutePlanSearch.newInstance();

            // Route results come back to this fragment's onGetWalkingRouteResult, and marker taps
            // go to onMarkerClick.
            routePlanSearch.setOnGetRoutePlanResultListener(this);
            baiduMap.setOnMarkerClickListener(this);


            // This only creates and configures the client. onResume starts it.
            initLocationClient();


            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inSampleSize = 2;
        }
        MapView.setMapCustomEnable(true);
        return mainView;
    }

    /**
     * Copies an asset from customConfigdir into the app files directory, deleting any earlier copy
     * first, then points the map style at that path. The whole asset is read in one call into a
     * buffer sized by available(). On an IOException the stack trace is printed and the style path
     * is still set. Each stream is closed in finally only if it was opened.
     */
    private void copyMapStyleFile(Context context, String fileName) {
        InputStream is = null;
        FileOutputStream os = null;
        String filePath = null;
        try {
            is = context.getAssets().open("customConfigdir/" + fileName);
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            filePath = context.getFilesDir().getAbsolutePath();
            File file = new File(filePath + "/" + fileName);
            if (file.exists())
                file.delete();
            file.createNewFile();
            os = new FileOutputStream(file);
            os.write(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null)
                    is.close();
                if (os != null)
                    os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        MapView.setCustomMapStylePath(filePath + "/" + fileName);
    }


    /**
     * Only the map view follows the pause. The location client keeps delivering fixes until
     * onDestroy stops it.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Resumes the map, reloads the task state, starts location updates and turns the location
     * layer on. refreshTaskState runs both before and after the client starts.
     */
    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
        refreshTaskState();
        locationClient.start();
        baiduMap.setMyLocationEnabled(true);

        refreshTaskState();

    }

    /**
     * Chooses what to show from the cached user and work status. A logged-in user on duty (status
     * "2") gets the task-location request. Off duty, the panel hides and the task markers are
     * cleared. With no user (id "-1"), the panel hides and the login screen opens. Example: id
     * "15" with status "1" hides the panel and clears the markers without sending any request.
     */
    private void refreshTaskState() {
        managerId = UserCache.getUserId();
        if (!TextUtils.equals(managerId, "-1")) {
            if (TextUtils.equals("2", UserCache.getWorkStatus())) {
                requestMapTasks(managerId);
            } else {
                updateTaskPanel(true);
                clearMarkers();
            }
        } else {
            updateTaskPanel(true);
            openActivity(LoginActivity.class);
        }
    }

    /**
     * Stops location updates and turns the location layer off, then releases the route search and
     * the map view, in that order.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        routePlanSearch.destroy();
        mapView.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a new client on the application context with this fragment as its listener. It uses
     * high-accuracy mode, bd09ll coordinates (the Baidu map's own system, so fixes can be drawn
     * without conversion), a fix every 20000 ms and GPS on. Callers stop any earlier client before
     * calling this.
     */
    private void initLocationClient() {
        locationClient = new LocationClient(getActivity().getApplicationContext());
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(20000);
        option.setOpenGps(true);
        option.setLocationNotify(false);
        locationClient.setLocOption(option);
    }

    @OnClick({R.id.tv_quite_task,
            R.id.iv_refresh,
            R.id.tv_execute_task,
            R.id.iv_navigation,
            R.id.iv_picture,
            R.id.iv_cancle,
            R.id.iv_location,
            R.id.btn_getTask,
            R.id.ll_call_last_user,
            R.id.iv_task_chongdian,
            R.id.iv_task_diaodu,
            R.id.iv_show_task_zhengbei,
            R.id.iv_show_task_jiayou,
            R.id.iv_search})
    public void onViewClick(View view) {
        // One handler serves every bound button and branches on the clicked view's id.
        switch (view.getId()) {
            case R.id.tv_quite_task:
                giveUpTask();
                break;
            case R.id.iv_refresh:
                // Refresh works only on duty. It spins the refresh icon, shows loading, hides the
                // panel, reloads, and resets the type filters so the returned list is drawn in
                // full.
                if (TextUtils.equals("2", UserCache.getWorkStatus())) {
                    startRefreshAnimation();
                    showLoading(getActivity(), true, "获取任务...");
                    updateTaskPanel(true);
                    refreshTaskState();
                    resetFilters();
                } else {
                    showToast("请先上班");
                }
                break;
            case R.id.tv_execute_task:
                // Before executing, the server is asked whether the task may be unlocked. The
                // answer arrives in the execute branch of onResult.
                if (currentTask != null) {
                    requestBeforeUnlock(currentTask.getId());
                }
                break;
            case R.id.iv_navigation:
                // taskLatLng is (0,0) when the shown task has no coordinates.
                new NavigationHelper(getActivity()).showMapChooser(taskLatLng);
                break;
            case R.id.iv_picture:
                LastUserPhotoActivity.start(getActivity(), taskImageUrl);
                break;
            case R.id.iv_cancle:
                cancelCurrentTask();
                break;
            case R.id.iv_location:
                // Setting followLocation makes the next fix reapply the location data and the
                // follow mode. The client is then rebuilt and restarted, which delivers a fresh
                // fix.
                followLocation = true;
                baiduMap.setMyLocationEnabled(true);

                if (UserCache.getDayOrNightShift() == 0) {
                    MapStatus mapStatus = new MapStatus.Builder().zoom(15).build();
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
                    baiduMap.setMapStatus(mapStatusUpdate);
                } else {
                    MapStatus mapStatus = new MapStatus.Builder().zoom(12).build();
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
                    baiduMap.setMapStatus(mapStatusUpdate);
                }
                // A new LocationClient is created and registered each time this runs, so the old
                // one is stopped first.
                locationClient.stop();
                initLocationClient();
                locationClient.start();
                break;
            case R.id.btn_getTask:
                showAcceptTaskDialog();
                break;
            case R.id.ll_call_last_user:
                // getMobile() decides between the call dialog and the "no previous user" dialog.
                // With no task open, no previous user is known.
                if (currentTask != null && currentTask.getMobile() != null) {
                    showCallLastUserDialog();
                } else {
                    showNoUserDialog();
                }
                break;
            case R.id.iv_task_chongdian:
                // Each filter button toggles its flag (0 means shown, 1 means not) and its icon,
                // then redraws from mapTasks without a request. When the toggle leaves all four
                // flags equal, the filters are reset and every task is drawn. Example: from the
                // start state 1,1,1,1, tapping charge gives 0,1,1,1 and only type-0 tasks appear.
                // Tapping it again returns to 1,1,1,1, which resets and shows all tasks, as does
                // selecting all four.
                if (chargeFilter == 0) {
                    ivTaskChongdian.setImageResource(R.drawable.icon_map_homecopy2);
                    chargeFilter = 1;
                    if (dispatchFilter == 1 && prepFilter == 1 && refuelFilter == 1) {
                        resetFilters();
                        showMapTaskMarkers(mapTasks, 0, 0, 0, 0);
                    } else {
                        showMapTaskMarkers(mapTasks, chargeFilter, dispatchFilter, prepFilter, refuelFilter);
                    }
                } else {
                    ivTaskChongdian.setImageResource(R.drawable.icon_map_homecopy21);
                    chargeFilter = 0;
                    if (dispatchFilter == 0 && prepFilter == 0 && refuelFilter == 0) {
                        resetFilters();
                        showMapTaskMarkers(mapTasks, 0, 0, 0, 0);
                    } else {
                        showMapTaskMarkers(mapTasks, chargeFilter, dispatchFilter, prepFilter, refuelFilter);
                    }
                }
                break;
            case R.id.iv_task_diaodu:
                // Same toggle for the dispatch filter, which keeps type-1 tasks.
                if (dispatchFilter == 0) {
                    ivTaskDiaodu.setImageResource(R.drawable.icon_map_homecopy4);
                    dispatchFilter = 1;
                    if (prepFilter == 1 && chargeFilter == 1 && refuelFilter == 1) {
                        resetFilters();
                        showMapTaskMarkers(mapTasks, 0, 0, 0, 0);
                    } else {
                        showMapTaskMarkers(mapTasks, chargeFilter, dispatchFilter, prepFilter, refuelFilter);
                    }
                } else {
                    ivTaskDiaodu.setImageResource(R.drawable.icon_map_homecopy41);
                    dispatchFilter = 0;
                    if (prepFilter == 0 && chargeFilter == 0 && refuelFilter == 0) {
                        resetFilters();
                        showMapTaskMarkers(mapTasks, 0, 0, 0, 0);
                    } else {
                        showMapTaskMarkers(mapTasks, chargeFilter, dispatchFilter, prepFilter, refuelFilter);
                    }
                }
                break;
            case R.id.iv_show_task_zhengbei:
                // Same toggle for the preparation filter, which keeps type-2 tasks.
                if (prepFilter == 0) {
                    ivShowTaskZhengbei.setImageResource(R.drawable.icon_map_homecopy5);
                    prepFilter = 1;
                    if (dispatchFilter == 1 && chargeFilter == 1 && refuelFilter == 1) {
                        resetFilters();
                        showMapTaskMarkers(mapTasks, 0, 0, 0, 0);
                    } else {
                        showMapTaskMarkers(mapTasks, chargeFilter, dispatchFilter, prepFilter, refuelFilter);
                    }
                } else {
                    ivShowTaskZhengbei.setImageResource(R.drawable.icon_map_homecopy51);
                    prepFilter = 0;
                    if (dispatchFilter == 0 && chargeFilter == 0 && refuelFilter == 0) {
                        resetFilters();
                        showMapTaskMarkers(mapTasks, 0, 0, 0, 0);
                    } else {
                        showMapTaskMarkers(mapTasks, chargeFilter, dispatchFilter, prepFilter, refuelFilter);
                    }
                }
                break;
            case R.id.iv_show_task_jiayou:
                // Same toggle for the refuel filter, which keeps type-3 tasks.
                if (refuelFilter == 0) {
                    ivShowTaskJiayou.setImageResource(R.drawable.icon_map_homecopy6);
                    refuelFilter = 1;
                    if (dispatchFilter == 1 && prepFilter == 1 && chargeFilter == 1) {
                        resetFilters();
                        showMapTaskMarkers(mapTasks, 0, 0, 0, 0);
                    } else {
                        showMapTaskMarkers(mapTasks, chargeFilter, dispatchFilter, prepFilter, refuelFilter);
                    }
                } else {
                    ivShowTaskJiayou.setImageResource(R.drawable.icon_map_homecopy61);
                    refuelFilter = 0;
                    if (dispatchFilter == 0 && prepFilter == 0 && chargeFilter == 0) {
                        resetFilters();
                        showMapTaskMarkers(mapTasks, 0, 0, 0, 0);
                    } else {
                        showMapTaskMarkers(mapTasks, chargeFilter, dispatchFilter, prepFilter, refuelFilter);
                    }
                }
                break;
            case R.id.iv_search:
                // The car search screen opens only on duty. Otherwise a toast asks the user to
                // clock in.
                if (TextUtils.equals(UserCache.getWorkStatus(), "2")) {
                    openActivity(SearchCarActivity.class);
                } else {
                    showToast("请先上班");
                }
                break;
        }
    }

    /**
     * Sends the task id with a token signed over the fields already in the map, and the token is
     * added only after signing. The tag R.id.tv_execute_task sends the reply to the execute branch
     * of onResult.
     */
    private void requestBeforeUnlock(String taskId) {
        RequestMap requestMap = new RequestMap();
        requestMap.put("taskid", taskId);
        Log.e("TAG", "taskId===============" + taskId);
        String token = RequestSigner.sign("vehicleTaskInterface/beforeUnlock", requestMap);
        requestMap.put("token", token);

        new BeforeUnlockModel(this, requestMap, R.id.tv_execute_task);
    }

    /**
     * Restores every filter icon to its unselected image and every flag to 1. Callers then draw
     * with 0,0,0,0 or wait for a new list, because all 1s passed to filterTasks draw nothing.
     */
    private void resetFilters() {
        ivTaskDiaodu.setImageResource(R.drawable.icon_map_homecopy4);
        ivTaskChongdian.setImageResource(R.drawable.icon_map_homecopy2);
        ivShowTaskZhengbei.setImageResource(R.drawable.icon_map_homecopy5);
        ivShowTaskJiayou.setImageResource(R.drawable.icon_map_homecopy6);

        chargeFilter = 1;
        dispatchFilter = 1;
        prepFilter = 1;
        refuelFilter = 1;
    }

    /**
     * Closes the task view. It posts click_cancle_task on the bus, hides the task, cancel and
     * navigation views, and brings back the status, refresh and search controls, then hides the
     * panel and reloads the task state. The cancel button, the back key, a successful give-up or
     * execute, the finished dialog and the countdown end all lead here.
     */
    public void cancelCurrentTask() {
        EventBus.getDefault().post("click_cancle_task");
        llhavetask.setVisibility(View.GONE);
        ivCancle.setVisibility(View.GONE);
        llnavigation.setVisibility(View.GONE);
        llstatusicon.setVisibility(View.VISIBLE);
        llrefloc.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);
        updateTaskPanel(true);
        refreshTaskState();
        updateTaskPanel(true);
        refreshTaskState();
    }

    /**
     * Asks for confirmation before accepting. The confirm button reads currentTask when tapped,
     * and acceptTask then sends the request with tag 1004.
     */
    private void showAcceptTaskDialog() {
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setMessage("领取任务后该车辆不可被用户租用");
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("确定", new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                acceptTask(UserCache.getUserId(), currentTask.getId());
            }
        });
        dialog.show();
    }

    /**
     * Gives up the task whose id showTaskDetails stored last, for the manager id from the last
     * refresh. The reply comes back under the tag R.id.tv_quite_task.
     */
    private void giveUpTask() {
        RequestMap requestMap = new RequestMap();
        requestMap.put("taskId", currentTaskId);
        requestMap.put("carManagerId", managerId);
        String token = RequestSigner.sign("vehicleTaskInterface/giveUpTask", requestMap);
        requestMap.put("token", token);
        new QuitModel(this, requestMap, R.id.tv_quite_task);
    }

    /**
     * Reacts to string messages on the bus. Logout and going off work hide the panel. Login
     * re-centres the map and restarts location. finish_task clears the task marker and route and
     * asks for the manager's task again. Going online hides the panel and reloads. Any other
     * message is ignored.
     */
    public void onEventMainThread(String message) {
        if ("user_status_logout".equals(message)) {
            updateTaskPanel(true);
            currentTask = null;
        } else if (TextUtils.equals(message, "user_off_work")) {
            updateTaskPanel(true);
        } else if (TextUtils.equals(message, "user_status_login")) {
            followLocation = true;
            baiduMap.setMyLocationEnabled(true);
            if (UserCache.getDayOrNightShift() == 0) {
                MapStatus mapStatus = new MapStatus.Builder().zoom(15).build();
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
                baiduMap.setMapStatus(mapStatusUpdate);
            } else {
                MapStatus mapStatus = new MapStatus.Builder().zoom(12).build();
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
                baiduMap.setMapStatus(mapStatusUpdate);
            }
            locationClient.stop();
            initLocationClient();
            locationClient.start();
        } else if (TextUtils.equals(message, "finish_task")) {
            // The task is dropped before the request, so the panel refills only from the reply.
            currentTask = null;
            managerId = UserCache.getUserId();
            if (taskMarker != null) {
                taskMarker.remove();
            }
            if (routeOverlay != null)
                routeOverlay.clearOverlays();
            // Sent with an empty task id, unlike the marker and list paths, which pass the chosen
            // task's id.
            requestTaskInfo(managerId, "");
        } else if (TextUtils.equals(message, "msg_online_sucess")) {
            updateTaskPanel(true);
            refreshTaskState();
            currentTask = null;
        }
    }

    /**
     * Hides the static icon and spins its container one turn per 1000 ms, repeated 10000 times,
     * until stopRefreshAnimation clears it.
     */
    private void startRefreshAnimation() {
        ivrefresh.setVisibility(View.GONE);
        rlrefresh.setVisibility(View.VISIBLE);
        refreshAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setInterpolator(new LinearInterpolator());
        refreshAnimation.setDuration(1000);
        refreshAnimation.setRepeatCount(10000);
        rlrefresh.startAnimation(refreshAnimation);
    }

    /**
     * Called when any reply arrives and whenever the loading dialog is dismissed, so a refresh
     * stops spinning in either case.
     */
    private void stopRefreshAnimation() {
        ivrefresh.setVisibility(View.VISIBLE);
        rlrefresh.clearAnimation();
    }

    /**
     * Passing true hides the panel and removes the task marker, the route and all map-task
     * markers. Passing false shows the panel and only clears the route, which showTaskDetails then
     * redraws. It locks the fragment just as showTaskDetails does, so calls to the two from
     * different threads do not interleave.
     */
    private synchronized void updateTaskPanel(boolean isHide) {
        if (isHide) {
            taskContentLayout.setVisibility(View.GONE);
            if (taskMarker != null)
                taskMarker.remove();
            if (routeOverlay != null)
                routeOverlay.clearOverlays();
            clearMarkers();

        } else {
            taskContentLayout.setVisibility(View.VISIBLE);
            if (routeOverlay != null)
                routeOverlay.clearOverlays();
        }
    }

    /**
     * Asks for one task's details. It sends the coordinates cached in UserCache, which change only
     * on a GPS upload, rather than the latest fix. The reply comes back with the tag
     * R.layout.fragment_task.
     */
    private void requestTaskInfo(String managerId, String taskId) {
        String latitude = UserCache.getLatitude();
        String longitude = UserCache.getLongitude();

        RequestMap requestMap = new RequestMap();
        requestMap.put("userid", managerId);
        requestMap.put("taskid", taskId);
        requestMap.put("lng", longitude);
        requestMap.put("lat", latitude);

        String token = RequestSigner.sign("vehicleUnLockInterface/taskUseridOrtaskidAction", requestMap);
        requestMap.put("token", token);
        new GetTaskModel(this, requestMap, R.layout.fragment_task);
    }


    /**
     * Every reply first hides the loading dialog and the refresh spin. It is then cast to the bean
     * type its tag implies: give-up and execute replies to BaseBean, task info to TaskBean, accept
     * to BaseBean and map tasks to MapTaskBean. In each branch, code "10000" counts as success.
     */
    @Override
    public void onResult(Object response, int tag) {
        dismissLoading();
        stopRefreshAnimation();
        if (tag == R.id.tv_quite_task) {
            BaseBean release = (BaseBean) response;
            // A successful give-up closes the task view and clears the lock flag. Either way the
            // server message is shown.
            if (TextUtils.equals(release.getCode(), "10000")) {
                cancelCurrentTask();
                taskLockedFlag = "0";
                showToast(release.getMessage());
            } else {
                showToast(release.getMessage());
            }
        } else if (tag == R.layout.fragment_task) {
            TaskBean taskResponse = (TaskBean) response;
            if (TextUtils.equals(taskResponse.getCode(), "10000")) {
                // A success code with no data hides the panel, just as a failure code does.
                currentTask = taskResponse.getData();

                if (currentTask != null) {
                    updateTaskPanel(false);
                    showTaskDetails();
                } else {
                    updateTaskPanel(true);
                }

            } else {
                updateTaskPanel(true);
                currentTask = null;
            }
        } else if (tag == 1002) {
        } else if (tag == 1004) {
            // This branch handles the accept reply (tag 1004); the GPS upload reply (tag 1002)
            // gets no handling above. On success, the lock flag is set to "1" before
            // showTaskDetails, so the countdown replaces the accept button. The map list and the
            // task details are then reloaded.
            acceptResult = (BaseBean) response;
            if (TextUtils.equals(acceptResult.getCode(), "10000")) {
                taskLockedFlag = "1";
                showTaskDetails();
                reloadCurrentTask();
                showToast(acceptResult.getMessage());
            } else {
                taskLockedFlag = "0";
                showErrorDialog(acceptResult.getMessage());
            }
        } else if (tag == R.id.tv_execute_task) {
            BaseBean executeTask = (BaseBean) response;
            Log.e("xxx", "loadNetData: " + executeTask.getMessage());
            // On success, the task view is closed and the current-task screen starts 500 ms later.
            // It uses the id and vehicle id that currentTask holds at that moment.
            if (TextUtils.equals(executeTask.getCode(), "10000")) {
                cancelCurrentTask();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CurrentTaskActivity.start(getActivity(), currentTask.getId(), currentTask.getVehicleid());
                    }
                },500);

            } else {
                // A failure message that contains the completed text also opens the finished
                // dialog, whose button closes the task view. The toast shows in both cases.
                if ((executeTask.getMessage()).contains("已完成")) {
                    showTaskFinishedDialog();
                }
                showToast(executeTask.getMessage());
            }
        } else if (tag == 1003) {

            MapTaskBean mapTaskResponse = (MapTaskBean) response;

            // A failed map-task reply leaves the previous list and markers as they are.
            if (TextUtils.equals(mapTaskResponse.getCode(), "10000")) {
                this.mapTasks = mapTaskResponse.getData();
                // A new list is always drawn with all four flags at 0, whatever the filter fields
                // hold.
                showMapTaskMarkers(this.mapTasks, 0, 0, 0, 0);
            }
        }
    }

    /**
     * Back and outside touches cannot dismiss it. The only way out is its button, which closes the
     * task view.
     */
    public void showTaskFinishedDialog() {
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setMessage("该任务已完成");
        dialog.setPositiveButton("好的", new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                cancelCurrentTask();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Shows the server message with a single green button that takes no action.
     */
    private void showErrorDialog(String msg) {
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setMessage(msg);

        dialog.setPositiveButton("好的", R.color.text_green_color, null);
        dialog.show();
    }

    /**
     * Runs after a successful accept and reloads both the map tasks and the task details: by id
     * when a task is shown, with an empty id when none is. Off duty it only clears the markers,
     * and logged out it hides the panel.
     */
    private void reloadCurrentTask() {
        String userId = UserCache.getUserId();
        if (!TextUtils.equals(userId, "-1")) {
            if (TextUtils.equals("2", UserCache.getWorkStatus())) {
                requestMapTasks(userId);
                if (currentTask == null) {
                    requestTaskInfo(userId, "");
                } else {
                    requestTaskInfo(userId, currentTask.getId());
                }
            } else {
                clearMarkers();
            }
        } else {
            updateTaskPanel(true);
        }
    }

    /**
     * Fills the panel from currentTask. Empty text fields become "" or "--". The task type sets
     * the label colour and the appointment rows. The lock flag picks the countdown or the accept
     * button. A summary line is then built and highlighted. When the task has coordinates, its
     * marker is drawn and a walking route from the last fix is requested. With no task, the panel
     * hides.
     */
    private synchronized void showTaskDetails() {
        if (currentTask != null) {

            String cartype = currentTask.getModelName();
            if (!TextUtils.isEmpty(cartype)) {
                tvModel.setText(cartype);
            } else {
                tvModel.setText("");
            }

            int tasktype = currentTask.getTasktype();
            String taskTypeName = TaskFormatter.getTaskTypeName(tasktype);
            if (!TextUtils.isEmpty(taskTypeName)) {
                tvTasktype.setText(taskTypeName);
                // Types 0 to 3 each get their own label colour. Only dispatch (type 1) shows the
                // appointment rows here, and the target-park row is decided again further down.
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

            String isVisible = currentTask.getIsShowApp();
            // Only the value "2" shows the disabled mark. Any other value, empty or null, clears
            // it.
            if (!TextUtils.isEmpty(isVisible) && TextUtils.equals("2", isVisible)) {
                tvIfforbidden.setText("(禁用)");
            } else {
                tvIfforbidden.setText("");
            }

            String platenumber = currentTask.getCarNum();
            if (!TextUtils.isEmpty(platenumber)) {
                tvNumber.setText(platenumber);
            } else {
                tvNumber.setText("");
            }
            String safeMileage = currentTask.getCarLife();
            if (!TextUtils.isEmpty(safeMileage)) {
                // Range gets a km suffix. Energy and voltage are shown as received, and distance
                // goes through TaskFormatter.
                tvXuhang.setText(safeMileage + "km");
            } else {
                tvXuhang.setText("--");
            }
            String remainEnergy = currentTask.getSurplus();
            if (!TextUtils.isEmpty(remainEnergy)) {
                tvOil.setText(remainEnergy);
            } else {
                tvOil.setText("--");
            }
            String voltage = currentTask.getVoltage();
            if (!TextUtils.isEmpty(voltage)) {
                tvVol.setText(voltage);
            } else {
                tvVol.setText("--");
            }
            String distance = currentTask.getDistance();
            if (!TextUtils.isEmpty(distance)) {
                tvCdistance.setText(TaskFormatter.formatDistance(distance));
            } else {
                tvCdistance.setText("--");
            }
            String returntime = currentTask.getReturnVehicleDate();
            if (!TextUtils.isEmpty(returntime)) {
                tvReturntime.setText(returntime);
            } else {
                tvReturntime.setText("--");
            }
            String frompark = currentTask.getBranchName();
            if (!TextUtils.isEmpty(frompark)) {
                tvPot.setText(frompark);
            } else {
                tvPot.setText("");
            }

            String allocationtime = currentTask.getCreatedate();
            Log.e("TAG", "allocationtime=" + allocationtime);
            if (!TextUtils.isEmpty(allocationtime)) {
                tvAppointTime.setText(DateFormatter.formatTimestamp(allocationtime));
            } else {
                tvAppointTime.setText("");
            }

            // The target park sets its row's visibility for every type and overrides the
            // type-based choice above. A charge task with a target park therefore shows the row.
            String topark = currentTask.getTopark();
            if (!TextUtils.isEmpty(topark)) {
                llAppointPot.setVisibility(View.VISIBLE);
                tvAppointPot.setText(topark);
            } else {
                llAppointPot.setVisibility(View.GONE);
            }
            // The countdown runs only for an accepted task (flag "1") that has a creation date.
            // Otherwise the accept button shows and the lock row hides.
            if (!TextUtils.isEmpty(allocationtime) && TextUtils.equals("1", taskLockedFlag)) {

                llcountdown.setVisibility(View.VISIBLE);
                taskBtn.setVisibility(View.GONE);

                llislock.setVisibility(View.VISIBLE);
                // Remaining time is the allowed minutes minus the elapsed seconds, both in
                // milliseconds. Example: timeQuantum 30 and taskCountTime 600 give 1,800,000 −
                // 600,000 = 1,200,000 ms, which is twenty minutes.
                long minute = currentTask.getTimeQuantum();
                long taskCountTime = currentTask.getTaskCountTime() * 1000L;
                long allowedMillis = minute * 60 * 1000;
                long remainingMillis = allowedMillis - taskCountTime;
                cvcountdown.start(remainingMillis);
                cvcountdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        cancelCurrentTask();
                    }
                });
            } else {
                llcountdown.setVisibility(View.GONE);
                taskBtn.setVisibility(View.VISIBLE);
                llislock.setVisibility(View.GONE);
            }
            currentTaskId = currentTask.getId();
            String fromParkName = currentTask.getFrompark();
            String toParkName = currentTask.getTopark();

            StringBuilder builder = new StringBuilder();
            List<String> highlightTexts = new ArrayList<>();
            highlightTexts.add(platenumber);
            // The summary line is built per task type, and highlightTexts lists the parts to
            // colour. The plate number is always the first entry, and it may be null.
            if (tasktype == 0) {
                // Charge with both parks clears the builder and writes a dispatch-then-charge
                // line, highlighting the target park and the closing phrase. Without both parks,
                // getMainFlag chooses between a short word and a single space.
                if (!TextUtils.isEmpty(fromParkName) && !TextUtils.isEmpty(toParkName)) {
                    highlightTexts.add(toParkName);
                    builder.delete(0, builder.length());
                    highlightTexts.add("充电完毕");
                    builder.append("调度").append(" ").append(fromParkName).append("-->").append(toParkName).append(" 并 ").append("充电完毕");
                } else {
                    if (currentTask.getMainFlag() == 0) {
                        builder.append("完毕").append(" ");
                    } else {
                        builder.append(" ");
                    }
                }
            } else if (tasktype == 1) {
                // Dispatch shows the plate and the route, using a placeholder when the target park
                // is missing. The source park is left out when it is empty.
                if (TextUtils.isEmpty(toParkName)) {
                    toParkName = "无";
                }
                highlightTexts.add(toParkName);
                if (TextUtils.isEmpty(fromParkName)) {
                    builder.append(" ").append(platenumber).append(" ").append("-->").append(toParkName);
                } else {
                    builder.append(" ").append(platenumber).append(" ").append(fromParkName).append("-->").append(toParkName);
                }
            } else if (tasktype == 2) {
                // Preparation shows only the plate, and refuel (type 3) leaves the line empty.
                builder.append(" ").append(platenumber);
            }
            // Exceptions thrown while highlighting are printed and ignored, so the rest of the
            // panel still fills.
            try {
                DateFormatter highlighter = new DateFormatter(getActivity(), builder.toString(), highlightTexts, R.color.main_color);
                highlighter.highlight();
            } catch (Exception e) {
                e.printStackTrace();
            }
            currentTask.getCarColor();
            UserCache.init(getActivity());

            taskImageUrl = currentTask.getImgUrl();
            if (TextUtils.isEmpty(taskImageUrl)) {
                ivPicture.setVisibility(View.GONE);
            } else {
                ivPicture.setVisibility(View.VISIBLE);
            }
            String latitudeText = currentTask.getLatitude();
            String longitudeText = currentTask.getLongitude();
            // Missing coordinates default to 0, which makes taskLatLng (0,0). The method then
            // returns before drawing a marker or a route.
            double taskLatitude = 0;
            double taskLongitude = 0;
            if (!TextUtils.isEmpty(latitudeText)) {
                taskLatitude = Double.parseDouble(latitudeText);
            }

            if (!TextUtils.isEmpty(longitudeText)) {
                taskLongitude = Double.parseDouble(longitudeText);
            }
            taskLatLng = new LatLng(taskLatitude, taskLongitude);
            if (TextUtils.isEmpty(latitudeText)) {
                return;
            }
            if (TextUtils.isEmpty(longitudeText)) {
                return;
            }

            // The coordinates are parsed again inside the try, so a failure here skips only the
            // marker and the route.
            try {
                double latitude = Double.valueOf(latitudeText);
                double longitude = Double.valueOf(longitudeText);
                LatLng ll = new LatLng(latitude, longitude);
                BitmapDescriptor bitmapDescriptor = null;
                currentTask.getTasklevel();
                // A type outside 0 to 3 leaves the icon null.
                if (tasktype == 1) {
                    bitmapDescriptor = BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_map_diaodu);
                } else if (tasktype == 0) {
                    bitmapDescriptor = BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_map_chongdian);
                } else if (tasktype == 2) {
                    bitmapDescriptor = BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_map_zhengbei);
                } else if (tasktype == 3) {
                    bitmapDescriptor = BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_map_jiayou);
                }
                // The old task marker and route are removed before the new marker is added, so at
                // most one task marker sits on the map.
                if (taskMarker != null)
                    taskMarker.remove();
                if (routeOverlay != null)
                    routeOverlay.clearOverlays();
                MarkerOptions option = new MarkerOptions().position(ll).icon(bitmapDescriptor);
                taskMarker = (Marker) baiduMap.addOverlay(option);

                // The route starts at the last fix stored by onReceiveLocation. Before any fix
                // arrives, start stays null.
                PlanNode start = null;
                if (UserCache.lastLocation != null) {
                    start = PlanNode.withLocation(new LatLng(UserCache.lastLocation.getLatitude(), UserCache.lastLocation.getLongitude()));
                }
                PlanNode end = PlanNode.withLocation(ll);
                routePlanSearch.walkingSearch(new WalkingRoutePlanOption()
                        .from(start)
                        .to(end));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            updateTaskPanel(true);
        }
    }

    /**
     * Opens the dialer with the number filled in rather than placing the call, so no call
     * permission is used. If the dialer cannot start, a toast asks the user to dial by hand.
     */
    private void showCallLastUserDialog() {
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setMessage("联系上一位用户？");
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("拨打", new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                            + currentTask.getMobile()));
                    startActivity(intent);

                } catch (Exception e) {
                    showToast("请手动拨打电话！");
                }
            }
        });
        dialog.show();
    }

    private void showNoUserDialog() {
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setMessage("暂无上位用户");
        dialog.setPositiveButton("确定", null);
        dialog.show();
    }

    /**
     * Sends the manager's position with a signed token. The reply returns under tag 1002, which
     * onResult leaves unhandled.
     */
    private void uploadManagerGps(String uid, double longitude, double latitude) {
        RequestMap map = new RequestMap();
        map.put("managerid", uid);
        map.put("longitude", String.valueOf(longitude));
        map.put("latitude", String.valueOf(latitude));
        String token = RequestSigner.sign("carManager/uploadManagerGps", map);
        map.put("token", token);
        new UploadManagerGPSModel(this, map, 1002);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Fixes arrive about every 20 s, as set on the client. Each one is stored here and in
        // UserCache.lastLocation, which the route search uses as its start.
        currentLatitude = location.getLatitude();
        currentLongitude = location.getLongitude();
        UserCache.lastLocation = location;
        if (followLocation) {
            followLocation = false;
            // Accuracy is passed as 0, so the accuracy circle has zero radius.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(0)
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);

            BitmapDescriptor currentMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_user_location);
            locationConfig = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, currentMarker);
            baiduMap.setMyLocationConfigeration(locationConfig);
        }
        String userId = UserCache.getUserId();
        String status = UserCache.getWorkStatus();
        if (!TextUtils.equals(userId, "-1")) {
            if (TextUtils.equals(status, "2")) {
                long locationTime = UserCache.getLocationTime();
                // Upload the manager's position at most every five minutes
                if (System.currentTimeMillis() - locationTime > 300 * 1000) {
                    // The time is saved before the request goes out. Example: with the last upload
                    // at time T, a fix at T+200 s is skipped and one at T+301 s uploads and caches
                    // the new coordinates.
                    UserCache.saveLocationTime();
                    uploadManagerGps(userId, location.getLongitude(), location.getLatitude());
                    UserCache.setLatitude(String.valueOf(location.getLatitude()));
                    UserCache.setLongitude(String.valueOf(location.getLongitude()));
                }
            }
        }
    }

    /**
     * Draws only the first route line, and only when its distance is below 10000. A longer route
     * adds nothing, while the task marker stays. On day shift the map zooms to fit the route. A
     * null or failed result shows a toast.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            showToast("路线规划失败");
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<WalkingRouteLine> routeLines = result.getRouteLines();
            if (routeLines != null && routeLines.size() > 0) {
                walkingRouteLine = routeLines.get(0);
                if (walkingRouteLine.getDistance() < 10000) {
                    routeOverlay = new RouteOverlay(baiduMap);
                    routeOverlay.setData(walkingRouteLine);
                    routeOverlay.addOverlays();
                    if (UserCache.getDayOrNightShift() == 0) {
                        routeOverlay.zoomToFit();
                    }
                }
            }
        }
    }

    /**
     * Only walking routes are requested, so this and the other route callbacks below do nothing.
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
     * A failed request hides the loading dialog, which in turn stops the refresh spin through
     * onLoadingDismiss.
     */
    @Override
    public void onError(String errorMsg, String url, int requestCode) {
        dismissLoading();
    }

    /**
     * The reply arrives under tag 1003, replaces mapTasks, and is drawn unfiltered.
     */
    private void requestMapTasks(String managerId) {
        RequestMap requestMap = new RequestMap();
        requestMap.put("managerId", managerId);
        String token = RequestSigner.sign("vehicleUnLockInterface/taskLocationList", requestMap);
        requestMap.put("token", token);
        new MapTaskModel(this, requestMap, 1003);
    }

    /**
     * Redraws the map-task markers. A null or empty input list returns without touching the
     * existing markers, and an empty filter result only clears them. Tasks with an empty latitude
     * or longitude are skipped, and a number that fails to parse skips only that task.
     */
    private void showMapTaskMarkers(List<MapTaskBean.DataBean> tasks, int isCharge,
                                    int isDispatch, int isPrep, int isRefuel) {
        LatLng ll;
        if (tasks == null || tasks.isEmpty()) {
            return;
        }

        List<MapTaskBean.DataBean> filterDatas = filterTasks(tasks, isCharge,
                isDispatch, isPrep, isRefuel);

        if (filterDatas == null || filterDatas.isEmpty()) {
            clearMarkers();
            return;
        }

        clearMarkers();

        int size = filterDatas.size();

        BitmapDescriptor bitmapDescriptor = null;

        for (int i = 0; i < size; i++) {
            MapTaskBean.DataBean task = filterDatas.get(i);
            // The task opened from its marker is not drawn again
            if (selectedMapTask != null
                    && TextUtils.equals(selectedMapTask.getId(), task.getId())) {
                selectedMapTask = null;
                continue;
            }

            String taskLatitude = task.getLatitude();
            String taskLongitude = task.getLongitude();
            if (TextUtils.isEmpty(taskLatitude)) {
                continue;
            }
            if (TextUtils.isEmpty(taskLongitude)) {
                continue;
            }
            int tasktype = task.getTasktype();
            // Both shift values give the same charge icon.
            int dayOrNightShift = UserCache.getDayOrNightShift();
            if (tasktype == 2) {
                bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_zhengbei);
            } else if (tasktype == 0) {
                if (dayOrNightShift == 0) {
                    bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_chongdian);
                } else {
                    bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_chongdian);
                }
            } else if (tasktype == 1) {
                bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_diaodu);
            } else if (tasktype == 3) {
                bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_jiayou);
            }
            try {
                double latitude = Double.valueOf(taskLatitude);
                double longitude = Double.valueOf(taskLongitude);
                ll = new LatLng(latitude, longitude);
                MarkerOptions option = new MarkerOptions().position(ll).icon(bitmapDescriptor);
                Marker marker = (Marker) baiduMap.addOverlay(option);
                // Each marker is recorded so that a click can be traced back to its task.
                markerTaskMap.put(marker, task);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns the four flags into task types: isCharge keeps type 0, isDispatch type 1, isPrep type
     * 2 and isRefuel type 3, each when its flag is 0. All 0s return the input list itself, and all
     * 1s return null. Every other mix of 0 and 1 returns a new list; for example, 0,1,0,1 keeps
     * types 0 and 2. A flag other than 0 or 1 matches no branch and yields the empty list.
     */
    private List<MapTaskBean.DataBean> filterTasks(List<MapTaskBean.DataBean> tasks, int isCharge,
           int isDispatch, int isPrep, int isRefuel) {

        List<MapTaskBean.DataBean> filerDatas = new ArrayList<>();
        filerDatas.clear();

        if (isCharge == 0 && isDispatch == 0 && isPrep == 0 && isRefuel == 0) {
            return tasks;
        }

        if (isCharge == 1 && isDispatch == 1 && isPrep == 1 && isRefuel == 1) {
            return null;
        }

        if (isCharge == 0 && isDispatch == 1 && isPrep == 1 && isRefuel == 1) {
            for (int i = 0; i < tasks.size(); i++) {
                if (tasks.get(i).getTasktype() == 0) {
                    filerDatas.add(tasks.get(i));
                }
            }
            return filerDatas;
        }
        if (isCharge == 1 && isDispatch == 0 && isPrep == 1 && isRefuel == 1) {
            for (int i = 0; i < tasks.size(); i++) {
                if (tasks.get(i).getTasktype() == 1) {
                    filerDatas.add(tasks.get(i));
                }
            }
            return filerDatas;
        }
        if (isCharge == 1 && isDispatch == 1 && isPrep == 0 && isRefuel == 1) {
            for (int i = 0; i < tasks.size(); i++) {
                if (tasks.get(i).getTasktype() == 2) {
                    filerDatas.add(tasks.get(i));
                }
            }
            return filerDatas;
        }
        if (isCharge == 1 && isDispatch == 1 && isPrep == 1 && isRefuel == 0) {
            for (int i = 0; i < tasks.size(); i++) {
                if (tasks.get(i).getTasktype() == 3) {
                    filerDatas.add(tasks.get(i));
                }
            }
            return filerDatas;
        }


        if (isCharge == 0 && isDispatch == 0 && isPrep == 1 && isRefuel == 1) {
            for (int i = 0; i < tasks.size(); i++) {
                int tasktype = tasks.get(i).getTasktype();
                if (tasktype == 0 || tasktype == 1) {
                    filerDatas.add(tasks.get(i));
                }
            }
            return filerDatas;
        }
        if (isCharge == 0 && isDispatch == 1 && isPrep == 0 && isRefuel == 1) {
            for (int i = 0; i < tasks.size(); i++) {
                int tasktype = tasks.get(i).getTasktype();
                if (tasktype == 0 || tasktype == 2) {
                    filerDatas.add(tasks.get(i));
                }
            }
            return filerDatas;
        }
        if (isCharge == 0 && isDispatch == 1 && isPrep == 1 && isRefuel == 0) {
            for (int i = 0; i < tasks.size(); i++) {
                int tasktype = tasks.get(i).getTasktype();
                if (tasktype == 0 || tasktype == 3) {
                    filerDatas.add(tasks.get(i));
                }
            }
            return filerDatas;
        }
        if (isCharge == 1 && isDispatch == 0 && isPrep == 0 && isRefuel == 1) {
            for (int i = 0; i < tasks.size(); i++) {
                int taskType = tasks.get(i).getTasktype();
                if (taskType == 1 || taskType == 2) {
                    filerDatas.add(tasks.get(i));
                }
            }
            return filerDatas;
        }
        if (isCharge == 1 && isDispatch == 0 && isPrep == 1 && isRefuel == 0) {
            for (int i = 0; i < tasks.size(); i++) {
                int taskType = tasks.get(i).getTasktype();
                if (taskType == 1 || taskType == 3) {
                    filerDatas.add(tasks.get(i));
                }
            }
            return filerDatas;
        }
        if (isCharge == 1 && isDispatch == 1 && isPrep == 0 && isRefuel == 0) {
            for (int i = 0; i < tasks.size(); i++) {
                int taskType = tasks.get(i).getTasktype();
                if (taskType == 2 || taskType == 3) {
                    filerDatas.add(tasks.get(i));
                }
            }
            return filerDatas;
        }

        if (isCharge == 0 && isDispatch == 0 && isPrep == 0 && isRefuel == 1) {
            for (int i = 0; i < tasks.size(); i++) {
                int taskType = tasks.get(i).getTasktype();
                if (taskType == 0 || taskType == 1 || taskType == 2) {
                    filerDatas.add(tasks.get(i));
                }
            }
            return filerDatas;
        }

        if (isCharge == 0 && isDispatch == 0 && isPrep == 1 && isRefuel == 0) {
            for (int i = 0; i < tasks.size(); i++) {
                int taskType = tasks.get(i).getTasktype();
                if (taskType == 0 || taskType == 1 || taskType == 3) {
                    filerDatas.add(tasks.get(i));
                }
            }
            return filerDatas;
        }

        if (isCharge == 0 && isDispatch == 1 && isPrep == 0 && isRefuel == 0) {
            for (int i = 0; i < tasks.size(); i++) {
                int taskType = tasks.get(i).getTasktype();
                if (taskType == 0 || taskType == 2 || taskType == 3) {
                    filerDatas.add(tasks.get(i));
                }
            }
            return filerDatas;
        }

        if (isCharge == 1 && isDispatch == 0 && isPrep == 0 && isRefuel == 0) {
            for (int i = 0; i < tasks.size(); i++) {
                int taskType = tasks.get(i).getTasktype();
                if (taskType == 1 || taskType == 2 || taskType == 3) {
                    filerDatas.add(tasks.get(i));
                }
            }
            return filerDatas;
        }
        return filerDatas;
    }

    /**
     * Removes every map-task marker from the map and empties the lookup. The separate task marker
     * is left untouched.
     */
    private void clearMarkers() {
        if (markerTaskMap == null || markerTaskMap.isEmpty())
            return;
        for (Marker marker : markerTaskMap.keySet()) {
            marker.remove();
        }
        markerTaskMap.clear();
    }

    /**
     * Opens a map task. It resets the lock flag, removes the marker, and keeps the task in
     * selectedMapTask so the next redraw skips it. Logged in, it swaps the map controls for the
     * task controls, posts click_marker and requests the details by id; logged out, it opens login
     * instead. A marker missing from the lookup, such as the task marker, only resets the flag and
     * the selection. Returning true consumes the click.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        taskLockedFlag = "0";
        if (!markerTaskMap.isEmpty()) {
            MapTaskBean.DataBean task = null;
            task = markerTaskMap.get(marker);
            selectedMapTask = task;
            if (task != null) {
                markerTaskMap.remove(marker);
                marker.remove();
                String userId = UserCache.getUserId();
                if (TextUtils.equals(userId, "-1")) {
                    openActivity(LoginActivity.class);
                } else {
                    showLoading(getActivity(),true);
                    llstatusicon.setVisibility(View.GONE);
                    llrefloc.setVisibility(View.GONE);
                    ivSearch.setVisibility(View.GONE);
                    ivCancle.setVisibility(View.VISIBLE);
                    llnavi.setVisibility(View.VISIBLE);
                    llnavigation.setVisibility(View.VISIBLE);
                    llhavetask.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post("click_marker");
                    requestTaskInfo(userId, task.getId());
                }
            }
        }
        return true;
    }

    @Override
    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
        // Loads the chosen entry's details by id, or opens login when logged out. The list dialog
        // is dismissed in both cases.
        String userId = UserCache.getUserId();
        if (TextUtils.equals(userId, "-1")) {
            openActivity(LoginActivity.class);
        } else {
            showLoading(getActivity(), true);
            TaskListBean.DataBean taskData = (TaskListBean.DataBean) item;
            requestTaskInfo(userId, taskData.getId());
        }
        taskListDialog.dismiss();
    }

    /**
     * The request map receives the activity for its network dialog, and the reply arrives under
     * tag 1004.
     */
    private void acceptTask(String userId, String taskId) {
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(getActivity());
        requestMap.put("managerId", userId);
        requestMap.put("taskId", taskId);
        String token = RequestSigner.sign("vehicleTask/mobileAcceptTask", requestMap);
        requestMap.put("token", token);

        new AcceptTaskModel(this, requestMap, 1004);
    }

    /**
     * An open task (shown from a marker) is closed by the back key as by its cancel button.
     */
    public boolean canGoBack() {
        return ivCancle.getVisibility() == View.VISIBLE;
    }

    /**
     * Has the same effect as the cancel button.
     */
    public void goBack() {
        cancelCurrentTask();
    }

    /**
     * Returns false while no list dialog has been set.
     */
    public boolean isDialogShowing() {
        if (taskListDialog != null)
            return taskListDialog.isShowing();
        return false;
    }

    /**
     * Any dismissal of the loading dialog also stops the refresh spin.
     */
    @Override
    public void onLoadingDismiss() {
        super.onLoadingDismiss();
        stopRefreshAnimation();
    }
}
