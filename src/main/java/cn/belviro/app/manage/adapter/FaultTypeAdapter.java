/*
 * Shows fault types as rows of a name and a checkbox. Checked state is kept by position in the
 * static checkedStates map, which the constructor replaces with a new map holding false for every
 * item. getView only reads that map, so whatever toggles a row must update the map and refresh the
 * list. ViewHolder keeps the two child views of each recycled row.
 */
package cn.belviro.app.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.belviro.app.manage.bean.FaultTypeBean;

import com.baojiacg.bjfs.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 故障类型多选列表；勾选状态按位置记在 checkedStates
 */
public class FaultTypeAdapter extends BaseAdapter {

    /**
     * It is static and public, so it tracks only the most recently built adapter's rows and can be
     * read and written from outside the class.
     */
    public static Map<Integer, Boolean> checkedStates = new HashMap<>();
    private final Context context;
    private final List<FaultTypeBean.DataBean> items;

    public FaultTypeAdapter(Context context, List<FaultTypeBean.DataBean> items) {
        this.context = context;
        this.items = items;
        // The map is replaced rather than cleared, so a reference taken before this constructor
        // keeps the old states.
        checkedStates = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            checkedStates.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fault_type, parent, false);
            holder = new ViewHolder();
            holder.nameText = convertView.findViewById(R.id.tv_fault_name);
            holder.checkboxItem = convertView.findViewById(R.id.cb_fault);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameText.setText(items.get(position).getItename());
        // A missing or null entry reads as unchecked. Setting the box on every bind also undoes
        // any state left from the recycled row.
        holder.checkboxItem.setChecked(Boolean.TRUE.equals(checkedStates.get(position)));
        return convertView;
    }

    public static class ViewHolder {
        TextView nameText;
        /**
         * Public, so code outside the adapter can reach a row's checkbox through the view's tag.
         */
        public CheckBox checkboxItem;
    }
}
