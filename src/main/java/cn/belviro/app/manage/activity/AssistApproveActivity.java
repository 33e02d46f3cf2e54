/*
 * Checks whether the member with a given phone number has passed identity approval and, if not,
 * opens the screen for completing it. A text watcher on the phone field keeps the submit button
 * enabled only while the field is non-empty. Tapping the button then checks that the number is
 * exactly 11 digits, that the network is up and that someone is logged in before sending a signed
 * request. The reply comes back through onResult, keyed by the button id. It either reports the
 * member as already approved or starts UserInfoTokenActivity with the member's id and approval
 * status.
 */
package cn.belviro.app.manage.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.bean.UserBean;
import cn.belviro.app.manage.model.CompleteInfoModel;
import cn.belviro.app.manage.util.RequestSigner;

import com.baojiacg.bjfs.R;
import com.zalleria.library.view.ClearableEditText;

import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

import java.util.regex.Pattern;

public class AssistApproveActivity extends BaseMapActivity implements ResponseCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.et_fu_phone1)
    ClearableEditText etFuPhone1;
    @BindView(R.id.btn_fu_complete_info)
    Button btnFuCompleteInfo;
    /**
     * These flags are set only by the watcher through updateValidFlag. Each is true while its
     * field holds at least one character, spaces included.
     */
    private boolean phone1Valid;
    private boolean phone2Valid;
    private boolean passwordValid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //为输入框加监听事件
        addInputWatcher(etFuPhone1, btnFuCompleteInfo, true);
        initTitleBar();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_assist_approve;
    }

    private void initTitleBar() {
        tvTitleTop.setText(getResources().getString(R.string.title1));
        ivTitleRight.setVisibility(View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * phone1or2 picks the rule that updateButtonState applies on every change. true ties the
     * button to the first phone field; false ties it to the second phone field and the password
     * together.
     */
    private void addInputWatcher(final EditText editText, final Button button, final boolean phone1or2) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the password field at 15 characters. For example, with 17 characters and
                // the cursor at 17, the text becomes the first 15 and the cursor is clamped to 15.
                // Calling setText fires this callback again, but the second pass sees 15
                // characters and leaves the text alone.
                if (editText.getId() == R.id.et_password) {
                    Editable editable = editText.getText();
                    int len = editable.length();
                    if (len > 15) {
                        int selEndIndex = Selection.getSelectionEnd(editable);
                        String str = editable.toString();
                        //截取新字符串
                        String newStr = str.substring(0, 15);
                        editText.setText(newStr);
                        editable = editText.getText();
                        //新字符串的长度
                        int newLen = editable.length();
                        //旧光标位置超过字符串长度
                        if (selEndIndex > newLen) {
                            selEndIndex = editable.length();
                        }
                        //设置新光标所在的位置
                        Selection.setSelection(editable, selEndIndex);
                    }
                }
                //当editText内容不为空时
                if (!TextUtils.isEmpty(s)) {
                    updateValidFlag(editText, true);
                } else {
                    updateValidFlag(editText, false);
                }
                updateButtonState(button, phone1or2);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    //更新EditText是否有值的标识
    private void updateValidFlag(EditText editText, boolean isValid) {
        // A field with any other id changes no flag.
        int id = editText.getId();
        if (id == R.id.et_fu_phone1) {
            phone1Valid = isValid;
        } else if (id == R.id.et_fu_phone2) {
            phone2Valid = isValid;
        } else if (id == R.id.et_password) {
            passwordValid = isValid;
        }
    }

    //更新按钮可用状态
    private void updateButtonState(Button button, boolean phone1or2) {
        if (phone1or2) {
            if (phone1Valid) {
                button.setEnabled(true);
            } else {
                button.setEnabled(false);
            }
        } else {
            // Both fields must be non-empty; either one alone keeps the button disabled.
            if (phone2Valid && passwordValid) {
                button.setEnabled(true);
            } else {
                button.setEnabled(false);
            }
        }
    }

    @OnClick(R.id.btn_fu_complete_info)
    public void onViewClicked() {
        // The watcher only ensured the text is non-empty, so the real format check happens here,
        // on the trimmed text.
        String memberPhone = etFuPhone1.getText().toString().trim();
        if (validatePhone(memberPhone)) {
            //判断网络是否可用
            if (!isNetworkAvailable(this)) {
                showToast("网络不可用");
            } else if (TextUtils.equals(UserCache.getUserId(), "-1")) {
                showToast("您还未登录");
            } else {
                checkIdentityApprove(memberPhone);
            }
        }
    }

    //检测手机号是否符合格式
    private boolean validatePhone(String tel) {
        System.out.println("validateTel");
        boolean flag = true;
        // Pattern.matches needs the whole string to match. So a 10-digit number, a 12-digit number
        // and one written with dashes all fail and show the toast.
        String str = "[0-9]{11}";
        if (!(Pattern.matches(str, tel))) {
            showToast("手机号须为11位数字");
            flag = false;
        }
        return flag;
    }

    //检查用户身份认证状态
    private void checkIdentityApprove(String memberPhone) {
        RequestMap requestMap = new RequestMap();
        showLoading(this, true, "客官请稍等");
        requestMap.put("mobile", memberPhone);
        String url = "customer/isIdentityApproveByMobile";
        // The token is signed over the path and the map as it stands at this point, with "mobile"
        // already in it, and is then added to the same map.
        requestMap.put("token", RequestSigner.sign(url, requestMap));
        // Created with this activity as the callback and the button id as the request code, which
        // onResult compares against to recognise the reply.
        new CompleteInfoModel(this, requestMap, R.id.btn_fu_complete_info);
    }

    @Override
    public void onResult(Object result, int requestCode) {
        // Runs first, so the loading dialog shown in checkIdentityApprove closes whatever reply
        // arrives.
        dismissLoading();
        //认证状态
        if (requestCode == R.id.btn_fu_complete_info) {
            UserBean userBean = (UserBean) result;
            String code = userBean.getCode();
            // "10000" is the success code; any other code shows the server's message instead.
            if (TextUtils.equals(code, "10000")) {
                int isIdentityApprove = userBean.getData().getIsIdentityApprove();
                // 1 means already approved. Any other value is passed on as a string, together
                // with the user id, to the next screen.
                if (isIdentityApprove == 1) {
                    showToast("用户信息已通过认证，无需再次认证");
                } else {
                    int userId = userBean.getData().getUserId();
                    UserInfoTokenActivity.start(this, String.valueOf(userId), String.valueOf(isIdentityApprove));
                }
            } else {
                String message = userBean.getMessage();
                showToast(message);
            }
        }
    }
}
