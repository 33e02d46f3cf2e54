/*
 * Lets a user enter a plate number, pick a destination branch and a manager, and submit a vehicle
 * dispatch task. The verify, destination and manager buttons all send the same signed lookup
 * request, and queryType records which button asked. onResult then either fills the stop and
 * status labels or opens a picker activity with the returned list. Pickers report back through
 * onActivityResult with codes 1 and 2, which store the chosen ids. Submitting checks those ids and
 * sends a second signed request; on success that request's response clears the form and posts
 * "finish_task" on the EventBus.
 */
package cn.belviro.app.manage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.bean.AddressAndManagerBean;
import cn.belviro.app.manage.bean.BaseBean;
import cn.belviro.app.manage.util.RequestSigner;
import cn.belviro.app.manage.util.TaskFormatter;
import cn.belviro.app.manage.model.ControlModel;
import cn.belviro.app.manage.model.GetAddressAndManagerModel;

import com.baojiacg.bjfs.R;
import com.zalleria.library.dialog.MessageDialog;
import com.zalleria.library.view.ClearableEditText;

import commonlibrary.event.EventBus;
import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

import java.io.Serializable;
import java.util.List;

/**
 * Serves as the ResponseCallback for both of its network models, so lookup and submit responses
 * both reach onResult and are told apart by request code.
 */
