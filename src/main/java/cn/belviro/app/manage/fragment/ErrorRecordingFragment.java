/*
 * Lists repair reports page by page in a pull-to-refresh list and opens a detail screen for a
 * tapped report. onCreateView binds the views, sets up an adapter that fills plate, fault text and
 * formatted time for each row, and loads page 1. Pulling down reloads page 1 and pulling up
 * requests the next page; onResult replaces or appends rows, steps page back when a later page
 * comes back empty, and allows pull-up only while the last response held a full page of 10.
 */
package cn.belviro.app.manage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.activity.RepairLogDetailActivity;
import cn.belviro.app.manage.bean.RepairLogsBean;
import cn.belviro.app.manage.log.IntentKeys;
import cn.belviro.app.manage.model.GetRepairLogsModel;
import cn.belviro.app.manage.util.DateFormatter;
import cn.belviro.app.manage.util.RequestSigner;

import com.baojiacg.bjfs.R;
import com.zalleria.library.adapter.BaseListAdapter;
import com.zalleria.library.fragment.BaseFragment;
import com.zalleria.library.holder.ListViewHolder;
import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

import java.util.List;

/**
 * 报修记录，每页10条，下拉刷新、上拉加载更多；点一条打开报修详情
 */
public class ErrorRecordingFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2, ResponseCallback, AdapterView.OnItemClickListener {

    @BindView(R.id.lv_repair_log)
    PullToRefreshListView lvRepairLog;
    @BindView(R.id.tv_empty1)
    TextView tvEmpty1;
    /**
     * Released in onDestroyView, after which the bound views must not be touched.
     */
    Unbinder unbinder;

    /**
     * One-based page index; raised before a load-more request and lowered again when that page
     * returns nothing.
     */
    private int page = 1;
    private BaseListAdapter<RepairLogsBean.DataBean> repairAdapter;

    public static ErrorRecordingFragment newInstance() {
        return new ErrorRecordingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the inflater does not apply layout params from the root
        // element.
        View view = inflater.inflate(R.layout.fragment_error_recording, null);
        unbinder = ButterKnife.bind(this, view);
        // Starts with no data; rows come from setData or addData in onResult.
        repairAdapter = new BaseListAdapter<RepairLogsBean.DataBean>(getActivity(), null, R.layout.item_repair_log) {
            @Override
            public void convert(ListViewHolder viewHolder, RepairLogsBean.DataBean item) {
                ((TextView) viewHolder.getView(R.id.tv_repair_plate)).setText(item.getPlatenumber());
                ((TextView) viewHolder.getView(R.id.tv_repair_content)).setText(item.getFaultContent());
                ((TextView) viewHolder.getView(R.id.tv_repair_time)).setText(DateFormatter.formatTimestamp(String.valueOf(item.getCreatedate())));
            }
        };
        lvRepairLog.setAdapter(repairAdapter);
        lvRepairLog.setOnRefreshListener(this);
        lvRepairLog.setOnItemClickListener(this);
        // Reset here as well because the fragment instance, and with it the page field, outlives a
        // destroyed and recreated view.
        page = 1;
        loadRepairLogs();
        return view;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        loadRepairLogs();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        page++;
        loadRepairLogs();
    }

    private void loadRepairLogs() {
        // A user id of -1 skips the request, and with it all the onResult updates below.
        if (TextUtils.equals(UserCache.getUserId(), "-1")) {
            return;
        }
        RequestMap map = new RequestMap();
        map.setShowNetDialog(getActivity());
        // Page size 10 must match the threshold of 10 in onResult that decides whether more pages
        // can be pulled.
        map.put("pageSize", "10");
        map.put("page", String.valueOf(page));
        map.put("token", RequestSigner.sign("fault/mobileFaultReportList", map));
        new GetRepairLogsModel(this, map, R.layout.fragment_error_recording);
    }

    @Override
    public void onResult(Object response, int requestCode) {
        RepairLogsBean bean = (RepairLogsBean) response;
        // Only code 10000 changes the list; any other code returns early.
        if (!TextUtils.equals(bean.getCode(), "10000")) {
            return;
        }
        List<RepairLogsBean.DataBean> logs = bean.getData();
        // Page 1 replaces all rows, even with a null list; for later pages an empty result undoes
        // the page++ from onPullUpToRefresh, so the next pull-up asks for the same page again.
        if (page == 1) {
            repairAdapter.setData(logs);
        } else if (logs == null || logs.isEmpty()) {
            page--;
        } else {
            repairAdapter.addData(logs);
        }
        lvRepairLog.onRefreshComplete();
        tvEmpty1.setVisibility(repairAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        // Example: 10 rows back keeps both modes, so the user can pull up for page 2; 7 rows, or
        // none, limits the list to pull-down only.
        lvRepairLog.setMode(logs != null && logs.size() >= 10 ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RepairLogsBean.DataBean item = (RepairLogsBean.DataBean) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), RepairLogDetailActivity.class);
        // The detail screen receives only the creation time, fault status and reject cause; no
        // report id is passed.
        intent.putExtra(IntentKeys.CREATE_TIME, item.getCreatedate());
        intent.putExtra("fault_status", item.getFaultstatus());
        intent.putExtra("reject_cause", item.getRejectCause());
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
