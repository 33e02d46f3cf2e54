/*
 * Drives the task screens end to end under Robolectric against the server reached through
 * server.url(). It covers opening a current task, unlocking, locking and honking over the network
 * or Bluetooth, charge and refuel settings, the finish screen with its photo, returning the car on
 * the map, and choosing a nearby branch. Each test builds activities with
 * Robolectric.buildActivity, taps views, then polls conditions while the main looper runs, and
 * checks both the screen and the server's task status through call. The helpers share static
 * state: DialogHelper.popupWindow, ShadowDialog's latest dialog and UserCache, so each helper
 * assumes the latest popup or dialog belongs to the step just taken.
 */
package cn.belviro.app.manage;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.*;

import cn.belviro.app.manage.activity.*;
import cn.belviro.app.manage.bean.ShareCityBean;
import cn.belviro.app.manage.util.DialogHelper;

import com.baidu.mapapi.map.*;
import com.baidu.mapapi.model.LatLng;
import com.baojiacg.bjfs.R;

import commonlibrary.crypto.FileUtils;
import commonlibrary.event.EventBus;

import androidx.test.platform.app.InstrumentationRegistry;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.Callable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DoTaskTest extends AppTest {
    /**
     * Hardware address of the simulated car box; the same value is used to look up the remote
     * device and to report the GATT connection in boxAnswers.
     */
    private static final String MAC = "C0:11:22:33:44:07";

    /**
     * Subscriber a test registers on EventBus; every String delivered to onEventMainThread is kept
     * in got, so the test can check which events were posted.
     */
    public static class Events {
        final List<Object> got = new ArrayList<>();

        public void onEventMainThread(String event) {
            got.add(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        logIn("manager", "123456");
    }

    /**
     * The "\\A" delimiter matches only at the start of input, so Scanner.next() returns the whole
     * response body as one token; an empty body makes next() throw NoSuchElementException.
     */
    private String call(String pathAndQuery) throws Exception {
        try (InputStream in = new URL(server.url() + pathAndQuery).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /**
     * Substring check on the JSON reply, e.g. status 3 for task 102 looks for "taskstatus":3
     * anywhere in the body.
     */
    private void assertStatus(String taskId, int status) throws Exception {
        assertTrue(call("vehicleUnLockInterface/taskUseridOrtaskidAction?taskid=" + taskId).contains("\"taskstatus\":" + status));
    }

    /**
     * Each poll first advances the main looper's clock by 100 ms, so delayed posts such as the
     * popup closing itself run; a plain idle would not move time forward.
     */
    private static void waitClock(Callable<Boolean> condition) throws Exception {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /** The control popup shows the result, then closes (the user waits for that before the next tap). */
    private static void waitTip(String tip) throws Exception {
        // Two phases on the same popup: first its tip must equal the expected text, then it must
        // be dismissed; popupTip returns "" until a popup exists, so polling may start right after
        // the tap.
        waitClock(() -> popupTip().equals(tip));
        waitClock(() -> !DialogHelper.popupWindow.isShowing());
    }

    /**
     * Unlike popupTip, this assumes DialogHelper.popupWindow has already been created.
     */
    private static View popup(int id) {
        return DialogHelper.popupWindow.getContentView().findViewById(id);
    }

    private static String popupTip() {
        return DialogHelper.popupWindow == null ? "" : ((TextView) popup(R.id.tip)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns "" when no dialog has been shown or the latest one has no message view, so it can be
     * polled from waitUntil before a dialog appears.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View message = dialog == null ? null : dialog.findViewById(R.id.tv_dialog_message);
        return message == null ? "" : ((TextView) message).getText().toString();
    }

    /**
     * Throws NullPointerException if no dialog has been shown yet.
     */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
    }

    /**
     * Runs the whole create/start/resume lifecycle, then waits until the task layout is visible,
     * which the tests take as the task having loaded.
     */
    private static CurrentTaskActivity currentTask(String taskId, String vehicleId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurrentTaskActivity.class);
        intent.putExtra("taskId", taskId).putExtra("vehicleId", vehicleId);
        CurrentTaskActivity a = Robolectric.buildActivity(CurrentTaskActivity.class, intent).setup().get();
        waitUntil(() -> a.findViewById(R.id.rl_current_task).getVisibility() == View.VISIBLE);
        return a;
    }

    /**
     * Vehicle "9" and CHARGE_FLAG "0" are fixed; only the task id varies between tests.
     */
    private static FinishTaskActivity finishTask(String taskId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishTaskActivity.class);
        intent.putExtra("INTENT_KEY_TASK_ID", taskId).putExtra("INTENT_KEY_VEHICLE_ID", "9").putExtra("CHARGE_FLAG", "0");
        FinishTaskActivity a = Robolectric.buildActivity(FinishTaskActivity.class, intent).setup().get();
        waitUntil(() -> a.findViewById(R.id.rl_finish_task).getVisibility() == View.VISIBLE);
        return a;
    }

    /** Taps the photo tile, allows what the system asks, answers the camera with a small picture, waits for the upload. */
    private static void takePhoto(Activity activity) throws Exception {
        click(activity, R.id.ll_img_car);
        // The tap asks for permissions first; granting them on the shadow application and
        // replaying onRequestPermissionsResult with a zero-filled array (0 is PERMISSION_GRANTED)
        // lets the activity go on to start the camera.
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 16x12 JPEG is written to FileUtils.getPhotoPath() before RESULT_OK is delivered with
        // no data intent, so a file already exists at that path when the activity handles the
        // result.
        try (FileOutputStream out = new FileOutputStream(FileUtils.getPhotoPath())) {
            Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        ImageView car = (ImageView) activity.findViewById(R.id.iv_car_img);
        waitUntil(() -> car.getDrawable() != null);
    }

    @Test
    public void seeTheCurrentTaskAndCallThePreviousUser() throws Exception {
        // Task 103 on vehicle 9 has no previous-user photo, so that row stays hidden while the
        // call row still works.
        CurrentTaskActivity a = currentTask("103", "9");
        assertEquals("京B34567", text(a, R.id.tv_currentTask_number));
        assertEquals("整备", text(a, R.id.tv_currentTask_tasktype));
        assertEquals(View.GONE, a.findViewById(R.id.ll_last_user_photo).getVisibility());
        click(a, R.id.ll_call_last_user);
        assertEquals("联系上一位用户？", dialogText());
        confirmDialog();
        // Confirming the dialog starts a dial intent whose data is a tel: URI holding the previous
        // user's number returned by the server.
        assertEquals("tel:13900000001", shadowOf(a).getNextStartedActivity().getDataString());
        // a phone without Bluetooth opens the Bluetooth car's task too, and closes it
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        ActivityController<CurrentTaskActivity> noBluetooth = Robolectric.buildActivity(CurrentTaskActivity.class,
                new Intent(a, CurrentTaskActivity.class).putExtra("taskId", "101").putExtra("vehicleId", "7")).setup();
        // repliesHandled is also awaited so no request is still outstanding when the controller is
        // paused, stopped and destroyed below.
        waitUntil(() -> noBluetooth.get().findViewById(R.id.rl_current_task).getVisibility() == View.VISIBLE && repliesHandled());
        assertEquals("京A12345", text(noBluetooth.get(), R.id.tv_currentTask_number));
        noBluetooth.pause().stop().destroy();
        // Support is switched back on only after the controller has been destroyed.
        ShadowBluetoothAdapter.setIsBluetoothSupported(true);
    }

    @Test
    public void unlockLockAndFindTheCarOverTheNetworkAndRetryAFailure() throws Exception {
        // Each waitTip waits for the popup to close before the next tap, so each result is read
        // from its own popup.
        CurrentTaskActivity a = currentTask("103", "9");
        click(a, R.id.ll_kaisuo);
        waitTip("开锁成功");
        click(a, R.id.ll_suomen);
        waitTip("锁门成功");
        click(a, R.id.ll_mingdi);
        waitTip("鸣笛成功");

        // The server refuses task 102 until beforeUnlock has been called for it; the popup then
        // shows its button row, and retry after that call succeeds and leaves status 3.
        CurrentTaskActivity taken = currentTask("102", "8");
        click(taken, R.id.ll_kaisuo);
        waitUntil(() -> popupTip().equals("请先开始任务"));
        assertEquals(View.VISIBLE, popup(R.id.ll_btn).getVisibility());
        call("vehicleTaskInterface/beforeUnlock?taskid=102");
        popup(R.id.retry).performClick();
        waitTip("开锁成功");
        assertStatus("102", 3);

        // with the phone's Bluetooth off a failed lock is retried over the network too
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // Same refuse-then-retry sequence as task 102, here on task 105 with the adapter disabled.
        CurrentTaskActivity off = currentTask("105", "8");
        click(off, R.id.ll_suomen);
        waitUntil(() -> popupTip().equals("请先开始任务"));
        call("vehicleTaskInterface/beforeUnlock?taskid=105");
        popup(R.id.retry).performClick();
        waitTip("锁门成功");
    }

    /** Task 101 on the Bluetooth car, taken and started; the phone's Bluetooth is off until the user opts in. */
    private CurrentTaskActivity unlockOverBluetooth(BluetoothAdapter adapter) throws Exception {
        // Both server calls happen before the screen opens, so the task loads already accepted by
        // manager 1 and started.
        call("vehicleTask/mobileAcceptTask?taskId=101&managerId=1");
        call("vehicleTaskInterface/beforeUnlock?taskid=101");
        shadowOf(adapter).setEnabled(false);
        CurrentTaskActivity a = currentTask("101", "7");
        // The opt-in tip only becomes visible after the task has loaded with the adapter off;
        // tapping it and confirming is what turns the adapter on, as the next assertion checks.
        waitUntil(() -> a.findViewById(R.id.tv_use_ble_tip).getVisibility() == View.VISIBLE);
        click(a, R.id.tv_use_ble_tip);
        confirmDialog();
        assertTrue(adapter.isEnabled());
        click(a, R.id.ll_kaisuo);
        // Returns once an LE scan callback is registered, which callers use to know the scan is
        // running.
        waitUntil(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        return a;
    }

    /** The car's box answers a write on the given connection with the given reply and returns what was written. */
    private static String boxAnswers(BluetoothDevice box, int connection, String reply) throws Exception {
        // The index selects the n-th GATT opened on the device: the unlock in the test below uses
        // 0 and the following lock uses 1, so each command is expected on a new connection.
        BluetoothGatt gatt = shadowOf(box).getBluetoothGatts().get(connection);
        // The written bytes are read right after this call, so the command must be written during
        // the callbacks that reporting the connection sets off.
        shadowOf(gatt).notifyConnection(MAC);
        String written = new String(shadowOf(gatt).getLatestWrittenBytes(), "UTF-8");
        // The first characteristic of the first service is the one the test's interceptor created;
        // the reply is set as its value and also pushed through onCharacteristicChanged.
        BluetoothGattCharacteristic channel = gatt.getServices().get(0).getCharacteristics().get(0);
        channel.setValue(reply.getBytes("UTF-8"));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, channel, reply.getBytes("UTF-8"));
        return written;
    }

    @Test
    public void unlockOverBluetoothWithTheCarsReply() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        CurrentTaskActivity a = unlockOverBluetooth(adapter);
        BluetoothDevice box = adapter.getRemoteDevice(MAC);
        // Named with the plate that task 101 shows in the first test.
        shadowOf(box).setName("京A12345");
        // Runs on each connection: it gives the GATT one primary service with a write-and-notify
        // characteristic carrying the standard Client Characteristic Configuration descriptor
        // (0x2902) and allows notifications on it, so service discovery and notification setup
        // succeed.
        shadowOf(box).setGattConnectionInterceptor(gatt -> {
            BluetoothGattCharacteristic channel = new BluetoothGattCharacteristic(UUID.randomUUID(),
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            channel.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0));
            BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(channel);
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(gatt).allowCharacteristicNotification(channel);
        });
        // Delivers one scan result with RSSI -60 and empty advertising data to the single
        // registered callback; idling lets the app react and connect.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(box, -60, new byte[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A10701", boxAnswers(box, 0, "015|T|07|0"));
        waitTip("开锁成功");
        // A Bluetooth unlock leaves task 101 at status 2, while the network unlocks in the other
        // tests leave status 3.
        assertStatus("101", 2);

        click(a, R.id.ll_suomen);
        assertEquals("A10702", boxAnswers(box, 1, "015|F|07|1"));
        waitTip("锁门成功");
        // The operation log is checked only after onStop, for an entry whose operateResult is "1".
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(a);
        assertTrue(UserCache.getOpBleLogs().contains("\"operateResult\":\"1\""));
    }

    @Test
    public void unlockFallsBackToTheNetworkWhenNoBluetoothBoxAnswers() throws Exception {
        unlockOverBluetooth(BluetoothAdapter.getDefaultAdapter());
        // While the scan runs the popup shows the in-progress tip; advancing 6 s with no device
        // found lets the network fallback run, which leaves status 3.
        assertEquals("正在开锁...", popupTip());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitTip("开锁成功");
        assertStatus("101", 3);
    }

    @Test
    public void closingThePageStopsTheBluetoothScan() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        CurrentTaskActivity a = unlockOverBluetooth(adapter);
        // Destroying the page before the 6 s fallback must remove the scan callback; status stays
        // at 2, so no network unlock followed.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        assertStatus("101", 2);
    }

    @Test
    public void setTheChargeModeAndTheRefuelDetails() throws Exception {
        // Task 101 starts with no charge mode. Row 0 of the picker is chosen and its result handed
        // back through receiveResult, which stores "-1" as the charge time.
        CurrentTaskActivity charge = currentTask("101", "7");
        assertEquals("请选择充电方式", text(charge, R.id.tv_currentTask_chargeSet));
        click(charge, R.id.ll_currentTask_chargeSet);
        Intent pick = shadowOf(charge).getNextStartedActivityForResult().intent;
        ChoiceTimeActivity times = Robolectric.buildActivity(ChoiceTimeActivity.class, pick).setup().get();
        ((ListView) times.findViewById(R.id.lv_choice_time)).performItemClick(null, 0, 0);
        shadowOf(charge).receiveResult(pick, shadowOf(times).getResultCode(), shadowOf(times).getResultIntent());
        assertEquals("充满为止", text(charge, R.id.tv_currentTask_chargeSet));
        assertEquals("-1", UserCache.getChargeTime());
        // Reopening the picker checks that the saved choice comes back preselected at position 0.
        click(charge, R.id.ll_currentTask_chargeSet);
        Intent again = shadowOf(charge).getNextStartedActivityForResult().intent;
        Activity shown = Robolectric.buildActivity(ChoiceTimeActivity.class, again).setup().get();
        assertEquals(0, ((ListView) shown.findViewById(R.id.lv_choice_time)).getCheckedItemPosition());

        // Task 104 opens the refuel form instead, passing refuelT "40%". Choosing oil with energy
        // 30 stores energy "30" and type "1".
        CurrentTaskActivity refuel = currentTask("104", "9");
        click(refuel, R.id.ll_currentTask_chargeSet);
        Intent form = shadowOf(refuel).getNextStartedActivityForResult().intent;
        assertEquals("40%", form.getStringExtra("refuelT"));
        ChoiceRefuelTypeActivity details = Robolectric.buildActivity(ChoiceRefuelTypeActivity.class, form).setup().get();
        click(details, R.id.rb_refuel_oil);
        ((EditText) details.findViewById(R.id.et_refuel_energy)).setText("30");
        click(details, R.id.btn_refuel_ok);
        shadowOf(refuel).receiveResult(form, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertEquals("加油", text(refuel, R.id.tv_currentTask_chargeSet));
        assertEquals("30", UserCache.getRefuelingEnergy());
        assertEquals("1", UserCache.getRefuelingType());
    }

    @Test
    public void takeAndUploadTheCarPhoto() throws Exception {
        FinishTaskActivity a = finishTask("103");
        takePhoto(a);
        // The hint under the photo is hidden once a photo has been taken.
        assertEquals(View.GONE, a.findViewById(R.id.tv_img_disc).getVisibility());
    }

    @Test
    public void goBackFromAFinishScreenWhoseTaskDidNotLoad() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishTaskActivity.class);
        intent.putExtra("INTENT_KEY_TASK_ID", "999").putExtra("INTENT_KEY_VEHICLE_ID", "9").putExtra("CHARGE_FLAG", "0");
        FinishTaskActivity a = Robolectric.buildActivity(FinishTaskActivity.class, intent).setup().get();
        waitUntil(AppTest::repliesHandled);
        click(a, R.id.iv_back);
        a.onBackPressed();
        for (int i = 0; i < 2; i++) {
            Intent back = shadowOf(a).getNextStartedActivity();
            assertEquals(CurrentTaskActivity.class.getName(), back.getComponent().getClassName());
            assertEquals("9", back.getStringExtra("vehicleId"));
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void finishTheTaskRefusedWithoutAPhoto() throws Exception {
        // Registered before the screen opens so the finish_task event cannot be missed.
        Events events = new Events();
        EventBus.getDefault().register(events);
        FinishTaskActivity a = finishTask("103");
        // Without a photo, finishing is refused with a toast and a dialog, and no screen is
        // started.
        click(a, R.id.tv_repair);
        waitUntil(() -> "请上传照片".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请按标准流程\n锁门并拍照上传车辆照片", dialogText());
        assertNull(shadowOf(a).getNextStartedActivity());

        // With a photo, finishing opens CarOnlineActivity, posts finish_task and leaves task 103
        // at status 5.
        takePhoto(a);
        click(a, R.id.tv_repair);
        waitUntil(a::isFinishing);
        Intent online = shadowOf(a).getNextStartedActivity();
        assertEquals(CarOnlineActivity.class.getName(), online.getComponent().getClassName());
        assertEquals("任务完成，请还车", ShadowToast.getTextOfLatestToast());
        assertTrue(events.got.contains("finish_task"));
        assertStatus("103", 5);
        EventBus.getDefault().unregister(events);
    }

    /**
     * Grants location and saves a city in UserCache before the activity starts, then waits until
     * exactly three non-marker overlays are on the map, which is the readiness signal the map
     * tests rely on.
     */
    private static CarOnlineActivity carOnline(Intent intent) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        ShareCityBean city = new ShareCityBean();
        city.setCityId("1");
        city.setCityName("北京");
        UserCache.saveCity(city);
        CarOnlineActivity a = Robolectric.buildActivity(CarOnlineActivity.class, intent).setup().get();
        MapView map = (MapView) a.findViewById(R.id.map_view);
        waitUntil(() -> map.getMap().getOverlays().stream().filter(o -> !(o instanceof Marker)).count() == 3);
        return a;
    }

    /**
     * Return-car mode (flag "0") for task 103 and vehicle 9 with a fixed car position; plat and
     * plong give the parking point.
     */
    private static CarOnlineActivity carOnline(String plat, String plong) throws Exception {
        return carOnline(new Intent(RuntimeEnvironment.getApplication(), CarOnlineActivity.class).putExtra("taskid", "103")
                .putExtra("lng", "116.4001").putExtra("lat", "39.8951").putExtra("vehicleID", "9")
                .putExtra("plat", plat).putExtra("plong", plong).putExtra("flag", "0"));
    }

    /**
     * Moves the map centre, where the pin sits; tests then wait for the address text to show the
     * branch resolved for the new point.
     */
    private static void movePin(Activity a, double lat, double lng) {
        MapView map = (MapView) a.findViewById(R.id.map_view);
        map.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(lat, lng)).build()));
    }

    @Test
    public void putTheCarBackOnlineAtABranchOnlyInsideAReturnArea() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        CarOnlineActivity a = carOnline("39.9000", "116.3900");
        // The show-location button puts the pin back at plat/plong, which resolves to a branch.
        click(a, R.id.btn_show_location);
        waitUntil(() -> text(a, R.id.tv_adress_location).equals("天安门西网点"));
        // Outside every return area, the return tap only shows the guidance dialog and the
        // activity stays open.
        movePin(a, 39.9300, 116.4300);
        waitUntil(() -> text(a, R.id.tv_adress_location).equals("大头针位置不在网点还车区域内"));
        click(a, R.id.tv_rental_car);
        waitUntil(() -> dialogText().startsWith("1、确定大头针位置在还车区域内"));
        assertFalse(a.isFinishing());

        // Inside another branch's area the return succeeds: toast, the msg_online_sucess event,
        // and status 4 for task 103.
        movePin(a, 39.9101, 116.4099);
        waitUntil(() -> text(a, R.id.tv_adress_location).equals("王府井网点"));
        click(a, R.id.tv_rental_car);
        waitUntil(a::isFinishing);
        assertEquals("还车成功", ShadowToast.getTextOfLatestToast());
        assertTrue(events.got.contains("msg_online_sucess"));
        assertStatus("103", 4);
        EventBus.getDefault().unregister(events);
    }

    private static CarOnlineActivity orderMap() throws Exception {
        // Order mode (flag "1"): only an order number and ifOnLine are passed, with no task or car
        // position.
        return carOnline(new Intent(RuntimeEnvironment.getApplication(), CarOnlineActivity.class)
                .putExtra("orderNo", "O20240501001").putExtra("ifOnLine", "1").putExtra("flag", "1"));
    }

    @Test
    public void forceFinishAnOrderAtTheBranchOfThePin() throws Exception {
        CarOnlineActivity a = orderMap();
        movePin(a, 39.9000, 116.3900);
        waitUntil(() -> text(a, R.id.tv_adress_location).equals("天安门西网点"));
        click(a, R.id.tv_rental_car);
        waitUntil(() -> dialogText().equals("强制结单成功！"));
        confirmDialog();
        assertTrue(a.isFinishing());
        // After the forced finish, the order's car, queried by plate, is recorded at branchId 2,
        // the branch under the pin.
        assertTrue(call("carManager/carInfoByPlatNum?plateNumber=" + URLEncoder.encode("京A88888", "UTF-8")).contains("\"branchId\":2"));
    }

    @Test
    public void forceFinishAnOrderOutsideEveryAreaNamesNoBranch() throws Exception {
        CarOnlineActivity a = orderMap();
        movePin(a, 39.9300, 116.4300);
        waitUntil(() -> text(a, R.id.tv_adress_location).equals("大头针位置不在网点还车区域内"));
        click(a, R.id.tv_rental_car);
        waitUntil(() -> dialogText().equals("强制结单成功！"));
        // With the pin outside every area, the car ends at branchId 0; this test does not confirm
        // the dialog.
        assertTrue(call("carManager/carInfoByPlatNum?plateNumber=" + URLEncoder.encode("京A88888", "UTF-8")).contains("\"branchId\":0"));
    }

    @Test
    public void pickANearbyBranch() throws Exception {
        // The cached user position equals the car position passed below, and the branch list is
        // expected with the nearest entry in row 0.
        UserCache.setLatitude("39.8951");
        UserCache.setLongitude("116.4001");
        CarOnlineActivity online = carOnline("39.8951", "116.4001");
        click(online, R.id.tv_title_right);
        Intent intent = shadowOf(online).getNextStartedActivity();
        LocalParkActivity a = Robolectric.buildActivity(LocalParkActivity.class, intent).setup().get();
        ListView list = (ListView) a.findViewById(R.id.lv_local_park);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View nearest = list.getAdapter().getView(0, null, list);
        assertEquals("前门网点", ((TextView) nearest.findViewById(R.id.tv_park_name)).getText().toString());
        // Tapping row 0 starts nothing, while row 2 returns its latitude "39.9100" as plat and
        // finishes the list.
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(a).getNextStartedActivity());
        list.performItemClick(null, 2, 0);
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals("39.9100", back.getStringExtra("plat"));
        assertTrue(a.isFinishing());
    }
}
