/*
 * Lets the user pick a car manager from a list handed over in the "CARMANAGER_LIST" extra, and
 * returns the pick as an activity result. The views are bound first and the title bar is set up.
 * Then the adapter is built, and last it is attached together with the row-click listener, because
 * attaching uses the adapter field. Each row shows the manager's name through the shared one-line
 * item layout.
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

public class AppointManagerActivity extends BaseMapActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.lv_appoint_manager)
    ListView lvAppointManager;
    /**
     * Indexed by the list view's row position in onItemClick, so its order must match what the
     * adapter shows.
     */
    private List<AddressAndManagerBean.DataBean.CarManagerListBean> carManagerList;
    private BaseListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        carManagerList = (List<AddressAndManagerBean.DataBean.CarManagerListBean>) getIntent().getSerializableExtra("CARMANAGER_LIST");
        // Binding comes before the init methods, which all read bound view fields.
        ButterKnife.bind(this);
        initTitleBar();
        initAdapter();
        initListView();
    }

    private void initListView() {
        lvAppointManager.setAdapter(adapter);
        lvAppointManager.setOnItemClickListener(this);
    }

    private void initAdapter() {
        adapter = new BaseListAdapter<AddressAndManagerBean.DataBean.CarManagerListBean>(this, carManagerList, R.layout.item_appoint_common) {
            @Override
            public void convert(ListViewHolder viewHolder, AddressAndManagerBean.DataBean.CarManagerListBean item) {
                TextView name = (TextView) viewHolder.getView(R.id.tv_appoint_common);
                name.setText(item.getName());
            }
        };
    }

    private void initTitleBar() {
        tvTitleTop.setText(getResources().getString(R.string.title14));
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
        return R.layout.activity_appoint_manager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String carManagerName = carManagerList.get(position).getName();
        // The id is an int here but is sent back as a string, so 42 becomes "42" and the caller
        // must read it as a string extra.
        int carManagerID = carManagerList.get(position).getId();
        // The starting intent is returned, carrying the original extras plus the name under
        // "carManager_list" and the id under "carManager_id".
        Intent intent = getIntent();
        intent.putExtra("carManager_list", carManagerName);
        intent.putExtra("carManager_id", String.valueOf(carManagerID));
        setResult(RESULT_OK, intent);
        finish();
    }
}
