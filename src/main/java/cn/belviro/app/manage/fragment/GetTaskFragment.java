/*
 * Loads the task list for the cached user and shows it, then opens the tapped task. onCreateView
 * stores the user id and calls loadTasks. loadTasks sends a signed request with task status "1"
 * and the cached coordinates through MyTaskModel, tagged with this fragment's layout id.
 * MyTaskModel hands the response back to onResult through ResponseCallback. onResult stores the
 * rows in taskList and builds the adapter. onItemClick reads the same taskList to find the task
 * id, starts HavegotTaskActivity and finishes the host activity.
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
import cn.belviro.app.manage.activity.HavegotTaskActivity;
import cn.belviro.app.manage.adapter.GetTaskAdapter;
import cn.belviro.app.manage.bean.MyTaskBean;
import cn.belviro.app.manage.model.MyTaskModel;
import cn.belviro.app.manage.util.RequestSigner;

import com.baojiacg.bjfs.R;
import com.zalleria.library.fragment.BaseFragment;

import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

import java.util.List;

public class GetTaskFragment extends BaseFragment implements AdapterView.OnItemClickListener, ResponseCallback {
    private TextView noneTipView;
    private ListView taskListView;

    /**
     * Set in onCreateView just before the first loadTasks call; loadTasks reads it, so it must be
     * set before any call to loadTasks.
     */
    private String taskUserId;
    /**
     * Replaced by each response in onResult; onItemClick indexes it by row position, so it must be
     * the same list the adapter was built from.
     */
    private List<MyTaskBean.DataBean> taskList;


    public static GetTaskFragment newInstance() {
        return new GetTaskFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_task, container, false);
        noneTipView = view.findViewById(R.id.tv_gettask_none);
        taskListView = view.findViewById(R.id.lv_get_task);
        taskUserId = UserCache.getUserId();
        loadTasks();
        return view;
    }

    /**
     * 获取任务列表
     */
    public void loadTasks() {
        // Coordinates are read from UserCache on each call, so every reload sends the position
        // cached at that moment.
        String latitude = UserCache.getLatitude();
        String longitude = UserCache.getLongitude();

        RequestMap map = new RequestMap();
        map.setShowNetDialog(getActivity());
        map.put("taskuserID", taskUserId);
        map.put("taskStatus", "1");
        map.put("lat", latitude);
        map.put("lng", longitude);
        // The token is put last: sign receives the endpoint path and the map as it stands here, so
        // the other parameters must already be in it.
        map.put("token", RequestSigner.sign("vehicleTaskInterface/myTaskList", map));
        // The layout id is passed as a request tag; onResult only handles responses carrying
        // this same id.
        new MyTaskModel(this, map, R.layout.fragment_get_task);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResult(Object response, int layoutId) {
        // Responses tagged with another layout id are ignored; the cast below assumes this tag is
        // only used for MyTaskBean responses.
        if (layoutId == R.layout.fragment_get_task) {
            MyTaskBean bean = (MyTaskBean) response;
            taskList = bean.getData();
            // A null or empty list shows the tip whatever the code is. A non-empty list is shown
            // only when the code is "10000"; any other code leaves the screen as it was.
            if (null != taskList && taskList.size() > 0) {
                if (TextUtils.equals(bean.getCode(), "10000")) {//表示请求成功
                    showContent();
                    //展示请求的任务列表
                    showTasks(taskList);
                }
            } else {
                noneTipView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 展示任务列表
     */
    private void showTasks(List<MyTaskBean.DataBean> taskList) {
        // A new adapter is built for each successful response, so the list always shows the latest
        // taskList.
        GetTaskAdapter adapter = new GetTaskAdapter(MyApplication.getContext(), taskList);
        taskListView.setAdapter(adapter);
        // The click listener is attached only once rows exist to click on.
        taskListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes taskList directly, which holds while no header views are added to
        // taskListView.
        int taskId = taskList.get(position).getId();
        //打开所选任务
        HavegotTaskActivity.start(getActivity(), String.valueOf(taskId), "1");
        // The host activity is closed after starting the task screen, so going back does not
        // return to this list.
        getActivity().finish();//结束当前Activity
    }
}
