/*
 * Drives a screen where a manager enters a customer's real name, ID number and gender, attaches up
 * to five photos, and submits them for identity authentication. On start it fetches the customer's
 * stored identity record. The status string passed in by the caller then locks or unlocks the
 * inputs, and the record's material list decides whether the two extra photo slots appear. Each
 * photo tap records a slot number and opens a camera-or-album chooser; the returned image is saved
 * to a file and uploaded with that slot number as request code. Upload progress is relayed through
 * a Handler that, on completion, shows the shared bitmap in the slot the upload began for, while
 * onResult stores the returned relative path and tags that slot's image. Submitting validates the
 * name, the ID number and the three core photos before sending a signed request.
 */
package cn.belviro.app.manage.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.adapter.PhotoMenuAdapter;
import cn.belviro.app.manage.bean.StatusBean;
import cn.belviro.app.manage.bean.UploaderImageBean;
import cn.belviro.app.manage.bean.UserInfoTokenBean;
import cn.belviro.app.manage.model.UploadImageModel;
import cn.belviro.app.manage.model.UserInfoTokenModel;
import cn.belviro.app.manage.model.UserTokenInfoComitModel;
import cn.belviro.app.manage.util.BlurTransformation;
import cn.belviro.app.manage.util.CameraUtils;
import cn.belviro.app.manage.util.ImageUtils;
import cn.belviro.app.manage.util.RequestSigner;
import cn.belviro.app.manage.util.StringUtils;
import cn.belviro.app.manage.util.UriUtils;

import com.baojiacg.bjfs.R;
import com.bumptech.glide.Glide;
import com.zalleria.library.dialog.TipDialog;
import com.zalleria.library.view.ClearableEditText;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import commonlibrary.crypto.FileUtils;
import commonlibrary.request.AbstractRequestConfig;
import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;
import commonlibrary.volley.Response;
import commonlibrary.volley.UpLoaderParam;

import java.io.File;
import java.util.List;

/**
 * Every network reply arrives through onResult and is told apart by request code: the identity
 * lookup, the submit, and each photo upload. Upload byte counts arrive separately through
 * onLoading.
 */
public class UserInfoTokenActivity extends BaseMapActivity implements ResponseCallback, Response.LoadingListener {

    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;

    //身份证信息上传
    ClearableEditText nameEdit;
    ClearableEditText idNumberEdit;
    RelativeLayout carCardLayout;
    RelativeLayout userCardLayout;
    RelativeLayout userPapersLayout;

    TextView carCardHint;
    TextView userCardHint;
    TextView userPapersHint;
    private TextView driverLicenseTakeHint;
    private TextView userPapersTakeHint;
    private TextView userCardTakeHint;
    private TextView carCardTakeHint;

    /**
     * Images of the three core slots. Once an upload for a slot returns a non-empty path, its tag
     * holds the slot number, and validateInput reads those tags.
     */
    ImageView carCardImage;
    ImageView userCardImage;
    ImageView userPapersImage;

    TextView commitButton;
    /**
     * Files written from the chosen bitmap, one per slot; each is the payload handed to
     * uploadImage for its slot.
     */
    private File carCardFile;
    private File userCardFile;
    private File userPapersFile;
    /**
     * Slot of the last tap, from 1 to 5, or 0 before any tap. onActivityResult reads it to pick
     * the file field, and uploadImage passes it on as the upload request code.
     */
    private int currentPhotoType = 0;
    /**
     * The slot of the running upload, whose picture the 1515 message shows.
     */
    private int uploadPhotoType = 0;
    /**
     * Slot numbers 1 to 5 serve three roles: upload request codes in onResult, the values stored
     * in slot image tags, and the values of currentPhotoType.
     */
    private int photoTypeCarCard = 1;
    private int photoTypeUserCard = 2;
    private final int photoTypeUserPapers = 3;


    /**
     * Extra materials the server asks for. Their count, and for a single entry its id, decide
     * whether the driver-image and business-card slots show.
     */
    private List<UserInfoTokenBean.DataEntity.AuthMaterialListBean> authMaterialList;




    private ProgressDialog progressDialog;
    /**
     * Relative paths returned by uploads for slots 1, 2 and 3. submitAuthentication sends these,
     * and validateInput falls back to them when a slot's tag does not match.
     */
    private String driverLicenseUploadPath;
    private String idCardUploadPath;
    private String identityCardUploadPath;
    /**
     * Picture paths from the stored identity record; fillUserInfo loads them into the image views
     * with AbstractRequestConfig.baseUrl in front.
     */
    private String identityCardImgPath;
    private String idCardImgPath;

    private String realName;
    private String idCardNumber;
    private String userId;
    private String isIdentityApprove;
    private String driverLicenseImgPath;
    private TextView certifiedStatusText;

    private ImageView maleIcon;
    private ImageView femaleIcon;
    private ImageView noGenderIcon;

    /**
     * Gender code sent on submit: 1 for the male icon, 2 for the female icon, 0 for the third
     * icon. It stays 2 until an icon is tapped.
     */
    private int selectedGender = 2;
    private RelativeLayout driverImgLayout;
    private RelativeLayout businessCardLayout;
    private LinearLayout driverTitleLayout;
    private LinearLayout businessTitleLayout;

    private TextView driverImgHint;
    private TextView businessCardHint;
    private TextView driverTipText;
    private TextView businessTipText;
    private ImageView driverImage;
    private ImageView businessCardImage;
    /**
     * Stored image URLs for the two extra slots come from the material list. The upload URLs below
     * are filled by uploads for slots 4 and 5.
     */
    private String driverImgUrl;
    private String driverImgUploadUrl;
    private File driverImgFile;
    private final int photoTypeDriverImg = 4;
    private final int photoTypeBusinessCard = 5;
    private String businessCardImgUrl;
    private String businessCardUploadUrl;
    private File businessCardFile;
    private TextView businessCardTakeHint;

