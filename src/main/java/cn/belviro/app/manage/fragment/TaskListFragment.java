/*
 * Fetches a filtered task list from the server and shows it in a ListView, opening a task's detail
 * screen when an item with status 0 is tapped. onCreateView binds the views, copies the filter
 * values from the arguments Bundle into fields, then sends the request. The reply comes back
 * through onResult, which stores the list in taskList and builds the adapter. onItemClick indexes
 * that same taskList, so items can only be tapped after a successful reply has filled it.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.activity.HavegotTaskActivity;
import cn.belviro.app.manage.adapter.TaskListsAdapter;
import cn.belviro.app.manage.bean.TaskListsBean;
import cn.belviro.app.manage.model.GetTaskListsModel;
import cn.belviro.app.manage.util.RequestSigner;

import com.baojiacg.bjfs.R;
import com.zalleria.library.fragment.BaseFragment;

import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

import java.util.List;

public class TaskListFragment extends BaseFragment implements AdapterView.OnItemClickListener,ResponseCallback {

    @BindView(R.id.lv_tasklist)
    ListView lvTasklist;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; unbinding sets
     * lvTasklist back to null.
     */
    Unbinder binder;
    private String taskStatus;// 任务状态
    private String taskType;// 任务类型
    private String orderType;//排序规则
    private String distanceAsc;//根据监管员和任务点的距离升降序
    private String carLifeAsc;//车辆剩余电量排序
    private List<TaskListsBean.DataBean> taskList;
    /**
     * Found with plain findViewById rather than ButterKnife, so unbind leaves this field in place.
     */
    private TextView emptyView;

    public static TaskListFragment newInstance() {
        return new TaskListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_list, container, false);
        emptyView = view.findViewById(R.id.tv_no_tasklist);
        binder = ButterKnife.bind(this, view);
        // Arguments are read before the request so the filter fields are already set when
        // requestTaskList builds the map.
        readArguments();
        requestTaskList();
        return  view;
    }

    /**
     * 读取任务列表的筛选参数
     */
    private void readArguments() {
        // Without arguments all five filters stay null, and requestTaskList then sends none of
        // them.
        Bundle args = getArguments();
        if(args!=null){
            taskStatus = args.getString("taskStatus");
            taskType = args.getString("taskType");
            orderType = args.getString("orderType");
            distanceAsc = args.getString("distanceAsc");
            carLifeAsc = args.getString("carLifeAsc");
        }
    }

    private void requestTaskList() {
        // Example: taskStatus "1" and orderType "" give a map of taskStatus, lat, lng and token
        // only, because isEmpty skips both null and empty strings.
        RequestMap map = new RequestMap();
        showLoading(getActivity(), true, "正在搜索任务列表...");
        if(!TextUtils.isEmpty(taskStatus))
            map.put("taskStatus", taskStatus);
        if(!TextUtils.isEmpty(taskType))
            map.put("taskType", taskType);
        if(!TextUtils.isEmpty(orderType))
            map.put("orderType", orderType);
        if(!TextUtils.isEmpty(distanceAsc))
            map.put("distanceAsc", distanceAsc);
        if(!TextUtils.isEmpty(carLifeAsc))
            map.put("carLifeAsc", carLifeAsc);
        String lat = UserCache.getLatitude();
        String lng = UserCache.getLongitude();
        // The coordinates are put even when they are null, unlike the filters above.
        map.put("lat", lat);
        map.put("lng", lng);
        // sign reads the map as it has been filled so far, so the token covers the filters and
        // coordinates but not itself, and it is put last.
        String token = RequestSigner.sign("vehicleUnLockInterface/taskList", map);
        map.put("token", token);
        // The layout id passed here is the value onResult checks to recognise this reply.
        new GetTaskListsModel(this, map, R.layout.fragment_task_list);
    }


    /**
     * 展示任务列表
     */
    private void showTaskList() {
        TaskListsAdapter adapter = new TaskListsAdapter(getActivity(),taskList);
        lvTasklist.setAdapter(adapter);
        lvTasklist.setOnItemClickListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases ButterKnife's binding of lvTasklist; a second unbind would throw
        // IllegalStateException.
        binder.unbind();
    }

    @Override
    public void onResult(Object response, int layoutId) {
        // Replies tagged with any other layout id are ignored, and the loading indicator is left
        // showing for them.
        if(layoutId==R.layout.fragment_task_list){
            dismissLoading();
            // Only a code of "10000" is handled; any other code dismisses loading but leaves both
            // the list and the empty view as they were.
            TaskListsBean taskListsBean = (TaskListsBean) response;
            //返回数据成功
            if(TextUtils.equals(taskListsBean.getCode(), "10000")){
                List<TaskListsBean.DataBean> data = taskListsBean.getData();
                // A null or empty data list shows the empty-state text and leaves taskList unset.
                if(data == null || data.size()<=0){
                    emptyView.setVisibility(View.VISIBLE);
                }else{
                    taskList = taskListsBean.getData();
                    showTaskList();
                }
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes taskList directly, because the adapter is built from that list and no
        // header rows are added.
        int status = taskList.get(position).getTaskstatus();
        int taskId = taskList.get(position).getId();
        // Only status 0 opens HavegotTaskActivity, passing the id as text and "0", then closes the
        // host activity; taps on items with any other status do nothing.
        if (status== 0){
            HavegotTaskActivity.start(getActivity(),String.valueOf(taskId),"0");
            getActivity().finish();
        }
    }
}
