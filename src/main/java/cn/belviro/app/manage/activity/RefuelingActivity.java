/*
 * Publishes a refuelling task (task type "3") for a vehicle plate. Two buttons query the vehicle's
 * branch, status and assignable managers through GetAddressAndManagerModel. Both use the same
 * request code, so pendingAction records which button asked and onResult branches on it. The
 * manager branch opens AppointManagerActivity with the manager list, and its result fills
 * managerName and managerId. Publishing sends the plate, task type, user id and chosen managerId
 * through PushTaskModel. On success the form is cleared and "finish_task" is posted on the event
 * bus; otherwise the server message is shown in a dialog.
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
 * 发布加油任务
 */
public class RefuelingActivity extends BaseMapActivity implements ResponseCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.iv_drawer2)
    ImageView ivDrawer2;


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

    //查询车辆网点和人员的请求码
    private final int addressRequestCode = 1003;
    // 记录查询车辆时的待执行操作
    private int pendingAction = -1; // 1 表示查询网点人员，2 表示验证车辆状态，-1表示无待执行操作

    //选中人员的名字和id
    private String managerName;
    /**
     * managerId stays null until a manager is picked and goes back to null after a successful
     * publish, so publishing without a pick puts null for carManagerId.
     */
    private String managerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitleTop.setText(getResources().getString(R.string.title20));
        ivTitleRight.setVisibility(View.GONE);
        // The back icon gets a plain listener here instead of going through @OnClick, so its click
        // never reaches onViewClicked.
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

    @OnClick({R.id.rl_manager, R.id.btn_hosting_certify, R.id.tv_hosting_publish})
    public void onViewClicked(View view) {
        // The plate is read before the switch so all three actions use the text as it is at click
        // time. It is not trimmed, so a plate of only spaces passes the empty checks.
        String plateNumber = etHostingCarnum.getText().toString();
        switch (view.getId()) {
            case R.id.rl_manager:
                //查询网点人员
                if (TextUtils.isEmpty(plateNumber)) {
                    showToast("请先输入车牌号");
                    return;
                }
                // Set before the request because onResult gets both kinds of query under
                // addressRequestCode and needs this value to open the manager picker.
                pendingAction = 1;
                // 先查询车辆的网点和状态
                queryVehicle(plateNumber);
                break;
            case R.id.btn_hosting_certify:
                //验证信息
                if (TextUtils.isEmpty(plateNumber)) {
                    showToast("请先输入车牌号");
                    return;
                }
                // 先调用验证接口
                pendingAction = 2;
                queryVehicle(plateNumber);
                break;
            case R.id.tv_hosting_publish:
                //立即发布
                if (!isNetworkAvailable(this)) {
                    showToast("网络不可用");
                    return;
                }
                String userId = UserCache.getUserId();
                if (TextUtils.equals(userId, "-1")) {
                    showToast("您还未登录");
                    return;
                }
                pushTask(plateNumber, userId);
                break;
        }
    }

    /**
     * The checks run in order: a "-1" user opens LoginActivity, work status "1" blocks with a
     * toast, and an empty plate blocks. Only after these does the loading indicator appear, so an
     * early return leaves nothing to dismiss.
     */
    private void pushTask(String plateNumber, String userId) {
        if (TextUtils.equals(userId, "-1")) {
            openActivity(LoginActivity.class);
            return;
        } else {
            String workStatus = UserCache.getWorkStatus();
            if (TextUtils.equals(workStatus, "1")) {
                showToast("您还没打卡上班哦");
                return;
            }
        }
        if (TextUtils.isEmpty(plateNumber)) {
            showToast("请输入车牌号");
            return;
        }
        RequestMap requestMap = new RequestMap();
        // Unlike the vehicle query, this request sets no net dialog on the map; the indicator
        // shown here is closed by dismissLoading in onResult's publish branch.
        showLoading(this, true, "正在提交...");
        requestMap.put("plateNumber", plateNumber);
        requestMap.put("taskType", "3");
        requestMap.put("userId", userId);
        requestMap.put("carManagerId", managerId);
        // Signed after the four fields are in and before the token itself is added, in the same
        // order queryVehicle uses.
        String token = RequestSigner.sign("vehicleTask/saveTask4App", requestMap);
        requestMap.put("token", token);
        new PushTaskModel(this, requestMap, R.id.tv_hosting_publish);
    }

    //查询车辆的网点状态以及网点人员
    private void queryVehicle(String plateNumber) {
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        requestMap.put("plateNumber", plateNumber);
        String userId = UserCache.getUserId();
        // The query sends the logged-in user's own id as carManagerId, while the publish request
        // sends the picked manager's id under the same key.
        requestMap.put("carManagerId", userId);
        String token = RequestSigner.sign("carManager/carManagerWorkingAndBranch", requestMap);
        requestMap.put("token", token);
        new GetAddressAndManagerModel(this, requestMap, addressRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2 is the request code used when opening AppointManagerActivity. A null data intent with
        // RESULT_OK would throw here.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // The name is shown in tvHostingPoint, and the id is kept for the next pushTask.
            managerName = data.getStringExtra("carManager_list");
            managerId = data.getStringExtra("carManager_id");
            tvHostingPoint.setText(managerName);
        }
    }

    @Override
    public void onResult(Object response, int reqCode) {
        // Responses are told apart by request code: 1003 for the vehicle query and the publish
        // view's id for the task publish.
        if (reqCode == addressRequestCode) {
            AddressAndManagerBean addressAndManagerBean = (AddressAndManagerBean) response;
            String code = addressAndManagerBean.getCode();
            if (TextUtils.equals("10000", code)) {
                AddressAndManagerBean.DataBean dataBean = addressAndManagerBean.getData();
                // A success code with no data ends here without a message, and pendingAction keeps
                // its value until the next query sets it.
                if (dataBean == null) {
                    return;
                }
                // 根据待执行操作处理不同的响应数据
                if (pendingAction == 1) {
                    // 处理查询网点人员的响应
                    pendingAction = -1;
                    List<AddressAndManagerBean.DataBean.CarManagerListBean> carManagerList = dataBean.getCarManagerList();
                    if (carManagerList == null || carManagerList.isEmpty()){
                        showToast("没有可选择的人员");
                        return;
                    }else {
                        Intent intent = new Intent(this, AppointManagerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("CARMANAGER_LIST", (Serializable) carManagerList);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 2);
                    }
                } else if (pendingAction == 2) {
                    // 处理验证车辆的响应
                    pendingAction = -1;
                    AddressAndManagerBean.DataBean.VehicleBean vehicle = dataBean.getVehicle();
                    if (vehicle != null) {
                        // An empty or null branch name is shown as "-". The status int is shown as
                        // the label that TaskFormatter.formatCarStatus returns.
                        String branchname = vehicle.getBranchname();
                        int status = vehicle.getStatus();
                        // 更新UI显示车辆信息
                        if (!TextUtils.isEmpty(branchname)) {
                            tvHostingStoppot.setText(branchname);
                        }else {
                            tvHostingStoppot.setText("-");
                        }
                        if (!TextUtils.isEmpty(String.valueOf(status))) {
                            tvHostingCarstatus.setText(TaskFormatter.formatCarStatus(status));
                        }else {
                            tvHostingCarstatus.setText("-");
                        }
                    } else {
                        // 如果 vehicle 为空，显示默认值
                        tvHostingStoppot.setText("-");
                        tvHostingCarstatus.setText("-");
                    }
                }
            } else {
                // A query that fails shows the server's message as a toast, and neither the picker
                // nor the vehicle fields change.
                showToast(addressAndManagerBean.getMessage());
            }
        } else if (reqCode == R.id.tv_hosting_publish) {
            // The cast relies on PushTaskModel delivering a BaseBean for this request code.
            BaseBean baseBean = (BaseBean) response;
            // The indicator is dismissed before the code is checked, so the one from pushTask
            // closes on both success and failure.
            dismissLoading();
            String code = baseBean.getCode();
            if (TextUtils.equals(code, "10000")) {
                showToast(baseBean.getMessage());
                //清空已提交的信息
                etHostingCarnum.setText("");
                tvHostingStoppot.setText("");
                tvHostingCarstatus.setText("");
                tvHostingPoint.setText("");
                // managerId is reset too, so the next publish needs a new manager pick instead of
                // reusing the last one.
                managerId = null;
                EventBus.getDefault().post("finish_task");
            } else {
                // Failure messages go to a dialog rather than a toast, so they stay until the user
                // taps the button.
                showErrorDialog(baseBean.getMessage());
            }
        }
    }

    private void showErrorDialog(String message) {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setMessage(message);
        messageDialog.setPositiveButton("好的", R.color.text_green_color, null);
        messageDialog.show();
    }
}
