/*
 * Centered text view for lists with nothing to show.
 */
package com.zalleria.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 列表无数据时显示的提示。
 */
public class NoDataView extends TextView {

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The default text applies only when the layout supplied no text.
        if (getText().length() == 0) {
            setText("暂无数据");
        }
    }
}
