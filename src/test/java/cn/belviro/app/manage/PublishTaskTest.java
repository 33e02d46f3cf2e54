/*
 * Tests the hosting, charge and refuel publish screens and the dispatch screen. They cover plate
 * checks, picking a manager or branch in a picker screen, submitting, and what the server then
 * holds. Each screen opens after logging in as manager. pick drives the picker started for a
 * result and feeds its result back. submit wraps the tap with an EventBus listener and waits for
 * the loading dialog to close. listed and onMap read tasks back through the app's own models, so a
 * test checks both the screen's reaction and the stored type, assignee and status.
 */
package cn.belviro.app.manage;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.belviro.app.manage.activity.ChargeActivity;
import cn.belviro.app.manage.activity.DispatchTaskActivity;
import cn.belviro.app.manage.activity.HostingActivity;
import cn.belviro.app.manage.activity.RefuelingActivity;
import cn.belviro.app.manage.bean.MapTaskBean;
import cn.belviro.app.manage.bean.TaskListsBean;
import cn.belviro.app.manage.model.GetTaskListsModel;
import cn.belviro.app.manage.model.MapTaskModel;

import com.baojiacg.bjfs.R;

import commonlibrary.event.EventBus;
import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishTaskTest extends AppTest {
    /**
     * A car that accepts a new task. While a task for it is open, publishing it again is refused,
     * as publishRefuelTask shows.
     */
    private static final String FREE_CAR = "京C45678";

    /**
     * Collects every String event posted on EventBus while registered; onEventMainThread receives
     * them on the main thread. submit uses this to see whether finish_task was posted.
     */
    public static class Events {
        public final List<String> got = new ArrayList<>();

        public void onEventMainThread(String event) {
            got.add(event);
        }
    }

    /**
     * Logs in as manager on every call, so a test that opens several screens logs in again each
     * time.
     */
    private static <A extends Activity> A open(Class<A> cls) throws Exception {
        logIn("manager", "123456");
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void toast(String expected) throws Exception {
        waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the picker the screen opens, checks its rows, taps one and hands the result back. */
    @SuppressWarnings("unchecked")
    private static void pick(Activity screen, int list, int row, String... rows) throws Exception {
        ShadowActivity shadow = shadowOf(screen);
        // A one-element array, so the lambda polled by waitUntil can store the intent it finds.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> (next[0] = shadow.getNextStartedActivityForResult()) != null);
        // The picker class is read from the started intent, so one helper serves both the manager
        // picker and the branch picker.
        Class<Activity> cls = (Class<Activity>) Class.forName(next[0].intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(cls, next[0].intent).setup().get();
        ListView lv = (ListView) picker.findViewById(list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // getView with no convertView inflates a fresh row for each position, so every row's
            // text is read, not just the rows laid out.
            shown.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_appoint_common)).getText().toString());
        }
        assertEquals(Arrays.asList(rows), shown);
        // Taps the row on the picker's own list; the picker must then finish with a result.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        assertTrue(picker.isFinishing());
        // receiveResult hands the picker's result code and intent to the screen's
        // onActivityResult, as the system would.
        shadow.receiveResult(next[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps publish/dispatch and waits until the "正在提交..." loading closes; returns the events posted. */
    private static List<String> submit(Activity a, int button) throws Exception {
        Events events = new Events();
        // Registered before the tap so events posted during the submit are caught, and
        // unregistered afterwards so later posts do not reach it.
        EventBus.getDefault().register(events);
        a.findViewById(button).performClick();
        // The loading dialog must already be showing right after the tap, so it is read at once
        // and then awaited until it closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("正在提交...", shadowOf((ProgressDialog) loading).getMessage().toString());
        waitUntil(() -> !loading.isShowing());
        EventBus.getDefault().unregister(events);
        return events.got;
    }

    private static Object ask(Function<ResponseCallback, Object> send) throws Exception {
        Object[] reply = new Object[1];
        // The callback stores the reply data. The wait ends on the first non-null data, so a reply
        // carrying null data is never seen.
        send.apply((data, code) -> reply[0] = data);
        waitUntil(() -> reply[0] != null);
        return reply[0];
    }

    /** The open task of the plate as the task list reads it. */
    private static TaskListsBean.DataBean listed(String plate) throws Exception {
        RequestMap map = new RequestMap();
        map.put("plateNumber", plate);
        List<TaskListsBean.DataBean> rows = ((TaskListsBean) ask(cb -> new GetTaskListsModel(cb, map, 1))).getData();
        // Exactly one task row must come back for the plate.
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    /** The ids of the tasks on a manager's map. */
    private static List<String> onMap(String managerId) throws Exception {
        RequestMap map = new RequestMap();
        map.put("managerId", managerId);
        List<String> ids = new ArrayList<>();
        // Ids are collected as strings, so callers compare them with String.valueOf(task.getId()).
        for (MapTaskBean.DataBean t : ((MapTaskBean) ask(cb -> new MapTaskModel(cb, map, 1))).getData()) {
            ids.add(t.getId());
        }
        return ids;
    }

    /** Publishes a task for the free car from a publish screen; returns the task as listed. */
    private static TaskListsBean.DataBean publish(Class<? extends Activity> screen, boolean pickManager) throws Exception {
        Activity a = open(screen);
        ((TextView) a.findViewById(R.id.et_hosting_carnum)).setText(FREE_CAR);
        if (pickManager) {
            click(a, R.id.rl_manager);
            // Row 1 of the manager picker; the tasks below show this person as user 2.
            pick(a, R.id.lv_appoint_manager, 1, "张店长", "李员工");
        }
        assertEquals(Arrays.asList("finish_task"), submit(a, R.id.tv_hosting_publish));
        assertEquals("任务发布成功", ShadowToast.getTextOfLatestToast());
        // A successful publish empties the plate field.
        assertEquals("", text(a, R.id.et_hosting_carnum));
        if (pickManager) {
            // another plate published without picking again goes to no one
            ((TextView) a.findViewById(R.id.et_hosting_carnum)).setText("京C10001");
            submit(a, R.id.tv_hosting_publish);
            // The list reports a task with no one assigned as taskuserID 0.
            assertEquals(0, listed("京C10001").getTaskuserID());
        }
        // Read back after any second publish, so this is the first plate's task.
        return listed(FREE_CAR);
    }

    @Test
    public void verifyPlate() throws Exception {
        Activity a = open(HostingActivity.class);
        // Verifying and publishing with no plate give two different toasts.
        click(a, R.id.btn_hosting_certify);
        assertEquals("请先输入车牌号", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tv_hosting_publish);
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        TextView plate = (TextView) a.findViewById(R.id.et_hosting_carnum);
        plate.setText("京Z00000");
        click(a, R.id.btn_hosting_certify);
        toast("车辆不存在");
        plate.setText("京A88888");
        click(a, R.id.btn_hosting_certify);
        // A car in use shows no stop point, only a dash.
        waitUntil(() -> text(a, R.id.tv_hosting_carstatus).equals("使用中"));
        assertEquals("-", text(a, R.id.tv_hosting_stoppot));
        plate.setText("京A12345");
        click(a, R.id.btn_hosting_certify);
        waitUntil(() -> text(a, R.id.tv_hosting_stoppot).equals("王府井网点"));
        assertEquals("空闲", text(a, R.id.tv_hosting_carstatus));
    }

    @Test
    public void publishPrepareTask() throws Exception {
        TaskListsBean.DataBean task = publish(HostingActivity.class, true);
        // A hosting task is type 2, assigned to user 2 and listed with status 1. It appears on
        // user 2's map and not on manager 1's.
        assertEquals(2, task.getTasktype());
        assertEquals(2, task.getTaskuserID());
        assertEquals(1, task.getTaskstatus());
        assertTrue(onMap("2").contains(String.valueOf(task.getId())));
        assertFalse(onMap("1").contains(String.valueOf(task.getId())));
    }

    @Test
    public void publishChargeTask() throws Exception {
        Activity a = open(ChargeActivity.class);
        TextView plate = (TextView) a.findViewById(R.id.et_hosting_carnum);
        plate.setText(FREE_CAR);
        click(a, R.id.rl_manager);
        pick(a, R.id.lv_appoint_manager, 1, "张店长", "李员工");
        submit(a, R.id.tv_hosting_publish);
        // Picking row 1 stores user 2 as the assignee.
        assertEquals(2, listed(FREE_CAR).getTaskuserID());
        // the next plate, published without picking a person again, goes to no one
        plate.setText("京C10001");
        assertEquals(Arrays.asList("finish_task"), submit(a, R.id.tv_hosting_publish));
        TaskListsBean.DataBean task = listed("京C10001");
        assertEquals(0, task.getTaskuserID());
        // A charge task with no one picked has type 0 and status 0, and it appears on manager 1's
        // map.
        assertEquals(0, task.getTasktype());
        assertEquals(0, task.getTaskstatus());
        assertTrue(onMap("1").contains(String.valueOf(task.getId())));
    }

    @Test
    public void publishRefuelTask() throws Exception {
        // Refuel tasks are stored as type 3.
        assertEquals(3, publish(RefuelingActivity.class, true).getTasktype());
        Activity a = open(RefuelingActivity.class);
        ((TextView) a.findViewById(R.id.et_hosting_carnum)).setText(FREE_CAR);
        // The plate already has the refuel task published above, so submit posts no event and a
        // dialog says the car has an unfinished task.
        assertTrue(submit(a, R.id.tv_hosting_publish).isEmpty());
        assertEquals("该车辆已有未完成的任务", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
    }

    @Test
    public void publishRefusedOffDutyOrLoggedOut() throws Exception {
        Activity a = open(ChargeActivity.class);
        // The screen was opened as manager, but the checks at tap time use the current session.
        // newbie is not clocked in, and after clear no one is logged in.
        logIn("newbie", "111111");
        ((TextView) a.findViewById(R.id.et_hosting_carnum)).setText(FREE_CAR);
        click(a, R.id.tv_hosting_publish);
        assertEquals("您还没打卡上班哦", ShadowToast.getTextOfLatestToast());
        UserCache.clear();
        click(a, R.id.tv_hosting_publish);
        assertEquals("您还未登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dispatchToAnotherBranch() throws Exception {
        Activity a = open(DispatchTaskActivity.class);
        ((TextView) a.findViewById(R.id.et_carno2)).setText(FREE_CAR);
        click(a, R.id.tv_dispatch_task);
        // The destination is checked first and the manager second, both before anything is sent.
        assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());
        click(a, R.id.rl_dest);
        pick(a, R.id.lv_appoint_branch, 1, "王府井网点", "前门网点");
        click(a, R.id.tv_dispatch_task);
        assertEquals("请选择车管员", ShadowToast.getTextOfLatestToast());
        click(a, R.id.rl_manager);
        pick(a, R.id.lv_appoint_manager, 0, "张店长", "李员工");
        // Branch row 1 and manager row 0 give the stored task below: type 1, that branch and user
        // 1.
        assertEquals(Arrays.asList("finish_task"), submit(a, R.id.tv_dispatch_task));
        assertEquals("任务发布成功", ShadowToast.getTextOfLatestToast());
        // A success also empties the chosen destination.
        assertEquals("", text(a, R.id.tv_dest));
        // the next plate asks for its own destination and manager
        ((TextView) a.findViewById(R.id.et_carno2)).setText("京C10001");
        click(a, R.id.tv_dispatch_task);
        assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());
        click(a, R.id.rl_dest);
        // The second plate's branch list differs from the first one's, so branches are fetched per
        // plate.
        pick(a, R.id.lv_appoint_branch, 1, "天安门西网点", "前门网点");
        click(a, R.id.tv_dispatch_task);
        assertEquals("请选择车管员", ShadowToast.getTextOfLatestToast());
        TaskListsBean.DataBean task = listed(FREE_CAR);
        assertEquals(1, task.getTasktype());
        assertEquals("前门网点", task.getToPark());
        assertEquals(1, task.getTaskuserID());
    }

    @Test
    public void pickBranch() throws Exception {
        Activity a = open(DispatchTaskActivity.class);
        TextView plate = (TextView) a.findViewById(R.id.et_carno2);
        plate.setText(FREE_CAR);
        click(a, R.id.rl_dest);
        pick(a, R.id.lv_appoint_branch, 0, "王府井网点", "前门网点");
        assertEquals("王府井网点", text(a, R.id.tv_dest));
        plate.setText("京A88888");
        click(a, R.id.rl_dest);
        // For a car in use, the branch list is refused by toast and the earlier choice is emptied.
        // No picker starts, so dispatching again asks for a destination.
        toast("车辆不在场或没有可选择的目的地");
        assertEquals("", text(a, R.id.tv_dest));
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        click(a, R.id.tv_dispatch_task);
        assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickManager() throws Exception {
        Activity a = open(HostingActivity.class);
        click(a, R.id.rl_manager);
        // The manager picker also needs a plate first.
        assertEquals("请先输入车牌号", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_hosting_carnum)).setText(FREE_CAR);
        click(a, R.id.rl_manager);
        pick(a, R.id.lv_appoint_manager, 0, "张店长", "李员工");
        assertEquals("张店长", text(a, R.id.tv_hosting_point));
    }
}
