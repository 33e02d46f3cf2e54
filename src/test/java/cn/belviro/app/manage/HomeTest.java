/*
 * Checks the home screen after login with Robolectric: its header, the role-dependent tools grid,
 * shift changes, log out, task markers on the map, and the task panel's take, give-up and execute
 * flow, plus location reporting. Location permissions are granted before each test, and every
 * activity opened through start is closed afterwards. Helpers reach the private morePopup by
 * reflection, pick markers out of the map overlays, and read the latest dialog and toast from
 * Robolectric shadows. Server-side results such as the work status are confirmed by logging in
 * again and reading UserCache.
 */
package cn.belviro.app.manage;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baojiacg.bjfs.R;
import com.zalleria.library.ServerConfig;

import cn.belviro.app.manage.activity.ChoiceWorkPlaceActivity;
import cn.belviro.app.manage.activity.CurrentTaskActivity;
import cn.belviro.app.manage.activity.LoginActivity;
import cn.belviro.app.manage.activity.MainActivity;
import cn.belviro.app.manage.activity.MyTaskAcitvity;
import cn.belviro.app.manage.activity.OffWorkActivity;
import cn.belviro.app.manage.activity.RepairTaskActivity;
import cn.belviro.app.manage.activity.SearchCarActivity;
import cn.belviro.app.manage.activity.UpdateActivity;
import cn.belviro.app.manage.bean.ParkingListBean;
import cn.belviro.app.manage.fragment.TaskFragment;
import cn.belviro.app.manage.model.ParkingListModel;
import cn.belviro.app.manage.util.RequestSigner;
import commonlibrary.event.EventBus;
import commonlibrary.volley.RequestMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home and shift: the main screen, its tools menu, clock on/off, log out and the task map.
 */
public class HomeTest extends AppTest {
    /**
     * Controllers of every activity opened through start, so closeScreens can take each one
     * through to destroy when a test ends.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void locationGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.close();
        }
    }

    /**
     * Builds and fully sets up the activity and records its controller; a null intent, as used for
     * MainActivity, makes Robolectric use a default launch intent.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * Takes the next started intent and asserts its target class; throws NullPointerException if
     * nothing was started.
     */
    private static Intent opened(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private <T extends Activity> T next(Activity from, Class<T> cls) {
        return start(cls, opened(from, cls));
    }

    /**
     * The home screen counts as ready when two markers are on the map and every server reply has
     * been handled.
     */
    private MainActivity home(String name, String password) throws Exception {
        logIn(name, password);
        MainActivity main = start(MainActivity.class, null);
        waitUntil(() -> icons(main).size() == 2 && repliesHandled());
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Reads the private morePopup field by reflection, so renaming that field breaks this helper;
     * the more icon is tapped only when the popup is hidden, so repeated calls don't tap it again.
     */
    private static GridView tools(MainActivity main) {
        PopupWindow popup = ReflectionHelpers.getField(main, "morePopup");
        if (!popup.isShowing()) {
            click(main.findViewById(R.id.iv_more));
        }
        return (GridView) popup.getContentView().findViewById(R.id.gv_tool);
    }

    private static void tool(MainActivity main, int position) {
        // The item position doubles as its id.
        tools(main).performItemClick(null, position, position);
    }

    /**
     * Asserts the latest dialog's message before pressing its positive button.
     */
    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        click(dialog.findViewById(R.id.tv_dialog_positive));
    }

    /**
     * Keeps only Marker overlays, in overlay order; icons maps them to drawable ids, so tests can
     * compare marker kinds as ordered lists.
     */
    private static List<Marker> markers(Activity main) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : ((MapView) main.findViewById(R.id.bmapView)).getMap().getOverlays()) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    private static List<Integer> icons(Activity main) {
        List<Integer> icons = new ArrayList<>();
        for (Marker marker : markers(main)) {
            icons.add(marker.getIcon().getResourceId());
        }
        return icons;
    }

