/*
 * Clock-in screen that lists the parks held in UserCache as a single-choice list. On confirm it
 * sends a signed request through OnWorkModel with the user id, the chosen park id and, when known,
 * the last location. The reply arrives in onResult. On code "10000" it stores work status "2" and
 * the park id, posts an EventBus event and closes. The chosen id waits in a field between request
 * and reply.
 */
package cn.belviro.app.manage.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.bean.OnWorkBean;
import cn.belviro.app.manage.bean.ParkingListBean;
import cn.belviro.app.manage.model.OnWorkModel;
import cn.belviro.app.manage.util.RequestSigner;

import com.baojiacg.bjfs.R;

import commonlibrary.event.EventBus;
import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 上班界面: 从登录时保存的停车场中选择上班网点并打卡
 */
public class ChoiceWorkPlaceActivity extends BaseMapActivity implements ResponseCallback {

    @BindView(R.id.lv_park)
    ListView parksView;

    private List<ParkingListBean.DataBean> parks;
    private String parkId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Checked row positions index into this list, so its order must stay as shown while the
        // screen is open.
        parks = UserCache.getParks();
        List<String> names = new ArrayList<>();
        for (ParkingListBean.DataBean park : parks) {
            names.add(park.getName());
        }
        parksView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_work_place;
    }

    @OnClick({R.id.iv_back, R.id.btn_repair})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_repair:
                //确认打卡上班
                int position = parksView.getCheckedItemPosition();
                // With no row checked the list reports INVALID_POSITION, and no request is sent.
                if (position == ListView.INVALID_POSITION) {
                    showToast("请选择上班网点");
                } else {
                    // Kept in a field because onResult needs it later to cache the park.
                    parkId = parks.get(position).getId();
                    requestOnWork(UserCache.getUserId(), parkId);
                }
                break;
        }
    }

    private void requestOnWork(String userId, String parkId) {
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        requestMap.put("userid", userId);
        requestMap.put("parkID", parkId);
        // Coordinates are optional: with no cached location the request carries only the user and
        // park ids.
        if (UserCache.lastLocation != null) {
            requestMap.put("longitude", String.valueOf(UserCache.lastLocation.getLongitude()));
            requestMap.put("latitude", String.valueOf(UserCache.lastLocation.getLatitude()));
        }
        // Signing comes after every other entry is in place, and the endpoint path is passed along
        // with the map.
        requestMap.put("token", RequestSigner.sign("vehicleUnLockInterface/goWorkClock", requestMap));
        // This activity is the ResponseCallback, so the reply comes back to onResult, which does
        // not look at reqCode.
        new OnWorkModel(this, requestMap, R.id.btn_repair);
    }

    @Override
    public void onResult(Object response, int reqCode) {
        // The cast expects the model to deliver an OnWorkBean.
        OnWorkBean bean = (OnWorkBean) response;
        showToast(bean.getMessage());
        // The server message is shown whatever the code. Only "10000" counts as success; any other
        // code leaves the cache alone and the screen open.
        if (TextUtils.equals(bean.getCode(), "10000")) {
            UserCache.setWorkStatus("2");
            UserCache.setParkId(parkId);
            // The event payload is a plain string, so subscribers must match it exactly.
            EventBus.getDefault().post("choise_work_place_succesee");
            finish();
        }
    }
}
