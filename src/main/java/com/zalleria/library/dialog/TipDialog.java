/*
 * Dialog with an icon, a message, a confirm button and a cancel button from a fixed layout. The
 * dialog handles both button clicks itself: either one closes it, and only the confirm button
 * calls the listener set with setOnConfirmListener.
 */
package com.zalleria.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.baojiacg.bjfs.R;

/**
 * 图标、消息和确定按钮的提示框，可带取消按钮。
 */
public class TipDialog extends Dialog implements View.OnClickListener {

    private ImageView iconView;
    private TextView messageView;
    private TextView confirmView;
    private TextView cancelView;
    private OnConfirmListener listener;

    public TipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tip);
        iconView = findViewById(R.id.iv_tip_icon);
        messageView = findViewById(R.id.tv_tip_message);
        confirmView = findViewById(R.id.tv_tip_confirm);
        cancelView = findViewById(R.id.tv_tip_cancel);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    public void setIcon(boolean gone, boolean visible, int resId) {
        iconView.setImageResource(resId);
        // The icon shows only when visible is true and gone is false; for example (false, true)
        // shows it and (true, true) hides it.
        iconView.setVisibility(visible && !gone ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the confirm button gets this color, given as an ARGB value rather than a resource id.
     */
    public void setTextColor(int color) {
        confirmView.setTextColor(color);
    }

    public void setButtonText(String text) {
        confirmView.setText(text);
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setCancelVisibility(int visibility) {
        cancelView.setVisibility(visibility);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v == confirmView && listener != null) {
            listener.onConfirm();
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