    /**
     * Both extras are read back in onCreate. is_identity is the status string that onResult
     * switches on, so the caller decides which state the screen opens in.
     */
    public static void start(Context context, String userId, String isIdentity) {
        Intent starter = new Intent(context, UserInfoTokenActivity.class);
        starter.putExtra("user_id", userId);
        starter.putExtra("is_identity", isIdentity);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initTitleBar, because the title views used there are
        // the @BindView fields.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitleBar();
        // initViews must run before setInputEnabled, which dereferences the views it looks up. The
        // lookup request goes out last so its reply finds every view ready.
        initViews();
        userId = getIntent().getStringExtra("user_id");
        isIdentityApprove = getIntent().getStringExtra("is_identity");
        // The screen starts editable; the identity reply may lock it again depending on the status
        // extra.
        setInputEnabled(true);
        requestIdentityInfo();


    }

    @Override
    public int getLayoutId() {
        // The same layout id is used as the request code of the identity lookup, which is how
        // onResult recognises that reply.
        return R.layout.activity_userinfo_token1;
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        // The right-hand title icon is hidden, and the back icon closes the screen without sending
        // anything.
        tvTitleTop.setText(getResources().getString(R.string.title2));
        ivTitleRight.setVisibility(View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initViews() {
        // These views are looked up by id, not bound, so they stay null until this method runs.
        nameEdit = (ClearableEditText) findViewById(R.id.et_user_name);
        idNumberEdit = (ClearableEditText) findViewById(R.id.et_user_num);

        carCardHint = (TextView) findViewById(R.id.tv_up_user_car_img);
        userCardHint = (TextView) findViewById(R.id.tv_up_user_token_img);

        commitButton = (TextView) findViewById(R.id.tv_comit);
        carCardImage = (ImageView) findViewById(R.id.iv_car_card);
        userCardImage = (ImageView) findViewById(R.id.iv_user_card);
        userPapersImage = (ImageView) findViewById(R.id.iv_user_papers);
        carCardLayout = (RelativeLayout) findViewById(R.id.rl_up_user_car_img);
        userCardLayout = (RelativeLayout) findViewById(R.id.rl_up_user_token_img);


        userPapersHint = (TextView) findViewById(R.id.tv_up_user_img);
        userPapersLayout = (RelativeLayout) findViewById(R.id.rl_up_user_img);
        driverLicenseTakeHint = (TextView) findViewById(R.id.tv_bg_drive_paizhao);
        userPapersTakeHint = (TextView) findViewById(R.id.tv_bg_userinfo_paizhao);
        userCardTakeHint = (TextView) findViewById(R.id.tv_bg_userhandle_paizhao);
        carCardTakeHint = (TextView) findViewById(R.id.tv_bg_user_car_paizhao);
        businessCardTakeHint = (TextView) findViewById(R.id.tv_bg_user_business_paizhao);

        driverTitleLayout = (LinearLayout) findViewById(R.id.ll_xingshizheng_title);
        businessTitleLayout = (LinearLayout) findViewById(R.id.ll_mingpian_title);

        certifiedStatusText = (TextView) findViewById(R.id.txt_certified_status);
        maleIcon = (ImageView) findViewById(R.id.img_mal_sex);
        femaleIcon = (ImageView) findViewById(R.id.img_femal_sex);
        noGenderIcon = (ImageView) findViewById(R.id.img_no_mal_sex);

        // One listener class serves all three gender icons and tells them apart by comparing the
        // clicked view.
        maleIcon.setOnClickListener(new GenderClickListener());
        femaleIcon.setOnClickListener(new GenderClickListener());
        noGenderIcon.setOnClickListener(new GenderClickListener());


        // Each slot tap only records the slot number and opens the chooser; the picture itself
        // arrives later in onActivityResult.
        carCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCarCardClick();
            }
        });
        userCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUserCardClick();
            }
        });
        userPapersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUserPapersClick();
            }
        });
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCommitClick();
            }
        });
        // The two extra slots are looked up after the others. Their visibility and clickability
        // are settled later by updateMaterialViews and fillUserInfo.
        driverImgLayout = (RelativeLayout) findViewById(R.id.rl_up_user_car_driver_img);
        driverImgHint = (TextView) findViewById(R.id.tv_up_user_car_driver_img);
        driverTipText = (TextView) findViewById(R.id.txt_tip_user_car_driver);
        driverImage = (ImageView) findViewById(R.id.iv_user_car_driver);
        businessCardLayout = (RelativeLayout) findViewById(R.id.rl_up_user_business_card_img);
        businessCardHint = (TextView) findViewById(R.id.tv_user_business_card_token_img);
        businessTipText = (TextView) findViewById(R.id.txt_tip_user_business_driver);
        businessCardImage = (ImageView) findViewById(R.id.iv_user_business_card_driver);
        driverImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDriverImgClick();
            }
        });
        businessCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBusinessCardClick();
            }
        });

    }

    /**
     * 驾驶证照片添加
     */
    public void onCarCardClick() {
        // The slot number must be set before the chooser opens, because the result callback reads
        // it to decide which file field and slot to fill.
        currentPhotoType = photoTypeCarCard;
        showPhotoChooser();
    }

    /**
     * 用户信息照片添加
     */
    public void onUserPapersClick() {
        currentPhotoType = photoTypeUserPapers;
        showPhotoChooser();
    }

    /**
     * 手持身份证照片添加
     */
    public void onUserCardClick() {
        currentPhotoType = photoTypeUserCard;
        showPhotoChooser();
    }

    /**
     * Slots 4 and 5 go through the same chooser and upload path, but validateInput does not
     * require them.
     */
    @SuppressLint("WrongConstant")
    public void onDriverImgClick() {
        currentPhotoType = photoTypeDriverImg;
        showPhotoChooser();
    }

    @SuppressLint("WrongConstant")
    public void onBusinessCardClick() {
        currentPhotoType = photoTypeBusinessCard;
        showPhotoChooser();
    }


    /**
     * Toggles editing of the two text fields and the papers slot, and swaps which hint set is
     * visible: take-photo hints when enabled, status hints when disabled. Clickability of the
     * car-card, user-card and extra slots is set separately in onResult.
     */
    private void setInputEnabled(boolean enabled) {
        nameEdit.setFocusable(enabled);
        idNumberEdit.setFocusable(enabled);
        idNumberEdit.setClickable(enabled);
        nameEdit.setClickable(enabled);
        idNumberEdit.setFocusableInTouchMode(enabled);     //是否可以获得焦点
        nameEdit.setFocusableInTouchMode(enabled);
        userPapersLayout.setClickable(enabled);
        // When enabled, the status hints become INVISIBLE and keep their layout space. When
        // disabled, the take-photo hints become GONE and free theirs.
        if (enabled) {
            driverLicenseTakeHint.setVisibility(View.VISIBLE);
            userPapersTakeHint.setVisibility(View.VISIBLE);
            userCardTakeHint.setVisibility(View.VISIBLE);
            carCardTakeHint.setVisibility(View.VISIBLE);
            businessCardTakeHint.setVisibility(View.VISIBLE);

            driverImgHint.setVisibility(View.INVISIBLE);
            businessCardHint.setVisibility(View.INVISIBLE);
            carCardHint.setVisibility(View.INVISIBLE);
            userPapersHint.setVisibility(View.INVISIBLE);
            userCardHint.setVisibility(View.INVISIBLE);

        } else {
            driverLicenseTakeHint.setVisibility(View.GONE);
            userPapersTakeHint.setVisibility(View.GONE);
            userCardTakeHint.setVisibility(View.GONE);
            carCardTakeHint.setVisibility(View.GONE);
            businessCardTakeHint.setVisibility(View.GONE);

            carCardHint.setVisibility(View.VISIBLE);
            userPapersHint.setVisibility(View.VISIBLE);
            userCardHint.setVisibility(View.VISIBLE);

            driverImgHint.setVisibility(View.VISIBLE);
            businessCardHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for the customer's stored identity record; the reply arrives in onResult under the
     * layout id request code.
     */
    private void requestIdentityInfo() {
        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        map.put("id", userId);
        // The token is added after the id, so the map handed to RequestSigner.sign already holds
        // the other parameter.
        map.put("token", RequestSigner.sign("customer/identityMessage", map));
        new UserInfoTokenModel(this, map, R.layout.activity_userinfo_token1);
    }


    /**
     * Submission is gated by the button label that onResult sets from the status. It proceeds only
     * when the label contains the commit string resource or equals the re-authentication label
     * used for status 2; only then does validation run.
     */
    public void onCommitClick() {
        String text = commitButton.getText().toString();
        if ((text.contains(getResources().getString(R.string.userinfo_comit))) || TextUtils.equals("重新认证", text)) {
            if (validateInput() == true) {
                submitAuthentication();
            }
        }
    }

    /**
     * Checks in a fixed order and shows a toast for the first failure: empty name, empty ID
     * number, an ID number StringUtils.isIdCard rejects, then the car-card, user-card and papers
     * slots. The entered values are copied into realName and idCardNumber for
     * submitAuthentication.
     */
    private boolean validateInput() {
        realName = nameEdit.getText().toString();
        idCardNumber = idNumberEdit.getText().toString();
        if (!TextUtils.isEmpty(realName)) {
            if (!TextUtils.isEmpty(idCardNumber)) {
                if (!StringUtils.isIdCard(idCardNumber)) {
                    showToast("请输入正确的身份证号码");
                    return false;
                } else {
                    // A slot counts as filled when its image tag equals its slot number. If the
                    // tag does not match, that slot's upload path is checked instead, and a
                    // non-blank path returns true from that branch.
                    if (carCardImage.getTag() != null && (int) carCardImage.getTag() == photoTypeCarCard) {
                        if (userCardImage.getTag() != null && (int) userCardImage.getTag() == photoTypeUserCard) {
                            if (userPapersImage.getTag() != null && ((int) userPapersImage.getTag()) == photoTypeUserPapers) {
                                return true;
                            } else {
                                if (!StringUtils.isBlank(identityCardUploadPath)) {
                                    return true;
                                } else {
                                    showToast("请选择身份证图片");
                                }
                            }
                        } else {
                            if (!StringUtils.isBlank(idCardUploadPath)) {
                                return true;
                            } else {
                                showToast("请选择手持身份证图片");
                            }
                        }
                    } else {
                        if (!StringUtils.isBlank(driverLicenseUploadPath)) {
                            return true;
                        } else {
                            showToast("请选择驾驶证图片");
                        }
                    }
                }
            } else {
                showToast("请输入身份证号码");
            }
        } else {
            showToast("请输入真实姓名");
        }
        // Reached only after a toast has been shown for the failing check.
        return false;
    }

    /**
     * Request code 1 is the album pick and 2 is the camera, matching the codes used in
     * showPhotoChooser. Both paths load the bitmap, rotate it by the degree
     * ImageUtils.readPictureDegree reports, save it to a file for the current slot and upload it.
     * A result other than RESULT_OK does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // The picked URI is resolved to a file path through the media store's DATA column.
                // A null URI ends the handling without a toast.
                Uri newPath = UriUtils.getImageUri(data, this);
                if (newPath != null) {
                    final String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor albumCursor = managedQuery(newPath, proj, null, null, null);
                    int column_index = albumCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    albumCursor.moveToFirst();
                    String albumPath = albumCursor.getString(column_index);
                    if (!StringUtils.isBlank(albumPath)) {
                        // The bitmap is kept in the shared photoBitmap field because the
                        // upload-complete message later displays it in the slot.
                        photoBitmap = ImageUtils.loadBitmap(albumPath);
                        int degree = ImageUtils.readPictureDegree(albumPath);
                        if (degree != 0) {
                            photoBitmap = ImageUtils.rotateBitmap(photoBitmap, degree);
                        }
                        // Checked after loading and any rotation; a null bitmap stops here, before
                        // any file is written or upload started.
                        if (photoBitmap == null) {
                            showToast("获取照片失败，请重新尝试");
                            return;
                        }
                        // Each branch writes the bitmap to a fresh file for its slot and uploads
                        // it only if that file exists. A null file shows a toast, and no upload
                        // starts.
                        if (currentPhotoType == photoTypeCarCard) {
                            //保存成文件
                            carCardFile = ImageUtils.saveBitmap(photoBitmap);
                            if (carCardFile == null) {
                                showToast("获取照片失败，请重新尝试");
                            } else if (carCardFile.exists()) {
                                uploadImage(carCardFile);
                            }
                        } else if (currentPhotoType == photoTypeUserCard) {
                            userCardFile = ImageUtils.saveBitmap(photoBitmap);
                            if (userCardFile == null) {
                                showToast("获取照片失败，请重新尝试");
                            } else if (userCardFile.exists()) {
                                uploadImage(userCardFile);
                            }
                        } else if (currentPhotoType == photoTypeUserPapers) {
                            userPapersFile = ImageUtils.saveBitmap(photoBitmap);
                            if (userPapersFile == null) {
                                showToast("获取照片失败，请重新尝试");
                            } else if (userPapersFile.exists()) {
                                uploadImage(userPapersFile);
                            }
                        } else if (currentPhotoType == photoTypeDriverImg) {
                            driverImgFile = ImageUtils.saveBitmap(photoBitmap);
                            if (driverImgFile == null) {
                                showToast("获取照片失败，请重新尝试");
                            } else if (driverImgFile.exists()) {
                                uploadImage(driverImgFile);
                            }
                        } else if (currentPhotoType == photoTypeBusinessCard) {
                            businessCardFile = ImageUtils.saveBitmap(photoBitmap);
                            if (businessCardFile == null) {
                                showToast("获取照片失败，请重新尝试");
                            } else if (businessCardFile.exists()) {
                                uploadImage(businessCardFile);
                            }
                        }

                    } else {
                        showToast("获取照片失败，请重新尝试");
                    }

                }
            } else if (requestCode == 2) {
                // The camera was started with a file at FileUtils.getPhotoPath, so the same path
                // is read back here instead of using the returned intent.
                String filePath = FileUtils.getPhotoPath();
                photoBitmap = ImageUtils.loadBitmap(filePath);
                int degree = ImageUtils.readPictureDegree(filePath);
                if (degree != 0) {
                    photoBitmap = ImageUtils.rotateBitmap(photoBitmap, degree);
                }
                if (photoBitmap == null) {
                    showToast("获取照片失败，请重新尝试");
                    return;
                }
                if (currentPhotoType == photoTypeCarCard) {
                    //保存成文件
                    carCardFile = ImageUtils.saveBitmap(photoBitmap);
                    if (carCardFile == null) {
                        showToast("获取照片失败，请重新尝试");
                    } else {
                        if (carCardFile.exists()) {
                            uploadImage(carCardFile);
                        }
                    }

                } else if (currentPhotoType == photoTypeUserCard) {
                    userCardFile = ImageUtils.saveBitmap(photoBitmap);
                    if (userCardFile == null) {
                        showToast("获取照片失败，请重新尝试");
                    } else {
                        if (userCardFile.exists()) {
                            uploadImage(userCardFile);
                        }
                    }

                } else if (currentPhotoType == photoTypeUserPapers) {
                    userPapersFile = ImageUtils.saveBitmap(photoBitmap);
                    if (userPapersFile == null) {
                        showToast("获取照片失败，请重新尝试");
                    } else {
                        if (userPapersFile.exists()) {
                            uploadImage(userPapersFile);
                        }
                    }
                } else if (currentPhotoType == photoTypeDriverImg) {
                    driverImgFile = ImageUtils.saveBitmap(photoBitmap);
                    if (driverImgFile == null) {
                        showToast("获取照片失败，请重新尝试");
                    } else if (driverImgFile.exists()) {
                        uploadImage(driverImgFile);
                    }
                } else if (currentPhotoType == photoTypeBusinessCard) {
                    businessCardFile = ImageUtils.saveBitmap(photoBitmap);
                    if (businessCardFile == null) {
                        showToast("获取照片失败，请重新尝试");
                    } else if (businessCardFile.exists()) {
                        uploadImage(businessCardFile);
                    }
                }
            }

        }
    }

    /**
     * A manager id of "-1" sends the user to login instead of submitting. The driver-image and
     * business-card upload paths are not part of this request. Gender is the selected icon's value.
     */
    private void submitAuthentication() {
        String managerId = UserCache.getUserId();
        if (TextUtils.equals(managerId, "-1")) {
            UserInfoTokenActivity.this.openActivity(LoginActivity.class);
        } else {
            RequestMap map = new RequestMap();
            map.setShowNetDialog(this);
            map.put("id", userId);
            map.put("name", realName);
            map.put("idCardNo", idCardNumber);
            map.put("driverLicenseImg", driverLicenseUploadPath);
            map.put("idCardImg", idCardUploadPath);
            map.put("identityCardUrl", identityCardUploadPath);
            map.put("managerId", managerId);
            map.put("gender", String.valueOf(selectedGender));
            // Signed last, so the token is computed over every field put above it.
            map.put("token", RequestSigner.sign("customer/mobileIdentityAuthentication", map));
            // The commit button's id is the request code, so the reply lands in the first branch
            // of onResult.
            new UserTokenInfoComitModel(this, map, R.id.tv_comit);
        }
    }

    /**
     * Copies the current slot into uploadPhotoType first, so a later tap cannot change which slot
     * the finished upload is shown in. A new cancellable progress dialog is created on each call.
     * The slot number is the request code, so onResult receives the reply under 1 to 5.
     */
    private void uploadImage(File file) {
        uploadPhotoType = currentPhotoType;
        progressDialog = new ProgressDialog(UserInfoTokenActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在上传图片...");
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setCancelable(true);
        progressDialog.show();
        UpLoaderParam upLoaderParam = new UpLoaderParam();
        // The activity itself is the loading listener; the counts it receives in onLoading drive
        // the dialog's bar.
        upLoaderParam.setLoadingListener(this);
        upLoaderParam.setIsAes(false);
        upLoaderParam.put("Filedata", file);
        new UploadImageModel(this, upLoaderParam, currentPhotoType);
    }

    /**
     * Offers camera, album or cancel. The request code of the chosen source, 2 or 1, tells
     * onActivityResult how to find the image.
     */
    private void showPhotoChooser() {
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setAdapter(new PhotoMenuAdapter(this))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        switch (position) {
                            case 0:// 拍照
                                // The camera writes its photo to external storage, so it is
                                // started only when storage is mounted. The dialog closes in
                                // either case.
                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                                    // The File only carries the target path; CameraUtils receives
                                    // it together with request code 2.
                                    File out = new File(FileUtils.getPhotoPath());
                                    CameraUtils.startCamera(UserInfoTokenActivity.this, out, 2);

                                } else {
                                    showToast("请确认已经插入SD卡");
                                }
                                dialog.dismiss();
                                break;
                            case 1:// 相册选取
                                // ACTION_PICK with an image MIME type lets the user choose from a
                                // gallery app; the result returns under request code 1.
                                Intent innerIntent = new Intent(Intent.ACTION_PICK);
                                String IMAGE_UNSPECIFIED = "image/*";
                                innerIntent.setType(IMAGE_UNSPECIFIED); // 查看类型
                                UserInfoTokenActivity.this.startActivityForResult(innerIntent, 1);
                                dialog.dismiss();

                                break;
                            case 2:// 取消
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .setExpanded(false)
                .create();
        dialog.show();

    }

    /**
     * Reattaches the gender listeners after unbindGenderListeners detached them for a locked
     * state.
     */
    private void bindGenderListeners() {
        maleIcon.setOnClickListener(new GenderClickListener());
        femaleIcon.setOnClickListener(new GenderClickListener());
        noGenderIcon.setOnClickListener(new GenderClickListener());
    }

    /**
     * Clears all three icons so that only the icon marked afterwards shows the selected drawable.
     */
    private void resetGenderIcons() {
        maleIcon.setImageResource(R.drawable.icon_unselected);
        femaleIcon.setImageResource(R.drawable.icon_unselected);
        noGenderIcon.setImageResource(R.drawable.icon_unselected);
    }

    /**
     * Null listeners keep the gender icons fixed while the screen is in the certified or
     * in-progress state.
     */
    private void unbindGenderListeners() {
        maleIcon.setOnClickListener(null);
        femaleIcon.setOnClickListener(null);
        noGenderIcon.setOnClickListener(null);
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onResult(Object object, int requestCode) {
        if (requestCode == R.id.tv_comit) {
            StatusBean bean = (StatusBean) object;
            // On success, both the dialog's confirm button and a task delayed by 2000 ms finish
            // the screen, so it closes even if the user never confirms.
            if (bean.getCode().equals("10000")) {
                certifiedStatusText.setVisibility(View.GONE);
                final TipDialog dialog = new TipDialog(UserInfoTokenActivity.this);
                dialog.setIcon(false, true, R.drawable.icon_user_token_tips);
                dialog.setTextColor(getResources().getColor(R.color.black));
                dialog.setButtonText("好的");

                dialog.setTextColor(Color.parseColor("#1ABE86"));
                dialog.setCancelVisibility(View.GONE);
                dialog.setOnConfirmListener(new TipDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        UserInfoTokenActivity.this.finish();
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.setMessage("恭喜您提交成功，\n2个工作日之内会尽快审核");
                dialog.show();
                // If onDestroy runs before the delay ends, its removeCallbacksAndMessages drops
                // this task.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UserInfoTokenActivity.this.finish();
                    }
                }, 2000);
            } else {
                certifiedStatusText.setVisibility(View.VISIBLE);
                showToast(bean.getMessage());
            }

        } else if (requestCode == R.layout.activity_userinfo_token1) {
            UserInfoTokenBean bean = (UserInfoTokenBean) object;
            if (bean.getCode().equals("10000")) {
                UserInfoTokenBean.DataEntity dataEntity = bean.getData();
                if (null != dataEntity) {
                    //姓名
                    String name = dataEntity.getName();
                    //认证状态
                    String audit = dataEntity.getAuditStatus();
                    //状态 0、待认证，1、已认证,2、认证失败，3、正在认证中
                    String certifiedStatus = dataEntity.getIdentityApprove();
                    authMaterialList = dataEntity.getAuthMaterialList();
                    Log.e("TAG", "isIdentityApprove="+isIdentityApprove);
                    // The screen state follows the is_identity extra from the caller, not the
                    // status in the reply, and the extra is also written to UserCache. Statuses 0
                    // and 2 return before fillUserInfo, so their name, number and pictures are not
                    // prefilled. Statuses 1 and 3, any other value, and an empty extra all reach
                    // fillUserInfo.
                    if (!TextUtils.isEmpty(isIdentityApprove)) {
                        UserCache.setIdentityApprove(isIdentityApprove);
                        if (isIdentityApprove.equals("0")) {
                            setInputEnabled(true);
                            bindGenderListeners();
                            commitButton.setText("提交认证");
                            certifiedStatusText.setVisibility(View.GONE);
                            carCardLayout.setClickable(true);
                            userCardLayout.setClickable(true);
                            // Editable states show or hide the extra slots from the latest
                            // material list, then return without prefilling.
                            updateMaterialViews(authMaterialList);
                            return;

                        } else if (isIdentityApprove.equals("1")){
                            // Locked states detach the gender listeners, disable input and the
                            // slots, and put the state label into every status hint that
                            // setInputEnabled(false) made visible.
                            commitButton.setText("已认证");
                            unbindGenderListeners();
                            certifiedStatusText.setVisibility(View.GONE);
                            setInputEnabled(false);
                            carCardLayout.setClickable(false);
                            userCardLayout.setClickable(false);
                            driverImgLayout.setClickable(false);
                            businessCardLayout.setClickable(false);
                            updateMaterialViews(authMaterialList);
                            carCardHint.setText("已认证");
                            userPapersHint.setText("已认证");
                            userCardHint.setText("已认证");
                            driverImgHint.setText("已认证");
                            businessCardHint.setText("已认证");
                        } else if (isIdentityApprove.equals("2")){
                            setInputEnabled(true);
                            commitButton.setText("重新认证");
                            bindGenderListeners();
                            certifiedStatusText.setVisibility(View.VISIBLE);
                            carCardLayout.setClickable(true);
                            userCardLayout.setClickable(true);
                            updateMaterialViews(authMaterialList);
                            return;
                        }else if (isIdentityApprove.equals("3")){
                            commitButton.setText("认证中");
                            unbindGenderListeners();
                            certifiedStatusText.setVisibility(View.GONE);
                            setInputEnabled(false);
                            carCardLayout.setClickable(false);
                            userCardLayout.setClickable(false);
                            driverImgLayout.setClickable(false);
                            businessCardLayout.setClickable(false);
                            updateMaterialViews(authMaterialList);
                            carCardHint.setText("认证中");
                            userPapersHint.setText("认证中");
                            userCardHint.setText("认证中");
                            driverImgHint.setText("认证中");
                            businessCardHint.setText("认证中");
                        }

                    }

                    fillUserInfo(dataEntity, name);
                }
            }
        } else if (requestCode == 1) {
            // Upload replies: a "10000" code stores the returned relative path, and a non-empty
            // path tags the slot's image with its slot number, which validateInput looks for.
            UploaderImageBean bean = (UploaderImageBean) object;
            if (bean.getCode().equals("10000")) {
                driverLicenseUploadPath = bean.getData().getRelativePath();
                if (hasText(driverLicenseUploadPath)) {
                    carCardImage.setTag(photoTypeCarCard);
                }
            }
        } else if (requestCode == 2) {
            UploaderImageBean bean = (UploaderImageBean) object;
            if (bean.getCode().equals("10000")) {
                idCardUploadPath = bean.getData().getRelativePath();
                if (hasText(idCardUploadPath)) {
                    userCardImage.setTag(photoTypeUserCard);
                }
            }
        } else if (requestCode == 3) {
            UploaderImageBean bean = (UploaderImageBean) object;
            if (TextUtils.equals("10000", bean.getCode())) {
                identityCardUploadPath = bean.getData().getRelativePath();
                if (!TextUtils.isEmpty(identityCardUploadPath)) {
                    userPapersImage.setTag(photoTypeUserPapers);
                }
            }
        } else if (requestCode == 4) {
            // Slots 4 and 5 follow the same pattern with their own path fields and images.
            UploaderImageBean bean = (UploaderImageBean) object;
            if (TextUtils.equals("10000", bean.getCode())) {
                driverImgUploadUrl = bean.getData().getRelativePath();
                if (!TextUtils.isEmpty(driverImgUploadUrl)) {
                    driverImage.setTag(photoTypeDriverImg);
                }
            }
        } else if (requestCode == 5) {
            UploaderImageBean bean = (UploaderImageBean) object;
            if (TextUtils.equals("10000", bean.getCode())) {
                businessCardUploadUrl = bean.getData().getRelativePath();
                if (!TextUtils.isEmpty(businessCardUploadUrl)) {
                    businessCardImage.setTag(photoTypeBusinessCard);
                }
            }
        }
    }

    /**
     * Shows the extra slots from the material list. A null or empty list hides both. Two entries
     * show both, with tip names taken from positions 0 and 1. One entry is placed by its id: 1 for
     * the driver slot, 2 for the business slot. Other sizes or ids leave the views as they were.
     * For example, a single entry with id 2 named X sets the business tip to "上传X照片" and hides the
     * driver slot.
     */
    private void updateMaterialViews(List<UserInfoTokenBean.DataEntity.AuthMaterialListBean> authMaterialList) {
        if (null != authMaterialList) {
            int size = authMaterialList.size();
            if (size == 0) {
                driverImgLayout.setVisibility(View.GONE);
                businessCardLayout.setVisibility(View.GONE);
                driverTitleLayout.setVisibility(View.GONE);
                businessTitleLayout.setVisibility(View.GONE);
                driverImgLayout.setClickable(false);
                businessCardLayout.setClickable(false);
            } else if (size == 2) {
                driverTipText.setText("上传" + authMaterialList.get(0).getName() + "照片");
                businessTipText.setText("上传" + authMaterialList.get(1).getName() + "照片");
                driverImgLayout.setVisibility(View.VISIBLE);
                businessCardLayout.setVisibility(View.VISIBLE);
                driverTitleLayout.setVisibility(View.VISIBLE);
                businessTitleLayout.setVisibility(View.VISIBLE);
                // Background resource 0 removes the layout's background, so a shown slot starts
                // without the have-photo drawable that a finished upload applies.
                driverImgLayout.setBackgroundResource(0);
                businessCardLayout.setBackgroundResource(0);
                driverImgLayout.setClickable(true);
                businessCardLayout.setClickable(true);
            } else if (size == 1) {
                int type = authMaterialList.get(0).getId();
                if (type == 1) {
                    driverTipText.setText("上传" + authMaterialList.get(0).getName() + "照片");
                    driverImgLayout.setVisibility(View.VISIBLE);
                    driverTitleLayout.setVisibility(View.VISIBLE);
                    driverImgLayout.setBackgroundResource(0);
                    driverImgLayout.setClickable(true);
                    businessCardLayout.setVisibility(View.GONE);
                    businessTitleLayout.setVisibility(View.GONE);
                    businessCardLayout.setClickable(false);
                } else if (type == 2) {
                    businessTipText.setText("上传" + authMaterialList.get(0).getName() + "照片");
                    businessCardLayout.setVisibility(View.VISIBLE);
                    businessTitleLayout.setVisibility(View.VISIBLE);
                    businessCardLayout.setBackgroundResource(0);
                    driverImgLayout.setVisibility(View.GONE);
                    driverTitleLayout.setVisibility(View.GONE);
                    driverImgLayout.setClickable(false);
                    businessCardLayout.setClickable(true);
                }
            }
        } else {
            driverImgLayout.setVisibility(View.GONE);
            businessCardLayout.setVisibility(View.GONE);
            driverTitleLayout.setVisibility(View.GONE);
            businessTitleLayout.setVisibility(View.GONE);
            driverImgLayout.setClickable(false);
            businessCardLayout.setClickable(false);
        }
    }

    /**
     * Given total and loaded counts during an upload, each call starts a thread that waits 1.5
     * seconds, turns the counts into a percentage and posts it to the handler, which updates the
     * dialog on the main thread. For example, 2048 of 2048 gives 100, the completion message.
     */
    @Override
    public void onLoading(final long total, final long loaded) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Multiplying before dividing keeps the whole percent in long arithmetic. For
                // example, 512 of 2048 gives 51200 / 2048 = 25, whereas 512 / 2048 would already
                // be 0.
                int progress = (int) ((loaded * 100) / total);
                sendProgressMessage(progress, handler);

            }
        }.start();
    }

    /**
     * Exactly 100 sends message 1515, which closes the dialog and shows the photo. Any other value
     * above 0 sends 1233 to move the bar. 0 or less sends nothing.
     */
    public void sendProgressMessage(int progress, Handler handler) {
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


    /**
     * Created on the thread that builds the activity, so messages from onLoading's worker threads
     * are handled there, where dialogs and views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1233:
                    // progressDialog always refers to the dialog created by the latest uploadImage
                    // call.
                    int progress = (Integer) msg.obj;
                    progressDialog.setProgress(progress);
                    break;
                // Dismisses the dialog and, if a bitmap is still pending, shows it in the slot,
                // hides the hints and clears photoBitmap. A repeated 1515 therefore only
                // dismisses.
                case 1515:
                    progressDialog.dismiss();
                    // The picture is shown in the slot the upload began for, even if another slot
                    // was tapped meanwhile.
                    if (uploadPhotoType == photoTypeCarCard) {
                        if (photoBitmap != null) {
                            carCardImage.setImageBitmap(photoBitmap);
                            carCardHint.setVisibility(View.GONE);
                            carCardLayout.setBackgroundResource(R.drawable.bg_token_have_photo);
                            photoBitmap =null;
                            driverLicenseTakeHint.setVisibility(View.GONE);
                        }
                    } else if (uploadPhotoType == photoTypeUserCard) {
                        if (photoBitmap != null) {
                            userCardImage.setImageBitmap(photoBitmap);
                            userCardHint.setVisibility(View.GONE);
                            userCardLayout.setBackgroundResource(R.drawable.bg_token_have_photo);
                            photoBitmap =null;
                            userCardTakeHint.setVisibility(View.GONE);
                        }
                    } else if (uploadPhotoType == photoTypeUserPapers) {
                        if (photoBitmap != null) {
                            // The papers slot shows the picture but keeps its background; the
                            // other slots switch to the have-photo drawable.
                            userPapersImage.setImageBitmap(photoBitmap);
                            userPapersHint.setVisibility(View.GONE);
                            photoBitmap =null;
                            userPapersTakeHint.setVisibility(View.GONE);
                        }
                    }else if (uploadPhotoType == photoTypeDriverImg) {
                        if (photoBitmap != null) {
                            driverImage.setImageBitmap(photoBitmap);
                            driverImgHint.setVisibility(View.GONE);
                            driverImgLayout.setBackgroundResource(R.drawable.bg_token_have_photo);
                            photoBitmap =null;
                            carCardTakeHint.setVisibility(View.GONE);
                        }
                    }else if (uploadPhotoType == photoTypeBusinessCard) {
                        if (photoBitmap != null) {
                            businessCardImage.setImageBitmap(photoBitmap);
                            businessCardHint.setVisibility(View.GONE);
                            businessCardLayout.setBackgroundResource(R.drawable.bg_token_have_photo);
                            photoBitmap =null;
                            businessCardTakeHint.setVisibility(View.GONE);
                        }
                    }
                    break;
            }

        }
    };
    /**
     * Shared by onActivityResult, which sets it; the 1515 handler, which shows and clears it; and
     * onDestroy, which recycles it if it is still pending.
     */
    private Bitmap photoBitmap = null;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a pending bitmap is recycled. One already shown was set to null by the handler, so
        // the bitmap held by an image view is not recycled here.
        if (photoBitmap != null) {
            photoBitmap.recycle();
            photoBitmap = null;
        }
        // Clearing the queue drops pending progress messages and the delayed finish posted after a
        // successful submit.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    /**
     * Resets every icon, marks the clicked one, records its code and mirrors it into UserCache as
     * a string. For example, tapping the female icon sets selectedGender to 2 and stores "2".
     */
    private class GenderClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            resetGenderIcons();
            if (v == maleIcon) {
                selectedGender = 1;
                maleIcon.setImageResource(R.drawable.icon_selected);
            } else if (v == femaleIcon) {
                selectedGender = 2;
                femaleIcon.setImageResource(R.drawable.icon_selected);
            } else if (v == noGenderIcon) {
                selectedGender = 0;
                noGenderIcon.setImageResource(R.drawable.icon_selected);
            }

            UserCache.setSex(selectedGender + "");
        }
    }

    /**
     * Prefills the form from the stored record. It masks the name and ID number, marks and caches
     * the gender, shows the extra slots from the material list, and loads every stored picture
     * through BlurTransformation. Each Glide load uses the launcher icon as placeholder and on
     * error, and fades in over 1000 ms.
     */
    private void fillUserInfo(UserInfoTokenBean.DataEntity model, String name) {
        int size = 0;
        //驾驶证
        driverLicenseImgPath = model.getDriverLicenseImg();
        // Keeps the first character and appends one asterisk for each remaining character; a
        // three-character name, for example, becomes its first character plus "**".
        if (!TextUtils.isEmpty(name)) {
            int length = name.length();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(name.charAt(0));
            int startIndex = 0;
            while (startIndex < length - 1) {
                stringBuilder.append("*");
                startIndex++;
            }
            // "0", "1" and "2" mark the matching icon. Any other value marks the third icon and
            // caches "0". selectedGender itself is left unchanged here.
            if ("0".equals(model.getGender())) {
                nameEdit.setText(stringBuilder.toString());
                noGenderIcon.setImageResource(R.drawable.icon_selected);
                UserCache.setSex("0");
            } else if ("1".equals(model.getGender())) {
                nameEdit.setText(stringBuilder.toString());
                maleIcon.setImageResource(R.drawable.icon_selected);
                UserCache.setSex("1");
            } else if ("2".equals(model.getGender())) {
                nameEdit.setText(stringBuilder.toString());
                femaleIcon.setImageResource(R.drawable.icon_selected);
                UserCache.setSex("2");
            } else {
                nameEdit.setText(stringBuilder.toString());
                noGenderIcon.setImageResource(R.drawable.icon_selected);
                UserCache.setSex("0");
            }
        }

        // A null list hides both extra slots. The size then decides how many extra stored pictures
        // are loaded, in the same layout as updateMaterialViews.
        authMaterialList = model.getAuthMaterialList();
        if (null != authMaterialList) {
            size = authMaterialList.size();
        } else {
            driverImgLayout.setVisibility(View.GONE);
            businessCardLayout.setVisibility(View.GONE);
        }
        if (size == 2) {
            //行驶证
            driverImgLayout.setVisibility(View.VISIBLE);
            businessCardLayout.setVisibility(View.VISIBLE);

            driverImgUrl = authMaterialList.get(0).getImgUrl();
            Glide.with(this)
                    .load(AbstractRequestConfig.baseUrl + driverImgUrl)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .crossFade(1000)
                    .bitmapTransform(new BlurTransformation(this, 23, 4))
                    .into(driverImage);
            driverTipText.setText("上传" + authMaterialList.get(0).getName() + "照片");

            //名片

            businessCardImgUrl = authMaterialList.get(1).getImgUrl();
            Glide.with(this)
                    .load(AbstractRequestConfig.baseUrl + businessCardImgUrl)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .crossFade(1000)
                    .bitmapTransform(new BlurTransformation(this, 23, 4))
                    .into(businessCardImage);
            businessTipText.setText("上传" + authMaterialList.get(1).getName() + "照片");
        } else if(size == 1){
            // With one entry, its id picks the slot: 1 fills the driver slot, 2 the business slot,
            // and any other id loads nothing extra.
            int type = authMaterialList.get(0).getId();
            if (type == 1) {//行驶证
                driverImgLayout.setVisibility(View.VISIBLE);
                businessCardLayout.setVisibility(View.GONE);
                driverImgUrl = authMaterialList.get(0).getImgUrl();
                Glide.with(this)
                        .load(AbstractRequestConfig.baseUrl + authMaterialList.get(0).getImgUrl())
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .crossFade(1000)
                        .bitmapTransform(new BlurTransformation(this, 23, 4))
                        .into(driverImage);
                driverTipText.setText("上传" + authMaterialList.get(0).getName() + "照片");

            } else if (type == 2) {//名片
                driverImgLayout.setVisibility(View.GONE);
                businessCardLayout.setVisibility(View.VISIBLE);
                businessCardImgUrl = authMaterialList.get(0).getImgUrl();
                Glide.with(this)
                        .load(AbstractRequestConfig.baseUrl + businessCardImgUrl)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .crossFade(1000)
                        .bitmapTransform(new BlurTransformation(this, 23, 4))
                        .into(businessCardImage);
                businessTipText.setText("上传" + authMaterialList.get(0).getName() + "照片");
            }
        }else if (size == 0){
            driverImgLayout.setVisibility(View.GONE);
            businessCardLayout.setVisibility(View.GONE);
        }

        //驾驶证
        Glide.with(this)
                .load(AbstractRequestConfig.baseUrl + driverLicenseImgPath)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .crossFade(1000)
                .bitmapTransform(new BlurTransformation(this, 23, 4))
                .into(carCardImage);
        Log.e("eeee", "链接1=" + driverLicenseImgPath);
        //身份证
        idCardImgPath = model.getIdCardImg();
        Log.e("eeee", "链接2=" + idCardImgPath);;
        Glide.with(this)
                .load(AbstractRequestConfig.baseUrl + idCardImgPath)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .crossFade(1000)
                .bitmapTransform(new BlurTransformation(this, 23, 4))
                .into(userCardImage);
        //证件
        identityCardImgPath = model.getIdentityCardUrl();
        Log.e("eeee", "链接3=" + identityCardImgPath);
        Glide.with(this)
                .load(AbstractRequestConfig.baseUrl + identityCardImgPath)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .crossFade(1000)
                .bitmapTransform(new BlurTransformation(this, 23, 4))
                .into(userPapersImage);

        // Shows the first three and last two characters and stars the rest; "123456789012345678"
        // becomes "123*************78". Numbers of five characters or fewer are shown unmasked,
        // because end is then 3 or less.
        String userCardNumber = model.getIdCardNo();
        if (!TextUtils.isEmpty(userCardNumber)) {
            int length = userCardNumber.length();
            int end = length - 2;
            String temp = "";
            if (end > 3) {
                if (length > 4) {
                    temp = userCardNumber.substring(3, end);
                    int tempLength = temp.length();
                    // Each pass replaces every copy of one character within the middle part, so
                    // after the loop every character of that part is a star, repeated digits
                    // included.
                    for (int i = 0; i < tempLength; i++) {
                        String character = String.valueOf(temp.charAt(i));
                        temp = temp.replace(character, "*");
                    }
                    userCardNumber = userCardNumber.replace(userCardNumber.substring(3, end), temp);
                }

                idNumberEdit.setText(userCardNumber);
            } else {
                idNumberEdit.setText(userCardNumber);
            }

        }
    }
}