    /** Opens the charge task 101 (京A12345) from its marker, as a tap on the map does. */
    private static void openChargeTask(MainActivity main) throws Exception {
        // Every marker carrying the charge icon is passed to the fragment's onMarkerClick; the
        // home map holds exactly one.
        TaskFragment tasks = (TaskFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        waitUntil(() -> icons(main).contains(R.drawable.icon_map_chongdian));
        for (Marker marker : markers(main)) {
            if (marker.getIcon().getResourceId() == R.drawable.icon_map_chongdian) {
                tasks.onMarkerClick(marker);
            }
        }
        // The panel counts as loaded when it shows the plate and the task layout is visible.
        waitUntil(() -> "京A12345".equals(text(main, R.id.tv_number)) && shown(main, R.id.ll_task));
    }

    private static void takeChargeTask(MainActivity main) throws Exception {
        openChargeTask(main);
        click(main.findViewById(R.id.btn_getTask));
        // The confirm dialog's warning text is asserted before it is accepted.
        confirm("领取任务后该车辆不可被用户租用");
        // the take also reloads the task: its reply comes before the next tap
        waitUntil(() -> ShadowToast.showedToast("领取成功") && shown(main, R.id.ll_countdown) && repliesHandled());
    }

    /**
     * The fix carries the current wall time and elapsed realtime so it reads as fresh; idling the
     * main looper delivers it to the listeners.
     */
    private static void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The manager's parks, fetched the way LoginActivity does after login. */
    private static void fetchParks() throws Exception {
        // The token is signed over the path and the map holding the user id, then added to the
        // same map. The model sends the request when constructed, and its callback fills the
        // one-slot array, since a lambda can only write to an effectively final variable through
        // such a holder.
        RequestMap map = new RequestMap();
        map.put("id", UserCache.getUserId());
        map.put("token", RequestSigner.sign("carManager/parkingList", map));
        final ParkingListBean[] reply = new ParkingListBean[1];
        new ParkingListModel((data, code) -> reply[0] = (ParkingListBean) data, map, 1000);
        waitUntil(() -> reply[0] != null);
        // The parks are saved to UserCache so the workplace list has entries to show.
        UserCache.saveParks(reply[0]);
    }

    @Test
    public void mainScreenShowsTheUser() throws Exception {
        logIn("manager", "123456");
        MainActivity main = start(MainActivity.class, null);
        assertEquals("张店长", text(main, R.id.tv_name));
        // The manager's account starts on duty.
        assertEquals("(上班)", text(main, R.id.tv_work_status));
        assertEquals("店长", text(main, R.id.tv_post));
    }

    @Test
    public void toolsMenuRoutesByRoleAndDuty() throws Exception {
        logIn("manager", "123456");
        MainActivity main = start(MainActivity.class, null);
        // The manager sees 14 tools, while staff see 8 later in this test.
        assertEquals(14, tools(main).getCount());
        tool(main, 0);
        opened(main, MyTaskAcitvity.class);
        tool(main, 10);
        UpdateActivity update = next(main, UpdateActivity.class);
        assertEquals("当前版本 V1.0", text(update, R.id.tv_version));
        click(update.findViewById(R.id.btn_update));
        assertEquals(ServerConfig.downloadUrl, shadowOf(update).getNextStartedActivity().getDataString());

        // With work status "1", on-duty tools refuse with toasts and start no screen.
        UserCache.setWorkStatus("1");
        tool(main, 1);
        assertEquals("请先上班", toast());
        tool(main, 13);
        assertEquals("已经下班了", toast());
        assertNull(shadowOf(main).getNextStartedActivity());

        logIn("staff", "654321");
        MainActivity staff = start(MainActivity.class, null);
        assertEquals("员工", text(staff, R.id.tv_post));
        assertEquals(8, tools(staff).getCount());
        tool(staff, 3);
        opened(staff, RepairTaskActivity.class);
    }

    @Test
    public void clockOnAtAPark() throws Exception {
        // The newbie account starts off duty. Submitting without a park only toasts; after row 1
        // is chosen the clock-on finishes the screen and the header updates. Logging in again
        // shows the server stored status "2" and park "2".
        logIn("newbie", "111111");
        fetchParks();
        MainActivity main = start(MainActivity.class, null);
        assertEquals("(下班)", text(main, R.id.tv_work_status));
        tool(main, 6);
        ChoiceWorkPlaceActivity place = next(main, ChoiceWorkPlaceActivity.class);
        ListView parks = (ListView) place.findViewById(R.id.lv_park);
        assertEquals("天安门西网点", parks.getItemAtPosition(1));
        click(place.findViewById(R.id.btn_repair));
        assertEquals("请选择上班网点", toast());

        parks.performItemClick(null, 1, 1);
        click(place.findViewById(R.id.btn_repair));
        waitUntil(place::isFinishing);
        assertEquals("上班打卡成功", toast());
        assertEquals("(上班)", text(main, R.id.tv_work_status));
        logIn("newbie", "111111");
        assertEquals("2", UserCache.getWorkStatus());
        assertEquals("2", UserCache.getParkId());
    }

    @Test
    public void clockOffClosesTheTask() throws Exception {
        MainActivity main = home("manager", "123456");
        // Clocking off while a task is open also hides the task panel and removes every marker;
        // logging in again shows status "1".
        openChargeTask(main);
        tool(main, 13);
        OffWorkActivity off = next(main, OffWorkActivity.class);
        click(off.findViewById(R.id.btn_repair));
        waitUntil(off::isFinishing);
        assertEquals("下班打卡成功", toast());
        assertEquals("(下班)", text(main, R.id.tv_work_status));
        assertFalse(shown(main, R.id.ll_task));
        assertEquals(0, markers(main).size());
        logIn("manager", "123456");
        assertEquals("1", UserCache.getWorkStatus());
    }

    @Test
    public void logOutClocksOffAndOpensLogin() throws Exception {
        logIn("manager", "123456");
        MainActivity main = start(MainActivity.class, null);
        tools(main);
        PopupWindow popup = ReflectionHelpers.getField(main, "morePopup");
        click(popup.getContentView().findViewById(R.id.tv_logout));
        confirm("确定退出吗？");
        waitUntil(() -> "退出成功".equals(toast()));
        // Logging out resets the cached user id to "-1" and opens LoginActivity.
        assertEquals("-1", UserCache.getUserId());
        opened(main, LoginActivity.class);

        // A second log out without a login only shows a toast; logging in again shows the server
        // has status "1", so the earlier log out also clocked off.
        tools(main);
        click(popup.getContentView().findViewById(R.id.tv_logout));
        assertEquals("您还未登录", toast());
        logIn("manager", "123456");
        assertEquals("1", UserCache.getWorkStatus());
    }

    @Test
    public void tasksOnTheMapAndTheirFilters() throws Exception {
        MainActivity main = home("manager", "123456");
        // Traced: both markers at first, only the charge marker after the charge filter, unchanged
        // after the other filter, none after the charge filter again, and both again after
        // refresh.
        assertEquals(Arrays.asList(R.drawable.icon_map_chongdian, R.drawable.icon_map_diaodu), icons(main));
        click(main.findViewById(R.id.iv_task_chongdian));
        assertEquals(Arrays.asList(R.drawable.icon_map_chongdian), icons(main));
        click(main.findViewById(R.id.iv_show_task_zhengbei));
        assertEquals(Arrays.asList(R.drawable.icon_map_chongdian), icons(main));
        click(main.findViewById(R.id.iv_task_chongdian));
        assertEquals(0, icons(main).size());
        click(main.findViewById(R.id.iv_refresh));
        waitUntil(() -> icons(main).size() == 2);

        // Refresh and search both refuse with status "1" and work again with status "2".
        UserCache.setWorkStatus("1");
        click(main.findViewById(R.id.iv_refresh));
        assertEquals("请先上班", toast());
        click(main.findViewById(R.id.iv_search));
        assertEquals("请先上班", toast());
        UserCache.setWorkStatus("2");
        click(main.findViewById(R.id.iv_search));
        opened(main, SearchCarActivity.class);
    }

    @Test
    public void markerOpensTheTaskWithItsRouteAndBackClosesIt() throws Exception {
        MainActivity main = home("manager", "123456");
        // A fix near the car comes first, so opening the task also adds a car-location marker and
        // hides the title bar.
        fix(39.905, 116.405);
        openChargeTask(main);
        assertEquals("充电", text(main, R.id.tv_tasktype));
        assertFalse(shown(main, R.id.rl_main_title));
        waitUntil(() -> icons(main).contains(R.drawable.icon_car_location));

        // The first back closes the task panel and restores the title; the second back only shows
        // the exit-confirm toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(shown(main, R.id.ll_task));
        assertTrue(shown(main, R.id.rl_main_title));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", toast());
    }

    @Test
    public void callThePreviousUserOfTheOpenTaskOnly() throws Exception {
        MainActivity main = home("manager", "123456");
        openChargeTask(main);
        click(main.findViewById(R.id.ll_call_last_user));
        assertEquals("联系上一位用户？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        // After the logout event, the same button shows a different dialog message.
        EventBus.getDefault().post("user_status_logout");
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.ll_call_last_user));
        confirm("暂无上位用户");
    }

