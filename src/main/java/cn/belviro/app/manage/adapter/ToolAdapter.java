/*
 * Binds an array of tool names to a grid through ArrayAdapter; since no text view id is given,
 * item_main_tool's root must be a TextView.
 */
package cn.belviro.app.manage.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.baojiacg.bjfs.R;

/**
 * 首页弹出菜单的工具格子, 每格显示一个工具名
 */
public class ToolAdapter extends ArrayAdapter<String> {

    public ToolAdapter(Context context, String[] toolNames) {
        super(context, R.layout.item_main_tool, toolNames);
    }
}
