/*
 * Hosts the home screen: a task fragment in the main frame, a title bar with name, duty status and
 * post, and a full-screen popup whose tool grid opens the other screens. User state is read from
 * UserCache. refreshUserInfo redraws the title bar and sets postType, which picks the tool list
 * the popup shows and also how onItemClick reads a grid position. Logging out either clears the
 * cache at once or first clocks off on the server. Both paths post the logout event that
 * onEventMainThread turns into opening the login screen. Back presses go to the task fragment
 * first, then need a second press within two seconds to exit.
 */
package cn.belviro.app.manage.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.adapter.ToolAdapter;
import cn.belviro.app.manage.bean.BaseBean;
import cn.belviro.app.manage.fragment.TaskFragment;
import cn.belviro.app.manage.model.OffWorkModel;
import cn.belviro.app.manage.util.RequestSigner;

import com.baojiacg.bjfs.R;
import com.zalleria.library.dialog.MessageDialog;
import com.zalleria.library.util.AppManager;

import commonlibrary.event.EventBus;
import commonlibrary.request.RequestListener;
import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

public class MainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, RequestListener, ResponseCallback {

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always counts as the first of a pair.
     */
    private long lastBackPressTime = 0;
    /**
     * Labels of the manager grid. Each index is a case in the postType == 0 branch of onItemClick
     * (0 my tasks through 13 clock off), so reordering or inserting a label needs the same change
     * there.
     */
    private String[] managerToolNames = {
            "我的任务",
            "任务列表",
            "协助用户认证",
            "车辆控制",
            "发起调度任务",
            "发起整备任务",
            "发起充电任务",
            "发起加油任务",
            "强制结单",
            "车辆报修",
            "应用更新",
            "消息",
            "我要上班",
            "我要下班"
    };
    /**
     * Labels of the staff grid, matched by index to the other branch of onItemClick. It drops
     * vehicle control, the four task-start entries and forced closing, so repair is index 3 here
     * but 9 in the manager list.
     */
    private String[] staffToolNames = {
            "我的任务",
            "任务列表",
            "协助用户认证",
            "车辆报修",
            "应用更新",
            "消息",
            "我要上班",
            "我要下班"
    };

