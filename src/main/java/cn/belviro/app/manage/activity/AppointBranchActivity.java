/*
 * Lets the user pick one branch from a list that the caller passes in, and hands the choice back
 * as an activity result. onCreate reads the serialized branch list from the starting intent and
 * binds the views. It then builds the adapter before attaching it to the list, because the list
 * view takes the adapter field as it stands at that moment. A row tap looks up the same list by
 * position and returns that branch's name and id under "branch_name" and "branch_id".
 */
package cn.belviro.app.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.app.manage.bean.AddressAndManagerBean;

import com.baojiacg.bjfs.R;
import com.zalleria.library.adapter.BaseListAdapter;
import com.zalleria.library.holder.ListViewHolder;

import java.util.List;

public class AppointBranchActivity extends BaseMapActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.lv_appoint_branch)
    ListView lvAppointBranch;
    /**
     * Filled from the "BRANCH_LIST" extra. Row positions in the list view index straight into it,
     * so it must not change while the screen is shown.
     */
    private List<AddressAndManagerBean.DataBean.BranchListBean> branchList;
    private BaseListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        branchList = (List<AddressAndManagerBean.DataBean.BranchListBean>) getIntent().getSerializableExtra("BRANCH_LIST");
        // Runs before the init methods because each of them touches bound view fields, which stay
        // null until binding.
        ButterKnife.bind(this);
        initTitleBar();
        // Must come before initListView, or setAdapter would receive a null adapter.
        initAdapter();
        initListView();
    }

    private void initListView() {
        lvAppointBranch.setAdapter(adapter);
        lvAppointBranch.setOnItemClickListener(this);
    }

    private void initAdapter() {
        adapter = new BaseListAdapter<AddressAndManagerBean.DataBean.BranchListBean>(this, branchList, R.layout.item_appoint_common) {
            @Override
            public void convert(ListViewHolder viewHolder, AddressAndManagerBean.DataBean.BranchListBean item) {
                TextView tvBranchName = (TextView) viewHolder.getView(R.id.tv_appoint_common);
                tvBranchName.setText(item.getBranchname());
            }
        };
    }

    private void initTitleBar() {
        tvTitleTop.setText(getResources().getString(R.string.title13));
        ivTitleRight.setVisibility(View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_appont_branch;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as a list index, which works because the list view has no
        // header rows in front of the adapter's items.
        String branchName = branchList.get(position).getBranchname();
        String branchId = branchList.get(position).getId();
        // Reuses the starting intent, so the caller gets back its own extras, the branch list
        // included, alongside the two new ones.
        Intent intent = getIntent();
        intent.putExtra("branch_name", branchName);
        intent.putExtra("branch_id", branchId);
        // RESULT_OK tells the caller a branch was picked.
        setResult(RESULT_OK, intent);
        finish();
    }
}
