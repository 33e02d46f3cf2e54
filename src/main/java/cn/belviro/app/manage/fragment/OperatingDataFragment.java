/*
 * Shows the cached manager's log entries as a paged pull-to-refresh list. The page field is shared
 * by all steps: pull-down resets it to 1, and pull-up increments it before loadLogs sends a signed
 * request for that page with page size 10 through GetLogsModel. onResult receives the response
 * tagged with this layout id. It replaces the rows on page 1 and appends them on later pages, and
 * rolls page back when a later page is empty or the request fails. It then sets the pull mode from
 * the row count: BOTH only after a full page of 10, start-only otherwise. Views are bound with
 * ButterKnife in onCreateView and unbound in onDestroyView.
 */
package cn.belviro.app.manage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.belviro.app.manage.MyApplication;
import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.bean.LogsBean;
import cn.belviro.app.manage.model.GetLogsModel;
import cn.belviro.app.manage.util.DateFormatter;
import cn.belviro.app.manage.util.RequestSigner;

import com.baojiacg.bjfs.R;
import com.zalleria.library.adapter.BaseListAdapter;
import com.zalleria.library.holder.ListViewHolder;
import com.zalleria.library.fragment.BaseFragment;
import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

import java.util.List;

public class OperatingDataFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2, ResponseCallback {

    @BindView(R.id.lv_log)
    PullToRefreshListView lvLog;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which sets
     * lvLog and tvEmpty to null.
     */
    Unbinder unbinder;

    /**
     * One-based page number. It is changed before a request is sent and moved back when that page
     * turns out empty or fails, so it ends on the last page that loaded. Example: on page 3 an
     * empty reply sets it to 2, and the next pull-up asks for 3 again.
     */
    private int page = 1;

    /**
     * Built by initAdapter from onResult, not in onCreateView; it is null until the first
     * non-empty page arrives.
     */
    private BaseListAdapter<LogsBean.DataBean> logAdapter;

    public static OperatingDataFragment newInstance() {
        return new OperatingDataFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operating_data, null);
        // Binding has to happen before lvLog is used below.
        unbinder = ButterKnife.bind(this, view);
        String userId = UserCache.getUserId();
        // The first load is skipped when the cached user id is "-1". The refresh listener is still
        // attached below.
        if (!TextUtils.equals(userId, "-1")) {
            loadLogs(userId);
        }
        lvLog.setOnRefreshListener(this);//设置刷新监听
        return view;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {//下拉刷新
        String userId = UserCache.getUserId();
        if (!TextUtils.equals(userId, "-1")) {
            // Page is reset before loading so loadLogs asks for the first page and onResult
            // replaces the rows instead of appending.
            page = 1;
            loadLogs(userId);
        } else {
            // With no usable user id no request is sent, so the refresh indicator is completed
            // here directly.
            lvLog.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {//上拉加载更多
        String userId = UserCache.getUserId();
        if (!TextUtils.equals(userId, "-1")) {
            // Incremented before loadLogs reads it, e.g. page 1 becomes 2 and the request asks for
            // page 2.
            page++;
            loadLogs(userId);
        }
    }

    private void initAdapter() {
        // Created with null data; the rows arrive later through setData or addData in onResult.
        logAdapter = new BaseListAdapter<LogsBean.DataBean>(MyApplication.getContext(), null, R.layout.item_manager_logs) {
            @Override
            public void convert(ListViewHolder viewHolder, LogsBean.DataBean item) {
                TextView tvTime = (TextView) viewHolder.getView(R.id.tv_time);
                TextView tvContent = (TextView) viewHolder.getView(R.id.tv_content);
                // For a null item the row's text views are not set.
                if (null != item) {
                    tvTime.setText(DateFormatter.formatTimestamp(item.getCreatedate()));
                    tvContent.setText(item.getContent());
                }
            }
        };
        // Setting a fresh adapter drops all rows shown before, which is what a page-1 reload
        // needs.
        lvLog.setAdapter(logAdapter);
    }

    private void loadLogs(String userId) {
        RequestMap map = new RequestMap();
        map.setShowNetDialog(getActivity());
        map.put("managerid", userId);
        // Keep this in step with the check against 10 in onResult, which decides whether more
        // pages may exist.
        map.put("pageSize", "10");
        // page is read at send time, so callers set it before calling this method.
        map.put("page", String.valueOf(page));
        map.put("token", RequestSigner.sign("carManager/carManagerLogs", map));
        // The layout id tags the request; onResult handles only responses carrying this same id.
        new GetLogsModel(this, map, R.layout.fragment_operating_data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResult(Object response, int layoutId) {
        if (layoutId == R.layout.fragment_operating_data) {
            LogsBean bean = (LogsBean) response;
            if (TextUtils.equals(bean.getCode(), "10000")) {
                List<LogsBean.DataBean> logs = bean.getData();

                if (logs == null || logs.isEmpty()) {
                    // An empty first page shows the empty text. An empty later page moves page
                    // back so the same page is asked for again.
                    if (page == 1) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        page--;
                    }
                    lvLog.onRefreshComplete();
                } else {
                    showContent();
                    tvEmpty.setVisibility(View.GONE);
                    // Page 1 rebuilds the adapter. The null check covers a later page arriving
                    // before any adapter exists, so addData never runs on null.
                    if (page == 1 || logAdapter == null) {
                        initAdapter();
                    }
                    if (page == 1) {
                        // setData replaces the rows on page 1; addData appends the rows of a later
                        // page.
                        logAdapter.setData(logs);
                    } else {
                        logAdapter.addData(logs);
                    }
                    lvLog.onRefreshComplete();
                }

                //没有数据或不足10条时只允许下拉刷新，满10条时可上拉也可下拉
                if (logs == null || logs.isEmpty()) {
                    if (page == 1) {
                        lvLog.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        lvLog.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    // Fewer than 10 rows means no further page is expected, so only pull-down
                    // stays active. Exactly 10 enables pull-up too, even if the next page then
                    // comes back empty and is rolled back.
                    if (logs.size() < 10) {
                        lvLog.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        lvLog.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                }
            } else {
                // A failed page is asked for again on the next pull-up.
                if (page > 1) {
                    page--;
                }
                // The indicator is completed on failure too, so the list does not stay in its
                // refreshing state.
                lvLog.onRefreshComplete();
            }
        }
    }

}
