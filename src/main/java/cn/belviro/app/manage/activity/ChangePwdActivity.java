/*
 * Lets a signed-in user set a new password. A click on the repair button reads the text from the
 * PwdVisibleLayout, trims it and checks its length. It then builds a signed RequestMap and hands
 * it to ChangePwdModel, tagged with the button's id. The model answers through onResult with that
 * same tag, and only a "10000" code closes the screen.
 */
package cn.belviro.app.manage.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.bean.BaseBean;
import cn.belviro.app.manage.model.ChangePwdModel;
import cn.belviro.app.manage.util.RequestSigner;
import cn.belviro.app.manage.widget.PwdVisibleLayout;

import com.baojiacg.bjfs.R;

import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

/**
 * 修改密码
 */
public class ChangePwdActivity extends BaseMapActivity implements ResponseCallback {
    @BindView(R.id.pvl_login_password)
    PwdVisibleLayout pwdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds pwdView and both click handlers; until this runs, neither button reaches
        // onViewClick.
        ButterKnife.bind(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @OnClick({R.id.iv_back,R.id.btn_repair})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_repair:
                String password = pwdView.getPwd().trim();
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入新密码");
                    return;
                }
                // Length is counted after trimming, so "  abc12  " counts as 5 characters and is
                // rejected; 6 to 18 characters inclusive pass.
                if(password.length()<6 || password.length()>18){
                    showToast("请输入6-18位密码");
                    return;
                }
                changePassword(password);
                break;
        }

    }

    /**
     * 修改密码
     */
    private void changePassword(String password) {
        RequestMap params = new RequestMap();
        params.setShowNetDialog(this);
        params.put("id", UserCache.getUserId());
        params.put("password", password);
        // The signer receives the map after id and password are already in it, so those entries
        // are present when the token is made.
        params.put("token", RequestSigner.sign("carManager/changePassword", params));
        // The tag R.id.btn_repair is the value onResult matches on.
        new ChangePwdModel(this, params, R.id.btn_repair);
    }


    @Override
    public void onResult(Object object, int tag) {
        if (tag == R.id.btn_repair) {
            BaseBean baseBean = (BaseBean) object;
            // Any other code leaves the screen open and shows no message here.
            if (TextUtils.equals(baseBean.getCode(), "10000")) {
                showToast(baseBean.getMessage());
                finish();
            }
        }
    }
}
