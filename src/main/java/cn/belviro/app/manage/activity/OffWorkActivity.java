/*
 * Lets a user clock off duty. The confirm button sends the user id, the park id and, when a
 * location is cached, its longitude and latitude. These are signed with RequestSigner and sent
 * through OffWorkModel, and the answer comes back in onResult, keyed by request code. On the
 * success code the activity shows the server message, sets work status "1", posts "user_off_work"
 * on the event bus and closes. A user id of "-1" opens the login screen instead of sending the
 * request.
 */
package cn.belviro.app.manage.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.bean.BaseBean;
import cn.belviro.app.manage.model.OffWorkModel;
import cn.belviro.app.manage.util.RequestSigner;

import com.baojiacg.bjfs.R;

import commonlibrary.event.EventBus;
import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

/**
 * 下班界面
 */
public class OffWorkActivity extends BaseMapActivity implements ResponseCallback {

    private ImageView titleRightView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title's right icon is not a bound field here, so it is found and hidden by hand
        // before ButterKnife.bind.
        titleRightView = (ImageView) findViewById(R.id.iv_title_right);
        titleRightView.setVisibility(View.GONE);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_off_work;
    }

    @OnClick({R.id.iv_back, R.id.btn_repair})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                finish();
                break;
            case R.id.btn_repair:
                //确认打卡下班
                String userId = UserCache.getUserId();
                // "-1" is the user id this code treats as not logged in, so such a user is sent to
                // LoginActivity and no request is made.
                if (TextUtils.equals(userId, "-1")) {
                    openActivity(LoginActivity.class);
                    return;
                } else {
                    requestOffWork(userId, UserCache.getParkId());
                }
                break;
        }


    }

    private void requestOffWork(String userId, String parkId) {
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        requestMap.put("userid", userId);
        requestMap.put("parkID", parkId);
        // The location is optional: with no cached fix the request carries only the user and park
        // ids.
        if(UserCache.lastLocation!=null){
            requestMap.put("longitude",String.valueOf(UserCache.lastLocation.getLongitude()));
            Log.e("TAG1", "offWork: "+String.valueOf(UserCache.lastLocation.getLongitude()));
            requestMap.put("latitude",String.valueOf(UserCache.lastLocation.getLatitude()));
            Log.e("TAG1", "offWork: "+String.valueOf(UserCache.lastLocation.getLatitude()));
        }
        // The token is computed over the map as filled so far, so it must come after every other
        // parameter and is then added itself.
        String token = RequestSigner.sign("vehicleUnLockInterface/offdutyClock", requestMap);
        requestMap.put("token", token);
        // The button id is used as the request code that onResult switches on.
        new OffWorkModel(this, requestMap, R.id.btn_repair);
    }

    @Override
    public void onResult(Object response, int reqCode) {
        switch (reqCode) {
            case R.id.btn_repair:
                BaseBean baseBean = (BaseBean) response;
                String code = baseBean.getCode();
                // Any code other than "10000" is ignored here: no message is shown and the screen
                // stays open.
                if (TextUtils.equals(code, "10000")) {
                    showToast(baseBean.getMessage());
                    // RefuelingActivity's pushTask stops with a not-clocked-in toast when the
                    // status is "1", so this blocks publishing tasks after clocking off.
                    UserCache.setWorkStatus("1");
                    EventBus.getDefault().post("user_off_work");
                    finish();
                }
                break;
        }
    }
}
