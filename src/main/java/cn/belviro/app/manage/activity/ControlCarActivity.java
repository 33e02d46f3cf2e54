/*
 * Lets a logged-in user look up vehicles by plate number. It loads pages of plate numbers into a
 * pull-to-refresh list, and for a typed or tapped plate it fetches that car's details and opens
 * CarInfoActivity. Text edits, the search button and pull gestures all call searchCars, which
 * reads the shared pageNumber field. The Enter key and list taps call searchByPlate instead. Every
 * reply reaches onResult, which tells them apart by request code: the search view id for plate
 * lists, 1 for one car and 2 for a Bluetooth log upload.
 */
package cn.belviro.app.manage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.bean.SearchCarBean;
import cn.belviro.app.manage.bean.SearchCarListBean;
import cn.belviro.app.manage.model.SaveBluetoothLogModel;
import cn.belviro.app.manage.model.SearchCarListModel;
import cn.belviro.app.manage.model.SearchCarModel;
import cn.belviro.app.manage.util.RequestSigner;

import com.baojiacg.bjfs.R;
import com.zalleria.library.adapter.BaseListAdapter;
import com.zalleria.library.holder.ListViewHolder;
import com.zalleria.library.view.ClearableEditText;
import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

import java.util.List;

/**
 * 车辆控制
 */

public class ControlCarActivity extends BaseMapActivity implements PullToRefreshBase.OnRefreshListener2,ResponseCallback{

