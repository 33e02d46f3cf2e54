/*
 * Container that watches touch gestures to trigger refresh or load-more and shows a refreshing
 * header text. Subclasses must place headerText in their content and report whether it is scrolled
 * to its start or end. dispatchTouchEvent records where a press starts and, on release, compares
 * the vertical distance with a threshold; it never consumes events, so the child still scrolls
 * normally.
 */
package com.zalleria.library.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器：在顶部下拉或在底部上拉松手后通知监听器。
 */
public abstract class PullToRefreshBase extends LinearLayout {

    public enum Mode {
        PULL_FROM_START, BOTH
    }

    public interface OnRefreshListener2 {
        void onPullDownToRefresh(PullToRefreshBase refreshView);

        void onPullUpToRefresh(PullToRefreshBase refreshView);
    }

    protected final TextView headerText;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2 listener;
    /**
     * Y of the last ACTION_DOWN in this view's coordinates, read on ACTION_UP.
     */
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setPadding(0, 24, 0, 24);
        headerText.setText("正在刷新...");
        headerText.setVisibility(GONE);
    }

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2 listener) {
        this.listener = listener;
    }

    public void onRefreshComplete() {
        headerText.setVisibility(GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && listener != null) {
            float distance = ev.getY() - downY;
            // The threshold is 50 dp in pixels; at density 2, a release more than 100 px below the
            // press point with the content at its top triggers refresh.
            float minDistance = 50 * getResources().getDisplayMetrics().density;
            if (distance > minDistance && isReadyForPullStart()) {
                headerText.setVisibility(VISIBLE);
                listener.onPullDownToRefresh(this);
            } else if (distance < -minDistance && mode == Mode.BOTH && isReadyForPullEnd()) {
                listener.onPullUpToRefresh(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
