/*
 * Lets a manager report a car fault. The plate is entered and checked against the server, fault
 * types are chosen in FaultTypeActivity, and photos are taken or picked, uploaded and shown in a
 * grid. The plate, remark, chosen fault ids and uploaded image paths are then signed and
 * submitted. Every server call goes through a model object that calls onResult with a request
 * code, and that code picks the branch handling the reply. Upload progress passes from onLoading
 * through a delayed background thread and sendProgressMessage into a main-thread handler that
 * drives the progress dialog. faultIds, imageList and currentBitmap carry state between picking,
 * uploading and submitting, and a successful submit resets them along with the form.
 */
package cn.belviro.app.manage.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.adapter.CarPictureAdapter;
import cn.belviro.app.manage.bean.AddressAndManagerBean;
import cn.belviro.app.manage.bean.BaseBean;
import cn.belviro.app.manage.bean.CarBitmapBean;
import cn.belviro.app.manage.bean.UploaderImageBean;
import cn.belviro.app.manage.model.GetAddressAndManagerModel;
import cn.belviro.app.manage.model.SubmitFaultModel;
import cn.belviro.app.manage.model.UploadImageModel;
import cn.belviro.app.manage.util.CameraUtils;
import cn.belviro.app.manage.util.ImageUtils;
import cn.belviro.app.manage.util.RequestSigner;
import cn.belviro.app.manage.util.StringUtils;
import cn.belviro.app.manage.util.TaskFormatter;
import cn.belviro.app.manage.util.UriUtils;

import com.baojiacg.bjfs.R;
import com.zalleria.library.view.ClearableEditText;

