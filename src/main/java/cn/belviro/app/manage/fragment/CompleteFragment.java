/*
 * Shows the current user's finished tasks in a list, or an empty-state text when there are none.
 * onCreateView inflates the view and sends the request; the response comes back through onResult,
 * matched by using the layout id as the request tag. A list is shown only for code 10000 with at
 * least one task.
 */
package cn.belviro.app.manage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.adapter.CompleteAdapter;
import cn.belviro.app.manage.bean.MyTaskBean;
import cn.belviro.app.manage.model.MyTaskModel;
import cn.belviro.app.manage.util.RequestSigner;

import com.baojiacg.bjfs.R;
import com.zalleria.library.fragment.BaseFragment;

import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

import java.util.List;

/**
 * 已完成的任务
 */
public class CompleteFragment extends BaseFragment implements ResponseCallback {
    private TextView emptyView;
    private ListView listView;

    public static CompleteFragment newInstance() {
        return new CompleteFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complete, container, false);
        emptyView = view.findViewById(R.id.tv_complete_none);
        listView = view.findViewById(R.id.lv_complete);
        loadTasks();
        return view;
    }

    /**
     * 获取已完成的任务列表
     */
    public void loadTasks() {
        RequestMap map = new RequestMap();
        map.setShowNetDialog(getActivity());
        map.put("taskuserID", UserCache.getUserId());
        // Status filter fixed at 4 for this list; the other fields are the user id and the cached
        // location.
        map.put("taskStatus", "4");
        map.put("lat", UserCache.getLatitude());
        map.put("lng", UserCache.getLongitude());
        // The token is derived from the endpoint path and the map, so it is put after every other
        // parameter.
        map.put("token", RequestSigner.sign("vehicleTaskInterface/myTaskList", map));
        // The model object is not kept; constructing it starts the request, and the layout id
        // passed as tag is what onResult checks.
        new MyTaskModel(this, map, R.layout.fragment_complete);
    }

    @Override
    public void onResult(Object response, int tag) {
        // emptyView stays null until onCreateView has run, so a result arriving earlier is
        // dropped.
        if (tag == R.layout.fragment_complete && emptyView != null) {
            MyTaskBean bean = (MyTaskBean) response;
            List<MyTaskBean.DataBean> tasks = bean.getData();
            if (TextUtils.equals(bean.getCode(), "10000") && tasks != null && tasks.size() > 0) {
                emptyView.setVisibility(View.GONE);
                // A new adapter is built on every successful load, replacing the previous one.
                listView.setAdapter(new CompleteAdapter(getActivity(), getActivity(), tasks, listView));
            } else {
                // Failure codes and empty lists both show the empty text; the list view keeps any
                // earlier adapter.
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
