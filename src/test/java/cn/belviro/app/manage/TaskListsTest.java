/*
 * Opens the task screens as different users and follows tasks through the server: taking, the
 * countdown that gives a taken task up, starting, finishing and ending a charge. Helpers build
 * screen intents, wait until a list shows an exact number of rows, read row texts and
 * visibilities, and check which screen a tap starts. Some steps send requests straight through the
 * app's models, with a token from RequestSigner, instead of through a screen. Countdowns run by
 * advancing the main looper's clock, and a simulated GPS location feeds the map screen.
 */
package cn.belviro.app.manage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baojiacg.bjfs.R;

import cn.belviro.app.manage.activity.CarOnlineActivity;
import cn.belviro.app.manage.activity.CurrentTaskActivity;
import cn.belviro.app.manage.activity.HavegotTaskActivity;
import cn.belviro.app.manage.activity.LastUserPhotoActivity;
import cn.belviro.app.manage.activity.MyTaskAcitvity;
import cn.belviro.app.manage.activity.TaskListActivity;
import cn.belviro.app.manage.activity.TaskingActivity;
import cn.belviro.app.manage.bean.TaskListsBean;
import cn.belviro.app.manage.model.AcceptTaskModel;
import cn.belviro.app.manage.model.BeforeUnlockModel;
import cn.belviro.app.manage.model.FinishTaskModel;
import cn.belviro.app.manage.util.RequestSigner;
import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Task lists: my tasks (taken, in progress, completed), the task list with its filters, a taken task's screen.
 * A tall screen shows every row of the lists.
 */
@Config(qualifiers = "h2000dp")
public class TaskListsTest extends AppTest {

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * FLAG is 0 for a waiting task opened from the task list and 1 for a taken task opened from my
     * tasks, as the started intents below show.
     */
    private static Intent taskScreen(String taskId, String flag) {
        return intent(HavegotTaskActivity.class).putExtra("taskId", taskId).putExtra("FLAG", flag);
    }

