/*
 * Caches a row's child views by id so repeated binds of a recycled row skip findViewById.
 */
package com.zalleria.library.holder;

import android.util.SparseArray;
import android.view.View;

/**
 * 一行列表项的视图缓存。
 */
public class ListViewHolder {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public ListViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A missing id stores null, so it is looked up again on the next call.
            views.put(id, view);
        }
        return view;
    }
}
