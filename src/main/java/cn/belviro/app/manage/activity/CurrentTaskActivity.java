/*
 * Shows the operator's current vehicle task and lets them unlock, lock or find the car, either
 * over Bluetooth LE with commands fetched from the server or through network requests. onCreate
 * starts two asynchronous requests, one for the task details and one for the Bluetooth commands.
 * Each request is built with this activity as its callback and an action value, and onResult uses
 * that value to choose the branch that handles the reply. A door tap sets
 * MyApplication.operationType and doorCommandType, then picks a path from bleState and from
 * whether commands arrived: a direct send when a device address is known, otherwise a 6-second LE
 * scan for a device named after the plate, with the network request as fallback on a failed reply
 * or a timeout. The handler carries scan results from other threads onto the main thread. Unlock
 * and lock attempts are recorded in two log beans, which onStop writes to UserCache as JSON.
 */
package cn.belviro.app.manage.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.app.manage.MyApplication;
import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.ble.BleCommandSender;
import cn.belviro.app.manage.bean.BaseBean;
import cn.belviro.app.manage.bean.BlueToothCmdBean;
import cn.belviro.app.manage.bean.MyTaskBean;
import cn.belviro.app.manage.bean.OpBleLogsBean;
import cn.belviro.app.manage.bean.TaskBean;
import cn.belviro.app.manage.util.DateFormatter;
import cn.belviro.app.manage.util.DialogHelper;
import cn.belviro.app.manage.util.NavigationHelper;
import cn.belviro.app.manage.util.RequestSigner;
import cn.belviro.app.manage.util.TaskFormatter;
import cn.belviro.app.manage.model.GetBlueToothCmdModel;
import cn.belviro.app.manage.model.GetTaskModel;
import cn.belviro.app.manage.model.LockDoorModel;
import cn.belviro.app.manage.model.SeekCarModel;
import cn.belviro.app.manage.model.UnlockDoorModel;

import com.baidu.mapapi.model.LatLng;
import com.baojiacg.bjfs.R;
import com.zalleria.library.util.JsonUtil;
import com.zalleria.library.dialog.MessageDialog;

import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 当前任务页面
 */


public class CurrentTaskActivity extends BaseMapActivity implements DialogHelper.CarControlCallback, ResponseCallback {

    /**
     * Task payload from the last successful task response. The initial load and the completion
     * reply (action 2) both overwrite it. It is null until the first reply arrives, so several
     * click paths check it before use.
     */
    private TaskBean.DataBean taskData;
    /**
     * Set in bindTaskData and 0 until then. The pickup-point click reads it to choose which
     * coordinate to navigate to.
     */
    private int taskType;
    /**
     * Parsed in bindTaskData from the task payload. Each one stays null when the server sends an
     * empty latitude or longitude, and the matching navigation click then does nothing.
     */
    private LatLng fromLatLng, toLatLng, currentLatLng;
    /**
     * A new helper is created on every navigation click, so no state carries over between clicks.
     */
    private NavigationHelper navigator;
    /**
     * userId is read from UserCache in onCreate, and taskId comes from the "taskId" intent extra.
     */
    private String userId, taskId;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;//标题栏
    @BindView(R.id.btn_currentTask_complete)
    Button btnCurrentTaskComplete;//完成任务
    @BindView(R.id.rl_current_task)
    RelativeLayout rlcurrenttask;//当前任务网络请求返回
    @BindView(R.id.tv_currentTask_vol)
    TextView tvCurrentTaskVol;//电压
    @BindView(R.id.tv_currentTask_oil)
    TextView tvCurrentTaskOil;//余油

