/*
 * Drives the car search, car page, remote control and force-order screens in Robolectric against
 * the server that AppTest starts, after logging in as a manager. The helpers read plate rows out
 * of the pull-to-refresh list, tap rows by plate, wait for the next started activity, and wait for
 * the control popup to show a text and close. For Bluetooth, the car's box is modelled with
 * Robolectric's Bluetooth shadows. carBox is installed as the connection interceptor, so a GATT
 * the app opens gets one write and one notify characteristic. answer reads the command the app
 * wrote and replies on the notify characteristic. Every wait goes through waitUntil, which idles
 * the main looper where replies are handled.
 */
package cn.belviro.app.manage;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.belviro.app.manage.activity.CarInfoActivity;
import cn.belviro.app.manage.activity.CarOnlineActivity;
import cn.belviro.app.manage.activity.ControlCarActivity;
import cn.belviro.app.manage.activity.ForceOrderActivity;
import cn.belviro.app.manage.activity.HavegotTaskActivity;
import cn.belviro.app.manage.activity.SearchCarActivity;
import cn.belviro.app.manage.activity.TaskingActivity;
import cn.belviro.app.manage.bean.TaskListsBean;
import cn.belviro.app.manage.util.DialogHelper;

import com.baojiacg.bjfs.R;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.zalleria.library.dialog.MessageDialog;
import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarControlTest extends AppTest {

    /**
     * The hardware address is shared by the scanned device and carBox's connection notice, so the
     * connection reported matches the box that was found.
     */
    private static final String MAC = "C0:11:22:33:44:07";

    private static ListView list(Activity a) {
        // The pull-to-refresh view holds the real ListView as its first child, and every list
        // query here goes through that inner view.
        return (ListView) ((PullToRefreshBase) a.findViewById(R.id.lv_search)).getChildAt(0);
    }

    private static List<String> rows(Activity a) {
        ListView list = list(a);
        List<String> out = new ArrayList<>();
        // The loop starts after the header views, so indexes in the result skip them. Items are
        // cast to String, so this helper suits screens whose adapter holds plate strings.
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            out.add((String) list.getItemAtPosition(i));
        }
        return out;
    }

    private static void tap(Activity a, String plate) {
        // Adding one assumes a single header row, so the plate at index 0 of rows is clicked at
        // list position 1.
        list(a).performItemClick(null, rows(a).indexOf(plate) + 1, 0);
    }

    private static void click(Activity a, int id) {
        // This goes through AppTest.click, so the main looper is idled after each click.
        click(a.findViewById(id));
    }

    private static Intent next(Activity a) throws Exception {
        // It peeks first so that waiting does not use up the intent, then takes the intent off the
        // queue so a later call sees the next start.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static String tip() {
        // This reads from the popup kept in DialogHelper's static field, so it only works once a
        // control click has made that popup.
        return ((TextView) DialogHelper.popupWindow.getContentView().findViewById(R.id.tip)).getText().toString();
    }

    /** Lets the control popup run (the clock moves) until it shows the text and closes. */
    private static void popupShows(String shown) throws Exception {
        waitUntil(() -> {
            // Each check moves the looper clock forward 100 ms so the popup's delayed posts run;
            // waitUntil repeats the check until the text matches.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shown.equals(tip());
        });
        waitUntil(() -> {
            // Only after the text has been seen does it wait for the popup to hide, still moving
            // the clock 100 ms per check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !DialogHelper.popupWindow.isShowing();
        });
    }

    private static void control(Activity a, int id, String shown) throws Exception {
        // The click blocks until the result text has shown and the popup has closed, so control
        // calls can be chained one after another.
        click(a, id);
        popupShows(shown);
    }

    /** The car's page as ControlCarActivity opens it for the plate typed in its search box. */
    private static Intent carPage(String plate) throws Exception {
        // A fresh search screen is built on each call.
        ControlCarActivity a = Robolectric.buildActivity(ControlCarActivity.class).setup().get();
        // The first page of ten plates must arrive before typing, so the initial load cannot land
        // after the search and mix into its result.
        waitUntil(() -> rows(a).size() == 10);
        ((EditText) a.findViewById(R.id.et_search_car)).setText(plate);
        // The list must hold exactly the typed plate, which puts it at index 0 of rows for tap.
        waitUntil(() -> rows(a).equals(Arrays.asList(plate)));
        tap(a, plate);
        // The caller builds the car page from this intent.
        return next(a);
    }

    @Test
    public void searchPlatesAndPageThroughThem() throws Exception {
        logIn("manager", "123456");
        ControlCarActivity a = Robolectric.buildActivity(ControlCarActivity.class).setup().get();
        // The first page holds ten plates. A pull-up appends the next page, giving 11 rows with
        // the new plate at index 10.
        waitUntil(() -> rows(a).size() == 10);
        a.onPullUpToRefresh((PullToRefreshBase) a.findViewById(R.id.lv_search));
        waitUntil(() -> rows(a).size() == 11);
        assertEquals("京C10006", rows(a).get(10));
        // typing after a pull-up searches the typed plate from its first page
        ((EditText) a.findViewById(R.id.et_search_car)).setText("京A");
        // The search replaces the appended rows with only the plates that match the typed prefix.
        waitUntil(() -> rows(a).equals(Arrays.asList("京A12345", "京A23456", "京A88888")));
    }

    @Test
    public void openCarPage() throws Exception {
        logIn("manager", "123456");
        Intent page = carPage("京A12345");
        assertEquals(CarInfoActivity.class.getName(), page.getComponent().getClassName());
        // vehicleId travels as a String extra, not a number.
        assertEquals("7", page.getStringExtra("vehicleId"));
        CarInfoActivity info = Robolectric.buildActivity(CarInfoActivity.class, page).setup().get();
        assertEquals("京A12345", ((TextView) info.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("180km", ((TextView) info.findViewById(R.id.tv_xuhang)).getText().toString());
        BaiduMap map = ((MapView) info.findViewById(R.id.bmapView)).getMap();
        // The car marker is expected to be the first overlay added to the map.
        Marker car = (Marker) map.getOverlays().get(0);
        assertEquals(R.drawable.icon_car_location, car.getIcon().getResourceId());
        assertEquals(39.9101, car.getPosition().latitude, 1e-6);
        // a phone without Bluetooth opens the page too
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        CarInfoActivity noBluetooth = Robolectric.buildActivity(CarInfoActivity.class, page).setup().get();
        assertEquals("京A12345", ((TextView) noBluetooth.findViewById(R.id.tv_number)).getText().toString());
        // The shadow flag is static, so it is turned back on at once to keep it from carrying into
        // the rest of the test.
        ShadowBluetoothAdapter.setIsBluetoothSupported(true);

        ControlCarActivity a = Robolectric.buildActivity(ControlCarActivity.class).setup().get();
        EditText box = (EditText) a.findViewById(R.id.et_search_car);
        box.setText("京Z99999");
        // Focus is given to the box so the Enter key event is handled as a search on the typed
        // plate.
        shadowOf(a).setCurrentFocus(box);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> "未找到该车辆".equals(ShadowToast.getTextOfLatestToast()));
        // A plate the server does not know only gives a toast; no car page is started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void controlCarOverNetwork() throws Exception {
        logIn("manager", "123456");
        // The page is built from the intent that carPage returns, and each control call waits for
        // the previous popup to close before the next click.
        CarInfoActivity a = Robolectric.buildActivity(CarInfoActivity.class, carPage("京A23456")).setup().get();
        control(a, R.id.ll_mingdi, "鸣笛成功");
        control(a, R.id.ll_kaisuo, "开锁成功");
        control(a, R.id.ll_suomen, "锁门成功");
    }

    /** The car's Bluetooth box: one write and one notify characteristic; it connects once the app has its GATT. */
    private static BluetoothGattCharacteristic carBox(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // The standard client configuration descriptor is added to the notify characteristic; a
        // client writes to it to switch notifications on.
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        // Services only become discoverable once they are registered on the shadow GATT, and
        // notification is allowed only for the notify characteristic.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        // The connection notice is posted, not sent at once, so it arrives on a later looper idle,
        // after the interceptor has returned.
        new Handler(Looper.getMainLooper()).post(() -> shadowOf(gatt).notifyConnection(MAC));
        return notify;
    }

    /** Waits for the command the app wrote to the box and answers it with the given result digit. */
    private static String answer(BluetoothDevice box, String result) throws Exception {
        // Both a GATT for the device and a write on it are needed; only the first GATT is looked
        // at.
        waitUntil(() -> !shadowOf(box).getBluetoothGatts().isEmpty()
                && shadowOf(shadowOf(box).getBluetoothGatts().get(0)).getLatestWrittenBytes() != null);
        BluetoothGatt gatt = shadowOf(box).getBluetoothGatts().get(0);
        // The written bytes are decoded as UTF-8 to get the command text, which the reply echoes
        // back.
        String command = new String(shadowOf(gatt).getLatestWrittenBytes(), "UTF-8");
        // Index 1 is the notify characteristic because carBox adds write first and notify second.
        BluetoothGattCharacteristic notify = gatt.getServices().get(0).getCharacteristics().get(1);
        // The reply joins a fixed prefix, the echoed command and the result digit with bars; for
        // example, command A10701 with result 0 gives 015|T|A10701|0.
        notify.setValue("015|T|" + command + "|" + result);
        // The callback is called directly, so the app handles the reply as a characteristic change
        // on the test thread.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        return command;
    }

    private CarInfoActivity bluetoothCarPage(BluetoothDevice box) throws Exception {
        shadowOf(box).setName("京A12345");
        // Every GATT connection the app opens to this device goes through carBox, which builds the
        // services and announces the connection.
        shadowOf(box).setGattConnectionInterceptor(CarControlTest::carBox);
        CarInfoActivity a = Robolectric.buildActivity(CarInfoActivity.class, carPage("京A12345")).setup().get();
        // The field is read by reflection, and the test waits for it to be filled before any
        // control is clicked.
        waitUntil(() -> ReflectionHelpers.getField(a, "bluetoothCmdData") != null);
        return a;
    }

    private static void found(BluetoothAdapter adapter, BluetoothDevice box) throws Exception {
        waitUntil(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        // The box is reported to the registered scan callback with an RSSI of -60 and empty
        // advertisement data.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(box, -60, new byte[0]);
    }

    @Test
    public void controlCarOverBluetooth() throws Exception {
        logIn("manager", "123456");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With the adapter on, the click goes straight to Bluetooth, with no dialog asking first.
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice box = adapter.getRemoteDevice(MAC);
        CarInfoActivity a = bluetoothCarPage(box);
        click(a, R.id.ll_kaisuo);
        // The in-progress text shows right after the click, before the box is found.
        assertEquals("正在开锁...", tip());
        found(adapter, box);
        // The app must write exactly this command, and the box answers with result 0.
        assertEquals("A10701", answer(box, "0"));
        popupShows("开锁成功");
    }

    @Test
    public void leavingThePageStopsTheBluetoothScan() throws Exception {
        logIn("manager", "123456");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        ActivityController<CarInfoActivity> page = Robolectric.buildActivity(CarInfoActivity.class, carPage("京A12345")).setup();
        waitUntil(() -> ReflectionHelpers.getField(page.get(), "bluetoothCmdData") != null);
        click(page.get(), R.id.ll_kaisuo);
        // A registered scan callback shows that the scan has started.
        waitUntil(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        page.pause().stop().destroy();
        // Destroying the page must have removed every scan callback.
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        // Bluetooth off: the scan would start 2 s after the user turns it on
        shadowOf(adapter).setEnabled(false);
        ActivityController<CarInfoActivity> off = Robolectric.buildActivity(CarInfoActivity.class, carPage("京A12345")).setup();
        waitUntil(() -> ReflectionHelpers.getField(off.get(), "bluetoothCmdData") != null);
        click(off.get(), R.id.ll_kaisuo);
        // The positive button of the Bluetooth dialog is taken before the page is torn down.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        off.pause().stop().destroy();
        // Moving the clock 3 s passes the 2 s delay, so a scan still posted by the destroyed page
        // would have run by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(500);
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }

    @Test
    public void bluetoothOffOrRefusedGoesOverNetwork() throws Exception {
        logIn("manager", "123456");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        BluetoothDevice box = adapter.getRemoteDevice(MAC);
        CarInfoActivity a = bluetoothCarPage(box);
        // Bluetooth off: the app asks; "not use" locks over the network
        click(a, R.id.ll_suomen);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.use_bluetooth_can_sucess),
                ((TextView) ask.findViewById(R.id.tv_dialog_message)).getText().toString());
        ask.findViewById(R.id.tv_dialog_negative).performClick();
        popupShows("锁门成功");
        // Bluetooth on, the box refuses: the unlock goes over the network
        shadowOf(adapter).setEnabled(true);
        // A new page is built after the adapter is turned on, so the wait for bluetoothCmdData
        // runs again for it.
        CarInfoActivity b = bluetoothCarPage(box);
        click(b, R.id.ll_kaisuo);
        found(adapter, box);
        // Result 1 is the box refusing, and the popup then ends with the same text the network
        // path shows.
        answer(box, "1");
        popupShows("开锁成功");
    }

    @Test
    public void seeCarTasks() throws Exception {
        logIn("manager", "123456");
        SearchCarActivity a = Robolectric.buildActivity(SearchCarActivity.class).setup().get();
        // This screen loads the same first page of ten plates.
        waitUntil(() -> rows(a).size() == 10);
        tap(a, "京A12345");
        Intent waiting = next(a);
        assertEquals(HavegotTaskActivity.class.getName(), waiting.getComponent().getClassName());
        // A plate with a waiting task opens HavegotTaskActivity, with the task id as a String
        // extra.
        assertEquals("101", waiting.getStringExtra("taskId"));
        tap(a, "京B34567");
        Intent started = next(a);
        assertEquals(TaskingActivity.class.getName(), started.getComponent().getClassName());
        // The task list comes back as a Serializable extra. Its first task is 103, and every entry
        // must belong to the tapped plate.
        List<?> tasks = (List<?>) started.getSerializableExtra("taskListBean");
        assertEquals(103, ((TaskListsBean.DataBean) tasks.get(0)).getId());
        for (Object t : tasks) {
            assertEquals("京B34567", ((TaskListsBean.DataBean) t).getCarNum());
        }
        tap(a, "京A88888");
        // A plate with no task only shows a toast.
        waitUntil(() -> "当前车辆无任务".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A fresh force-order screen is opened, the plate is typed and look-up is pressed without
     * waiting. Callers wait on the toast or the fields themselves.
     */
    private static ForceOrderActivity lookUp(String plate) throws Exception {
        ForceOrderActivity a = Robolectric.buildActivity(ForceOrderActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_force_plateNum)).setText(plate);
        click(a, R.id.btn_force_certify);
        return a;
    }

    @Test
    public void forceFinishOrder() throws Exception {
        logIn("manager", "123456");
        ForceOrderActivity a = Robolectric.buildActivity(ForceOrderActivity.class).setup().get();
        // rb_force_disOnline is checked before the look-up, and the page started later receives
        // ifOnLine "0".
        click(a, R.id.rb_force_disOnline);
        ((EditText) a.findViewById(R.id.et_force_plateNum)).setText("京A88888");
        click(a, R.id.btn_force_certify);
        // The order number appears once the look-up reply is handled; name and phone are checked
        // right after it.
        waitUntil(() -> "O20240501001".equals(text(a, R.id.tv_force_orderNum)));
        assertEquals("赵客户", text(a, R.id.tv_force_userNam));
        assertEquals("13900000001", text(a, R.id.tv_force_phoneNum));
        // the lock goes to the looked-up car, though the box was edited since
        ((EditText) a.findViewById(R.id.et_force_plateNum)).setText("京A12345");
        // The lock uses the car from the look-up, not the edited text in the box.
        click(a, R.id.tv_lock);
        waitUntil(() -> "锁车断电成功".equals(ShadowToast.getTextOfLatestToast()));
        click(a, R.id.tv_force_order);
        Intent online = next(a);
        assertEquals(CarOnlineActivity.class.getName(), online.getComponent().getClassName());
        assertEquals("O20240501001", online.getStringExtra("orderNo"));
        assertEquals("0", online.getStringExtra("ifOnLine"));
        // Opening the order's map page passes the order number and online flag as Strings and
        // finishes this screen.
        assertTrue(a.isFinishing());

        CarOnlineActivity map = Robolectric.buildActivity(CarOnlineActivity.class, online).setup().get();
        // On the map page, tv_rental_car ends the order, and the result is shown in a
        // MessageDialog rather than a toast.
        click(map, R.id.tv_rental_car);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog && "强制结单成功！".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString()));
        // Once the order is finished, looking the same plate up again finds no running order.
        lookUp("京A88888");
        waitUntil(() -> "该车辆没有进行中的订单".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void plateWithoutOrder() throws Exception {
        logIn("manager", "123456");
        ForceOrderActivity a = Robolectric.buildActivity(ForceOrderActivity.class).setup().get();
        click(a, R.id.tv_lock);
        // Before any look-up, tv_lock shows nothing, not even a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        click(a, R.id.btn_force_certify);
        // An empty plate is refused locally, and the toast is there straight after the click
        // without waiting.
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        ForceOrderActivity b = lookUp("京A12345");
        waitUntil(() -> "该车辆没有进行中的订单".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting toasts means the next check only passes if tv_force_order shows its own toast.
        ShadowToast.reset();
        click(b, R.id.tv_force_order);
        assertEquals("该车辆没有进行中的订单", ShadowToast.getTextOfLatestToast());
        // With no order, tv_force_order shows the toast and the screen stays open.
        assertFalse(b.isFinishing());
    }
}