    @Test
    public void takeATask() throws Exception {
        MainActivity main = home("manager", "123456");
        takeChargeTask(main);
        // Once taken, the get-task button is hidden and the lock info is shown.
        assertFalse(shown(main, R.id.btn_getTask));
        assertTrue(shown(main, R.id.ll_isLock));
    }

    @Test
    public void giveUpATask() throws Exception {
        MainActivity main = home("manager", "123456");
        takeChargeTask(main);
        click(main.findViewById(R.id.tv_quite_task));
        waitUntil(() -> ShadowToast.showedToast("已放弃任务"));
        // Giving up closes the panel, and reopening the same task shows the get-task button again.
        assertFalse(shown(main, R.id.ll_task));
        openChargeTask(main);
        assertTrue(shown(main, R.id.btn_getTask));
    }

    @Test
    public void executeATask() throws Exception {
        MainActivity main = home("manager", "123456");
        takeChargeTask(main);
        click(main.findViewById(R.id.tv_execute_task));
        // The panel closes first; the CurrentTaskActivity intent is read only after 500 ms of
        // looper time, carrying task 101 and vehicle 7.
        waitUntil(() -> !shown(main, R.id.ll_task));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent intent = opened(main, CurrentTaskActivity.class);
        assertEquals("101", intent.getStringExtra("taskId"));
        assertEquals("7", intent.getStringExtra("vehicleId"));
    }

    @Test
    public void locateAndLoginKeepOneLocationClient() throws Exception {
        MainActivity main = home("manager", "123456");
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Exactly one GPS request must remain after two locate taps and a login event.
        assertEquals(1, shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).size());
        click(main.findViewById(R.id.iv_location));
        click(main.findViewById(R.id.iv_location));
        EventBus.getDefault().post("user_status_login");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void positionIsReportedAtMostEveryFiveMinutes() throws Exception {
        MainActivity main = home("manager", "123456");
        fix(39.95, 116.45);
        // Logging in again inside the poll refreshes UserCache from the server until the reported
        // latitude 39.95 arrives.
        waitUntil(() -> {
            logIn("manager", "123456");
            return "39.95".equals(UserCache.getLatitude());
        });
        // 20 s later a new fix updates lastLocation at once, but the reported latitude stays
        // "39.95", because the next report falls outside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        fix(40.0, 116.5);
        assertEquals(40.0, UserCache.lastLocation.getLatitude(), 0);
        assertEquals("39.95", UserCache.getLatitude());
    }
}
