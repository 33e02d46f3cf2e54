/*
 * Shows a list of nearby parks fetched from the server and hands a chosen park on to
 * CarOnlineActivity. start packs the vehicle, task and coordinates into the intent, and onCreate
 * reads them back, binds the views and sends the park request. The reply comes back through
 * onResult, keyed by the layout id as request code. A tap on a park, or on back, opens
 * CarOnlineActivity with the task data and finishes this screen.
 */
package cn.belviro.app.manage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.adapter.FindParksAdapter;
import cn.belviro.app.manage.bean.FindParkBean;
import cn.belviro.app.manage.util.RequestSigner;
import cn.belviro.app.manage.model.findParksModel;

import com.baojiacg.bjfs.R;

import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

import java.util.List;

public class LocalParkActivity extends BaseActivity implements AdapterView.OnItemClickListener, ResponseCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.lv_local_park)
    ListView lvLocalPark;
    private String vehicleId;
    private List<FindParkBean.DataBean> parks;
    private String taskId;
    private String longitude;
    private String latitude;

    /**
     * The extra keys must match the ones read in onCreate, including the "LONGTITUDE" spelling.
     */
    public static void start(Context context, String vehicleId, String taskId, String longitude, String latitude) {
        Intent intent = new Intent(context, LocalParkActivity.class);
        intent.putExtra("INTENT_KEY_VEHICLE_ID", vehicleId);
        intent.putExtra("TASK_ID", taskId);
        intent.putExtra("LONGTITUDE", longitude);
        intent.putExtra("LATITUDE", latitude);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定控件
        ButterKnife.bind(this);
        vehicleId = getIntent().getStringExtra("INTENT_KEY_VEHICLE_ID");
        taskId = getIntent().getStringExtra("TASK_ID");
        longitude = getIntent().getStringExtra("LONGTITUDE");
        latitude = getIntent().getStringExtra("LATITUDE");
        initView();
        // The search uses the city and position held in UserCache, not the coordinates from the
        // intent; those are only passed on when leaving.
        requestParks(UserCache.getCityId(),UserCache.getLatitude(),UserCache.getLongitude());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_park;
    }

    private void requestParks(String cityId, String latitude, String longitude) {
        RequestMap map = new RequestMap();
        map.put("cityId", cityId);
        map.put("lng", longitude + "");
        map.put("lat", latitude + "");
        map.put("num", "");
        // The signature is computed before the token is added, so the token is not part of what is
        // signed.
        String sign = RequestSigner.sign("carRental/findParksByLnglat4ReturnCar", map);
        map.put("token", sign);
        // The layout id doubles as the request code, which onResult checks to recognise this
        // reply.
        new findParksModel(this, map, R.layout.activity_local_park);
    }

    private void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back still opens CarOnlineActivity, passing the intent coordinates in both
                // coordinate slots because no park was chosen.
                CarOnlineActivity.startByTask(LocalParkActivity.this, taskId, longitude, latitude, vehicleId, latitude, longitude, "0");
                finish();
            }
        });
        tvTitleTop.setText("附近网点");
        ivTitleRight.setVisibility(View.GONE);
    }

    @Override
    public void onResult(Object data, int requestCode) {
        if (requestCode == R.layout.activity_local_park) {
            FindParkBean parkBean = (FindParkBean) data;
            // Any code other than "10000" leaves the list empty and shows no message.
            if (parkBean.getCode().equals("10000")) {
                parks = parkBean.getData();
                showParks(parks);
            }
        }
    }

    private void showParks(List<FindParkBean.DataBean> parks) {
        FindParksAdapter myParkAdapter = new FindParksAdapter(this, parks);
        lvLocalPark.setAdapter(myParkAdapter);
        // The item listener is attached only after data has arrived, so parks is set whenever
        // onItemClick can run.
        lvLocalPark.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FindParkBean.DataBean item = parks.get(position);
        String parkLatitude = item.getLatitude();
        String parkLongitude = item.getLongitude();
        // A park whose branch number is 0 ignores the tap and keeps this screen open.
        if (item.getBranchNumber() != 0) {
            CarOnlineActivity.startByTask(LocalParkActivity.this, taskId, longitude, latitude, vehicleId, parkLatitude, parkLongitude, "0");
            finish();
        }
    }
}
