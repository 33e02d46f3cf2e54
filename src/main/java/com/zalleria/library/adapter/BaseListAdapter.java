/*
 * Base for ListView adapters backed by a List that the adapter holds directly, with subclasses
 * filling one row in convert. getView inflates the row layout only when no recycled view is given,
 * keeps a ListViewHolder in that view's tag, and passes it with the item at the position to
 * convert.
 */
package com.zalleria.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalleria.library.holder.ListViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：每行用同一个布局，子类在 convert 中填充一行。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    private List<T> data;
    private int layoutId;

    public BaseListAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        // A null list becomes an empty ArrayList, so getCount, getItem and addData never see null.
        this.data = data == null ? new ArrayList<T>() : data;
        this.layoutId = layoutId;
    }

    public abstract void convert(ListViewHolder holder, T item);

    public void setData(List<T> data) {
        // The given list is kept as is, not copied, and the list view is told to refresh.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(List<T> more) {
        if (more != null) {
            data.addAll(more);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ListViewHolder(convertView);
            // The tag links a recycled row to its holder; the else branch relies on it being set
            // here.
            convertView.setTag(holder);
        } else {
            holder = (ListViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position));
        return convertView;
    }
}
