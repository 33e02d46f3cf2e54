/*
 * Shows one vehicle task so a worker can finish it. The screen loads the task and fills in its
 * fields. The worker takes a car photo, which is rotated if needed and uploaded, can lock the
 * door, and then submits the task as complete. Every request answers through onResult, which tells
 * the answers apart by request id: 1 for the first load, 2 for the status check before submitting,
 * the layout id for the photo upload, and view ids for the lock and finish calls. The photo upload
 * sets imgUrl, and bindTaskData sets taskType and chargeValue; submitFinish reads all three, so a
 * submit with no uploaded photo stops at the standard-flow dialog. Upload progress passes from
 * background threads to the main thread as handler messages.
 */
package cn.belviro.app.manage.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.adapter.ReorganizeAdapter;
import cn.belviro.app.manage.bean.BaseBean;
import cn.belviro.app.manage.bean.ReorganizeListBean;
import cn.belviro.app.manage.bean.TaskBean;
import cn.belviro.app.manage.bean.UploaderImageBean;
import cn.belviro.app.manage.util.DateFormatter;
import cn.belviro.app.manage.util.DensityUtil;
import cn.belviro.app.manage.util.DialogHelper;
import cn.belviro.app.manage.util.ImageUtils;
import cn.belviro.app.manage.util.RequestSigner;
import cn.belviro.app.manage.util.TaskFormatter;
import cn.belviro.app.manage.model.FinishTaskModel;
import cn.belviro.app.manage.model.GetTaskModel;
import cn.belviro.app.manage.model.LockDoorModel;
import cn.belviro.app.manage.model.UploadImageModel;
import cn.belviro.app.manage.model.UploadManagerGPSModel;
import cn.belviro.app.manage.widget.DigitalTimer;

import com.permission.helper.PermissionCallback;
import com.permission.helper.PermissionHelper;
import com.baojiacg.bjfs.R;
import com.zalleria.library.dialog.MessageDialog;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import commonlibrary.crypto.FileUtils;
import commonlibrary.event.EventBus;
import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;
import commonlibrary.volley.Response;
import commonlibrary.volley.UpLoaderParam;

import java.io.File;
import java.util.List;

/**
 * Acts as the callback for the lock popup (onCancel, onOperate), for list dialog item clicks, for
 * every model response (onResult) and for upload progress (onLoading), so each request here passes
 * this as its listener.
 */