    @BindView(R.id.tv_currentTask_cdistance)
    TextView tvCurrentTaskCdistance;//大概公里
    @BindView(R.id.tv_currentTask_xuhang)
    TextView tvCurrentTaskXuhang;//续航
    @BindView(R.id.tv_currentTask_appointTime)
    TextView tvCurrentTaskAppointTime;//预约时间
    @BindView(R.id.tv_currentTask_model)
    TextView tvCurrentTaskModel;//车型
    @BindView(R.id.tv_currentTask_number)
    TextView tvCurrentTaskNumber;//车牌
    @BindView(R.id.tv_currentTask_tasktype)
    TextView tvCurrentTaskTasktype;//任务类型
    @BindView(R.id.tv_currentTask_pot)
    TextView tvCurrentTaskPot;//提车网点
    @BindView(R.id.tv_currentTask_returntime)
    TextView tvCurrentTaskReturntime;//归还时间
    @BindView(R.id.tv_currentTask_appointPot)
    TextView tvCurrentTaskAppointPot;//归还网点
    @BindView(R.id.ll_currentTask_appointPot)
    LinearLayout llCurrentTaskAppointPot;//归还网点布局
    @BindView(R.id.ll_currentTask_appointTime)
    LinearLayout llCurrentTaskAppointTime;//归还网点下的预约时间
    @BindView(R.id.ll_currentTask_chargeSet)
    LinearLayout llCurrentTaskChargeSet;//充电布局
    @BindView(R.id.view_line)
    View viewline;//充电设置布局上面的线
    @BindView(R.id.tv_set_des)
    TextView tvSetdes;
    @BindView(R.id.tv_currentTask_chargeSet)
    TextView tvchargeSet;//充电布局右面需要显示的参数
    /**
     * Charging and refuelling choices returned by the picker activities in onActivityResult. They
     * are passed back to the picker when it is opened again, so it can show the previous choice.
     * imgUrl is the last user's photo link from the task payload.
     */
    private String chargeTime, refuelType, refuelEnergy, refuelPrice, refuelAmount, refuelRemark,
            refuelPhoto, imgUrl;
    @BindView(R.id.ll_currentTask_return)
    LinearLayout llCurrentTaskReturn;//取车还车布局
    @BindView(R.id.ll_kaisuo)
    LinearLayout llKaisuo;
    @BindView(R.id.ll_mingdi)
    LinearLayout llMingdi;
    @BindView(R.id.ll_suomen)
    LinearLayout llSuomen;//开锁,寻车,锁门布局
    @BindView(R.id.ll_call_last_user)
    LinearLayout llCallLastUser;//联系上一位用户
    @BindView(R.id.ll_last_user_photo)
    LinearLayout llLastUserPhoto;//上位用户的图片
    @BindView(R.id.tv_use_ble_tip)
    TextView tvUseBleTip;
    private DialogHelper dialogHelper;
    /**
     * Read from the "databean" extra. start() puts no such extra, so it is null when the page is
     * opened through start().
     */
    private MyTaskBean.DataBean myTaskData;
    /**
     * Non-null only after the command response (action 1) carries data. The door buttons use this
     * to choose between the Bluetooth-aware paths and the network-only paths.
     */
    private BlueToothCmdBean.DataBean bluetoothCmdData;
    /**
     * vehicleId comes from the intent. plateNumber comes from the command response and is both the
     * device name the LE scan looks for and a field of each log entry.
     */
    private String vehicleId, plateNumber, surplus;//余油/电
    private BleCommandSender bleSender;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothStateReceiver bluetoothReceiver;
    /**
     * As the door buttons use it, 0 makes a tap ask the user, 1 goes over the network and 2 goes
     * over Bluetooth. onCreate, the state receiver and both choice dialogs write it.
     */
    private int bleState;//0为不可用，1为用户拒绝使用，2为可正常使用
    /**
     * The three command strings come from the action 1 response. bleDeviceAddress is filled by a
     * successful scan and cleared when Bluetooth turns on and in onDestroy, so an empty value
     * means the next Bluetooth command scans first.
     */
    private String openDoorCmd, closeDoorCmd, findCarCmd, bleDeviceAddress;
    /**
     * Reset to false at the start of each scan and set to true by the timeout message, so scan
     * results that arrive late are ignored.
     */
    private boolean scanTimedOut;//蓝牙扫描是否超时
    /**
     * Each attempt overwrites the fields of the same bean, so only the most recent unlock and the
     * most recent lock are kept.
     */
    private OpBleLogsBean unlockLog = new OpBleLogsBean();//开锁日志
    private OpBleLogsBean lockLog = new OpBleLogsBean();//关锁日志
    /**
     * Formats attempt times with a 24-hour clock in the device's default time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Sent from the scan callback once the plate is found; the handler then sends the pending
     * command.
     */
    private final int msgScanFound = 555;//蓝牙扫面找到设备
    /**
     * Sent with a delay when a scan starts and removed when the device is found first.
     */
    private final int msgScanTimeout = 556;//蓝牙扫描超时
    private final int scanTimeoutMs = 6000;
    /**
     * 1 means unlock and 2 means lock. handleDoorCommand receives it on a failed Bluetooth reply
     * or a scan timeout; with 0 it sends no request.
     */
    private int doorCommandType = 0;//0-没有操作
    /**
     * Becomes "1" once Bluetooth commands arrive and is forwarded to FinishTaskActivity.
     */
    private String usingBleFlag = "0";//1-使用蓝牙操作
    /**
     * The timeout sets it to 1, which tells handleDoorCommand to leave the popup shown by
     * startBleScan in place instead of showing it again. handleDoorCommand resets it to 0.
     */
    private int bleScanState = 0;//0蓝牙扫描成功，1蓝牙扫描超时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are bound here, before initTitleBar and the Bluetooth setup below touch them.
        ButterKnife.bind(this);
        myTaskData = (MyTaskBean.DataBean) getIntent().getSerializableExtra("databean");
        taskId = getIntent().getStringExtra("taskId");
        vehicleId = getIntent().getStringExtra("vehicleId");
        // Both requests below need the cached user id, so it is read before they are sent.
        userId = UserCache.getUserId();
        initTitleBar();
        // The task and Bluetooth command requests are both asynchronous and can return in either
        // order. Their results are told apart in onResult by the action value.
        loadTask(userId, taskId);
        loadBleCommand();
        // DialogHelper is otherwise used through static calls in this class.
        dialogHelper = new DialogHelper();
        //注册蓝牙广播
        bluetoothReceiver = new BluetoothStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothReceiver, filter);
        //检测手机是否支持蓝牙
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
        }
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        // The sender's replies reach BleResponseListener. onDestroy releases it.
        bleSender = new BleCommandSender(getApplicationContext(), new BleResponseListener());
        //判断本地蓝牙是否打开 (a phone without Bluetooth has no adapter)
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            // With Bluetooth already on, bleState 2 sends later door taps straight to Bluetooth
            // once commands exist, with no choice dialog.
            bleState = 2;//可用
            MyApplication.bluetoothMode = "1";
        } else {
            // Otherwise bleState stays 0, so the first door tap asks the user whether to use
            // Bluetooth.
            bleState = 0;//不知道用户是否选择
            bleState = 0;
        }
        // bluetoothCmdData is usually still null at this point because loadBleCommand has only
        // just been sent. The tip is shown again when that response arrives in onResult action
        // 1.
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled() && bluetoothCmdData != null) {
            tvUseBleTip.setVisibility(View.VISIBLE);
        } else {
            tvUseBleTip.setVisibility(View.GONE);
        }
    }


    /**
     * Requests the Bluetooth door commands for this vehicle, user and task with type "1". Action 1
     * sends the reply to the command branch of onResult, which fills the command strings and the
     * plate.
     */
    private void loadBleCommand() {
        RequestMap requestMap = new RequestMap();
        requestMap.put("vehicleId", vehicleId);
        Log.e("TAG", "vehicleid=============" + vehicleId);
        requestMap.put("userId", userId);
        Log.e("TAG", "userId================" + userId);
        requestMap.put("taskId", taskId);
        Log.e("TAG", "taskId================" + taskId);
        requestMap.put("type", "1");
        // The token is computed from the endpoint path and from the map after every other
        // parameter is in it, then stored in the same map.
        requestMap.put("token", RequestSigner.sign("vehicleTaskInterface/getBlueToothCmd", requestMap));
        // Action 1 is also the requestCode value used by the charging picker, but the two are
        // separate channels: this one only reaches onResult.
        new GetBlueToothCmdModel(this, requestMap, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_current_task;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //    调用接口

    private void loadTask(String userID, String taskId) {
        String lat = UserCache.getLatitude();
        String lng = UserCache.getLongitude();
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        requestMap.put("userid", userID);
        Log.e("TAG", "userID" + userID);
        requestMap.put("taskid", taskId);
        Log.e("TAG", "taskId" + taskId);
        requestMap.put("lat", lat);
        requestMap.put("lng", lng);
        String token = "vehicleUnLockInterface/taskUseridOrtaskidAction";
        requestMap.put("token", RequestSigner.sign(token, requestMap));
        // The layout id is used as the action tag, so onResult treats this response as the
        // initial task load.
        new GetTaskModel(this, requestMap, R.layout.activity_current_task);
    }

    //    调用接口完成任务
    private void completeTask(String userID, String taskId, String version) {
        String lat = UserCache.getLatitude();
        String lng = UserCache.getLongitude();
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        requestMap.put("userid", userID);
        Log.e("TAG", "userID" + userID);
        requestMap.put("taskid", taskId);
        Log.e("TAG", "taskId" + taskId);
        requestMap.put("lat", lat);
        requestMap.put("lng", lng);
        String token = "vehicleUnLockInterface/taskUseridOrtaskidAction";
        requestMap.put("token", RequestSigner.sign(token, requestMap));
        // Action 2 routes the reply to the completion branch instead of the initial-load branch.
        new GetTaskModel(this, requestMap, 2);
    }

    private void seekCar(String vehicleid, String userId) {
        RequestMap requestMap = new RequestMap();
        // Any open control popup is dismissed first, so only one popup is anchored to the complete
        // button at a time.
        DialogHelper.dismissPopup();
        DialogHelper.show(btnCurrentTaskComplete, this, 4, this);
        requestMap.put("vehicleid", vehicleid);
        requestMap.put("managerId", userId);
        // Remote find-car request. It shows control dialog 4, which onOperate repeats through the
        // same method.
        String token = "operation/remotSeeekCar";
        requestMap.put("token", RequestSigner.sign(token, requestMap));
        new SeekCarModel(this, requestMap, R.id.ll_mingdi);
    }

    /**
     * Network lock request. The result is routed to onResult by R.id.ll_suomen.
     */
    private void lockDoor(String taskId) {
        RequestMap requestMap = new RequestMap();
        DialogHelper.dismissPopup();
        // Shows control popup 2 (lock). Its action button comes back through onOperate with id 2.
        DialogHelper.show(btnCurrentTaskComplete, this, 2, this);
        requestMap.put("taskid", taskId);
        String token = "vehicleTaskInterface/lockDoor";
        requestMap.put("token", RequestSigner.sign(token, requestMap));
        new LockDoorModel(this, requestMap, R.id.ll_suomen);
    }

    /**
     * When an earlier scan left a device address, sends the lock command straight to it and stamps
     * the lock log. Otherwise it turns Bluetooth on if needed and scans. When the scan finds the
     * plate, the handler calls this method again with the address set, and it then takes the
     * direct path.
     */
    private void sendLockCommand() {
        if (!TextUtils.isEmpty(bleDeviceAddress)) {
            DialogHelper.dismissPopup();
            DialogHelper.show(btnCurrentTaskComplete, this, 2, this);
            bleSender.send(bleDeviceAddress, closeDoorCmd);
            // Only the time, type, user, vehicle and plate are set here. The result and the raw
            // reply are filled in later by handleResponse.
            lockLog.setOperateDate(dateFormat.format(new Date()));
            lockLog.setOperateType("2");
            lockLog.setUserId(userId);
            lockLog.setVehicleId(vehicleId);
            lockLog.setPlateNumber(plateNumber);
            Log.e("TAG", "发送锁门操作" + bleDeviceAddress);
        } else {
            enableBluetoothAndScan();
        }
    }

    /**
     * Network unlock request. The result is routed to onResult by R.id.ll_kaisuo.
     */
    private void unlockDoor(String id) {
        RequestMap requestMap = new RequestMap();
        DialogHelper.dismissPopup();
        // Shows control popup 1 (unlock). Its action button comes back through onOperate with id
        // 1.
        DialogHelper.show(btnCurrentTaskComplete, this, 1, this);
        requestMap.put("taskid", id);
        String token = "vehicleTaskInterface/unlock";
        requestMap.put("token", RequestSigner.sign(token, requestMap));
        new UnlockDoorModel(this, requestMap, R.id.ll_kaisuo);
    }

    /**
     * The unlock twin of sendLockCommand. It uses openDoorCmd, popup 1 and unlockLog with type
     * "1", and it also loops back through the handler after a successful scan.
     */
    private void sendUnlockCommand() {
        Log.e("ccc", "bleDeviceAddress==" + bleDeviceAddress);
        if (!TextUtils.isEmpty(bleDeviceAddress)) {
            DialogHelper.dismissPopup();
            DialogHelper.show(btnCurrentTaskComplete, this, 1, this);
            bleSender.send(bleDeviceAddress, openDoorCmd);
            Log.e("TAG", "发送开门操作" + bleDeviceAddress);
            unlockLog.setOperateDate(dateFormat.format(new Date()));
            unlockLog.setOperateType("1");
            unlockLog.setUserId(userId);
            unlockLog.setVehicleId(vehicleId);
            unlockLog.setPlateNumber(plateNumber);
        } else {
            enableBluetoothAndScan();
        }
    }

    private void enableBluetoothAndScan() {
        // Without an adapter this only shows a toast. No scan or network fallback follows, so the
        // door tap ends here.
        if (bluetoothAdapter == null) {
            Toast.makeText(this, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
        } else {
            if (!bluetoothAdapter.isEnabled()) {
                // Enabling is asynchronous, so the scan starts after a fixed 2000 ms delay. The
                // adapter's state broadcasts during that time set bleState to 2 and clear
                // bleDeviceAddress.
                bluetoothAdapter.enable();
                // The delayed start is posted to the page handler, so removing its callbacks in
                // onDestroy also cancels a scan start that has not run yet.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startBleScan();
                    }
                }, 2000);
            } else {
                startBleScan();
            }
        }
    }

    /**
     * When Bluetooth turns off, bleState goes to 0 so the next door tap asks again. When it turns
     * on, the device address is cleared so the next command scans first. The tip is shown or
     * hidden only when Bluetooth commands exist.
     */
    private class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // ERROR is the default when the extra is missing; it matches no case and is
                // ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        Log.d("aaa", "STATE_OFF 手机蓝牙关闭");
                        bleState = 0; //未知
                        if (bluetoothCmdData != null) {
                            tvUseBleTip.setVisibility(View.VISIBLE);
                        }
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.d("aaa", "STATE_TURNING_OFF 手机蓝牙正在关闭");
                        bleState = 0; //未知
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Log.d("aaa", "STATE_ON 手机蓝牙开启");
                        // Clearing the address forces a new scan even if the same device was found
                        // before Bluetooth was switched off.
                        bleDeviceAddress = "";
                        bleState = 2; //可用
                        if (bluetoothCmdData != null) {
                            tvUseBleTip.setVisibility(View.GONE);
                        }
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.d("aaa", "STATE_TURNING_ON 手机蓝牙正在开启");
                        bleDeviceAddress = "";
                        bleState = 2; //可用
                        break;
                }
            }
        }
    }

    /**
     * Send success and send error are only logged. The reply alone decides between success and the
     * network fallback.
     */
    private class BleResponseListener implements BleCommandSender.BleCallback {
        @Override
        public void onSendSuccess() {
            Log.e("ccc", "onSendSuccess.");
        }

        @Override
        public void onSendError() {
            Log.e("ccc", "onSendError.");
        }

        /**
         * The reply counts as success when it has one of two fixed prefixes together with that
         * prefix's fixed ending. Any other reply logs a failure and repeats the command over the
         * network with doorCommandType. All UI and log updates are posted through runOnUiThread,
         * so they run on the main thread whichever thread delivers the reply.
         */
        private void handleResponse(final String response) {
            Log.e("ccc", "蓝牙返回的数据." + response);
            // The branch is chosen by MyApplication.operationType (2 unlock, 3 lock), which is set
            // by the last door button tapped.
            if (MyApplication.operationType == 2) {
                boolean unlockResult = response.startsWith("015|T|") && response.endsWith("0");
                // The two prefix-and-ending checks are ORed, so either form passing is enough.
                unlockResult |= response.startsWith("030|T") && response.endsWith("0000000000000000");
                if (unlockResult) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("ccc", "onReceiveResponse.开锁成功");
                            unlockLog.setOperateResult("1");
                            unlockLog.setMessage(response);
                            DialogHelper.showSuccess(1);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The network retry runs before the failure is written to the log;
                            // both happen in the same main-thread task.
                            handleDoorCommand(doorCommandType);
                            unlockLog.setOperateResult("0");
                            unlockLog.setMessage(response);
                        }
                    });
                }
            }
            // This is a separate if rather than an else, but operationType holds only one value,
            // so at most one of the two branches runs for a reply.
            if (MyApplication.operationType == 3) {
                boolean lockResult = response.startsWith("015|T|") && response.endsWith("0");
                lockResult |= response.startsWith("030|T") && response.endsWith("0000000000000000");
                if (lockResult) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("ccc", "onReceiveResponse.锁门成功");
                            lockLog.setOperateResult("1");
                            lockLog.setMessage(response);
                            DialogHelper.showSuccess(2);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleDoorCommand(doorCommandType);
                            lockLog.setOperateResult("0");
                            lockLog.setMessage(response);
                        }
                    });
                }
            }
        }

        @Override
        public void onReceiveResponse(String response) {
            handleResponse(response);
        }
    }

    /**
     * The network fallback after a Bluetooth failure or a scan timeout. It uses the taskId field
     * from the intent rather than taskData, so it works even when the task reply has not arrived.
     * Type 1 sends an unlock and type 2 a lock, and both are routed to the same onResult branches
     * as unlockDoor and lockDoor. Any other type sends nothing.
     */
    private void handleDoorCommand(int type) {
        RequestMap requestMap = new RequestMap();
        if (type == 1) {//开锁
            // After a timeout (bleScanState 1) the popup shown by startBleScan is still up, so it
            // is left alone. After a failed reply the popup is dismissed and shown again.
            if (bleScanState != 1) {
                DialogHelper.dismissPopup();
                DialogHelper.show(btnCurrentTaskComplete, this, 1, this);
            }
            // Reset so that a later failed reply re-shows the popup as usual.
            bleScanState = 0;
            requestMap.put("taskid", taskId);
            requestMap.put("token", RequestSigner.sign("vehicleTaskInterface/unlock", requestMap));
            new UnlockDoorModel(this, requestMap, R.id.ll_kaisuo);
        } else if (type == 2) {//锁门
            if (bleScanState != 1) {
                DialogHelper.dismissPopup();
                DialogHelper.show(btnCurrentTaskComplete, this, 2, this);
            }
            bleScanState = 0;
            requestMap.put("taskid", taskId);
            requestMap.put("token", RequestSigner.sign("vehicleTaskInterface/lockDoor", requestMap));
            new LockDoorModel(this, requestMap, R.id.ll_suomen);
        }
    }

    private void startBleScan() {
        // Both flags are reset so the previous scan's timeout state cannot suppress this scan's
        // results.
        bleScanState = 0;
        scanTimedOut = false;
        // operationType 2 is unlock and 3 is lock. Each shows the matching control dialog (1 or 2)
        // and stamps the matching log with the start time, user, vehicle and plate.
        if (MyApplication.operationType == 2) {
            DialogHelper.dismissPopup();
            DialogHelper.show(btnCurrentTaskComplete, this, 1, this);
            unlockLog.setOperateDate(dateFormat.format(new Date()));
            unlockLog.setOperateType("1");
            unlockLog.setUserId(userId);
            unlockLog.setVehicleId(vehicleId);
            unlockLog.setPlateNumber(plateNumber);
        } else if (MyApplication.operationType == 3) {
            DialogHelper.dismissPopup();
            DialogHelper.show(btnCurrentTaskComplete, this, 2, this);
            lockLog.setOperateDate(dateFormat.format(new Date()));
            lockLog.setOperateType("2");
            lockLog.setUserId(userId);
            lockLog.setVehicleId(vehicleId);
            lockLog.setPlateNumber(plateNumber);
        }
        // Any other operationType starts no scan, yet the timeout below is still scheduled and
        // later hands doorCommandType to handleDoorCommand.
        if (MyApplication.operationType == 2 || MyApplication.operationType == 3) {
            // startLeScan is called from a new thread. Results arrive in leScanCallback, which
            // forwards a match to the handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    bluetoothAdapter.startLeScan(leScanCallback);
                }
            }).start();
        }
        //接着需要发送超时信息。用于处理扫面超时事件。一时间没搜到则使用网络通讯，让中心服务器发送控锁信息
        scheduleScanTimeout();
    }

    /**
     * The timeout fires after scanTimeoutMs unless leScanCallback removes it on a match. For
     * example, if no device named after the plate answers within 6000 ms, the handler stops the
     * scan and sends the network request.
     */
    private void scheduleScanTimeout() {
        handler.sendEmptyMessageDelayed(msgScanTimeout, scanTimeoutMs);
    }

    /**
     * The handler is created while the activity is constructed on the main thread, so its messages
     * and posted runnables run there. This is how scan results from other threads reach code that
     * shows dialogs and sends commands.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The scan callback has already stored bleDeviceAddress, so the send method called
                // here takes its direct path instead of scanning again.
                case msgScanFound:
                    if (MyApplication.operationType == 3) {
                        sendLockCommand();
                        Log.e("ccc", "发送锁门操作" + bleDeviceAddress);
                    } else if (MyApplication.operationType == 2) {
                        sendUnlockCommand();
                        Log.e("ccc", "发送开锁操作" + bleDeviceAddress);
                    }
                    break;
                case msgScanTimeout://蓝牙扫描超时
                    // The flag is set before the scan is stopped, so a result still in flight is
                    // ignored. bleScanState 1 then tells handleDoorCommand to keep the current
                    // popup.
                    scanTimedOut = true;
                    bleScanState = 1;
                    bluetoothAdapter.stopLeScan(leScanCallback);
                    handleDoorCommand(doorCommandType);
                    Log.e("ccc", "蓝牙扫描超时，用时6000毫秒");
                    break;
            }
        }
    };

    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] record) {
            //有可能过了蓝牙扫描时间才获得扫描结果，此时网络请求已经完成并给出了结果提示。就需要在扫描结果回调时进行判断。超时就不做任何处理
            if (!scanTimedOut) {
                Log.e("ccc", "onLeScan  name=" + device.getName() + ", address=" + device.getAddress() + ", rssi=" + rssi);
                Log.e("ccc", "现成的名称为=" + Thread.currentThread().getName());
                // A device matches only when its advertised name equals plateNumber exactly.
                // Devices with no name or an empty name are skipped.
                if (device != null && !TextUtils.isEmpty(device.getName()) && device.getName().equals(plateNumber)) {
                    // The scan is stopped and the pending timeout removed before the found message
                    // is sent, so the network fallback does not run as well.
                    bluetoothAdapter.stopLeScan(leScanCallback);
                    handler.removeMessages(msgScanTimeout);
                    Log.e("ccc", "onLeScan. 找到设备" + plateNumber);
                    // The address is written on the scan thread and then read on the main thread
                    // when the handler sends the command.
                    bleDeviceAddress = device.getAddress();
                    Message message = Message.obtain();
                    message.what = msgScanFound;
                    handler.sendMessage(message);
                }
            }
        }
    };

    private void initTitleBar() {
        tvTitleTop.setText(getResources().getString(R.string.title8));
        ivTitleRight.setVisibility(View.GONE);
        ivBack.setImageResource(R.drawable.guanbi1);
        // The back icon closes the page without any other cleanup.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Puts only the task id and vehicle id extras. The task itself is loaded from the server in
     * onCreate.
     */
    public static void start(Context context, String taskId, String vehicleid) {
        Intent intent = new Intent(context, CurrentTaskActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("vehicleId", vehicleid);
        context.startActivity(intent);
    }

    @Override
    public void onResult(Object object, int action) {
        if (action == R.layout.activity_current_task) {
            TaskBean taskBean = (TaskBean) object;
            // On any other code the task panel stays hidden and nothing else is shown.
            if (TextUtils.equals(taskBean.getCode(), "10000")) {
                rlcurrenttask.setVisibility(View.VISIBLE);
                taskData = taskBean.getData();
                if (taskData != null) {
                    bindTaskData();
                }
            }
        } else if (action == 2) {
            // The completion reply replaces taskData. Status 4 means the task is already finished.
            // A charging task (type 0) or a refuelling task (type 3) must first have a choice
            // made, and any other type goes straight to FinishTaskActivity and closes this page. A
            // non-success code does nothing.
            TaskBean taskBean = (TaskBean) object;
            if (TextUtils.equals(taskBean.getCode(), "10000")) {
                taskData = taskBean.getData();
                if (taskData != null) {
                    if (taskData.getTaskstatus() == 4) {
                        showTaskFinishedDialog();
                    } else if (taskData.getTasktype() == 0) {
                        // The label text is the only record of whether a choice was made;
                        // onActivityResult replaces the placeholder with the formatted choice. For
                        // example, a type 0 task whose label still reads 请选择充电方式 opens
                        // ChoiceTimeActivity with request 1 instead of finishing.
                        if (TextUtils.equals("请选择充电方式", tvchargeSet.getText().toString())) {
                            startActivityForResult(new Intent(CurrentTaskActivity.this,
                                    ChoiceTimeActivity.class), 1);
                        } else {
                            FinishTaskActivity.start(CurrentTaskActivity.this,
                                    taskData.getId(), taskData.getVehicleid(), usingBleFlag, closeDoorCmd, plateNumber);
                            finish();
                        }
                    } else if (taskData.getTasktype() == 3) {
                        if (TextUtils.equals("请选择加油方式", tvchargeSet.getText().toString())) {
                            startActivityForResult(new Intent(CurrentTaskActivity.this,
                                    ChoiceRefuelTypeActivity.class), 2);
                        } else {
                            FinishTaskActivity.start(CurrentTaskActivity.this,
                                    taskData.getId(), taskData.getVehicleid(), usingBleFlag, closeDoorCmd, plateNumber);
                            finish();
                        }
                    } else {
                        FinishTaskActivity.start(CurrentTaskActivity.this,
                                taskData.getId(), taskData.getVehicleid(), usingBleFlag, closeDoorCmd, plateNumber);
                        finish();
                    }
                }
            }
        } else if (action == R.id.ll_mingdi) {
            // Find-car shows success popup 4, or the server's message as an error.
            BaseBean baseBean = (BaseBean) object;
            if (TextUtils.equals(baseBean.getCode(), "10000")) {
                DialogHelper.showSuccess(4);
            } else {
                DialogHelper.showError(baseBean.getMessage());
            }
        } else if (action == R.id.ll_kaisuo) {
            BaseBean baseBean = (BaseBean) object;
            Log.e("xxx", "loadNetData: " + baseBean.getMessage());
            if (TextUtils.equals(baseBean.getCode(), "10000")) {
                DialogHelper.showSuccess(1);
            } else {
                // On an unlock failure, a server message containing 完成 is treated as an already
                // finished task, and the page offers only to close.
                if (baseBean.getMessage().contains("完成")) {
                    showTaskFinishedDialog();
                } else {
                    DialogHelper.showError(baseBean.getMessage());
                }
            }
        } else if (action == R.id.ll_suomen) {
            BaseBean baseBean = (BaseBean) object;
            if (TextUtils.equals(baseBean.getCode(), "10000")) {
                DialogHelper.showSuccess(2);
            } else {
                if (baseBean.getMessage().contains("完成")) {
                    showTaskFinishedDialog();
                } else {
                    DialogHelper.showError(baseBean.getMessage());
                }
            }
        } else if (action == 1) {
            // When commands exist, usingBleFlag becomes "1" and the three commands and the plate
            // are stored. The tip is shown only if the adapter exists and is off. With no data the
            // tip is hidden, and door taps keep to the network path.
            bluetoothCmdData = ((BlueToothCmdBean) object).getData();
            if (bluetoothCmdData != null) {
                if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
                    tvUseBleTip.setVisibility(View.VISIBLE);
                }
                usingBleFlag = "1";
                BlueToothCmdBean.DataBean.BluetoothCmdBean bluetoothCmd = bluetoothCmdData.getBluetoothCmd();
                closeDoorCmd = bluetoothCmd.getCloseDoor();
                Log.e("TAG", "closeDoor============");
                openDoorCmd = bluetoothCmd.getOpenDoor();
                Log.e("TAG", "openDoor=============");
                findCarCmd = bluetoothCmd.getFindCar();
                plateNumber = bluetoothCmd.getPlateNumber();
                Log.e("ccc", "plateNumber1=" + plateNumber);
            } else {
                tvUseBleTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The dialog cannot be dismissed by back or by an outside touch; its only button closes the
     * page.
     */
    public void showTaskFinishedDialog() {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setMessage("该任务已完成");
        messageDialog.setPositiveButton("好的", new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
        messageDialog.setCancelable(false);
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.show();
    }

    /**
     * 绑定任务数据
     */
    private void bindTaskData() {
        //车型
        String modelName = taskData.getModelName();
        if (!TextUtils.isEmpty(modelName)) {
            tvCurrentTaskModel.setText(modelName);
        } else {
            tvCurrentTaskModel.setText("");
        }
        //任务类型
        taskType = taskData.getTasktype();
        String type = TaskFormatter.getTaskTypeName(taskType);
        if (!TextUtils.isEmpty(type)) {
            tvCurrentTaskTasktype.setText(type);
            if (taskType == 0) {
                llCurrentTaskChargeSet.setVisibility(View.VISIBLE);
                tvSetdes.setText("充电设置");
                tvchargeSet.setText("请选择充电方式");
                viewline.setVisibility(View.GONE);
                tvCurrentTaskTasktype.setTextColor(getResources().getColor(R.color.charge_color));
            } else if (taskType == 1) {
                llCurrentTaskChargeSet.setVisibility(View.GONE);
                viewline.setVisibility(View.VISIBLE);
                llCurrentTaskAppointPot.setVisibility(View.VISIBLE);
                llCurrentTaskAppointTime.setVisibility(View.VISIBLE);
                tvCurrentTaskTasktype.setTextColor(getResources().getColor(R.color.diaodu_color));
            } else if (taskType == 2) {
                llCurrentTaskChargeSet.setVisibility(View.GONE);
                viewline.setVisibility(View.VISIBLE);
                tvCurrentTaskTasktype.setTextColor(getResources().getColor(R.color.zhengbei_color));
            } else if (taskType == 3) {
                llCurrentTaskChargeSet.setVisibility(View.VISIBLE);
                tvSetdes.setText("加油设置");
                tvchargeSet.setText("请选择加油方式");
                viewline.setVisibility(View.GONE);
                tvCurrentTaskTasktype.setTextColor(getResources().getColor(R.color.jiayou_color));
            }
        }
        //车牌号
        String carNum = taskData.getCarNum();
        if (!TextUtils.isEmpty(carNum)) {
            tvCurrentTaskNumber.setText(carNum);
        } else {
            tvCurrentTaskNumber.setText("");
        }
        //续航
        String carLife = taskData.getCarLife();
        if (!TextUtils.isEmpty(carLife)) {
            // The unit is appended to the server value, so "120" shows as "120km".
            tvCurrentTaskXuhang.setText(carLife + "km");
        } else {
            tvCurrentTaskXuhang.setText("");
        }
        //余油
        surplus = taskData.getSurplus();
        if (!TextUtils.isEmpty(surplus)) {
            tvCurrentTaskOil.setText(surplus);
        } else {
            tvCurrentTaskOil.setText("");
        }
        //电压
        String voltage = taskData.getVoltage();
        if (!TextUtils.isEmpty(voltage)) {
            tvCurrentTaskVol.setText(voltage);
        } else {
            tvCurrentTaskVol.setText("");
        }
        //大概公里
        String distance = taskData.getDistance();
        if (!TextUtils.isEmpty(distance)) {
            tvCurrentTaskCdistance.setText(TaskFormatter.formatDistance(distance));
        } else {
            tvCurrentTaskCdistance.setText("");
        }
        //归还时间
        String returnVehicleDate = taskData.getReturnVehicleDate();
        if (!TextUtils.isEmpty(returnVehicleDate)) {
            tvCurrentTaskReturntime.setText(returnVehicleDate);
        } else {
            tvCurrentTaskReturntime.setText("");
        }
        //提车网点
        String branchName = taskData.getBranchName();
        // When the branch name is empty, the label keeps whatever text the layout gave it.
        // Otherwise " 导航" is appended and TaskFormatter builds the styled text.
        if (!TextUtils.isEmpty(branchName)) {
            SpannableStringBuilder builder = TaskFormatter.buildNavigationText(this, branchName + " 导航");
            tvCurrentTaskPot.setText(builder);
        }
        //预约时间
        String createdate = taskData.getCreatedate();
        if (!TextUtils.isEmpty(createdate)) {
            tvCurrentTaskAppointTime.setText(DateFormatter.formatTimestamp(createdate));
        }
        //归还网点
        String topark = taskData.getTopark();
        if (!TextUtils.isEmpty(topark)) {
            SpannableStringBuilder builder = TaskFormatter.buildNavigationText(this, topark + " 导航");
            tvCurrentTaskAppointPot.setText(builder);
        }
        imgUrl = taskData.getImgUrl();
        // The photo row is hidden when there is no URL, and nothing here shows it again.
        if (TextUtils.isEmpty(imgUrl)) {
            llLastUserPhoto.setVisibility(View.GONE);
        }
        String strFromLat = taskData.getFromLat();
        String strFromLng = taskData.getFromLng();
        if (!TextUtils.isEmpty(strFromLat) && !TextUtils.isEmpty(strFromLng)) {

            // Double.parseDouble throws NumberFormatException on a non-numeric string, so each
            // pair is parsed only when both parts are non-empty.
            double dLat = Double.parseDouble(strFromLat);
            double dLng = Double.parseDouble(strFromLng);
            fromLatLng = new LatLng(dLat, dLng);
        }
        String strToLat = taskData.getToLat();
        String strToLng = taskData.getToLng();
        if (!TextUtils.isEmpty(strToLat) && !TextUtils.isEmpty(strToLng)) {
            double dLat = Double.parseDouble(strToLat);
            double dLng = Double.parseDouble(strToLng);
            toLatLng = new LatLng(dLat, dLng);
        }
        String lat = taskData.getLat();
        String lng = taskData.getLng();
        // The vehicle's current location, used by the pickup-point click for all task types other
        // than 1.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            double dLat = Double.parseDouble(lat);
            double dLng = Double.parseDouble(lng);
            currentLatLng = new LatLng(dLat, dLng);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the charging picker. A result of "-1" sets charge type "1" and any other
        // value sets "2", and the time and type are also stored in UserCache. An empty result puts
        // the placeholder back, so the completion step opens the picker again.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String taskChargeTime = data.getStringExtra("result");
            String chargeValueType = data.getStringExtra("type");
            if (!TextUtils.isEmpty(taskChargeTime)) {
                chargeTime = taskChargeTime;
                tvchargeSet.setText(TaskFormatter.formatChargingTime(taskChargeTime));
                UserCache.setChargeTime(taskChargeTime);
                UserCache.setType(chargeValueType);
                if (TextUtils.equals("-1", taskChargeTime)) {
                    UserCache.setChargeType("1");
                } else {
                    UserCache.setChargeType("2");
                }
            } else {
                tvchargeSet.setText("请选择充电方式");
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Request 2 is the refuelling picker. All six values are kept even when empty and are
            // passed back on the next open. The label depends only on the refuelling type.
            refuelType = data.getStringExtra("refueling_type");
            refuelEnergy = data.getStringExtra("refueling_energy");
            refuelPrice = data.getStringExtra("refueling_price");
            refuelAmount = data.getStringExtra("refueling_amount");
            refuelRemark = data.getStringExtra("refueling_remark");
            refuelPhoto = data.getStringExtra("refueling_photo");
            if (!TextUtils.isEmpty(refuelType)) {
                tvchargeSet.setText(TaskFormatter.formatRefuelType(refuelType));
            } else {
                tvchargeSet.setText("请选择加油方式");
            }
        }
    }

    @OnClick({R.id.tv_currentTask_pot, R.id.ll_currentTask_chargeSet, R.id.ll_call_last_user,
            R.id.ll_last_user_photo, R.id.btn_currentTask_complete, R.id.ll_mingdi,
            R.id.ll_kaisuo, R.id.ll_suomen, R.id.tv_use_ble_tip, R.id.tv_currentTask_appointPot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_currentTask_appointPot:
                if (toLatLng != null) {
                    navigator = new NavigationHelper(CurrentTaskActivity.this);
                    navigator.showMapChooser(toLatLng);
                }
                break;
            case R.id.tv_currentTask_pot:
                // Type 1 tasks navigate to the pickup coordinate. Other types navigate to the
                // vehicle's current location.
                if (taskType == 1) {
                    if (fromLatLng != null) {
                        navigator = new NavigationHelper(CurrentTaskActivity.this);
                        navigator.showMapChooser(fromLatLng);
                    }
                } else {
                    if (currentLatLng != null) {
                        navigator = new NavigationHelper(CurrentTaskActivity.this);
                        navigator.showMapChooser(currentLatLng);
                    }
                }
                break;
            case R.id.ll_currentTask_chargeSet:
                // Only charging (0) and refuelling (3) tasks open a picker; other types ignore the
                // tap.
                if (taskData.getTasktype() == 0) {
                    Intent it = new Intent(CurrentTaskActivity.this, ChoiceTimeActivity.class);
                    it.putExtra("chargeT", chargeTime);
                    startActivityForResult(it, 1);
                } else if (taskData.getTasktype() == 3) {
                    Intent it = new Intent(CurrentTaskActivity.this, ChoiceRefuelTypeActivity.class);
                    // The remaining fuel or charge is passed as "refuelT", along with the earlier
                    // refuelling choices.
                    it.putExtra("refuelT", surplus);
                    it.putExtra("refueling_type", refuelType);
                    it.putExtra("refueling_energy", refuelEnergy);
                    it.putExtra("refueling_price", refuelPrice);
                    it.putExtra("refueling_amount", refuelAmount);
                    it.putExtra("refueling_remark", refuelRemark);
                    it.putExtra("refueling_photo", refuelPhoto);
                    startActivityForResult(it, 2);
                }
                break;
            case R.id.ll_call_last_user:
                // Only a null mobile number leads to the no-user dialog. A non-null number, even
                // an empty one, opens the call dialog.
                if (taskData.getMobile() != null) {
                    callLastUser();
                } else {
                    showNoLastUserDialog();
                }
                break;
            case R.id.ll_last_user_photo:
                LastUserPhotoActivity.start(CurrentTaskActivity.this, imgUrl);
                break;
            case R.id.btn_currentTask_complete:
                completeTask(userId, taskId, "1");
                break;
            case R.id.ll_mingdi:
                if (taskData != null) {
                    seekCar(taskData.getVehicleid(), UserCache.getUserId());
                }
                break;
            case R.id.ll_kaisuo:
                Log.e("ccc", "isUsingBleOrNet=" + bleState);
                // operationType and doorCommandType must be set before any path is chosen, because
                // the scan, the timeout and the reply handler all read them later.
                MyApplication.operationType = 2;
                Log.e("ccc", "data=" + bluetoothCmdData);
                doorCommandType = 1;
                // With commands, bleState 0 asks the user, 1 uses the network if it is available,
                // and 2 uses Bluetooth without a network check. Without commands only the network
                // is used. For example, commands loaded while Bluetooth was off at startup give
                // bleState 0, so the choice dialog appears.
                if (bluetoothCmdData != null) {
                    if (bleState == 0) {
                        showBluetoothDoorChoice(doorCommandType);
                    } else if (bleState == 1) {
                        MyApplication.bluetoothMode = "0";
                        if (!isNetworkAvailable(getApplicationContext())) {
                            showToast("无网络");
                        } else {
                            if (taskData != null) {
                                unlockDoor(taskData.getId());
                            }
                        }
                    } else if (bleState == 2){
                        MyApplication.bluetoothMode = "1";
                        sendUnlockCommand();
                    }
                } else {
                    if (!isNetworkAvailable(getApplicationContext())) {
                        showToast("无网络");
                    } else {
                        MyApplication.bluetoothMode = "0";
                        if (taskData != null) {
                            unlockDoor(taskData.getId());
                        }
                    }
                }
                break;
            case R.id.ll_suomen:
                // Follows the same decision table as unlock, with operationType 3 and
                // doorCommandType 2.
                MyApplication.operationType = 3;
                doorCommandType = 2;
                if (bluetoothCmdData != null) {
                    if (bleState == 0) {
                        showBluetoothDoorChoice(doorCommandType);
                    } else if (bleState == 1) {
                        MyApplication.bluetoothMode = "0";
                        if (!isNetworkAvailable(getApplicationContext())) {
                            showToast("无网络");
                        } else {
                            if (taskData != null) {
                                lockDoor(taskData.getId());
                            }
                        }
                    } else if (bleState == 2){
                        MyApplication.bluetoothMode = "1";
                        sendLockCommand();
                    }
                } else {
                    MyApplication.bluetoothMode = "0";
                    if (!isNetworkAvailable(getApplicationContext())) {
                        showToast("无网络");
                    } else {
                        if (taskData != null) {
                            lockDoor(taskData.getId());
                        }
                    }
                }
                break;
            case R.id.tv_use_ble_tip:
                // Only records the user's preference. No door command is sent from this dialog.
                showBluetoothChoiceDialog();
                break;
        }
    }

    /**
     * Asks, during a door tap, whether to use Bluetooth. Declining stores bleState 1, so later
     * taps go straight to the network, and sends the network request now. Accepting stores
     * bleState 2 and then scans, or sends directly if an address is known and the adapter is on.
     */
    private void showBluetoothDoorChoice(final int doorCommandType) {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setMessage(getResources().getString(R.string.use_bluetooth_can_sucess));
        messageDialog.setNegativeButton(getResources().getString(R.string.not_use_bluetooth),
                R.color.text_gray, new MessageDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        MyApplication.bluetoothMode = "0";
                        bleState = 1;
                        if (doorCommandType == 2) {
                            lockDoor(taskData.getId());
                        } else if (doorCommandType == 1) {
                            unlockDoor(taskData.getId());
                        }
                    }
                });
        messageDialog.setPositiveButton(getResources().getString(R.string.use_bluetooth), R.color.main_color_tip_green,
                new MessageDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        MyApplication.bluetoothMode = "1";
                        bleState = 2;
                        // Dismisses any control popup before the Bluetooth path shows its own.
                        onCancel();
                        // With no known address, or with the adapter off, the enable-and-scan path
                        // is used; the scan then reaches the send method through the handler.
                        if (TextUtils.isEmpty(bleDeviceAddress)) {
                            enableBluetoothAndScan();
                        } else {
                            if (!bluetoothAdapter.isEnabled()) {
                                enableBluetoothAndScan();
                            } else {
                                if (doorCommandType == 2) {
                                    sendLockCommand();
                                    Log.e("ccc", "发送锁门操作");
                                } else if (doorCommandType == 1) {
                                    sendUnlockCommand();
                                    Log.e("ccc", "发送开锁操作");
                                }
                            }
                        }
                    }
                });
        messageDialog.show();
    }

    /**
     * 联系上一位用户
     */
    private void callLastUser() {
        MessageDialog messageDialog = new MessageDialog(CurrentTaskActivity.this);
        messageDialog.setMessage("联系上一位用户？");
        messageDialog.setNegativeButton("取消", null);
        messageDialog.setPositiveButton("拨打", new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + taskData.getMobile()));
                    startActivity(intent);
                } catch (Exception e) {
                    showToast("请手动拨打电话！");
                }
            }
        });
        messageDialog.show();
    }

    /**
     * 没有上一位用户提示
     */
    private void showNoLastUserDialog() {
        // Shown when the task has no mobile number for a previous user.
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setMessage("暂无上位用户");
        messageDialog.setPositiveButton("确定", null);
        messageDialog.show();
    }

    @Override
    public void onCancel() {
        DialogHelper.dismissPopup();
    }

    @Override
    public void onOperate(int actionId) {
        if (DialogHelper.popupWindow.isShowing()) {
            switch (actionId) {
                case 1:
                    if (bleState == 2) {
                        sendUnlockCommand();
                    } else {
                        if (taskData != null) {
                            unlockDoor(taskData.getId());
                        }
                    }
                    break;
                case 2:
                    if (bleState == 2) {
                        sendLockCommand();
                    } else {
                        if (taskData != null) {
                            lockDoor(taskData.getId());
                        }
                    }
                    break;
                case 4:
                    if (taskData != null) {
                        seekCar(taskData.getVehicleid(), UserCache.getUserId());
                    }

                    break;
            }
        }
    }

    /**
     * Opened from the Bluetooth tip. Declining stores bleState 1. Accepting turns on the adapter
     * and stores bleState 2, and the resulting state broadcasts then clear the device address and
     * hide the tip.
     */
    private void showBluetoothChoiceDialog() {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setMessage(getResources().getString(R.string.use_bluetooth_can_sucess));
        messageDialog.setNegativeButton(getResources().getString(R.string.not_use_bluetooth),
                R.color.text_gray, new MessageDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        bleState = 1;
                    }
                });
        messageDialog.setPositiveButton(getResources().getString(R.string.use_bluetooth),
                R.color.main_color_tip_green, new MessageDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        bluetoothAdapter.enable();
                        bleState = 2;
                    }
                });
        messageDialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.bluetoothMode = "0";
        List<OpBleLogsBean> opBleLogsList = new ArrayList<>();
        opBleLogsList.clear();
        opBleLogsList.add(unlockLog);
        opBleLogsList.add(lockLog);
        UserCache.setOpBleLogs(JsonUtil.toJson(opBleLogsList));
    }

    @Override
    protected void onDestroy() {
        // Pending scan messages and a delayed scan start are removed, and a running scan is
        // stopped, so that nothing acts on this page after it is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
        // These pair with the sender created and the receiver registered in onCreate.
        bleSender.release();
        unregisterReceiver(bluetoothReceiver);
        // Clears the address so no device from this page is reused.
        bleDeviceAddress = "";
        super.onDestroy();
    }
}
