/*
 * Fragment base with helpers for a loading dialog, toasts and starting activities. One
 * ProgressDialog is created lazily and reused by later showLoading calls; its dismissal, whether
 * from dismissLoading or from the user cancelling it, calls the onLoadingDismiss hook.
 */
package com.zalleria.library.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Fragment 基类：一个加载框，以及提示和跳转。
 */
public class BaseFragment extends Fragment {

    private ProgressDialog loadingDialog;

    public void showLoading(Activity activity, boolean cancelable) {
        showLoading(activity, cancelable, "加载中...");
    }

    public void showLoading(Activity activity, boolean cancelable, String message) {
        if (loadingDialog == null) {
            // Built once with the first activity passed in; later calls reuse it even when a
            // different activity is given.
            loadingDialog = new ProgressDialog(activity);
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onLoadingDismiss();
                }
            });
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 加载框关闭（包括取消）后调用。
     */
    public void onLoadingDismiss() {
    }

    public void showContent() {
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }
}
