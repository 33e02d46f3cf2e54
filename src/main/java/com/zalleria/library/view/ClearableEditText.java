/*
 * Adds only the XML-inflation constructor, so all its behavior comes from SearcheViewEditText.
 */
package com.zalleria.library.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zalleria.library.view.widget.SearcheViewEditText;

/**
 * 带清除按钮的输入框
 */
public class ClearableEditText extends SearcheViewEditText {

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
