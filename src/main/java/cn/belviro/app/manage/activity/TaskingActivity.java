/*
 * Shows a ListView of tasks passed in by the caller. start packs the given list into the intent as
 * a Serializable extra, onCreate reads it back and hands it to a TaskListsAdapter. The activity
 * must be started through start, or another intent carrying the same extra, for onCreate to find
 * the list.
 */
package cn.belviro.app.manage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.app.manage.adapter.TaskListsAdapter;
import cn.belviro.app.manage.bean.TaskListsBean;

import com.baojiacg.bjfs.R;

import java.io.Serializable;
import java.util.List;

/**
 * description: 执行中的任务列表
 */
public class TaskingActivity extends BaseMapActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;


    private List<TaskListsBean.DataBean> taskList;
    private ListView listView;

    public static void start(Context context, List<TaskListsBean.DataBean> dataBeanList){
        Bundle bundle = new Bundle();
        // The cast requires the list passed in to be Serializable; a List that is not Serializable
        // throws ClassCastException here.
        bundle.putSerializable("taskListBean", (Serializable) dataBeanList);
        Intent intent =  new Intent(context,TaskingActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tasking;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        tvTitleTop.setText(getResources().getString(R.string.title22));
        ivTitleRight.setVisibility(View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getExtras() returns null when the intent has no extras, so launching without start fails
        // at this line.
        taskList = (List<TaskListsBean.DataBean>) getIntent().getExtras().getSerializable("taskListBean");
        findListView();
        setupAdapter();

    }
    private void findListView() {
        // Looked up directly instead of through ButterKnife, and needed before setupAdapter, which
        // sets the adapter on this field.
        listView = ((ListView) findViewById(R.id.lv_tasklist));
    }

    /**
     * 初始化adapter
     */
    private void setupAdapter() {
        TaskListsAdapter taskListsAdapter = new TaskListsAdapter(this,taskList);
        listView.setAdapter(taskListsAdapter);
    }
}