import commonlibrary.crypto.FileUtils;
import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;
import commonlibrary.volley.Response;
import commonlibrary.volley.UpLoaderParam;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RepairTaskActivity extends BaseMapActivity implements AdapterView.OnItemClickListener, ResponseCallback, Response.LoadingListener {

    @BindView(R.id.rl_fault_type)
    RelativeLayout rlFaultType;
    @BindView(R.id.gv_img)
    GridView imgView;
    @BindView(R.id.ll_repair_now)
    LinearLayout llRepairNow;
    @BindView(R.id.tv_repair_now)
    TextView tvRepairNow;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.tv_fault_type)
    TextView tvFaultType;
    @BindView(R.id.iv_back)
    ImageView ivBack;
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
    @BindView(R.id.et_fault_detail)
    EditText etFaultDetail;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.rl_repair_title)
    RelativeLayout rlRepairTitle;

    private int decorHeight;
    /**
     * Request code for the vehicle lookup reply. The other codes in use are 1 and 2 for images,
     * 1001 for fault types, 1002 for uploads and R.id.btn_repair for the submit, so all of them
     * must stay distinct.
     */
    private final int addressRequestCode = 1003;
    private CarPictureAdapter imgAdapter;
    /**
     * Uploaded photos in the order their replies arrived; the grid shows this list and
     * submitRepair joins its image URLs.
     */
    private List<CarBitmapBean> imageList = new ArrayList<CarBitmapBean>();
    private String plateNumber;
    /**
     * Set false when an upload starts and true when its reply arrives; the 100% progress message
     * reads it to decide whether to show a loading view while the reply is pending.
     */
    private boolean uploadFinished = false;
    private final int uploadRequestCode = 1002;
    /**
     * Last photo loaded in onActivityResult; the upload reply attaches whichever bitmap this holds
     * when the reply arrives.
     */
    private Bitmap currentBitmap;
    private ProgressDialog uploadDialog;
    /**
     * Comma-joined ids of the chosen fault types, or null when none are chosen; the submit is
     * refused while it is empty.
     */
    private String faultIds;

    // 0: reset the form, 1233: upload progress, 1515: upload reached 100%
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler is created on the main thread, so it may touch the dialog and views even
            // though progress is produced on background threads.
            switch (msg.what) {
                case 1233:
                    // obj is the boxed percentage from sendProgressMessage, a positive value other
                    // than 100.
                    int progress = (int) msg.obj;
                    uploadDialog.setProgress(progress);
                    break;
                case 1515:
                    uploadDialog.dismiss();
                    // The dialog can reach 100% before the server replies. If the reply is still
                    // pending, a loading view covers the wait and onResult's dismissLoading later
                    // closes it. If the reply already came, nothing more is shown.
                    if (!uploadFinished) {
                        showLoading(RepairTaskActivity.this, true, "加载照片...");
                    }
                    break;
                case 0:
                    etCarno2.setText("");
                    etFaultDetail.setText("");
                    tvFaultType.setText("当前未选择任何故障类型");
                    tvFaultType.setTextColor(getResources().getColor(R.color.tv_model_color));
                    // This reset covers only the plate, detail, fault type label and photos; the
                    // submit reply clears stop point, car status and faultIds itself.
                    imageList.clear();
                    imgAdapter.setBeans(imageList);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView and initAdapter use bound views, so binding must come before them.
        ButterKnife.bind(this);
        initView();
        initAdapter();

    }

    private void initAdapter() {
        imgAdapter = new CarPictureAdapter(RepairTaskActivity.this);
        imgView.setAdapter(imgAdapter);
        // Grid taps go to onItemClick, which opens the camera only for an entry with no image.
        imgView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        decorHeight = getWindow().getDecorView().getHeight();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_task1;
    }

    private void initView() {
        tvTitleTop.setText(getResources().getString(R.string.title5));
        ivTitleRight.setVisibility(View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result of any kind, including a cancelled fault type choice,
        // returns here and leaves the current form and photos unchanged.
        if (resultCode != RESULT_OK) {
            return;
        } else {
            if (requestCode == 1) {
                Uri uri = data.getData();
                // The Uri from UriUtils is resolved to a file path through the MediaStore DATA
                // column, taking the cursor's first row.
                uri = UriUtils.getImageUri(data, RepairTaskActivity.this);
                if (uri == null) {
                    return;
                } else {
                    int version = Integer.valueOf(android.os.Build.VERSION.SDK);
                    android.database.Cursor cursor = managedQuery(uri,
                            new String[]{android.provider.MediaStore.Images.Media.DATA},
                            null, null, null);
                    int columnIndex = cursor
                            .getColumnIndexOrThrow(android.provider.MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    final String path = cursor.getString(columnIndex);

                    if (StringUtils.isBlank(path)) {
                        showToast("获取照片失败，请重新尝试");
                        return;
                    }
                    currentBitmap = ImageUtils.loadBitmap(path);
                    // A non-zero angle from readPictureDegree rotates the bitmap by that angle,
                    // for example 90, before it is saved.
                    int angle = ImageUtils.readPictureDegree(path);
                    if (angle != 0) {
                        currentBitmap = ImageUtils.rotateBitmap(currentBitmap, angle);
                    }
                    if (currentBitmap == null) {
                        showToast("获取照片失败，请重新尝试");
                        return;
                    }
                    // The bitmap is written to a new file, and that file, not the picked original,
                    // is uploaded.
                    File file = ImageUtils.saveBitmap(currentBitmap);
                    if (file.exists()) {
                        uploadImage(file);
                    }
                }
            } else if (requestCode == 2) {
                // openCamera starts the camera with code 2 and writes the photo to this same path,
                // so the result is read from the file rather than from data.
                final String path = FileUtils.getPhotoPath();
                currentBitmap = ImageUtils.loadBitmap(path);
                int angle = ImageUtils.readPictureDegree(path);
                if (angle != 0) {
                    currentBitmap = ImageUtils.rotateBitmap(currentBitmap, angle);
                }
                if (currentBitmap == null) {
                    showToast("获取照片失败，请重新尝试");
                    return;
                }
                File file = ImageUtils.saveBitmap(currentBitmap);
                if (file == null) {
                    return;
                }
                if (file.exists()) {
                    uploadImage(file);
                }
            } else if (requestCode == 1001) {
                // itemList holds the labels and idList the matching ids at the same index.
                ArrayList<String> itemList = data.getStringArrayListExtra("item_list");
                ArrayList<String> idList = data.getStringArrayListExtra("id_List");
                StringBuffer ids = new StringBuffer();
                // An empty selection clears faultIds too, so the submit check asks for a type again.
                if (itemList.size() == 0) {
                    tvFaultType.setText("当前未选择任何故障类型");
                    faultIds = null;
                } else {

                    tvFaultType.setTextColor(getResources().getColor(R.color.tv_tool_color));
                    int size = itemList.size();
                    // For labels A and B with ids 3 and 7, the label reads "A、B" and faultIds
                    // becomes "3,7".
                    for (int i = 0; i < size; i++) {
                        if (i == 0) {
                            ids.append(idList.get(i));
                            tvFaultType.setText(itemList.get(i));
                        } else {
                            ids.append("," + idList.get(i));
                            tvFaultType.append("、" + itemList.get(i));
                        }
                    }

                    faultIds = ids.toString();
                    Log.e("TAG", "faultids=" + faultIds);
                }

            }
        }
    }

    /**
     * Opens a 0–100 progress dialog and starts the upload; the response arrives in onResult with
     * uploadRequestCode.
     */
    private void uploadImage(File file) {
        uploadDialog = new ProgressDialog(this);
        uploadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        uploadDialog.setMessage("正在上传图片...");
        uploadDialog.setProgress(0);
        uploadDialog.setMax(100);
        uploadDialog.setCancelable(true);
        uploadDialog.show();

        UpLoaderParam param = new UpLoaderParam();
        param.setLoadingListener(this);
        param.setIsAes(false);
        param.put("Filedata", file);
        uploadFinished = false;
        new UploadImageModel(this, param, uploadRequestCode);
    }

    @OnClick({R.id.tv_verify, R.id.rl_fault_type, R.id.tv_repair_now})
    public void onViewClicked(View view) {
        // The plate is read again on every click, so each branch checks the current text.
        plateNumber = etCarno2.getText().toString();
        switch (view.getId()) {
            case R.id.tv_verify:
                if (TextUtils.isEmpty(plateNumber)) {
                    showToast("请先输入车牌号");
                } else {
                    queryCarInfo(plateNumber);
                }
                break;
            case R.id.rl_fault_type:
                if (TextUtils.isEmpty(plateNumber)) {
                    showToast("请先输入车牌号");
                } else {
                    // The chosen types come back through onActivityResult under code 1001.
                    startActivityForResult(new Intent(this, FaultTypeActivity.class), 1001);
                }

                break;
            case R.id.tv_repair_now:
                // Checks run in order: network, then login, then plate, then fault type. The first
                // one that fails shows its toast and nothing is sent.
                if(!isNetworkAvailable(this)){
                    showToast("网络不可用");
                }else if(TextUtils.equals(UserCache.getUserId(), "-1")){
                    showToast("您还未登录");
                } else if(TextUtils.isEmpty(plateNumber)){
                    showToast("请先输入车牌号");
                }else if(TextUtils.isEmpty(faultIds)){
                    showToast("请选择故障类型");
                }else {
                    submitRepair();
                }

                break;
        }
    }

    private void submitRepair() {
        String userId = UserCache.getUserId();
        if (TextUtils.equals(userId, "-1")) {
            openActivity(LoginActivity.class);
        } else {
            String workStatus = UserCache.getWorkStatus();
            // Even with every field filled, a work status of "1" only shows a toast and sends
            // nothing.
            if (TextUtils.equals(workStatus, "1")) {
                showToast("您还没打卡上班哦");
            } else {
                StringBuffer lastUrls = new StringBuffer();
                for (CarBitmapBean bean : imageList) {
                    lastUrls.append(bean.getImgUrl()).append(";");
                }
                // Each URL is followed by ";" and the last separator is cut off, so a.jpg and
                // b.jpg give "a.jpg;b.jpg". With no photos, lastIndexOf returns -1 and imageUrls
                // is empty.
                int dot = lastUrls.lastIndexOf(";");
                String imageUrls = dot >= 0 ? lastUrls.subSequence(0, dot).toString() : lastUrls.toString();
                String carNo = etCarno2.getText().toString().trim();
                String remark = etFaultDetail.getText().toString().trim();

                RequestMap map = new RequestMap();
                // The btn_repair branch of onResult closes this loading view.
                showLoading(this, true, "正在提交...");
                map.put("userid", userId);
                map.put("remark", remark);
                map.put("carno", carNo);
                map.put("itemIds",faultIds);
                map.put("imageUrls",imageUrls);

                String needToSign = "vehicleUnLockInterface/carBreakdown";
                // The token is computed from the path and the fields already in the map, so it is
                // put in after all of them.
                String sign = RequestSigner.sign(needToSign,map);
                map.put("token", sign);
                // The button id doubles as the request code that onResult matches for the submit
                // reply.
                new SubmitFaultModel(this, map, R.id.btn_repair);

            }
        }
    }

    private void queryCarInfo(String plateNumber) {
        RequestMap map = new RequestMap();
        // This map shows its own network dialog; submitRepair uses showLoading instead.
        map.setShowNetDialog(this);
        map.put("plateNumber", plateNumber);
        // The logged-in user's id is sent as carManagerId.
        map.put("carManagerId", UserCache.getUserId());
        String needToSign = "carManager/carManagerWorkingAndBranch";
        // As in submitRepair, the token is signed over the fields put before it and added last.
        String sign = RequestSigner.sign(needToSign,map);
        map.put("token", sign);
        new GetAddressAndManagerModel(this, map, addressRequestCode);
    }

    @Override
    public void onResult(Object obj, int requestCode) {
        // Each model was given its request code and calls back here with it, which selects the
        // branch.
        if (requestCode == addressRequestCode) {
            AddressAndManagerBean bean = (AddressAndManagerBean) obj;
            // "10000" is the success code in every branch; any other code here leaves the stop
            // point and status showing their previous text.
            if (TextUtils.equals("10000", bean.getCode())) {
                AddressAndManagerBean.DataBean data = bean.getData();
                AddressAndManagerBean.DataBean.VehicleBean vehicle = data.getVehicle();
                // A successful reply without a vehicle shows "-" in both fields.
                if(vehicle!=null) {
                    String branchname = vehicle.getBranchname();
                    int status = vehicle.getStatus();
                    if (!TextUtils.isEmpty(branchname)) {
                        tvStopPot.setText(branchname);
                    } else {
                        tvStopPot.setText("-");
                    }
                    if (!TextUtils.isEmpty(String.valueOf(status))) {
                        // The numeric status is turned into display text by TaskFormatter.
                        tvCarStatus.setText(TaskFormatter.formatCarStatus(status));
                    } else {
                        tvCarStatus.setText("-");
                    }
                }else {
                    tvStopPot.setText("-");
                    tvCarStatus.setText("-");
                }

            }
        } else if (requestCode == uploadRequestCode) {
            // Each grid entry pairs the server's relative path, which submitRepair later sends,
            // with the local bitmap for display.
            UploaderImageBean bean = (UploaderImageBean) obj;
            if (TextUtils.equals(bean.getCode(), "10000")) {
                CarBitmapBean carBean = new CarBitmapBean();
                carBean.setImgUrl(bean.getData().getRelativePath());
                carBean.setImgBit(currentBitmap);
                imageList.add(carBean);
                imgAdapter.setBeans(imageList);
            }
            // This flag is set and the loading view dismissed whether or not the upload succeeded,
            // so a failed upload also ends the wait started by the 100% message.
            uploadFinished = true;
            dismissLoading();

        } else if (requestCode == R.id.btn_repair) {
            BaseBean bean = (BaseBean) obj;
            dismissLoading();
            if (TextUtils.equals(bean.getCode(), "10000")) {
                showToast(bean.getMessage());
                // Message 0 resets part of the form later on the main loop, while the lines below
                // clear everything at once. Clearing faultIds means another submit needs a new
                // fault choice.
                handler.sendEmptyMessage(0);
                etCarno2.setText("");
                tvStopPot.setText("");
                tvCarStatus.setText("");
                tvFaultType.setText("当前未选择任何故障类型");
                tvFaultType.setTextColor(getResources().getColor(R.color.tv_model_color));
                faultIds = null;
                etFaultDetail.setText("");
                // The grid is cleared here, and imageList is emptied when message 0 is handled.
                imgAdapter.clear();
                imgAdapter.notifyDataSetChanged();
            } else {
                showToast(bean.getMessage());
            }
        }


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only an entry whose bean has no image URL opens the camera; tapping an uploaded photo
        // does nothing.
        CarBitmapBean bean = imgAdapter.getBean(position);
        if (bean != null) {
            String imgUrl = bean.getImgUrl();
            if (TextUtils.isEmpty(imgUrl)) {
                openCamera();
            }
        }
    }

    private void openCamera() {
        // The photo is written to external storage at FileUtils.getPhotoPath, so storage must be
        // mounted. Request code 2 routes the result to the camera branch of onActivityResult.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            CameraUtils.startCamera(this, new File(FileUtils.getPhotoPath()), 2);

        } else {
            showToast("请确认已经插入SD卡");
        }
    }

    @Override
    public void onLoading(final long total, final long current) {
        // report the progress to the handler after a short delay
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Each progress callback starts its own thread that waits 1.5 seconds, so
                    // messages reach the handler late and can arrive after the upload reply.
                    sleep(1500);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Gives the whole percent sent, computed in long before the cast, so 512 of 2048
                // gives 25. total must not be 0 for this division.
                int cur = (int) (current * 100 / total);
                sendProgressMessage(cur, handler);
            }
        }.start();
    }

    public void sendProgressMessage(int progress, Handler handler) {
        // A value of 100 closes the dialog, any other positive value updates it, and 0 or negative
        // values are dropped. For example, 25 sends code 1233 and 100 sends 1515.
        if (progress == 100) {

            Message message = Message.obtain();
            message.obj = progress;
            message.what = 1515;
            handler.sendMessage(message);

        } else if (progress > 0) {

            Message message = Message.obtain();
            message.obj = progress;
            message.what = 1233;
            handler.sendMessage(message);
        }
    }
}
