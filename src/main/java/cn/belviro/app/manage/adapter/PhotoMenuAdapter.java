/*
 * Serves a fixed three-row menu from ITEMS. Item ids equal positions, so a click handler can
 * branch on the position alone.
 */
package cn.belviro.app.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baojiacg.bjfs.R;

/**
 * 选择照片菜单：0 拍照，1 相册选取，2 取消
 */
public class PhotoMenuAdapter extends BaseAdapter {

    /**
     * The array order sets the positions 0, 1 and 2 given in the class comment.
     */
    private static final String[] ITEMS = {"拍照", "相册选取", "取消"};
    private final Context context;

    public PhotoMenuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return ITEMS.length;
    }

    @Override
    public Object getItem(int position) {
        return ITEMS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_menu, parent, false);
        }
        ((TextView) convertView).setText(ITEMS[position]);
        return convertView;
    }
}