    @BindView(R.id.et_search_car)
    ClearableEditText searchCarView;
    @BindView(R.id.tv_title_top)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivtitleright;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.lv_search)
    PullToRefreshListView lvSearch;

    /**
     * Page requested by searchCars, starting at 1. A new keyword, the search button and pull-down
     * set it to 1, and pull-up raises it. A failed list reply lowers it again but never below 1,
     * so 3 becomes 2 and 1 stays 1.
     */
    private int pageNumber = 1;
    /**
     * Keyword that pull-down and pull-up send again, so later pages keep the filter the list was
     * loaded with.
     */
    private String searchKeyword;
    private BaseListAdapter<String> carAdapter;
    private List<String> plateNumbers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvTitle.setText("车辆控制");
        ivtitleright.setVisibility(View.GONE);

        searchCarView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down half of Enter, so one press sends one lookup.
                // Returning false lets the key event go on to the view's default handling.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(ControlCarActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // A user id of "-1" opens the login screen instead of searching. The same
                    // check guards the search button and both pull gestures.
                    if(TextUtils.equals(UserCache.getUserId(),"-1")) {
                        openActivity(LoginActivity.class);
                    }else {
                        String plateNumber = searchCarView.getText().toString();
                        if (!"".equals(plateNumber)) {
                            searchByPlate(plateNumber);
                        } else {
                            showToast("请输入车牌号");
                        }
                    }
                }
                return false;
            }
        });
        // Initial load of page 1 with an empty plate filter, so the list shows plates before the
        // user types.
        searchCars("");
        searchCarView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String key=searchCarView.getText().toString();
                pageNumber = 1;
                searchKeyword = key;
                searchCars(key);
            }
        });

        setupAdapter(plateNumbers);
        carAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("TAG", "onResume");
        String json=UserCache.getOpBleLogs();
        Log.e("TAG","json================"+json);
        // Uploads only when the cached log text is non-empty and is not exactly "[{},{}]".
        if(!TextUtils.isEmpty(json)&&!TextUtils.equals("[{},{}]",json)&&!"[{},{}]".equals(json)){
            uploadBluetoothLog(json);//上传蓝牙日志
        }
    }

    //上传蓝牙日志
    private void uploadBluetoothLog(String json) {
        // The token is signed over the path and the params filled so far, so it is put after every
        // other parameter. Request code 2 routes the reply to the logging branch of onResult.
        RequestMap params=new RequestMap();
        params.put("opLogs",json);
        Log.e("TAG","json========"+json);
        params.put("token", RequestSigner.sign("vehicleTaskInterface/saveBluetoothVehicleLog",params));
        new SaveBluetoothLogModel(this,params,2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_car;
    }


    /**
     * Handles both the back image and the search button. The search path needs a login and
     * non-empty text, and always starts again from page 1.
     */
    @OnClick({ R.id.iv_back, R.id.tv_search})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回按钮
                finish();
                break;
            case R.id.tv_search:
                if(TextUtils.equals(UserCache.getUserId(),"-1")) {
                    openActivity(LoginActivity.class);
                }else {
                    searchKeyword = searchCarView.getText().toString();
                    if (!"".equals(searchKeyword)) {
                        pageNumber = 1;
                        searchCars(searchKeyword);
                    } else {
                        showToast("请输入车牌号");
                    }
                }
                break;
        }
    }

    /**
     * Asks for 10 plates per page at the shared pageNumber, and onResult uses the same 10 to
     * decide whether another page may exist. The reply returns under request code R.id.tv_search.
     */
    private void searchCars(String key) {
        RequestMap params = new RequestMap();
        showLoading(ControlCarActivity.this,true,"正在搜索车辆...");
        params.setShowNetDialog(ControlCarActivity.this);
        params.put("pageSize", "10");
        params.put("pageNumber", String.valueOf(pageNumber));
        params.put("plateNumber", key);
        params.put("token", RequestSigner.sign("carManager/getPlateNumberList", params));
        new SearchCarListModel(this, params, R.id.tv_search);
    }

    private void searchByPlate(String plateNumber) {
        RequestMap params = new RequestMap();
        showLoading(ControlCarActivity.this,true,"正在搜索车辆...");
        params.setShowNetDialog(ControlCarActivity.this);
        params.put("plateNumber", plateNumber);
        params.put("token", RequestSigner.sign("carManager/carInfoByPlatNum", params));
        new SearchCarModel(this, params,1);
    }

    @Override
    public void onResult(Object object, int requestCode) {
        dismissLoading();
        if (requestCode==R.id.tv_search){
            SearchCarListBean listBean = (SearchCarListBean) object;
            // "10000" is the success code; on any other code the list and pull mode stay as they
            // were, the pull ends and a raised page number goes back.
            if (TextUtils.equals(listBean.getCode(),"10000")){
                plateNumbers = listBean.getData();
                // Page 1 replaces the rows and later pages append to them, so two successful pages
                // of 10 plates leave 20 rows.
                if (pageNumber == 1) {
                    carAdapter.setData(plateNumbers);
                } else {
                    carAdapter.addData(plateNumbers);
                }
                lvSearch.onRefreshComplete();

                // A page with fewer than 10 plates, or none, counts as the last page, so only
                // pull-down stays enabled. A full page turns pull-up on: page 2 with 10 plates
                // allows pull-up, and page 3 with 4 plates turns it off.
                if (plateNumbers==null||plateNumbers.isEmpty()){
                    if (pageNumber==1) {
                        lvSearch.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }else{
                        lvSearch.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }else{
                    if (plateNumbers.size()<10){
                        lvSearch.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }else{
                        lvSearch.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                }
                // The item listener is set again on each successful list reply. The tapped
                // position is one ahead of the adapter list, so position 1 looks up the first
                // plate.
                lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                        List<String> plates = carAdapter.getData();
                        searchByPlate(plates.get(position-1));
                    }
                });
            } else {
                lvSearch.onRefreshComplete();
                pageNumber = Math.max(1, pageNumber - 1);
            }
        } else if (requestCode==1){
            final SearchCarBean carbean = (SearchCarBean) object;
            if (TextUtils.equals(carbean.getCode(),"10000")){
                // Only code "10000" opens CarInfoActivity with the car's fields as extras.
                // customerId is the logged-in user's id, not a value from the reply.
                Intent intent = new Intent(ControlCarActivity.this, CarInfoActivity.class);
                intent.putExtra("modelname",carbean.getData().getModelName());
                intent.putExtra("vol",carbean.getData().getVoltage());
                intent.putExtra("PlateNumber",carbean.getData().getPlateNumber());
                intent.putExtra("address",carbean.getData().getAddress());
                intent.putExtra("serialName",carbean.getData().getSerialName());
                intent.putExtra("carLife",carbean.getData().getCarLife());
                intent.putExtra("energy",carbean.getData().getEnergy());
                intent.putExtra("milage",carbean.getData().getMilage());
                intent.putExtra("carStatus",carbean.getData().getCarStatus());
                intent.putExtra("lng",carbean.getData().getLng());
                intent.putExtra("lat",carbean.getData().getLat());
                intent.putExtra("imageUrl",carbean.getData().getImageUrl());
                intent.putExtra("customerId", UserCache.getUserId());
                intent.putExtra("vehicleId",carbean.getData().getVehicleId());
                intent.putExtra("staticTime",carbean.getData().getStaticTime());
                startActivityForResult(intent,1001);
            }else if(TextUtils.equals(carbean.getCode(),"10002")){

            }else {
                // Any code other than "10000" and "10002" shows the server's message, while
                // "10002" ends without any message.
                showToast(carbean.getMessage());
            }
        }else if(requestCode==2){
            Log.e("TAG","上传的蓝牙日志=============="+(String)object);
        }
    }

    /**
     * Each row uses item_appoint_common and shows the plate string as its only text. Registering
     * this activity as the refresh listener sends pull gestures to onPullDownToRefresh and
     * onPullUpToRefresh.
     */
    private void setupAdapter(List<String> plates) {
        carAdapter = new BaseListAdapter<String>(this, plates, R.layout.item_appoint_common) {
            @Override
            public void convert(ListViewHolder holder, final String item) {
                TextView tvCarType = (TextView)holder.getView(R.id.tv_appoint_common);
                tvCarType.setText(item);
            }
        };
        lvSearch.setAdapter(carAdapter);
        lvSearch.setOnRefreshListener(this);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down reloads page 1 with the last keyword, and sends nothing when the user is not
        // logged in.
        if(!TextUtils.equals(UserCache.getUserId(),"-1")) {
            pageNumber = 1;
            searchCars(searchKeyword);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if(!TextUtils.equals(UserCache.getUserId(),"-1")) {
            // pageNumber is raised before the request, and lowered again if the reply is not a
            // success.
            pageNumber = pageNumber + 1;
            searchCars(searchKeyword);
        }
    }
}
