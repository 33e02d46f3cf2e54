/*
 * Dialog with one message and two optional text buttons from a fixed layout. Each button setter
 * gives that button its text, makes it visible and installs a click handler that closes the dialog
 * before calling the listener; the color overloads then set the text color from a color resource.
 */
package com.zalleria.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baojiacg.bjfs.R;

/**
 * 提示对话框：一条消息，取消（左）和确定（右）按钮；只显示设置过的按钮，点击后先关闭对话框。
 */
public class MessageDialog extends Dialog {

    private TextView messageView;
    private TextView positiveView;
    private TextView negativeView;

    public MessageDialog(Context context) {
        super(context);
        // Must run before setContentView, because window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        messageView = findViewById(R.id.tv_dialog_message);
        positiveView = findViewById(R.id.tv_dialog_positive);
        negativeView = findViewById(R.id.tv_dialog_negative);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setPositiveButton(String text, ConfirmListener listener) {
        setButton(positiveView, text, listener);
    }

    public void setPositiveButton(String text, int colorRes, ConfirmListener listener) {
        setPositiveButton(text, listener);
        // The plain setter runs first and the color is applied after it; colorRes is a color
        // resource id, not a color value.
        positiveView.setTextColor(getContext().getResources().getColor(colorRes));
    }

    public void setNegativeButton(String text, ConfirmListener listener) {
        setButton(negativeView, text, listener);
    }

    public void setNegativeButton(String text, int colorRes, ConfirmListener listener) {
        setNegativeButton(text, listener);
        negativeView.setTextColor(getContext().getResources().getColor(colorRes));
    }

    private void setButton(TextView button, String text, final ConfirmListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed on every click, even when no listener was given.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