    /**
     * This fragment is added once in onCreate and is the current one, so onKeyDown lets it close an
     * open task first.
     */
    private Fragment homeFragment = TaskFragment.newInstance();
    /**
     * Assigned only here. onKeyDown uses it to decide whether the back key is first offered to the
     * task fragment.
     */
    private Fragment currentFragment = homeFragment;
    @BindView(R.id.rl_main_title)
    RelativeLayout rlmaintitle;
    @BindView(R.id.activity_main)
    LinearLayout mainView;
    @BindView(R.id.rl_right)
    RelativeLayout moreLayout;
    @BindView(R.id.ll_main)
    LinearLayout llmain;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_name)
    TextView nameView;
    @BindView(R.id.tv_work_status)
    TextView workStatusView;
    @BindView(R.id.fl_main)
    FrameLayout flmain;
    @BindView(R.id.tv_post)
    TextView tvPost;

    /**
     * Built by initPopupWindow in onCreate and rebuilt on the login event; onClick and
     * onViewClicked assume it is non-null.
     */
    private PopupWindow morePopup;
    /**
     * 0 selects the manager grid and branch, 1 the staff grid. Any other value gives the popup
     * grid no adapter and routes clicks to the staff branch. It is set from UserCache.getNode()
     * only while a user is logged in.
     */
    private int postType;
    private String postCode;
    private ToolAdapter toolAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        postCode= String.valueOf(UserCache.getNode());
        addHomeFragment();
        // The order matters: refreshUserInfo sets postType before initPopupWindow reads it to pick
        // the tool list. With no user logged in, postType stays 0 and the manager list is built.
        refreshUserInfo();
        initPopupWindow();
        // Registering makes onEventMainThread receive the posted string events; onDestroy
        // unregisters before the superclass teardown.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Writes nothing into outState and does not call the superclass, so no fragment state is saved
     * into the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void addHomeFragment() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main, homeFragment)
                .commit();
    }

    /**
     * Handles the two popup views registered in initPopupWindow: the logout text, and the ll_alpha
     * area, where a tap only closes the popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_logout:
                morePopup.dismiss();
                // A user id of "-1" marks the logged-out state throughout this class, so logout is
                // refused with a toast instead of a confirm dialog.
                if (TextUtils.equals(UserCache.getUserId(),"-1")) {
                    showToast("您还未登录");
                } else {
                    showLogoutDialog();
                }
                break;
            case R.id.ll_alpha:
                morePopup.dismiss();
                break;
            case R.id.iv_more:
               if (morePopup.isShowing()) {
                    morePopup.dismiss();
                } else {
                   // Below Android N the popup is shown at the bottom right with a 10 px offset.
                   // From N on it is placed at screen x 0 just under the icon, the same way
                   // onViewClicked does.
                   if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                       morePopup.showAtLocation(ivMore, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);
                   } else {
                       int[] location = new int[2];
                       ivMore.getLocationOnScreen(location);
                       int y = location[1];
                       morePopup.showAtLocation(ivMore, Gravity.NO_GRAVITY, 0, y + ivMore.getHeight()+5);
                       morePopup.setAnimationStyle(-1);
                   }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clocks the user off on the server. The result arrives in onResult or onError,
     * and both of them dismiss the progress dialog shown here.
     */
    private void requestOffWork(String userId , String parkId) {
        RequestMap requestMap = new RequestMap();
        showLoading(this,true,"正在退出...");
        requestMap.put("userid", userId);
        requestMap.put("parkID", parkId);
        // Coordinates are sent only when a last location is cached; otherwise the request goes out
        // without longitude and latitude.
        if (UserCache.lastLocation!=null){
            requestMap.put("longitude", String.valueOf(UserCache.lastLocation.getLongitude()));
            Log.e("TAG1", "MAINoffWork: " + String.valueOf(UserCache.lastLocation.getLongitude()));
            requestMap.put("latitude", String.valueOf(UserCache.lastLocation.getLatitude()));
            Log.e("TAG1", "MAINoffWork: " + String.valueOf(UserCache.lastLocation.getLatitude()));
        }

        // The token is computed from the endpoint path and the map as filled so far, so a
        // parameter put after this line is not in the map when the signer receives it.
        requestMap.put("token", RequestSigner.sign("vehicleUnLockInterface/offdutyClock", requestMap));
        // R.layout.activity_main is passed as the request tag. onResult compares its requestCode
        // argument against the same value to know the result belongs to this request.
        new OffWorkModel(this, requestMap, R.layout.activity_main);

    }

    private void showLogoutDialog() {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setMessage("确定退出吗？");
        messageDialog.setNegativeButton("取消",null);
        messageDialog.setPositiveButton("确定", new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // A status of "1" means already off duty, so the cache is cleared locally with no
                // server call. Any other status, including on duty "2", first clocks off through
                // requestOffWork and logs out only when onResult sees success.
                if (TextUtils.equals(UserCache.getWorkStatus(), "1")) {
                    UserCache.clear();
                    refreshUserInfo();
                    // Posting this event makes onEventMainThread in this activity open
                    // LoginActivity.
                    EventBus.getDefault().post("user_status_logout");
                    showToast("退出成功");
                } else {
                    String userId = UserCache.getUserId();
                    String parkId = UserCache.getParkId();
                    requestOffWork(userId, parkId);
                }
            }
        });
        messageDialog.show();
    }

    //下班成功
    @Override
    public void onResult(Object result, int requestCode) {
        // Dismissed before the tag check, so the dialog from requestOffWork closes whatever the
        // response.
        dismissLoading();
        if (requestCode == R.layout.activity_main){
            BaseBean offWorkBean = (BaseBean) result;
            // Only code "10000" logs out, with the same steps as the already-off-duty path in
            // showLogoutDialog. Any other code leaves the user logged in with no message.
            if (TextUtils.equals(offWorkBean.getCode(), "10000")){
                UserCache.clear();
                refreshUserInfo();
                EventBus.getDefault().post("user_status_logout");
                showToast("退出成功");
            }
        }
    }

    @Override
    public void onError(String errorMsg, String url, int requestCode) {
        // A failed request only closes the loading dialog; the user stays logged in.
        dismissLoading();
    }

    /**
     * Receives icon taps through the binding class. Below N the popup drops down 2 px under the
     * icon. From N on its top is placed at the icon's screen y plus its height plus 5: an icon at
     * y 60 with height 48 puts the popup at 113.
     */
    @OnClick(R.id.iv_more)
    public void onViewClicked() {
        if (morePopup.isShowing()) {
            morePopup.dismiss();
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                morePopup.showAsDropDown(ivMore, 0, 2);
            } else {
                int[] location = new int[2];
                ivMore.getLocationOnScreen(location);
                int y = location[1];
                morePopup.showAtLocation(ivMore, Gravity.NO_GRAVITY, 0, y + ivMore.getHeight() + 5);
                // -1 selects the default popup animation; set after showing, it takes effect from
                // the next show.
                morePopup.setAnimationStyle(-1);
            }
        }
    }

    /**
     * Inflates the more menu into a full-screen popup. Being focusable and outside-touchable lets
     * an outside tap or the back key close it. Each call replaces morePopup and toolAdapter with
     * new instances.
     */
    private void initPopupWindow() {
        View moreView = getLayoutInflater().inflate(R.layout.view_main_more_view, null);
        morePopup = new PopupWindow(moreView);
        morePopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.trans));
        morePopup.setFocusable(true);
        morePopup.setOutsideTouchable(true);
        morePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        morePopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = morePopup.getContentView();
        GridView grid_tool = view.findViewById(R.id.gv_tool);
        view.findViewById(R.id.tv_logout).setOnClickListener(this);
        view.findViewById(R.id.ll_alpha).setOnClickListener(this);
        // The tool list depends on postType at the time of the call, so after a login this must
        // run after refreshUserInfo, as the login event handler does.
        if (postType == 0){
        toolAdapter = new ToolAdapter(this, managerToolNames);
        grid_tool.setAdapter(toolAdapter);} else if (postType ==1){
            toolAdapter = new ToolAdapter(this, staffToolNames);
            grid_tool.setAdapter(toolAdapter);
        }
        //把版本号显示出来
        TextView tv_log = view.findViewById(R.id.tv_log);
        try {
            tv_log.setText(" V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        grid_tool.setOnItemClickListener(this);
    }

    private void refreshUserInfo() {
        // When logged out, name and status are hidden, while the post label keeps its last text.
        if (TextUtils.equals(UserCache.getUserId(), "-1")) {
            nameView.setVisibility(View.GONE);
            workStatusView.setVisibility(View.GONE);
        } else {
            nameView.setText(UserCache.getUserName());
            nameView.setVisibility(View.VISIBLE);
            //上班状态：1下班  2上班
            if (TextUtils.equals(UserCache.getWorkStatus(), "2")) {
                workStatusView.setText("(上班)");
            } else if (TextUtils.equals(UserCache.getWorkStatus(), "1")) {
                workStatusView.setText("(下班)");
            }
            workStatusView.setVisibility(View.VISIBLE);
            postType = UserCache.getNode();
            // Only node 1 reads as staff here; 0 and any other node read as manager, though
            // initPopupWindow builds a grid only for 0 and 1.
            if (postType == 1){
                tvPost.setText("员工");
            } else {
                tvPost.setText("店长");
            }
        }
    }

    /**
     * Consumes every back-key down event. An open task inside TaskFragment is closed first.
     * Otherwise a first press shows a toast and records the time; a press within 2000 ms of that
     * exits through AppManager, and a later one starts over. Presses at 10000 ms and 11500 ms
     * exit; presses at 10000 ms and 12500 ms only show the toast twice.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rs = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&event.getAction() == KeyEvent.ACTION_DOWN) {
            if (currentFragment instanceof TaskFragment){
                if (((TaskFragment) currentFragment).canGoBack()) {
                    ((TaskFragment) currentFragment).goBack();
                } else {
                    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                        Toast.makeText(this, "再按一次退出", Toast.LENGTH_LONG).show();
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        AppManager.getInstance().exitApp(this);
                    }}} else {

                // Same double-press rule when the current fragment is not a TaskFragment.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    Toast.makeText(this, "再按一次退出", Toast.LENGTH_LONG).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    AppManager.getInstance().exitApp(this);
                }

            }
            rs = true;
        } else {
            // Other keys and key-up events keep the default handling.
            rs = super.onKeyDown(keyCode, event);
        }
        return rs;
    }

    /**
     * Called by EventBus on the main thread for each posted String. The title bar hides while a
     * map marker is selected and comes back when the task is cancelled. The login event also
     * rebuilds the popup so the grid matches the new post type.
     */
    public void onEventMainThread(String eventMsg) {

        if ("click_marker".equals(eventMsg)) {
            rlmaintitle.setVisibility(View.GONE);
        } else if ("click_cancle_task".equals(eventMsg)) {

            rlmaintitle.setVisibility(View.VISIBLE);

        } else if ("choise_work_place_succesee".equals(eventMsg)) {
            // Work-place and off-work events only redraw the title bar and leave the popup grid as
            // built.
            refreshUserInfo();
        } else if ("user_status_login".equals(eventMsg)){
            //      主界面图标菜单
            refreshUserInfo();
            initPopupWindow();
        } else if (TextUtils.equals(eventMsg, "user_off_work")) {
                refreshUserInfo();
        } else if ("user_status_logout".equals(eventMsg)){
            // Both logout paths in this class post this event, so both end by opening the login
            // screen.
            openActivity(LoginActivity.class);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are read against the current postType, so they match the grid labels only
        // while postType matches the list initPopupWindow last built.
        if (postType == 0){
        switch (position) {
            case 0:
                // Most tools need on-duty status "2". Status "1" shows a clock-on prompt, and any
                // other status does nothing.
                if (TextUtils.equals(UserCache.getWorkStatus(),"2")){
                    Intent intent = new Intent(MainActivity.this, MyTaskAcitvity.class);
                    startActivity(intent);
                } else if (TextUtils.equals(UserCache.getWorkStatus(),"1")){
                    showToast("请先上班");
                }
                break;
            case 1:
                if (TextUtils.equals(UserCache.getWorkStatus(),"2")){
                    openActivity(TaskListActivity.class);
                } else if (TextUtils.equals(UserCache.getWorkStatus(),"1")){
                    showToast("请先上班");
                }
                break;
            case 2:
                if (TextUtils.equals(UserCache.getWorkStatus(),"2")){
                    openActivity(AssistApproveActivity.class);
                } else if (TextUtils.equals(UserCache.getWorkStatus(),"1")){
                    showToast("请先上班");
                }
                break;
            case 3:
                if (TextUtils.equals(UserCache.getWorkStatus(),"2")){
                    // Vehicle control also needs a logged-in user and a node other than 1; with
                    // node 1 the tap does nothing.
                    if (TextUtils.equals(UserCache.getUserId(),"-1")) {
                        openActivity(LoginActivity.class);
                    } else {
                        if (UserCache.getNode() != 1){
                            openActivity(ControlCarActivity.class);
                        }
                    }} else if (TextUtils.equals(UserCache.getWorkStatus(),"1")){
                    showToast("请先上班");
                }
                break;
            case 4:
                if (TextUtils.equals(UserCache.getWorkStatus(),"2")){
                    openActivity(DispatchTaskActivity.class);
                } else if (TextUtils.equals(UserCache.getWorkStatus(),"1")){
                    showToast("请先上班");
                }
                break;
            case 5:
                if (TextUtils.equals(UserCache.getWorkStatus(),"2")){
                    openActivity(HostingActivity.class);
                } else if (TextUtils.equals(UserCache.getWorkStatus(),"1")){
                    showToast("请先上班");
                }
                break;
            case 6:
                if (TextUtils.equals(UserCache.getWorkStatus(),"2")){
                    openActivity(ChargeActivity.class);
                } else if (TextUtils.equals(UserCache.getWorkStatus(),"1")){
                    showToast("请先上班");
                }
                break;
            case 7:
                if (TextUtils.equals(UserCache.getWorkStatus(),"2")){
                    openActivity(RefuelingActivity.class);
                } else if (TextUtils.equals(UserCache.getWorkStatus(),"1")){
                    showToast("请先上班");
                }
                break;
            case 8:
                if (TextUtils.equals(UserCache.getWorkStatus(),"2")){
                    openActivity(ForceOrderActivity.class);
                } else if (TextUtils.equals(UserCache.getWorkStatus(),"1")){
                    showToast("请先上班");
                }
                break;
            case 9:
                if (TextUtils.equals(UserCache.getWorkStatus(),"2")){
                    openActivity(RepairTaskActivity.class);
                } else if (TextUtils.equals(UserCache.getWorkStatus(),"1")){
                    showToast("请先上班");
                }
                break;
            case 10:
                // App update opens whatever the duty status.
                openActivity(UpdateActivity.class);
                break;
            case 11:
                if (TextUtils.equals(UserCache.getWorkStatus(),"2")){
                    openActivity(MessageActivity.class);
                } else if (TextUtils.equals(UserCache.getWorkStatus(),"1")){
                    showToast("请先上班");
                }
                break;
            case 12:
                // Clock on needs only a logged-in user; a logged-out user is sent to the login
                // screen.
                if (TextUtils.equals(UserCache.getUserId(), "-1")) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(ChoiceWorkPlaceActivity.class);
                }
                break;
            case 13:
                // Clock off is refused with a toast when already off duty. Otherwise
                // OffWorkActivity handles it, unlike logout, which calls the server from this
                // activity.
                if (TextUtils.equals(UserCache.getUserId(), "-1")) {
                    openActivity(LoginActivity.class);
                } else {
                    if (TextUtils.equals(UserCache.getWorkStatus(),"1")){
                        showToast("已经下班了");
                    } else {
                        openActivity(OffWorkActivity.class);
                    }
                }
                break;
            default:
                break;
        }} else {
            // Staff branch with the same rules as above, using the positions of the shorter staff
            // list.
            switch (position) {
                case 0:
                    if (TextUtils.equals(UserCache.getWorkStatus(),"2")){
                        Intent intent = new Intent(MainActivity.this, MyTaskAcitvity.class);
                        startActivity(intent);
                    } else if (TextUtils.equals(UserCache.getWorkStatus(),"1")){
                        showToast("请先上班");
                    }
                    break;
                case 1:
                    if (TextUtils.equals(UserCache.getWorkStatus(),"2")){
                        openActivity(TaskListActivity.class);
                    } else if (TextUtils.equals(UserCache.getWorkStatus(),"1")){
                        showToast("请先上班");
                    }
                    break;
                case 2:
                    if (TextUtils.equals(UserCache.getWorkStatus(),"2")){
                        openActivity(AssistApproveActivity.class);
                    } else if (TextUtils.equals(UserCache.getWorkStatus(),"1")){
                        showToast("请先上班");
                    }
                    break;
                case 3:
                    if (TextUtils.equals(UserCache.getWorkStatus(),"2")){
                        openActivity(RepairTaskActivity.class);
                    } else if (TextUtils.equals(UserCache.getWorkStatus(),"1")){
                        showToast("请先上班");
                    }
                    break;
                case 4:
                    openActivity(UpdateActivity.class);
                    break;
                case 5:
                    if (TextUtils.equals(UserCache.getWorkStatus(),"2")){
                        openActivity(MessageActivity.class);
                    } else if (TextUtils.equals(UserCache.getWorkStatus(),"1")){
                        showToast("请先上班");
                    }
                    break;
                case 6:
                    if (TextUtils.equals(UserCache.getUserId(), "-1")) {
                        openActivity(LoginActivity.class);
                    } else {
                        openActivity(ChoiceWorkPlaceActivity.class);
                    }
                    break;
                case 7:
                    if (TextUtils.equals(UserCache.getUserId(), "-1")) {
                        openActivity(LoginActivity.class);
                    } else {
                        if (TextUtils.equals(UserCache.getWorkStatus(),"1")){
                            showToast("已经下班了");
                        } else {
                            openActivity(OffWorkActivity.class);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


}
