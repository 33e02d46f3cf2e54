/*
 * Collects a user name and password, signs and sends a login request, and on success stores the
 * user, fetches the manager's parking list and moves on to the next screen. Both server replies
 * arrive in onResult and are told apart by request code: the login button's id for login and 1000
 * for the parking list. Tapping the logo opens SetUrlActivity, and back exits the app only on a
 * second press within two seconds.
 */
package cn.belviro.app.manage.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.bean.LoginedBean;
import cn.belviro.app.manage.bean.ParkingListBean;
import cn.belviro.app.manage.util.RequestSigner;
import cn.belviro.app.manage.model.LoginModel;
import cn.belviro.app.manage.model.ParkingListModel;
import cn.belviro.app.manage.widget.PwdVisibleLayout;

import com.permission.helper.PermissionCallback;
import com.permission.helper.PermissionHelper;
import com.baojiacg.bjfs.R;
import com.zalleria.library.util.AppManager;
import com.zalleria.library.view.ClearableEditText;

import commonlibrary.event.EventBus;
import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

public class LoginActivity extends BaseActivity implements ResponseCallback {
    @BindView(R.id.et_login_name)
    ClearableEditText nameView;
    @BindView(R.id.pvl_login_password)
    PwdVisibleLayout pwdView;

    /**
     * Starts at 0, so the first back press always comes more than two seconds later and only shows
     * the hint.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runtime permissions are requested only from Android 6.0 on; a denial shows a warning but
        // does not block login.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionHelper.getInstance().requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.CAMERA},
                    new PermissionCallback() {
                        @Override
                        public void onGranted() {

                        }

                        @Override
                        public void onDenied(String permission) {
                            showToast("拒绝权限可能导致部分功能无法使用");
                        }
                    });
        }
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick(R.id.btn_login_confrim)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_confrim:
                String name = nameView.getText().toString();
                // The password is trimmed before the empty check but the name is not, so a name
                // made only of spaces passes.
                String password = pwdView.getPwd().trim();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
                    login(name, password);
                } else {
                    showToast("请输入完整的信息");
                }
                break;
        }
    }

    private void login(String name, String password) {
        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        map.put("password", password);
        map.put("username", name);
        // The signature covers only the password and username; the token is added after signing.
        String sign = RequestSigner.sign("carManager/login", map);
        map.put("token", sign);
        // The button id is reused as the request code that onResult matches.
        new LoginModel(this, map, R.id.btn_login_confrim);
    }

    @Override
    public void onResult(Object result, int type) {
        if (type == R.id.btn_login_confrim) {
            String code;
            LoginedBean data = (LoginedBean) result;
            code = data.getCode();
            // Any other code shows the server's message; a "10000" reply without data shows a
            // generic error.
            if (TextUtils.equals(code, "10000")) {
                LoginedBean.DataBean dataBean = data.getData();
                if (dataBean != null) {
                    UserCache.saveUser(dataBean);
                    // The parking list request is sent before this screen finishes, and its reply
                    // is handled in the 1000 branch below.
                    requestParkingList(dataBean.getId());
                    // An IsInitPwdLogin value of "1" sends the user to change the password first
                    // instead of to the main screen.
                    if (TextUtils.equals(dataBean.getIsInitPwdLogin(), "1")) {
                        openActivity(ChangePwdActivity.class);
                    } else {
                        openActivity(MainActivity.class);
                    }
                    EventBus.getDefault().post("user_status_login");
                    finish();
                } else {
                    showToast("数据异常");
                }
            } else {
                showToast(data.getMessage());
            }

        } else if (type == 1000) {
            // Parks are cached and announced only on code "10000"; other replies are dropped
            // silently.
            ParkingListBean data = (ParkingListBean) result;
            if (TextUtils.equals(data.getCode(), "10000")) {
                UserCache.saveParks(data);
                EventBus.getDefault().post("get_manager_park_list_success");
            }
        }
    }

    private void requestParkingList(String id) {
        RequestMap map = new RequestMap();
        map.put("id", id);
        String sign = RequestSigner.sign("carManager/parkingList", map);
        map.put("token", sign);
        new ParkingListModel(this, map, 1000);
    }

    @OnClick(R.id.iv_logo)
    public void onViewClicked() {
        openActivity(SetUrlActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back must be pressed twice within two seconds to exit.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_LONG).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                AppManager.getInstance().exitApp(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
