/*
 * Drives the customer identity look-up and submission, fault reporting, the operations log and
 * repair records in Robolectric against the server that AppTest starts. Camera and gallery replies
 * are handed back with receiveResult, after a small JPEG has been written where the app reads it:
 * FileUtils.getPhotoPath for the camera, and a cursor row for the gallery. Sub-screens such as the
 * fault-type picker are built from the intent the parent started, and their result is passed back
 * by hand. Lists are measured and laid out at 480 by 800 so their child views exist for clicks and
 * scrolls.
 */
package cn.belviro.app.manage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baojiacg.bjfs.R;
import com.zalleria.library.dialog.TipDialog;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import cn.belviro.app.manage.activity.AssistApproveActivity;
import cn.belviro.app.manage.activity.FaultTypeActivity;
import cn.belviro.app.manage.activity.MessageActivity;
import cn.belviro.app.manage.activity.RepairLogDetailActivity;
import cn.belviro.app.manage.activity.RepairTaskActivity;
import cn.belviro.app.manage.activity.UserInfoTokenActivity;
import cn.belviro.app.manage.bean.LogsBean;
import cn.belviro.app.manage.log.IntentKeys;
import commonlibrary.crypto.FileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomerFaultMessageTest extends AppTest {

    @Test
    public void looksUpCustomerIdentityState() throws Exception {
        logIn("manager", "123456");
        AssistApproveActivity a = Robolectric.buildActivity(AssistApproveActivity.class).setup().get();
        EditText phone = (EditText) a.findViewById(R.id.et_fu_phone1);
        View check = a.findViewById(R.id.btn_fu_complete_info);
        phone.setText("1390000000");
        click(check);
        // A ten-digit number is refused locally, before any request is sent, so no wait is needed.
        assertEquals("手机号须为11位数字", ShadowToast.getTextOfLatestToast());
        phone.setText("13700000000");
        click(check);
        waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        phone.setText("13900000002");
        click(check);
        waitUntil(() -> "用户信息已通过认证，无需再次认证".equals(ShadowToast.getTextOfLatestToast()));
        phone.setText("13900000001");
        click(check);
        // A registered number whose identity is not yet verified opens the token screen, with
        // user_id and is_identity passed as Strings.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UserInfoTokenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("user_id"));
        assertEquals("0", next.getStringExtra("is_identity"));
    }

    @Test
    public void submitsCustomerIdentityWithPhotos() throws Exception {
        logIn("manager", "123456");
        UserInfoTokenActivity a = Robolectric.buildActivity(UserInfoTokenActivity.class, identityIntent("0")).setup().get();
        TextView tip = (TextView) a.findViewById(R.id.txt_tip_user_car_driver);
        // The screen's first load must set the tip text before the form is checked.
        waitUntil(() -> "上传行驶证照片".equals(tip.getText().toString()));
        View commit = a.findViewById(R.id.tv_comit);
        click(commit);
        // Each press of commit reports the first missing or invalid field in turn: name, ID
        // number, ID number format, then the photos.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_user_name)).setText("赵客户");
        click(commit);
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        EditText idNo = (EditText) a.findViewById(R.id.et_user_num);
        // This 14-character number fails the format check, while the 18-character number that
        // follows passes it.
        idNo.setText("11010119900101");
        click(commit);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        idNo.setText("110101199001011234");
        click(commit);
        assertEquals("请选择驾驶证图片", ShadowToast.getTextOfLatestToast());
        // img_no_mal_sex is chosen here, and the state 3 screen later shows it selected.
        click(a.findViewById(R.id.img_no_mal_sex));
        // The photo slots are checked in a fixed order: rl_up_user_car_img, then
        // rl_up_user_token_img, then rl_up_user_img.
        takePhoto(a, R.id.rl_up_user_car_img, R.id.iv_car_card);
        click(commit);
        assertEquals("请选择手持身份证图片", ShadowToast.getTextOfLatestToast());
        takePhoto(a, R.id.rl_up_user_token_img, R.id.iv_user_card);
        click(commit);
        assertEquals("请选择身份证图片", ShadowToast.getTextOfLatestToast());
        takePhoto(a, R.id.rl_up_user_img, R.id.iv_user_papers);
        takePhoto(a, R.id.rl_up_user_car_driver_img, R.id.iv_user_car_driver);
        click(commit);
        // A successful submit shows a TipDialog instead of a toast.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_message);
        assertEquals("恭喜您提交成功，\n2个工作日之内会尽快审核", message.getText().toString());

        // With state 3, the submitted data is shown back: a masked name, commit labelled as in
        // progress, and the chosen sex icon.
        UserInfoTokenActivity shown = Robolectric.buildActivity(UserInfoTokenActivity.class, identityIntent("3")).setup().get();
        EditText name = (EditText) shown.findViewById(R.id.et_user_name);
        waitUntil(() -> "赵**".equals(name.getText().toString()));
        assertEquals("认证中", ((TextView) shown.findViewById(R.id.tv_comit)).getText().toString());
        assertEquals(R.drawable.icon_selected, drawableOf(shown, R.id.img_no_mal_sex));
        assertEquals(R.drawable.icon_unselected, drawableOf(shown, R.id.img_mal_sex));
    }

    @Test
    public void refusesAGalleryPhotoThatCannotBeSaved() throws Exception {
        logIn("manager", "123456");
        UserInfoTokenActivity a = Robolectric.buildActivity(UserInfoTokenActivity.class, identityIntent("0")).setup().get();
        // All requests are allowed to finish so that no late reply can replace the toast checked
        // at the end.
        waitUntil(AppTest::repliesHandled);
        click(a.findViewById(R.id.rl_up_user_car_img));
        ((ListView) a.findViewById(R.id.dialogplus_list)).performItemClick(null, 1, 1);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File album = new File(Environment.getExternalStorageDirectory(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(album)) {
            // A real JPEG is written to external storage so that the gallery path points at a
            // readable image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri picked = Uri.parse("content://gallery/images/1");
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        row.setResults(new Object[][]{{album.getPath()}});
        // For the picked URI, the content resolver returns one row holding the file path in the
        // DATA column.
        shadowOf(a.getContentResolver()).setCursor(picked, row);
        // the app's photo folder can't be written: a file stands where it should be
        File folder = new File(FileUtils.getPhotoPath()).getParentFile();
        // Both calls must succeed, which leaves an empty file with the folder's name. AppTest's
        // per-test storage keeps this from reaching other tests.
        assertTrue(folder.delete() && folder.createNewFile());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("获取照片失败，请重新尝试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportsFaultWithTypesAndPhoto() throws Exception {
        logIn("manager", "123456");
        RepairTaskActivity a = Robolectric.buildActivity(RepairTaskActivity.class).setup().get();
        View submit = a.findViewById(R.id.tv_repair_now);
        click(submit);
        // Without a plate, submit fails before any other check.
        assertEquals("请先输入车牌号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_carno2)).setText("京A12345");
        click(a.findViewById(R.id.tv_verify));
        TextView branch = (TextView) a.findViewById(R.id.tv_stop_pot);
        // tv_verify looks the plate up, and the branch name appears once the reply is handled.
        waitUntil(() -> "王府井网点".equals(branch.getText().toString()));
        click(submit);
        assertEquals("请选择故障类型", ShadowToast.getTextOfLatestToast());

        TextView faults = (TextView) a.findViewById(R.id.tv_fault_type);
        pickFaults(a, 0, 2);
        // Rows 0 and 2 are ticked, and the label joins the two chosen names with 、.
        assertEquals("轮胎、车身刮擦", faults.getText().toString());
        // coming back with none ticked drops the earlier types
        pickFaults(a);
        assertEquals("当前未选择任何故障类型", faults.getText().toString());
        click(submit);
        assertEquals("请选择故障类型", ShadowToast.getTextOfLatestToast());
        pickFaults(a, 0, 2);

        GridView photos = (GridView) a.findViewById(R.id.gv_img);
        // Cell 0 of the grid goes straight to the camera with no menu, because answerCamera takes
        // the next started activity.
        clickRow(photos, 0);
        answerCamera(a);
        // After the photo arrives, the grid holds two cells.
        waitUntil(() -> photos.getAdapter().getCount() == 2);
        click(submit);
        waitUntil(() -> "故障上报成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful report clears the form: fault types are reset, the grid is back to one
        // cell, and the dialog is closed.
        assertEquals("当前未选择任何故障类型", faults.getText().toString());
        assertEquals(1, photos.getAdapter().getCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // the next report asks for its own fault types
        ((EditText) a.findViewById(R.id.et_carno2)).setText("京A12345");
        click(submit);
        assertEquals("请选择故障类型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readsAndPagesOperationsLog() throws Exception {
        logIn("manager", "123456");
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        PullToRefreshListView pull = (PullToRefreshListView) a.findViewById(R.id.lv_log);
        ListView list = (ListView) pull.getChildAt(0);
        // The first page holds ten rows.
        waitUntil(() -> rows(list) == 10);
        layOut(list);
        // The list is laid out, scrolled to its last item and laid out again, so the pull view
        // sees it at the bottom before the drag.
        list.setSelection(list.getCount() - 1);
        layOut(list);
        // Dragging from 400 to 100 is an upward swipe of 300 px, which asks for the next page.
        drag(pull, 400, 100);
        waitUntil(() -> rows(list) == 11);
        // With one header before the rows, position 11 is the eleventh row, the one just loaded.
        assertEquals("上班打卡", ((LogsBean.DataBean) list.getItemAtPosition(11)).getContent());
        assertEquals(View.GONE, a.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void readsRepairRecordsAndOpensOne() throws Exception {
        logIn("manager", "123456");
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // rb_message_rec switches to the repair record list.
        click(a.findViewById(R.id.rb_message_rec));
        ListView list = (ListView) ((PullToRefreshListView) a.findViewById(R.id.lv_repair_log)).getChildAt(0);
        waitUntil(() -> rows(list) == 1);
        layOut(list);
        // Once laid out, child 1 is the first row after the header.
        assertEquals("京A23456", ((TextView) list.getChildAt(1).findViewById(R.id.tv_repair_plate)).getText().toString());
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(RepairLogDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The creation time travels as a long under IntentKeys.CREATE_TIME, and the reject cause
        // is an empty String.
        assertEquals(1714500000000L, detail.getLongExtra(IntentKeys.CREATE_TIME, 0));
        assertEquals("", detail.getStringExtra("reject_cause"));
        Activity d = Robolectric.buildActivity(RepairLogDetailActivity.class, detail).setup().get();
        ListView lines = (ListView) d.findViewById(R.id.lv_rld_log_detail);
        assertEquals(1, lines.getAdapter().getCount());
        // The detail's one line is the creation time formatted with yyyy-MM-dd HH:mm:ss in the
        // default time zone, the same way the test formats it.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(1714500000000L)), lines.getAdapter().getItem(0));
    }

    /** Opens the fault-type picker, ticks the rows and hands the result back. */
    private static void pickFaults(Activity a, int... rows) throws Exception {
        click(a.findViewById(R.id.rl_fault_type));
        Intent pick = shadowOf(a).getNextStartedActivity();
        // The picker is built from the very intent the page started, so it gets the page's extras.
        Activity types = Robolectric.buildActivity(FaultTypeActivity.class, pick).setup().get();
        ListView list = (ListView) types.findViewById(R.id.lv_fault);
        // The picker has to load its three fault types before any row can be ticked.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        for (int row : rows) {
            clickRow(list, row);
        }
        click(types.findViewById(R.id.tv_fault_ensure));
        // Whatever code and intent the picker set is handed back to the page as its activity
        // result. With no rows given, this returns an empty choice.
        shadowOf(a).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
    }

    private static Intent identityIntent(String state) {
        // The token screen reads user_id and is_identity as Strings. State "0" gives an empty
        // form, and "3" shows the submitted data.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserInfoTokenActivity.class);
        i.putExtra("user_id", "12");
        i.putExtra("is_identity", state);
        return i;
    }

    private static void takePhoto(Activity a, int slot, int image) throws Exception {
        click(a.findViewById(slot));
        ListView menu = (ListView) a.findViewById(R.id.dialogplus_list);
        // Row 0 of the photo menu chooses the camera.
        menu.performItemClick(null, 0, 0);
        answerCamera(a);
        ImageView view = (ImageView) a.findViewById(image);
        // A slot counts as filled once its ImageView has both a tag and a drawable.
        waitUntil(() -> view.getTag() != null && view.getDrawable() != null);
    }

    private static void answerCamera(Activity a) throws Exception {
        Intent camera = shadowOf(a).getNextStartedActivity();
        // The app must have started the image capture action.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        // A 40 by 30 solid-colour JPEG is written to the photo path before the result arrives, so
        // the app finds a picture there.
        try (FileOutputStream out = new FileOutputStream(FileUtils.getPhotoPath())) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result data is null, as a camera returns when it has written to the output file.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private static int drawableOf(Activity a, int id) {
        // Icons are compared by the resource id their drawable was created from.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int rows(ListView list) {
        // The count is -1 before an adapter is set, so a wait on a count cannot pass early;
        // otherwise it is the row count without headers.
        return list.getAdapter() == null ? -1 : list.getCount() - list.getHeaderViewsCount();
    }

    private static void layOut(View v) {
        // Measuring exactly 480 by 800 and laying out at the origin makes the list create the
        // child views that clicks and scrolls need.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    private static void clickRow(AdapterView<?> list, int position) {
        layOut(list);
        // getChildAt takes an index among visible children, so the position is shifted by the
        // first visible one; for example, position 2 with position 0 first visible is child 2.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    private static void drag(View v, float fromY, float toY) {
        // Only a down event and an up event are sent, 10 ms apart, with no move events in between.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
