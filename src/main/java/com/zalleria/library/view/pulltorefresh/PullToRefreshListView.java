/*
 * Puts a ListView in the pull container, with the base class's header text inside a header row.
 * The readiness checks look at the first and last visible child rows to decide whether the list is
 * scrolled fully to its top or bottom.
 */
package com.zalleria.library.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新的 ListView；刷新提示是列表的唯一头部行，所以点击位置比数据下标大 1。
 */
public class PullToRefreshListView extends PullToRefreshBase {

    private final ListView listView;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        FrameLayout header = new FrameLayout(context);
        header.addView(headerText);
        // Passing false makes the header row unselectable, so item clicks don't fire for it.
        listView.addHeaderView(header, null, false);
        addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        View first = listView.getChildAt(0);
        return listView.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View last = listView.getChildAt(listView.getChildCount() - 1);
        // getCount includes the header row, so even an empty list has a count of 1 and its last
        // visible position reaches the end.
        return listView.getLastVisiblePosition() >= listView.getCount() - 1
                && (last == null || last.getBottom() <= listView.getHeight());
    }
}