public class FinishTaskActivity extends BaseMapActivity implements DialogHelper.CarControlCallback, OnItemClickListener, ResponseCallback, Response.LoadingListener {
    /**
     * Both ids come from the starting intent. taskId goes into every task request; vehicleId is
     * only passed back to CurrentTaskActivity.
     */
    private String taskId = "", vehicleId = "";
    /**
     * Becomes true once the server has answered the photo upload; the 1515 handler case reads it
     * to decide whether a loading indicator is still needed.
     */
    private boolean imageUploaded = false;
    /**
     * Holds the copy saved for upload, rotated if the photo needed it; it is reset to null at each
     * capture.
     */
    private File imageFile;
    /**
     * Kept from the capture until the upload succeeds, then shown in carImgView; the server path
     * of the photo goes to imgUrl instead.
     */
    private Bitmap carBitmap;
    /**
     * Set only in bindTaskData; the values 0 and 3 make submitFinish add charging or refueling
     * fields.
     */
    private int taskType;
    /**
     * Read from UserCache in bindTaskData and sent as chargingtime or chargingNumber, depending on
     * the cached user type.
     */
    private String chargeValue;
    private String usingBleFlag;
    /**
     * A new dialog is created for each upload; handler messages 1233 and 1515 then update and
     * close it.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.rl_finish_task)
    RelativeLayout rlfinishtask;
    @BindView(R.id.tv_img_disc)
    TextView tvimgdisc;
    @BindView(R.id.iv_car_img)
    ImageView carImgView;
    @BindView(R.id.ll_img_car)
    LinearLayout llImgCar;
    @BindView(R.id.ll_charge)
    LinearLayout llCharge;
    @BindView(R.id.ll_appoint)
    LinearLayout llAppoint;
    @BindView(R.id.tv_currentTask_model)
    TextView tvCurrentTaskModel;
    @BindView(R.id.tv_currentTask_tasktype)
    TextView tvCurrentTaskTasktype;
    @BindView(R.id.tv_currentTask_number)
    TextView tvCurrentTaskNumber;
    @BindView(R.id.tv_currentTask_xuhang)
    TextView tvCurrentTaskXuhang;
    @BindView(R.id.tv_currentTask_oil)
    TextView tvCurrentTaskOil;
    @BindView(R.id.tv_currentTask_vol)
    TextView tvCurrentTaskVol;
    @BindView(R.id.tv_currentTask_cdistance)
    TextView tvCurrentTaskCdistance;
    @BindView(R.id.tv_get_time)
    TextView tvGetTime;
    @BindView(R.id.tv_appoint_time)
    TextView tvAppointTime;
    @BindView(R.id.tv_appoint_pot)
    TextView tvAppointPot;
    @BindView(R.id.tv_charge_set)
    TextView tvChargeSet;
    @BindView(R.id.tv_charge_time)
    TextView tvChargeTime;
    @BindView(R.id.tv_count_time)
    DigitalTimer tvCountTime;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_repair)
    TextView tvRepair;
    @BindView(R.id.tv_suomen)
    TextView tvsuomen;
    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.iv_post_img)
    ImageView ivpostimg;
    private TaskBean.DataBean taskData;
    /**
     * latitude and longitude are the task's own coordinates, copied in bindTaskData and passed on
     * to CarOnlineActivity after a successful finish. closeDoor is filled only when usingBleFlag
     * is "1".
     */
    private String latitude, longitude, closeDoor;
    private String plateNumber;
    private ReorganizeAdapter reorganizeAdapter;

