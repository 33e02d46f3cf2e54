/*
 * Loads the current user's tasks with status "2" from the server and lists them, sending a tap to
 * a screen chosen by the task's status. onCreateView finds the views, reads the user id from
 * UserCache and sends the request. onResult stores the reply's data in taskList and builds the
 * adapter when that list is non-empty and the code is "10000". onItemClick reads the same taskList
 * by position and then closes the host activity.
 */
package cn.belviro.app.manage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.belviro.app.manage.MyApplication;
import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.activity.CarOnlineActivity;
import cn.belviro.app.manage.activity.CurrentTaskActivity;
import cn.belviro.app.manage.adapter.TaskingAdapter;
import cn.belviro.app.manage.bean.MyTaskBean;
import cn.belviro.app.manage.model.MyTaskModel;
import cn.belviro.app.manage.util.RequestSigner;

import com.baojiacg.bjfs.R;
import com.zalleria.library.fragment.BaseFragment;

import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

import java.util.List;

public class TaskingFragment extends BaseFragment implements AdapterView.OnItemClickListener, ResponseCallback {

    /**
     * Read once in onCreateView; any later call to requestTaskList reuses this value.
     */
    private String userId;
    private List<MyTaskBean.DataBean> taskList;
    private ListView listView;
    private TextView emptyView;

    public static TaskingFragment newInstance() {
        return new TaskingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tasking, container, false);
        emptyView = view.findViewById(R.id.tv_tasking_none);
        listView = view.findViewById(R.id.lv_tasking);
        userId = UserCache.getUserId();
        requestTaskList();
        return view;
    }

    /**
     * 请求任务列表
     */
    public void requestTaskList() {
        // The coordinates are read fresh on each call, while the user id was fixed in
        // onCreateView.
        String lat = UserCache.getLatitude();
        String lng = UserCache.getLongitude();
        RequestMap params = new RequestMap();
        params.put("taskuserID", userId);
        params.put("taskStatus", "2");
        params.put("lat", lat);
        params.put("lng", lng);
        // sign sees every parameter except token, which is put after it.
        String token = RequestSigner.sign("vehicleTaskInterface/myTaskList", params);
        params.put("token", token);
        // The layout id is the tag that onResult matches to pick out this reply.
        new MyTaskModel(this, params, R.layout.fragment_tasking);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResult(Object response, int layoutId) {
        if (layoutId == R.layout.fragment_tasking) {
            MyTaskBean taskBean = (MyTaskBean) response;
            // taskList is assigned before any check, so onItemClick reads whatever the last reply
            // held.
            taskList = taskBean.getData();
            // A null or empty list shows the empty text whatever the code is; a non-empty list
            // with a code other than "10000" shows nothing.
            if (taskList != null && !taskList.isEmpty()) {
                //数据返回成功
                if (TextUtils.equals(taskBean.getCode(), "10000")) {
                    showTasks(taskList);
                }
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 展示数据到ListView
     */
    private void showTasks(List<MyTaskBean.DataBean> datas) {
        // The adapter gets the application context rather than the activity.
        TaskingAdapter adapter = new TaskingAdapter(MyApplication.getInstance(), datas);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position maps straight onto taskList because the adapter was built from that list.
        MyTaskBean.DataBean taskInfo = taskList.get(position);
        int taskId = taskInfo.getId();
        String endLat = taskInfo.getLat();
        String endLon = taskInfo.getLng();
        int vehicleId = taskInfo.getVehicleid();
        UserCache.getLongitude();
        UserCache.getLatitude();
        //任务列表中每一项的任务状态
        int status = taskInfo.getTaskstatus();

        // Statuses 2 and 3 open CurrentTaskActivity with the task and vehicle ids; status 5 opens
        // CarOnlineActivity through startByTask with the task's coordinates.
        if ((2 == status) | (3 == status)) {
            //点进任务详情的所需参数
            CurrentTaskActivity.start(getActivity(),
                    String.valueOf(taskId),
                    String.valueOf(vehicleId));
        } else if (5 == status) {
            CarOnlineActivity.startByTask(getActivity()
                    , String.valueOf(taskId), endLon, endLat, String.valueOf(vehicleId), endLat, endLon, "0");

        }
        // The host activity is closed after every tap, including taps on statuses that open no
        // screen.
        getActivity().finish();
    }
}