    /** The list the screen shows now, once it has the given number of rows. */
    private static ListView rows(Activity a, int listId, int count) throws Exception {
        // getChildCount counts only laid-out rows, so the expected count depends on screen height,
        // hence the tall configuration. The null check covers lists not yet inflated after a tab
        // switch.
        waitUntil(() -> a.findViewById(listId) != null && ((ListView) a.findViewById(listId)).getChildCount() == count);
        return a.findViewById(listId);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int shown(View v, int id) {
        return v.findViewById(id).getVisibility();
    }

    private static void toast(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Intent started(Activity a, Class<?> screen) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // A tap that opens another screen must also finish this one.
        assertTrue(a.isFinishing());
        return next;
    }

    private static void clickRow(View row, ListView list) {
        // indexOfChild equals the adapter position only while the list is scrolled to the top; the
        // id argument is always 0.
        list.performItemClick(row, list.indexOfChild(row), 0);
    }

    @Test
    public void takenTasksGiveUpTheRowWhoseCountdownEnds() throws Exception {
        // newbie holds two taken tasks.
        logIn("newbie", "111111");
        MyTaskAcitvity a = open(MyTaskAcitvity.class, intent(MyTaskAcitvity.class));
        ListView list = rows(a, R.id.lv_get_task, 2);
        assertEquals("京A23456", text(list.getChildAt(0), R.id.tv_listsitem_number));
        assertEquals("京B34567", text(list.getChildAt(1), R.id.tv_listsitem_number));

        // Moves the main looper 30 minutes and 2 seconds ahead, past the first row's countdown but
        // not past the second's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30).plusSeconds(2));
        toast("已放弃任务");
        // Both rows are still shown, but only the expired one shows its zero-time mark.
        list = rows(a, R.id.lv_get_task, 2);
        assertEquals(View.VISIBLE, shown(list.getChildAt(0), R.id.tv_time_zero));
        assertEquals(View.GONE, shown(list.getChildAt(1), R.id.tv_time_zero));

        // A fresh load leaves only task 106, which opens the taken-task screen with FLAG 1.
        MyTaskAcitvity again = open(MyTaskAcitvity.class, intent(MyTaskAcitvity.class));
        list = rows(again, R.id.lv_get_task, 1);
        assertEquals("京B34567", text(list.getChildAt(0), R.id.tv_listsitem_number));
        clickRow(list.getChildAt(0), list);
        Intent next = started(again, HavegotTaskActivity.class);
        assertEquals("106", next.getStringExtra("taskId"));
        assertEquals("1", next.getStringExtra("FLAG"));
    }

    /** A screen one row high: rows scrolled away give their views to other tasks. */
    @Test
    @Config(qualifiers = "h250dp")
    public void scrolledRowsShowTheirOwnTask() throws Exception {
        logIn("newbie", "111111");
        final int[] replies = new int[1];
        // Counts replies from every request sent with it; the waits below compare against the
        // running total.
        ResponseCallback counted = (data, code) -> replies[0]++;
        RequestMap map = new RequestMap();
        map.put("managerId", "3");
        map.put("taskId", "101");
        // The token is signed over the entries already put and then added itself.
        map.put("token", RequestSigner.sign("vehicleTask/mobileAcceptTask", map));
        // Manager id 3, which is newbie's user id, takes task 101 directly through the model,
        // adding a third taken row.
        new AcceptTaskModel(counted, map, 0);
        waitUntil(() -> replies[0] == 1);
        MyTaskAcitvity a = open(MyTaskAcitvity.class, intent(MyTaskAcitvity.class));
        ListView list = rows(a, R.id.lv_get_task, 1);
        assertEquals("京A12345", text(list.getChildAt(0), R.id.tv_listsitem_number));
        // Runs out the countdown of the top row, task 101.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30).plusSeconds(2));
        toast("已放弃任务");
        assertEquals(View.VISIBLE, shown(list.getChildAt(0), R.id.tv_time_zero));

        // Scrolling one row at a time makes the list reuse the expired row's view for other
        // positions.
        list.setSelection(1);
        waitUntil(() -> list.getFirstVisiblePosition() == 1);
        list.setSelection(2);
        waitUntil(() -> list.getFirstVisiblePosition() == 2);
        View row = list.getChildAt(0);
        // The reused view at position 2 must show task 106's own state: no zero-time mark and a
        // running count.
        assertEquals("京B34567", text(row, R.id.tv_listsitem_number));
        assertEquals(View.GONE, shown(row, R.id.tv_time_zero));
        assertEquals(View.VISIBLE, shown(row, R.id.tv_item_count));

        // two tasks in progress: a rebound row's timer keeps one attach listener
        for (String id : new String[]{"105", "106"}) {
            RequestMap start = new RequestMap();
            start.put("taskid", id);
            start.put("token", RequestSigner.sign("vehicleTaskInterface/beforeUnlock", start));
            new BeforeUnlockModel(counted, start, 0);
        }
        // One accept and two starts make three replies in all.
        waitUntil(() -> replies[0] == 3);
        click(a.findViewById(R.id.rb_mytask_ing));
        ListView tasking = rows(a, R.id.lv_tasking, 1);
        tasking.setSelection(1);
        waitUntil(() -> tasking.getFirstVisiblePosition() == 1);
        tasking.setSelection(0);
        waitUntil(() -> tasking.getFirstVisiblePosition() == 0);
        // Reads View's private listener list by reflection. After scrolling away and back, the
        // timer view in the rebound row must hold exactly one attach-state listener.
        Object info = ReflectionHelpers.getField(tasking.getChildAt(0).findViewById(R.id.dt_count), "mListenerInfo");
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(info, "mOnAttachStateChangeListeners")).size());
    }

    @Test
    public void tasksInProgressOpenTheCurrentTaskOrTheReturn() throws Exception {
        // staff has task 103 in progress.
        logIn("staff", "654321");
        MyTaskAcitvity a = open(MyTaskAcitvity.class, intent(MyTaskAcitvity.class));
        click(a.findViewById(R.id.rb_mytask_ing));
        ListView list = rows(a, R.id.lv_tasking, 1);
        assertEquals("京B34567", text(list.getChildAt(0), R.id.tv_listsitem_number));
        assertEquals("整备", text(list.getChildAt(0), R.id.tv_item_tasktype));
        clickRow(list.getChildAt(0), list);
        Intent next = started(a, CurrentTaskActivity.class);
        assertEquals("103", next.getStringExtra("taskId"));
        // The current-task screen receives the task id and vehicle id as string extras.
        assertEquals("9", next.getStringExtra("vehicleId"));

        // work done (status 5): the row opens the return of the car
        RequestMap map = new RequestMap();
        map.put("taskid", "103");
        map.put("imgUrl", "upload/car.jpg");
        map.put("username", "staff");
        map.put("token", RequestSigner.sign("vehicleTaskInterface/taskfinish", map));
        final boolean[] done = new boolean[1];
        new FinishTaskModel((ResponseCallback) (data, code) -> done[0] = true, map, 0);
        waitUntil(() -> done[0]);
        MyTaskAcitvity b = open(MyTaskAcitvity.class, intent(MyTaskAcitvity.class));
        click(b.findViewById(R.id.rb_mytask_ing));
        list = rows(b, R.id.lv_tasking, 1);
        clickRow(list.getChildAt(0), list);
        // Now the row starts CarOnlineActivity with a lower-case taskid key, the car's position as
        // strings and flag 0.
        next = started(b, CarOnlineActivity.class);
        assertEquals("103", next.getStringExtra("taskid"));
        assertEquals("39.8951", next.getStringExtra("lat"));
        assertEquals("116.4001", next.getStringExtra("lng"));
        assertEquals("0", next.getStringExtra("flag"));
    }

    @Test
    public void completedTasksEndAnOpenCharge() throws Exception {
        logIn("staff", "654321");
        MyTaskAcitvity a = open(MyTaskAcitvity.class, intent(MyTaskAcitvity.class));
        click(a.findViewById(R.id.rb_mytask_complete));
        ListView list = rows(a, R.id.lv_complete, 2);
        // Completed rows that need nothing more show the plate in this grey.
        int grey = a.getResources().getColor(R.color.tv_model_color);
        View refuel = list.getChildAt(0);
        View charge = list.getChildAt(1);
        assertEquals("加油", text(refuel, R.id.tv_item_tasktype));
        assertEquals(grey, ((TextView) refuel.findViewById(R.id.tv_listsitem_number)).getCurrentTextColor());
        // The refuel row has no end-charge button; the charge row has one.
        assertEquals(View.GONE, shown(refuel, R.id.tv_over_task));
        assertEquals("京A12345", text(charge, R.id.tv_listsitem_number));
        assertEquals(View.VISIBLE, shown(charge, R.id.tv_over_task));

        click(charge.findViewById(R.id.tv_over_task));
        toast("充电已结束");
        // The rows are reloaded, so the charge row's view is fetched again.
        charge = rows(a, R.id.lv_complete, 2).getChildAt(1);
        assertEquals(View.GONE, shown(charge, R.id.tv_over_task));
        assertEquals(grey, ((TextView) charge.findViewById(R.id.tv_listsitem_number)).getCurrentTextColor());

        MyTaskAcitvity again = open(MyTaskAcitvity.class, intent(MyTaskAcitvity.class));
        click(again.findViewById(R.id.rb_mytask_complete));
        // A fresh load still hides the button, so the ended charge is stored on the server.
        assertEquals(View.GONE, shown(rows(again, R.id.lv_complete, 2).getChildAt(1), R.id.tv_over_task));
    }

    @Test
    public void taskListFiltersByStatusTypeAndSort() throws Exception {
        logIn("manager", "123456");
        TaskListActivity a = open(TaskListActivity.class, intent(TaskListActivity.class));
        // Unfiltered, the manager sees five tasks.
        rows(a, R.id.lv_tasklist, 5);

        // Filter choices apply only when rb_ensure is tapped, and they stay selected between
        // confirms.
        click(a.findViewById(R.id.rb_taskstatus_alreadyrece));
        click(a.findViewById(R.id.cb_xuhang_big));
        click(a.findViewById(R.id.rb_ensure));
        // The taken status plus the ticked sort gives three rows, with 京B34567 first.
        ListView list = rows(a, R.id.lv_tasklist, 3);
        assertEquals("京B34567", text(list.getChildAt(0), R.id.tv_listsitem_number));
        assertEquals("已领取", text(list.getChildAt(0), R.id.tv_item_status));

        // an unticked sort is no longer sent
        click(a.findViewById(R.id.cb_xuhang_big));
        click(a.findViewById(R.id.rb_ensure));
        list = rows(a, R.id.lv_tasklist, 3);
        // The same three rows now come in a different order, with 京A23456 first.
        assertEquals("京A23456", text(list.getChildAt(0), R.id.tv_listsitem_number));

        click(a.findViewById(R.id.rb_scheduler));
        click(a.findViewById(R.id.rb_ensure));
        // Adding the dispatch type narrows the list to a single task.
        list = rows(a, R.id.lv_tasklist, 1);
        assertEquals("调度", text(list.getChildAt(0), R.id.tv_item_tasktype));
        // a taken task does not open
        clickRow(list.getChildAt(0), list);
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        // the in-progress list shows the rows it is handed
        ArrayList<TaskListsBean.DataBean> handed = new ArrayList<>();
        handed.add((TaskListsBean.DataBean) list.getAdapter().getItem(0));
        // TaskingActivity takes its rows from the intent that start builds.
        TaskingActivity.start(a, handed);
        TaskingActivity shown = open(TaskingActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("京A23456", text(rows(shown, R.id.lv_tasklist, 1).getChildAt(0), R.id.tv_listsitem_number));
    }

    private static boolean chargeMarker(BaiduMap map) {
        for (Overlay o : map.getOverlays()) {
            // Only a Marker drawn with icon_map_chongdian counts; other overlays are ignored.
            if (o instanceof Marker && ((Marker) o).getIcon().getResourceId() == R.drawable.icon_map_chongdian) {
                return true;
            }
        }
        return false;
    }

    /** The phone's position comes to 39.905, 116.405. */
    private static void locate() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.905);
        fix.setLongitude(116.405);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation delivers the location to registered listeners and records it as the
        // provider's last known location.
        shadowOf(lm).simulateLocation(fix);
    }

    @Test
    public void openAWaitingTaskAndTakeIt() throws Exception {
        logIn("manager", "123456");
        locate();

        TaskListActivity tasks = open(TaskListActivity.class, intent(TaskListActivity.class));
        ListView list = rows(tasks, R.id.lv_tasklist, 5);
        // The first row is waiting for assignment, so tapping it opens task 101 with FLAG 0.
        assertEquals("待分配", text(list.getChildAt(0), R.id.tv_item_status));
        clickRow(list.getChildAt(0), list);
        Intent next = started(tasks, HavegotTaskActivity.class);
        assertEquals("101", next.getStringExtra("taskId"));
        assertEquals("0", next.getStringExtra("FLAG"));

        HavegotTaskActivity h = open(HavegotTaskActivity.class, next);
        BaiduMap map = ((MapView) h.findViewById(R.id.bmapView)).getMap();
        waitUntil(() -> "京A12345".equals(text(h.getWindow().getDecorView(), R.id.tv_number)));
        // Once the task's details load, its car is marked with the charge icon.
        assertTrue(chargeMarker(map));
        assertEquals(View.VISIBLE, h.findViewById(R.id.btn_getTask).getVisibility());

        click(h.findViewById(R.id.btn_getTask));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("领取任务后该车辆不可被用户租用", text(d.getWindow().getDecorView(), R.id.tv_dialog_message));
        // Taking a task must be confirmed in a dialog.
        click(d.findViewById(R.id.tv_dialog_positive));
        toast("领取成功");
        // reloaded with the screen's own fix: the task marker and the walking route's two ends
        waitUntil(() -> map.getOverlays().size() == 3 && chargeMarker(map));
        // A taken task shows its countdown in place of the take button.
        assertEquals(View.VISIBLE, h.findViewById(R.id.ll_countdown).getVisibility());
        assertEquals(View.GONE, h.findViewById(R.id.btn_getTask).getVisibility());

        click(h.findViewById(R.id.ll_call_last_user));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive));
        // Confirming the call starts a dial intent with the last user's number.
        assertEquals("tel:13900000001", shadowOf(h).getNextStartedActivity().getDataString());
        click(h.findViewById(R.id.iv_picture));
        assertEquals(LastUserPhotoActivity.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
        click(h.findViewById(R.id.iv_navigation));
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_nomap).getVisibility());
        click(h.findViewById(R.id.iv_location));
        // The locate button leaves the map at zoom 15.
        assertEquals(15f, map.getMapStatus().zoom, 0f);
    }

    @Test
    public void aTaskScreenWithoutItsTaskAndInTheBackground() throws Exception {
        logIn("manager", "123456");
        // Task 999 gives the screen no task to show.
        ActivityController<HavegotTaskActivity> screen = Robolectric.buildActivity(HavegotTaskActivity.class, taskScreen("999", "0")).setup();
        HavegotTaskActivity h = screen.get();
        // Waits until the replies for the task are handled before tapping.
        waitUntil(AppTest::repliesHandled);
        click(h.findViewById(R.id.ll_call_last_user));
        assertEquals("暂无上位用户", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_message));

        // hidden, the screen takes no fixes, also after a tap on the locate button; shown again, it does
        click(h.findViewById(R.id.iv_location));
        // Paused after the locate tap, so that tap must not restart location updates while the
        // screen is hidden.
        screen.pause();
        locate();
        // Runs pending main-looper work so a delivered location, if accepted, would already be
        // stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(UserCache.lastLocation);
        screen.resume();
        waitUntil(() -> UserCache.lastLocation != null);
    }

    @Test
    public void giveUpAndExecuteFromTheTakenTaskScreen() throws Exception {
        logIn("newbie", "111111");
        // Giving up task 105 from its screen closes that screen.
        HavegotTaskActivity quit = open(HavegotTaskActivity.class, taskScreen("105", "1"));
        waitUntil(() -> "京A23456".equals(text(quit.getWindow().getDecorView(), R.id.tv_number)));
        assertEquals(View.VISIBLE, quit.findViewById(R.id.ll_countdown).getVisibility());
        click(quit.findViewById(R.id.tv_quite_task));
        toast("已放弃任务");
        assertTrue(quit.isFinishing());

        HavegotTaskActivity go = open(HavegotTaskActivity.class, taskScreen("106", "1"));
        waitUntil(() -> "京B34567".equals(text(go.getWindow().getDecorView(), R.id.tv_number)));
        click(go.findViewById(R.id.tv_execute_task));
        toast("任务开始");
        Intent next = started(go, CurrentTaskActivity.class);
        assertEquals("106", next.getStringExtra("taskId"));
        assertEquals("9", next.getStringExtra("vehicleId"));

        // the given-up task is waiting again: it offers the take button and refuses to start
        HavegotTaskActivity again = open(HavegotTaskActivity.class, taskScreen("105", "0"));
        waitUntil(() -> "京A23456".equals(text(again.getWindow().getDecorView(), R.id.tv_number)));
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_getTask).getVisibility());
        click(again.findViewById(R.id.tv_execute_task));
        // With FLAG 0, the screen refuses to start a task that has not been taken and stays open.
        toast("请先领取任务");
        assertFalse(again.isFinishing());
    }
}
