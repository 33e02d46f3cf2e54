/*
 * Lets a logged-in user publish a vehicle task for a plate number typed on screen. Two buttons
 * first send a vehicle lookup for that plate. One opens a picker of people, whose choice returns
 * through onActivityResult into carManagerId; the other fills in the parking point and car status.
 * The lookup reply and the publish reply both arrive in onResult, told apart by request code.
 * pendingAction records which button started the lookup so the shared reply is handled for the
 * right one.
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

import cn.belviro.app.manage.bean.AddressAndManagerBean;
import cn.belviro.app.manage.bean.BaseBean;
import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.util.RequestSigner;
import cn.belviro.app.manage.util.TaskFormatter;
import cn.belviro.app.manage.model.GetAddressAndManagerModel;
import cn.belviro.app.manage.model.PushTaskModel;

import com.baojiacg.bjfs.R;

import commonlibrary.response.ResponseCallback;
import commonlibrary.event.EventBus;
import commonlibrary.volley.RequestMap;

import com.zalleria.library.dialog.MessageDialog;

import java.io.Serializable;
import java.util.List;

public class HostingActivity extends BaseActivity implements ResponseCallback {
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
     * Request code for the vehicle lookup; it must differ from R.id.tv_hosting_publish, the
     * request code used for publishing, since onResult tells the replies apart by this value.
     */
    private final int addressRequestCode = 1003;
    /**
     * Name and id of the person picked in AppointManagerActivity; the id is sent with the publish
     * request and is null until a pick succeeds.
     */
    private String carManagerName;
    private String carManagerId;
    /**
     * Which lookup is awaited: -1 for none, 1 after the rl_manager click (open the picker), 2
     * after the certify button (show vehicle status). A later click overwrites it, so only the
     * latest button's handling runs when a reply arrives.
     */
    private int pendingAction = -1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs before initViews, which uses the bound title views.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitleTop.setText(getResources().getString(R.string.title18));
        ivTitleRight.setVisibility(View.GONE);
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
    public void onViewClicked(final View view) {
        // The plate text is read once for all three buttons and passed on as typed, with no
        // trimming.
        final String carNum = etHostingCarnum.getText().toString();
        switch (view.getId()) {
            case R.id.rl_manager:
                if (TextUtils.isEmpty(carNum)) {
                    showToast("请先输入车牌号");
                    return;
                }
                pendingAction = 1;
                loadVehicleInfo(carNum);
                break;
            case R.id.btn_hosting_certify:
                if (TextUtils.isEmpty(carNum)) {
                    showToast("请先输入车牌号");
                    return;
                }
                pendingAction = 2;
                loadVehicleInfo(carNum);
                break;
            case R.id.tv_hosting_publish:
                if (!isNetworkAvailable(HostingActivity.this)) {
                    showToast("网络不可用");
                    return;
                }
                // A user id of "-1" is treated as not logged in.
                if (TextUtils.equals(UserCache.getUserId(), "-1")) {
                    showToast("您还未登录");
                    return;
                }
                publishTask(carNum, UserCache.getUserId());
                break;
        }
    }

    /**
     * Checks run in order: a "-1" user id opens LoginActivity, a work status of "1" stops with a
     * toast, and an empty plate stops with a toast. Only then is the request sent. For example, a
     * logged-in user with status "0" and a typed plate passes all three checks.
     */
    private void publishTask(String carNum, String userid) {
        if (TextUtils.equals(userid, "-1")) {
            openActivity(LoginActivity.class);
        } else if (TextUtils.equals(UserCache.getWorkStatus(), "1")) {//未上班
            showToast("您还没打卡上班哦");
        } else if (TextUtils.isEmpty(carNum)) {
            showToast("请输入车牌号");
        } else {
            RequestMap params = new RequestMap();
            // The loading indicator opened here is closed in onResult when the publish reply
            // arrives.
            showLoading(HostingActivity.this, true, "正在提交...");
            params.put("plateNumber", carNum);
            params.put("taskType", "2");
            params.put("userId", userid);
            params.put("carManagerId", carManagerId);
            // The token is put last, after sign has been handed the endpoint path and the map
            // holding the other entries.
            params.put("token", RequestSigner.sign("vehicleTask/saveTask4App", params));
            // The model is not kept; its reply arrives through this activity's onResult with
            // R.id.tv_hosting_publish as the request code.
            new PushTaskModel(this, params, R.id.tv_hosting_publish);
        }
    }

    /**
     * Sends the plate and the current user id (under the key carManagerId) to the lookup endpoint.
     * The reply reaches onResult with addressRequestCode, where pendingAction decides what is done
     * with it.
     */
    private void loadVehicleInfo(final String carNum) {
        RequestMap params = new RequestMap();
        params.setShowNetDialog(HostingActivity.this);
        params.put("plateNumber", carNum);
        params.put("carManagerId", UserCache.getUserId());
        params.put("token", RequestSigner.sign("carManager/carManagerWorkingAndBranch", params));
        new GetAddressAndManagerModel(HostingActivity.this, params, addressRequestCode);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the startActivityForResult call below. Any result other than
        // RESULT_OK, such as a cancelled pick, keeps the earlier choice.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // A RESULT_OK reply must carry an Intent with these two extras; the name is shown
                // and the id is kept for publishing.
                carManagerName = data.getStringExtra("carManager_list");
                carManagerId = data.getStringExtra("carManager_id");
                tvHostingPoint.setText(carManagerName);
            }
        }
    }

    @Override
    public void onResult(final Object object, final int requestCode) {
        if (requestCode == addressRequestCode) {
            AddressAndManagerBean info = (AddressAndManagerBean) object;
            // "10000" is the success code; any other code shows the server's message. Only a
            // reply with data resets pendingAction.
            if (TextUtils.equals("10000", info.getCode())) {
                AddressAndManagerBean.DataBean data = info.getData();
                if (data != null) {
                    if (pendingAction == 1) {
                        pendingAction = -1;
                        //跳转到指定送车人员界面
                        final List<AddressAndManagerBean.DataBean.CarManagerListBean> carManagerList = data.getCarManagerList();
                        if (carManagerList != null && !carManagerList.isEmpty()) {
                            Intent intent = new Intent(HostingActivity.this, AppointManagerActivity.class);
                            Bundle bundle = new Bundle();
                            // The cast needs the list object to implement Serializable; otherwise
                            // it throws ClassCastException before the picker opens.
                            bundle.putSerializable("CARMANAGER_LIST", (Serializable) carManagerList);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 2);
                        } else {
                            showToast("没有可选择的人员");
                        }
                    } else if (pendingAction == 2) {
                        pendingAction = -1;
                        final AddressAndManagerBean.DataBean.VehicleBean vehicleBean = data.getVehicle();
                        if (vehicleBean != null) {
                            //显示停车点和当前车况
                            String branchname = vehicleBean.getBranchname();
                            int status = vehicleBean.getStatus();
                            if (!TextUtils.isEmpty(branchname)) {
                                tvHostingStoppot.setText(branchname);
                            } else {
                                tvHostingStoppot.setText("-");
                            }
                            if (!TextUtils.isEmpty(String.valueOf(status))) {
                                tvHostingCarstatus.setText(TaskFormatter.formatCarStatus(status));
                            } else {
                                tvHostingCarstatus.setText("-");
                            }
                        } else {
                            // Without vehicle data both fields are reset to "-", so values from an
                            // earlier plate do not remain.
                            tvHostingStoppot.setText("-");
                            tvHostingCarstatus.setText("-");
                        }
                    }
                }
            } else {
                showToast(info.getMessage());
            }
        } else if (requestCode == R.id.tv_hosting_publish) {
            //发布任务的结果
            BaseBean bean = (BaseBean) object;
            // Closed before the code is checked, so the indicator goes away on success and on
            // failure.
            dismissLoading();
            if (TextUtils.equals(bean.getCode(), "10000")) {
               showToast(bean.getMessage());
                // On success the form and the picked person are cleared, so the next publish sends
                // no person unless a new one is picked.
                etHostingCarnum.setText("");
                tvHostingStoppot.setText("");
                tvHostingCarstatus.setText("");
                tvHostingPoint.setText("");
                carManagerId = null;
                // Posts the string "finish_task" on the default bus for any subscriber.
                EventBus.getDefault().post("finish_task");
            }else{
                // A failure shows the server message in a dialog rather than a toast.
                showMessageDialog(bean.getMessage());
            }
        }
    }

    private void showMessageDialog(String msg) {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setMessage(msg);
        messageDialog.setPositiveButton("好的", R.color.text_green_color, null);
        messageDialog.show();
    }
}
