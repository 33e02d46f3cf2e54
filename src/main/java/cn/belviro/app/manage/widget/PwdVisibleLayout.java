/*
 * Compound view that inflates its own layout and wires the image toggle to the text field. Each
 * tap flips the toggle's selected state and switches the field between visible and hidden password
 * input to match; getPwd reads the current text.
 */
package cn.belviro.app.manage.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baojiacg.bjfs.R;

/**
 * 密码输入框, 右侧按钮切换明文和密文
 */
public class PwdVisibleLayout extends LinearLayout {
    private final EditText pwdView;

    public PwdVisibleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_pwd_visible, this);
        pwdView = findViewById(R.id.et_pwd_visible);
        final ImageView toggle = findViewById(R.id.iv_pwd_visible);
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means visible; the selected state is the only record of which mode is
                // on.
                toggle.setSelected(!toggle.isSelected());
                pwdView.setInputType(InputType.TYPE_CLASS_TEXT | (toggle.isSelected()
                        ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
                // Puts the cursor back at the end of the text after the input type change.
                pwdView.setSelection(pwdView.length());
            }
        });
    }

    public String getPwd() {
        return pwdView.getText().toString();
    }
}