public class DispatchTaskActivity extends BaseMapActivity implements ResponseCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.et_carno2)
    ClearableEditText etCarno2;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.tv_stop_pot)
    TextView tvStopPot;
    @BindView(R.id.tv_car_status)
    TextView tvCarStatus;
    @BindView(R.id.tv_dest)
    TextView tvDest;
    @BindView(R.id.iv_drawer)
    ImageView ivDrawer;
    @BindView(R.id.rl_dest)
    RelativeLayout rlDest;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.iv_drawer2)
    ImageView ivDrawer2;
    @BindView(R.id.rl_manager)
    RelativeLayout rlManager;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.tv_dispatch_task)
    TextView tvDispatchTask;
    /**
     * Request code for the lookup request, matched in onResult; it is separate from the
     * picker codes 1 and 2 used with startActivityForResult.
     */
    private final int lookupRequestCode=1003;
    /**
     * Records which button started the pending lookup: 0 destination, 1 manager, 2 verify, -1
     * none. onResult reads it and resets it to -1, so a later click overwrites an unanswered
     * one.
     */
    private int queryType = -1;
    /**
     * Set only by the branch picker result (code 1). It is cleared when the lookup returns an
     * empty branch list or after a successful submit. submitDispatchTask will not send while it is
     * empty or null.
     */
    private String destBranchId;
    private String destName;
    private String managerName;
    /**
     * Re-read from the input on every click in onViewClicked, so it holds the text at the last
     * click, whether or not that plate was verified.
     */
    private String carPlate;
    /**
     * Set by the manager picker result (code 2), cleared after a successful submit, and required
     * before submitDispatchTask sends.
     */
    private String managerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate and before initView, because initView sets text and
        // listeners on the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dispatch_task1;
    }


    private void initView() {
        tvTitleTop.setText(getResources().getString(R.string.title4));
        ivTitleRight.setVisibility(View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * The generated binding routes all four views here. The plate text is read first in every
     * case. The three lookup buttons need a non-empty plate and differ only in the queryType they
     * set before the shared lookup.
     */
    @OnClick({R.id.tv_verify, R.id.rl_dest, R.id.rl_manager, R.id.tv_dispatch_task})
    public void onViewClicked(View view) {
        carPlate = etCarno2.getText().toString();
        switch (view.getId()) {
            case R.id.tv_verify:
                if (TextUtils.isEmpty(carPlate)) {
                    showToast("请先输入车牌号");
                    return;
                }
                queryType = 2;
                loadVehicleInfo(carPlate);
                break;
            case R.id.rl_dest:
                if (TextUtils.isEmpty(carPlate)) {
                    showToast("请先输入车牌号");
                    return;
                }
                queryType = 0;
                loadVehicleInfo(carPlate);

                break;
            case R.id.rl_manager:
                if (TextUtils.isEmpty(carPlate)) {
                    showToast("请先输入车牌号");
                    return;
                }
                queryType = 1;
                loadVehicleInfo(carPlate);

                break;
            // Dispatch checks network and login here; the plate and the picked ids are checked
            // inside submitDispatchTask.
            case R.id.tv_dispatch_task:
                if (!isNetworkAvailable(this)) {
                    showToast("网络不可用");
                    return;
                }
                String userId = UserCache.getUserId();
                // A user id of "-1" counts as not logged in, here and again in submitDispatchTask.
                if(TextUtils.equals(userId,"-1")){
                    showToast("您还未登录");
                    return;
                }
                submitDispatchTask(carPlate, userId);

                break;
        }

    }

    /**
     * 请求提交车辆调度
     *
     * @param plateNumber
     */
    private void submitDispatchTask(String plateNumber, String currentUserId) {

        String token = "";
        RequestMap params = null;
        // The checks run in order and stop at the first failure. No user opens LoginActivity, and
        // work status "1" blocks with a toast. After that, an empty plate, destination id or
        // manager id each shows its own toast. Only when all pass is the loading dialog shown and
        // the request built.
        if (TextUtils.equals(currentUserId, "-1")) {
            openActivity(LoginActivity.class);
        } else if (TextUtils.equals(UserCache.getWorkStatus(), "1")) {
            showToast("您还没打卡上班哦");
        }else if (TextUtils.isEmpty(plateNumber)) {
                showToast("请输入车牌号");
            } else if (TextUtils.isEmpty(destBranchId)) {
                showToast("请选择目的地");
            } else if (TextUtils.isEmpty(managerId)) {
                showToast("请选择车管员");
            } else {
                params = new RequestMap();
                showLoading(this, true, "正在提交...");
                params.put("plateNumber", plateNumber);
                params.put("toPrakLotId", destBranchId);
                params.put("createUserId", currentUserId);
                params.put("taskUserId", managerId);
                // The token is computed from the endpoint path and the map as it stands, so the
                // four params are put before signing and the token goes in last.
                token = RequestSigner.sign("vehicleTask/mobileSaveTask",params);
                params.put("token", token);
                // R.id.tv_dispatch_task serves as the request code, and onResult tells this
                // response apart by it.
                new ControlModel(this, params, R.id.tv_dispatch_task);
            }

    }


    /**
     * Code 1 answers AppointBranchActivity and code 2 answers AppointManagerActivity, both started
     * from onResult. A picker that does not return RESULT_OK leaves the earlier choice and label
     * in place. The extra keys read here must match those the pickers put.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            destName = data.getStringExtra("branch_name");
            destBranchId = data.getStringExtra("branch_id");
            tvDest.setText(destName);
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            managerName = data.getStringExtra("carManager_list");
            managerId=data.getStringExtra("carManager_id");
            tvManager.setText(managerName);
        }
    }


    /**
     * All three lookup buttons share this one request; the queryType set before the call decides
     * how onResult uses the reply.
     */
    private void loadVehicleInfo(String plateNumber) {
        requestData(plateNumber);
    }

    private void requestData(String plateNumber) {
        RequestMap params = new RequestMap();
        // The lookup has the request map show a network dialog for this activity, while the submit
        // shows its own loading dialog instead.
        params.setShowNetDialog(this);
        params.put("plateNumber", plateNumber);
        // The lookup buttons do not check login first, so this id can be "-1".
        params.put("carManagerId", UserCache.getUserId());
        String token = RequestSigner.sign("carManager/carManagerWorkingAndBranch",params);
        params.put("token", token);
        new GetAddressAndManagerModel(this, params, lookupRequestCode);

    }

    @Override
    public void onResult(Object obj, int requestCode) {
        // Lookup response: data is used only when code is "10000" and data is not null; another
        // code shows the server's message. queryType keeps its value unless data was used.
        if (requestCode == lookupRequestCode) {
            AddressAndManagerBean bean = (AddressAndManagerBean) obj;
            if (TextUtils.equals("10000", bean.getCode())) {
                AddressAndManagerBean.DataBean data = bean.getData();
                if (data != null) {
                    if (queryType == 0) {
                        //选择目的地
                        queryType = -1;
                        // A non-empty branch list goes to the picker as a Serializable extra, and
                        // the choice comes back through onActivityResult with code 1.
                        List<AddressAndManagerBean.DataBean.BranchListBean> branchList = data.getBranchList();
                        if (branchList != null && !branchList.isEmpty()) {
                            Intent intent = new Intent(this, AppointBranchActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BRANCH_LIST", (Serializable) branchList);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 1);
                        } else {
                            showToast("车辆不在场或没有可选择的目的地");
                            // The earlier choice goes with its label, so a dispatch asks for a
                            // destination again.
                            tvDest.setText("");
                            destBranchId = null;
                        }
                    } else if (queryType == 1) {
                        //选择车管员
                        queryType = -1;
                        // Unlike the destination case, an empty manager list leaves the earlier
                        // managerId and label in place.
                        List<AddressAndManagerBean.DataBean.CarManagerListBean> carManagerList = data.getCarManagerList();
                        if (carManagerList != null && !carManagerList.isEmpty()) {
                            Intent intent = new Intent(this, AppointManagerActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("CARMANAGER_LIST", (Serializable) carManagerList);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 2);
                        } else {
                            showToast("没有可选择的人员");
                        }
                    } else if (queryType == 2) {
                        //查询车辆信息，输入车牌后点确认
                        queryType = -1;
                        // A missing vehicle, or an empty branch name, shows "-" in that label; the
                        // numeric status is turned into text by TaskFormatter.
                        AddressAndManagerBean.DataBean.VehicleBean vehicle = data.getVehicle();
                        if (vehicle != null) {
                            String branchname = vehicle.getBranchname();
                            int status = vehicle.getStatus();
                            if (!TextUtils.isEmpty(branchname)) {
                                tvStopPot.setText(branchname);
                            } else {
                                tvStopPot.setText("-");
                            }
                            if (!TextUtils.isEmpty(String.valueOf(status))) {
                                tvCarStatus.setText(TaskFormatter.formatCarStatus(status));
                            } else {
                                tvCarStatus.setText("-");
                            }
                        } else {
                            tvStopPot.setText("-");
                            tvCarStatus.setText("-");
                        }
                    }
                }
            } else {
                showToast(bean.getMessage());
            }
        }else if(requestCode==R.id.tv_dispatch_task){
            BaseBean bean = (BaseBean) obj;
            // Ends the loading dialog opened in submitDispatchTask, before either outcome is
            // handled.
            dismissLoading();
            // "10000" means success; the form and the picked ids are then cleared and
            // "finish_task" is posted on the EventBus.
            if(TextUtils.equals(bean.getCode(),"10000")){
                showToast(bean.getMessage());
                tvDest.setText("");
                destBranchId = null;
                tvManager.setText("");
                managerId = null;
                tvStopPot.setText("");
                tvCarStatus.setText("");
                etCarno2.setText("");
                EventBus.getDefault().post("finish_task");
            }else{
               // On failure every field keeps its value so the user can resubmit; the message goes
               // to a dialog rather than a toast.
               showMessageDialog(bean.getMessage());
            }
        }
    }

    /**
     * Shows one message with a single green confirm button that has no listener attached.
     */
    private void showMessageDialog(String msg) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(msg);
        dialog.setPositiveButton("好的", R.color.text_green_color, null);
        dialog.show();
    }
}