    /**
     * Created with the activity on the main thread, so progress messages sent from upload threads
     * are handled where the dialog can be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Carries a percentage from 1 to 99, boxed as an Integer by sendProgress.
                case 1233:
                    int progress = (int) msg.obj;
                    progressDialog.setProgress(progress);
                    break;
                // When the upload finishes, the progress dialog closes. If the server has not yet
                // answered the upload, a loading indicator replaces it until onResult handles
                // the upload response.
                case 1515:
                    progressDialog.dismiss();
                    if (!imageUploaded) {
                        showLoading(FinishTaskActivity.this, true, "加载照片...");
                    }
                    break;
            }
        }
    };

    /**
     * Opens this screen for one task. closeDoor and plateNumber are only read back in onCreate
     * when usingBleFlag is "1", so for other flags those extras are ignored.
     */
    public static void start(Context context, String taskId, String vehicleId, String usingBleFlag, String closeDoor, String plateNumber) {
        // These extra keys have to match the ones onCreate reads back.
        Intent intent = new Intent(context, FinishTaskActivity.class);
        intent.putExtra("INTENT_KEY_TASK_ID", taskId);
        intent.putExtra("INTENT_KEY_VEHICLE_ID", vehicleId);
        intent.putExtra("CHARGE_FLAG", usingBleFlag);
        intent.putExtra("CLOSE_DOOR", closeDoor);
        intent.putExtra("PLATE_NUMBER", plateNumber);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        //获取传到此页面的taskID,vehicleId

        Intent intent = getIntent();

        taskId = intent.getStringExtra("INTENT_KEY_TASK_ID");
        vehicleId = intent.getStringExtra("INTENT_KEY_VEHICLE_ID");
        usingBleFlag = intent.getStringExtra("CHARGE_FLAG");
        // Door and plate extras are only taken when the vehicle has Bluetooth commands (flag "1");
        // otherwise they stay null.
        if (TextUtils.equals("1", usingBleFlag)) {
            closeDoor = intent.getStringExtra("CLOSE_DOOR");
            plateNumber = intent.getStringExtra("PLATE_NUMBER");
        }
        // Loads the task with request id 1. onResult shows the layout and binds the fields
        // when the response arrives.
        loadTask(UserCache.getUserId(), taskId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_finish_task;
    }

    /**
     * Runs right after ButterKnife.bind, so the bound title and back views are already set.
     */
    private void initView() {
        tvTitleTop.setText(getResources().getString(R.string.title11));
        ivTitleRight.setVisibility(View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The vehicle id comes from the starting intent, so this works before the task has
                // loaded.
                CurrentTaskActivity.start(FinishTaskActivity.this, taskId, vehicleId);
                finish();
            }
        });
    }

    /**
     * Fetches the task for display. The response comes back to onResult under id 1.
     */
    private void loadTask(String userId, String taskId) {
        // The position comes from UserCache, not from the task.
        String latitude = UserCache.getLatitude();
        String longitude = UserCache.getLongitude();

        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        requestMap.put("userid", userId);
        requestMap.put("taskid", taskId);
        requestMap.put("lat", latitude);
        requestMap.put("lng", longitude);
        // The token is computed after all four fields are in the map, so sign sees the complete
        // request.
        requestMap.put("token", RequestSigner.sign("vehicleUnLockInterface/taskUseridOrtaskidAction", requestMap));
        // Request id 1 sends the response to the branch of onResult that shows and binds the
        // screen.
        new GetTaskModel(this, requestMap, 1);
    }

    /**
     * Fetches the same task again, this time with id 2, to check its current status before
     * submitting. onResult shows the finished dialog when status is 4 and otherwise calls
     * submitFinish.
     */
    private void completeTask(String userId, String taskId, String flag) {
        String latitude = UserCache.getLatitude();
        String longitude = UserCache.getLongitude();

        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        requestMap.put("userid", userId);
        Log.e("TAG", "userID" + userId);
        requestMap.put("taskid", taskId);
        Log.e("TAG", "taskId" + taskId);
        requestMap.put("lat", latitude);
        requestMap.put("lng", longitude);
        requestMap.put("token", RequestSigner.sign("vehicleUnLockInterface/taskUseridOrtaskidAction", requestMap));
        // Same endpoint and parameters as loadTask; only the id 2 differs, which makes onResult
        // run the status check instead of rebinding.
        new GetTaskModel(this, requestMap, 2);
    }

    @OnClick({R.id.iv_back, R.id.iv_car_img, R.id.tv_suomen, R.id.tv_repair})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_repair:
                completeTask(UserCache.getUserId(), taskId, "1");
                break;
            case R.id.ll_img_car:

            case R.id.iv_car_img:
                PermissionHelper.getInstance().requestPermissions(this, new String[]{
                                android.Manifest.permission.READ_PHONE_STATE,
                                android.Manifest.permission.ACCESS_FINE_LOCATION,
                                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.CAMERA},
                        new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // 申请成功时调用
                                openCamera();
                            }

                            @Override
                            public void onDenied(String permission) {
                                // 申请失败时调用
                                showToast("拒绝权限可能导致部分功能无法使用");
                            }
                        });

                break;
            case R.id.tv_suomen:
                lockDoor(taskId);
                break;
        }
    }


    /**
     * Replaces any open popup with the type-2 popup anchored on tv_suomen, then sends the lock
     * request with id R.id.tv_suomen. onResult turns the answer into a success, a completed dialog
     * or an error in that popup. This request sets no network dialog, so the popup is the only
     * feedback.
     */
    private void lockDoor(String taskId) {
        RequestMap requestMap = new RequestMap();
        DialogHelper.dismissPopup();
        DialogHelper.show(tvsuomen, this, 2, this);
        requestMap.put("taskid", taskId);
        requestMap.put("token", RequestSigner.sign("vehicleTaskInterface/lockDoor", requestMap));
        new LockDoorModel(this, requestMap, R.id.tv_suomen);
    }

    private void openCamera() {
        ImageUtils.takePhoto(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2: {
                    String localPath = FileUtils.getPhotoPath();
                    carBitmap = ImageUtils.loadBitmap(localPath);
                    imageFile = null;

                    if (carBitmap != null) {
                        // A nonzero angle, such as 90, rotates the bitmap by that amount before
                        // saving, so the uploaded file and the later preview share the corrected
                        // orientation.
                        int angle = ImageUtils.readPictureDegree(localPath);
                        if (angle != 0) {
                            tvimgdisc.setVisibility(View.GONE);
                            carBitmap = ImageUtils.rotateBitmap(carBitmap, angle);
                        }
                        imageFile = ImageUtils.saveBitmap(carBitmap);
                    }
                    // Decoding or saving failed, so the hint stays visible and nothing is
                    // uploaded; a file from an earlier capture is not sent again.
                    if (imageFile == null) {
                        tvimgdisc.setVisibility(View.VISIBLE);
                        showToast("获取照片失败，请重新尝试");
                        return;
                    }
                    // The upload starts only when the saved file exists on disk.
                    if (imageFile.exists()) {
                        tvimgdisc.setVisibility(View.GONE);
                        uploadImage(imageFile);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Clears imageUploaded so the 1515 handler shows the loading indicator until the server
     * answers. The result comes back to onResult with the layout id as its request id.
     */
    private void uploadImage(File imageFile) {
        imageUploaded = false;
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在上传图片...");
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setCancelable(true);
        progressDialog.show();

        UpLoaderParam upLoaderParam = new UpLoaderParam();
        upLoaderParam.setLoadingListener(this);
        // The file is sent under the Filedata key with the AES flag off.
        upLoaderParam.setIsAes(false);
        upLoaderParam.put("Filedata", imageFile);
        // The layout id doubles as the request id, so onResult picks the upload branch for this
        // answer.
        new UploadImageModel(this, upLoaderParam, R.layout.activity_finish_task);
    }

    @Override
    public void onLoading(final long total, final long current) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Integer division truncates, so 999 of 1000 gives 99; only current equal to total
                // reaches 100 and closes the dialog.
                int progress = (int) ((current * 100) / total);
                sendProgress(progress, handler);
            }
        };
        thread.start();
    }

    /**
     * Send progress.
     *
     * @param progress the progress
     * @param handler  the handler
     */

    public void sendProgress(int progress, Handler handler) {
        // 100 becomes message 1515, which closes the dialog. Values from 1 to 99 become 1233. Zero
        // or less sends nothing.
        if (progress == 100) {
            Message msgFinish = Message.obtain();
            msgFinish.obj = progress;
            msgFinish.what = 1515;
            handler.sendMessage(msgFinish);
        } else if (progress > 0) {
            Message msgProgress = Message.obtain();
            msgProgress.obj = progress;
            msgProgress.what = 1233;
            handler.sendMessage(msgProgress);
        }
    }


    /**
     * 显示任务完成弹框
     */

    public void showFinishedDialog() {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setMessage("该任务已完成");
        messageDialog.setPositiveButton("好的", new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
        // The dialog cannot be cancelled, so only its button closes it, and that button also
        // finishes the activity.
        messageDialog.setCancelable(false);
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.show();
    }

    @Override
    public void onResult(Object object, int id) {
        if (id == R.layout.activity_finish_task) {
            UploaderImageBean imageBean = (UploaderImageBean) object;
            // Dismisses the indicator the 1515 case may have shown. Setting imageUploaded keeps a
            // late 1515 message from showing it again.
            dismissLoading();
            imageUploaded = true;
            if (TextUtils.equals(imageBean.getCode(), "10000")) {
                UploaderImageBean.DataEntity data = imageBean.getData();

                if (data != null) {
                    // The relative path becomes imgUrl, which submitFinish needs before it sends
                    // anything.
                    imgUrl = data.getRelativePath();
                    carImgView.setImageBitmap(carBitmap);
                    //设置图片大小
                    ViewGroup.LayoutParams lp = carImgView.getLayoutParams();
                    // 180 by 200 dp are turned into pixels for the screen's density.
                    lp.height = DensityUtil.dp2px(FinishTaskActivity.this, 180);
                    lp.width = DensityUtil.dp2px(FinishTaskActivity.this, 200);

                    carImgView.setLayoutParams(lp);
                    //设置图片的缩放方式为居中剪切
                    carImgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    showToast("数据错误");
                }
            } else {
                showToast(imageBean.getMessage());
            }
        } else if (id == 2) {
            TaskBean dataBean = (TaskBean) object;
            if (TextUtils.equals(dataBean.getCode(), "10000")) {
                taskData = dataBean.getData();
                if (taskData != null && taskData.getTaskstatus() == 4) {
                    showFinishedDialog();
                } else {
                    submitFinish();
                }
            }
        } else if (id == R.id.tv_repair) {
            //完成订单
            BaseBean baseBean = (BaseBean) object;
            if (TextUtils.equals(baseBean.getCode(), "10000")) {
                showToast(baseBean.getMessage());
                // GPS goes up only when a last location is cached; its response id 1002 is not
                // handled in this class.
                if (UserCache.lastLocation != null) {
                    uploadGps(UserCache.getUserId(), UserCache.lastLocation.getLongitude(),
                            UserCache.lastLocation.getLatitude());
                }
                UserCache.init(this);
                String longitude1 = UserCache.getLongitude();
                String latitude1 = UserCache.getLatitude();
                // Passes the task coordinates set in bindTaskData together with taskId and
                // vehicleId.
                CarOnlineActivity.startByTask(this, taskId, longitude, latitude, vehicleId, latitude, longitude, "0");
                finish();
                // Posts the string event finish_task on the shared EventBus after this screen
                // finishes.
                EventBus.getDefault().post("finish_task");
            } else {
                // Any failed finish shows the standard-flow reminder, not the server's message.
                showStandardFlowDialog();
            }
        } else if (id == reorganizeRequestCode) {
            ReorganizeListBean reorganizeListBean = (ReorganizeListBean) object;
            if (TextUtils.equals(reorganizeListBean.getCode(), "10000")) {
                List<ReorganizeListBean.DataBean> data = reorganizeListBean.getData();
                reorganizeAdapter.setItems(data);
            }
        } else if (id == 1) {
            TaskBean dataBean = (TaskBean) object;
            if (TextUtils.equals(dataBean.getCode(), "10000")) {
                // The layout is made visible only on a 10000 response; on any other code it is
                // left as the layout file sets it.
                rlfinishtask.setVisibility(View.VISIBLE);
                taskData = dataBean.getData();
                if (taskData != null) {
                    bindTaskData();
                }
            }
        } else if (id == R.id.tv_suomen) {
            BaseBean lockDoorBaseBean = (BaseBean) object;
            if (TextUtils.equals(lockDoorBaseBean.getCode(), "10000")) {
                DialogHelper.showSuccess(2);
            } else if (lockDoorBaseBean.getMessage().contains("已完成")) {
                showFinishedDialog();
            } else {
                DialogHelper.showError(lockDoorBaseBean.getMessage());
            }
        }
    }

    /**
     * Most text fields take their value, or are cleared when it is empty, so a later bind leaves
     * no stale text. The two time fields and the charge setting are set only when they have a
     * value.
     */
    private void bindTaskData() {
        String modelName = taskData.getModelName();
        if (!TextUtils.isEmpty(modelName)) {
            tvCurrentTaskModel.setText(modelName);
        } else {
            tvCurrentTaskModel.setText("");
        }
        taskType = taskData.getTasktype();
        String tasktype = TaskFormatter.getTaskTypeName(taskType);
        if (!TextUtils.isEmpty(tasktype)) {
            tvCurrentTaskTasktype.setText(tasktype);
            // Type 0 shows the charging section and type 1 the appointment section; types 2 and 3
            // only change the label color. This method never hides either section.
            if (taskType == 0) {
                llCharge.setVisibility(View.VISIBLE);
                tvCurrentTaskTasktype.setTextColor(getResources().getColor(R.color.charge_color));
            } else if (taskType == 1) {
                llAppoint.setVisibility(View.VISIBLE);
                llAppoint.setVisibility(View.VISIBLE);
                tvCurrentTaskTasktype.setTextColor(getResources().getColor(R.color.diaodu_color));
            } else if (taskType == 2) {
                tvCurrentTaskTasktype.setTextColor(getResources().getColor(R.color.zhengbei_color));
            } else if (taskType == 3) {
                tvCurrentTaskTasktype.setTextColor(getResources().getColor(R.color.jiayou_color));
            }
        }
        String plateNumber = taskData.getCarNum();
        if (!TextUtils.isEmpty(plateNumber)) {
            tvCurrentTaskNumber.setText(plateNumber);
        } else {
            tvCurrentTaskNumber.setText("");
        }
        String carLife = taskData.getCarLife();
        if (!TextUtils.isEmpty(carLife)) {
            tvCurrentTaskXuhang.setText(carLife + "km");
        } else {
            tvCurrentTaskXuhang.setText("");
        }
        String oil = taskData.getSurplus();
        if (!TextUtils.isEmpty(oil)) {
            tvCurrentTaskOil.setText(oil);
        } else {
            tvCurrentTaskOil.setText("");
        }
        String vol = taskData.getVoltage();
        if (!TextUtils.isEmpty(vol)) {
            tvCurrentTaskVol.setText(vol);
        } else {
            tvCurrentTaskVol.setText("");
        }
        String distance = taskData.getDistance();
        if (!TextUtils.isEmpty(distance)) {
            tvCurrentTaskCdistance.setText(TaskFormatter.formatDistance(distance));
        } else {
            tvCurrentTaskCdistance.setText("");
        }
        String orderTime = taskData.getAllocationtime();
        if (!TextUtils.isEmpty(orderTime)) {
            tvGetTime.setText(DateFormatter.formatTimestamp(orderTime));
        }
        String appointTime = taskData.getCreatedate();
        if (!TextUtils.isEmpty(appointTime)) {
            tvAppointTime.setText(DateFormatter.formatTimestamp(appointTime));
        }
        String appointPot = taskData.getTopark();
        if (!TextUtils.isEmpty(appointPot)) {
            // Having a destination park also shows the appointment section, whatever the task
            // type.
            llAppoint.setVisibility(View.VISIBLE);
            tvAppointPot.setText(appointPot);
        } else {
            tvAppointPot.setVisibility(View.GONE);
        }
        // The charge value comes from UserCache, not from the task.
        chargeValue = UserCache.getChargeTime();
        if (!TextUtils.isEmpty(chargeValue)) {
            //充电时长/充电度数
            tvChargeSet.setText(TaskFormatter.formatChargingTime(chargeValue));
        }
        long countTime = taskData.getTaskCountTime();
        if (!TextUtils.isEmpty(String.valueOf(countTime))) {
            // The count time comes in seconds; multiplying by 1000 gives the timer's millisecond
            // base, so 90 becomes 90000.
            tvCountTime.setBaseTime(countTime * 1000L);
            tvCountTime.start();
        }
        //添加经纬度
        latitude = taskData.getLatitude();
        longitude = taskData.getLongitude();
    }

    /**
     * Stays empty until an upload succeeds; while it is empty, submitFinish sends nothing.
     */
    private String imgUrl = "";

    /**
     * 提交完成
     */
    private void submitFinish() {
        // With no photo path, both the standard-flow dialog and a toast appear and no request is
        // sent.
        if (TextUtils.isEmpty(imgUrl)) {
            showStandardFlowDialog();
            showToast("请上传照片");
            return;
        }

        // Charging and refueling details are read from UserCache at the moment of submitting.
        String cType = UserCache.getType();
        String cChargeType = UserCache.getChargeType();
        String refuelingEnergy = UserCache.getRefuelingEnergy();
        String refuelingPrice = UserCache.getRefuelingPrice();
        String refuelingAmount = UserCache.getRefuelingAmount();
        String refuelingRemark = UserCache.getRefuelingRemark();
        String refuelingType = UserCache.getRefuelingType();
        String refuelingPhoto = UserCache.getRefuelingPhoto();

        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        requestMap.put("taskid", taskId);
        requestMap.put("imgUrl", imgUrl);
        requestMap.put("username", UserCache.getUserName());
        // Example: taskType 0 with type "1" sends chargingtime, type "2" sends chargingNumber, and
        // any other type sends neither. chargingType goes with every type-0 task.
        if ((taskType == 0) && TextUtils.equals("1", cType)) {
            requestMap.put("chargingtime", chargeValue);
        }

        if ((taskType == 0) && TextUtils.equals("2", cType)) {
            requestMap.put("chargingNumber", chargeValue);
        }

        if (taskType == 0) {
            requestMap.put("chargingType", cChargeType);
        }

        // For refueling tasks only non-empty fields are added, so missing values are left out of
        // the request rather than sent blank.
        if (taskType == 3) {
            if (!TextUtils.isEmpty(refuelingEnergy)) {
                requestMap.put("refuelingEnergy", refuelingEnergy);
                Log.e("FinishTaskActivity", "refuelingEnergy = " + refuelingEnergy);
            }
            if (!TextUtils.isEmpty(refuelingPrice)) {
                requestMap.put("refuelingPrice", refuelingPrice);
                Log.e("FinishTaskActivity", "refuelingPrice = " + refuelingPrice);
            }
            if (!TextUtils.isEmpty(refuelingAmount)) {
                requestMap.put("refuelingAmount", refuelingAmount);
                Log.e("FinishTaskActivity", "refuelingAmount = " + refuelingAmount);
            }
            if (!TextUtils.isEmpty(refuelingRemark)) {
                requestMap.put("refuelingRemark", refuelingRemark);
                Log.e("FinishTaskActivity", "refuelingRemark = " + refuelingRemark);
            }
            if (!TextUtils.isEmpty(refuelingType)) {
                requestMap.put("refuelingType", refuelingType);
                Log.e("FinishTaskActivity", "refuelingType = " + refuelingType);
            }
            if (!TextUtils.isEmpty(refuelingPhoto)) {
                requestMap.put("refuelingPhoto", refuelingPhoto);
                Log.e("FinishTaskActivity", "refuelingPhoto = " + refuelingPhoto);
            }
        }

        // The token is computed last, after every optional field, so sign gets the final map.
        requestMap.put("token", RequestSigner.sign("vehicleTaskInterface/taskfinish", requestMap));
        // The id R.id.tv_repair sends the response to the finish-result branch of onResult.
        new FinishTaskModel(this, requestMap, R.id.tv_repair);
    }

    /**
     * 标准流程提示弹窗
     */

    private void showStandardFlowDialog() {
        // Shown both when a submit has no photo and when the server rejects the finish.
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage("请按标准流程\n锁门并拍照上传车辆照片");
        dialog.setPositiveButton("好的", R.color.text_green_color, null);
        dialog.show();
    }

    /**
     * The request id that onResult matches to the list branch.
     */
    private final int reorganizeRequestCode = 11000;

    //上传两个坐标
    private void uploadGps(String managerId, double longitude, double latitude) {
        RequestMap requestMap = new RequestMap();
        // The coordinates come from the cached last location and are sent as strings.
        requestMap.put("managerid", managerId);
        requestMap.put("longitude", String.valueOf(longitude));
        requestMap.put("latitude", String.valueOf(latitude));

        requestMap.put("token", RequestSigner.sign("carManager/uploadManagerGps", requestMap));
        new UploadManagerGPSModel(this, requestMap, 1002);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (carBitmap != null) {
            carBitmap = null;
        }
    }

    @Override
    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
        ReorganizeListBean.DataBean data = (ReorganizeListBean.DataBean) item;
        reorganizeAdapter.toggleSelection(position, data);
    }

    @Override
    public void onCancel() {
        DialogHelper.dismissPopup();
    }

    @Override
    public void onOperate(int type) {
        if (DialogHelper.popupWindow.isShowing()) {
            switch (type) {
                case 2:
                    lockDoor(taskId);
                    break;
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Like the back icon, this takes the vehicle id from the starting intent.
        CurrentTaskActivity.start(this, taskId, vehicleId);
        finish();
    }

}
