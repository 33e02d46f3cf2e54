/*
 * Base activity offering one reusable loading dialog, short toasts, plain activity starts, a
 * network check and forwarding of permission results to the shared PermissionHelper instance. The
 * dialog is created on first use for the activity passed in and then reused, with its message and
 * cancel flag updated on every show. onDestroy dismisses it before the page goes away.
 */
package com.zalleria.library.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.permission.helper.PermissionHelper;
import com.zalleria.library.util.NetworkUtil;

/**
 * 页面基类: 一个加载框, 提示, 打开页面
 */
public class SPIBaseActivity extends AppCompatActivity {
    private ProgressDialog loadingDialog;

    public void showLoading(Activity activity, boolean cancelable) {
        showLoading(activity, cancelable, "加载中...");
    }

    public void showLoading(Activity activity, boolean cancelable, String msg) {
        // A finishing activity cannot host a dialog, so the call is dropped.
        if (activity.isFinishing()) {
            return;
        }
        // Created once with the first activity given; later calls reuse it even if a different
        // activity is passed.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(activity);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.setCancelable(cancelable);
        // Touches outside never cancel it, even when cancelable is true; only the back key can.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after the framework handling so that requests made through the helper receive
        // their results.
        PermissionHelper.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }
}
