/*
 * Runs the screen for publishing a vehicle-hosting task. The user enters a plate number and asks
 * the server either for the vehicle's branch and status or for the people who may be assigned,
 * optionally picks one in AppointManagerActivity, and then publishes. Both lookups send the same
 * request under one tag, and the state field records which button started it. onResult uses that
 * to decide whether to fill the vehicle fields or open the picker. Publishing goes through
 * PushTaskModel under the publish view's id; on success the form is cleared and "finish_task" is
 * posted on the EventBus.
 */
package cn.belviro.app.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.bean.AddressAndManagerBean;
import cn.belviro.app.manage.bean.BaseBean;
import cn.belviro.app.manage.model.GetAddressAndManagerModel;
import cn.belviro.app.manage.model.PushTaskModel;
import cn.belviro.app.manage.util.RequestSigner;
import cn.belviro.app.manage.util.TaskFormatter;

import com.baojiacg.bjfs.R;

import com.zalleria.library.dialog.MessageDialog;

import commonlibrary.event.EventBus;
import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

import java.io.Serializable;
import java.util.List;

/**
 * 托管车辆Activity
 * Use {@link GetAddressAndManagerModel}
 * {@link PushTaskModel}
 */

public class ChargeActivity extends BaseMapActivity implements ResponseCallback {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.et_hosting_carnum)
    EditText etHostingCarnum;
    @BindView(R.id.btn_hosting_certify)
    Button btnHostingCertify;
    @BindView(R.id.tv_hosting_stoppot)
    TextView tvHostingStoppot;
    @BindView(R.id.tv_hosting_carstatus)
    TextView tvHostingCarstatus;
    @BindView(R.id.tv_hosting_point)
    TextView tvHostingPoint;
    @BindView(R.id.tv_hosting_publish)
    TextView tvHostingPublish;
    @BindView(R.id.iv_drawer2)
    ImageView ivDrawer2;
    /**
     * Set from AppointManagerActivity's result; it stays null until a person has been picked, is
     * sent as-is when publishing, and is cleared with the form after a publish.
     */
    private String carManagerId;
    /**
     * Display name returned with carManagerId from the picker and written into tvHostingPoint.
     */
    private String carManagerName;
    //请求人员的Code
    private final int addressRequestCode = 1003;
    //标识状态：1查询可指定人员，2验证车辆信息，-1无
    private int state = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initTitleBar touches bound views, so it must follow ButterKnife.bind or those fields
        // would still be null.
        initTitleBar();
    }

    private void initTitleBar() {
        String title = getResources().getString(R.string.title19);
        tvTitleTop.setText(title);
        ivTitleRight.setVisibility(View.GONE);
        // The back arrow gets its handler here rather than through the @OnClick list below.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hosting;
    }

    @OnClick({R.id.rl_manager, R.id.tv_hosting_publish, R.id.btn_hosting_certify})
    public void onViewClicked(View view) {
        // Read on every click, including the picker row; publish passes it on even when empty, and
        // publishTask rejects that case.
        String plateNumber = etHostingCarnum.getText().toString();
        switch (view.getId()) {
            case R.id.btn_hosting_certify://验证车辆信息
                if (TextUtils.isEmpty(plateNumber)) {
                    showToast("请先输入车牌号");
                } else {
                    // state is set before the request because both lookups reply with the same
                    // tag. If the other button is clicked before the reply arrives, state is
                    // overwritten and the reply is handled for the later choice.
                    state = 2;
                    queryVehicleInfo(plateNumber);
                }
                break;
            case R.id.rl_manager://显示可以指定的人员信息
                if (TextUtils.isEmpty(plateNumber)) {
                    showToast("请先输入车牌号");
                } else {
                    state = 1;
                    queryVehicleInfo(plateNumber);
                }
                break;
            case R.id.tv_hosting_publish://发布任务
                if (!isNetworkAvailable(this)) {
                    showToast("网络不可用");
                    return;
                }
                String userId = UserCache.getUserId();
                // A user id of "-1" is treated as not signed in.
                if (TextUtils.equals(userId, "-1")) {
                    showToast("您还未登录");
                    return;
                }
                publishTask(plateNumber, userId);
                break;
            default:
                break;
        }

    }

    /**
     * 上传托管任务
     */
    private void publishTask(String carNumber, String userId) {
        // The checks run in this order, so a signed-in user who has not clocked in (work status
        // "1") hears that even if the plate is empty.
        if (TextUtils.equals(userId, "-1")) {
            openActivity(LoginActivity.class);

        } else if (TextUtils.equals(UserCache.getWorkStatus(), "1")) {
            showToast("您还没打卡上班哦");
        } else if (TextUtils.isEmpty(carNumber)) {
            showToast("请输入车牌号");
        } else {
            RequestMap params = new RequestMap();
            // Unlike the lookups, this shows its own loading view, which onResult dismisses when
            // the publish tag comes back.
            showLoading(this, true, "正在提交...");
            params.put("plateNumber", carNumber);
            params.put("taskType", "0");
            params.put("userId", userId);
            // Null when no person has been picked.
            params.put("carManagerId", carManagerId);
            params.put("token", RequestSigner.sign("vehicleTask/saveTask4App", params));
            new PushTaskModel(this, params, R.id.tv_hosting_publish);
        }

    }

    /**
     * 查询车辆信息
     */
    private void queryVehicleInfo(String carNumber) {
        RequestMap params = new RequestMap();
        params.setShowNetDialog(this);
        params.put("plateNumber", carNumber);
        // The signed-in user's own id goes out as carManagerId here, whereas publishing sends the
        // picked person's id.
        params.put("carManagerId", UserCache.getUserId());
        params.put("token", RequestSigner.sign("carManager/carManagerWorkingAndBranch", params));
        new GetAddressAndManagerModel(this, params, addressRequestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2 matches the request code given to startActivityForResult in onResult;
        // addressRequestCode is only a response tag.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                //接受人员信息
                carManagerName = data.getStringExtra("carManager_list");
                carManagerId = data.getStringExtra("carManager_id");
                tvHostingPoint.setText(carManagerName);
            }
        }

    }

    @Override
    public void onResult(Object object, int tag) {
        if (tag == addressRequestCode) {
            AddressAndManagerBean info = (AddressAndManagerBean) object;
            if (TextUtils.equals("10000", info.getCode())) {

                AddressAndManagerBean.DataBean data = info.getData();
                // A success with no data returns here without resetting state, so state keeps its
                // value until the next click sets it.
                if (null == data) {
                    return;
                }
                if (state == 1) {
                    // state returns to -1 as soon as its reply is handled, so a later reply with
                    // the same tag matches neither branch.
                    state = -1;
                    //显示可调度的人员
                    List<AddressAndManagerBean.DataBean.CarManagerListBean> carManagers = data.getCarManagerList();
                    if (carManagers == null || carManagers.isEmpty()) {
                        showToast("没有可选择的人员");
                    } else {
                        //选择人员
                        Intent intent = new Intent(this, AppointManagerActivity.class);
                        Bundle bundle = new Bundle();
                        // The cast succeeds only if the list object returned by the bean is
                        // Serializable; otherwise a ClassCastException is thrown here.
                        bundle.putSerializable("CARMANAGER_LIST", (Serializable) carManagers);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 2);

                    }
                } else if (state == 2) {
                    state = -1;
                    //显示车辆信息
                    AddressAndManagerBean.DataBean.VehicleBean vehicle = data.getVehicle();
                    if (vehicle != null) {
                        String branchname = vehicle.getBranchname();
                        int carStatus = vehicle.getStatus();

                        if (!TextUtils.isEmpty(branchname)) {
                            tvHostingStoppot.setText(branchname);
                        } else {
                            tvHostingStoppot.setText("-");
                        }
                        // String.valueOf of an int is never empty, so the status of any returned
                        // vehicle goes through TaskFormatter.formatCarStatus.
                        if (!TextUtils.isEmpty(String.valueOf(carStatus))) {
                            tvHostingCarstatus.setText(TaskFormatter.formatCarStatus(carStatus));
                        } else {
                            tvHostingCarstatus.setText("-");
                        }
                    } else {
                        tvHostingStoppot.setText("-");
                        tvHostingCarstatus.setText("-");
                    }

                }

            } else {
                // On a failed lookup, state is not reset, and the server's message is shown as a
                // toast.
                showToast(info.getMessage());
            }
        } else if (tag == R.id.tv_hosting_publish) {
            BaseBean baseBean = (BaseBean) object;
            // Loading is dismissed before the code is checked, so it closes on both success and
            // failure.
            dismissLoading();
            if (TextUtils.equals(baseBean.getCode(), "10000")) {
                showToast(baseBean.getMessage());
                etHostingCarnum.setText(""); //车牌号
                tvHostingStoppot.setText(""); //托管地点
                tvHostingCarstatus.setText("");// 车辆状态
                tvHostingPoint.setText("");//托管人员
                carManagerId = null;
                //提交成功
                EventBus.getDefault().post("finish_task");
            } else {
                // A failed publish shows the server's message in a dialog instead of a toast, and
                // the form is kept.
                showMessageDialog(baseBean.getMessage());
            }

        }
    }

    /**
     * 显示消息dialog
     */
    private void showMessageDialog(String msg) {
        // The single "好的" button is given no listener.
        final MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setMessage(msg);
        messageDialog.setPositiveButton("好的", R.color.text_green_color, null);
        messageDialog.show();
    }

}
