/*
 * Not a view adapter. It keeps the current item list and a list of selected items: setItems swaps
 * in a new list and drops any selection, and toggleSelection adds or removes one item.
 */
package cn.belviro.app.manage.adapter;

import cn.belviro.app.manage.bean.ReorganizeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 整备项列表与所选项 (FinishTaskActivity 的整备弹窗用)
 */
public class ReorganizeAdapter {
    private List<ReorganizeListBean.DataBean> items = new ArrayList<>();
    private final List<ReorganizeListBean.DataBean> selected = new ArrayList<>();

    public void setItems(List<ReorganizeListBean.DataBean> items) {
        // Keeps the caller's list itself, not a copy.
        this.items = items;
        selected.clear();
    }

    public void toggleSelection(int position, ReorganizeListBean.DataBean item) {
        // remove returns false when the item is absent, so one call both deselects and selects.
        // DataBean defines no equals, so items match by reference.
        if (!selected.remove(item)) {
            selected.add(item);
        }
    }
}
