/*
 * Shows a checkable list of fault types fetched from the server and returns the user's picks to
 * the caller. onCreate sends the signed request, and onResult builds the adapter and resets the
 * selection lists. Each row tap toggles its checkbox and adds or removes that fault's id and name.
 * Confirm sends both lists back with RESULT_OK, while cancel finishes without setting a result.
 */
package cn.belviro.app.manage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.app.manage.adapter.FaultTypeAdapter;
import cn.belviro.app.manage.bean.FaultTypeBean;
import cn.belviro.app.manage.util.RequestSigner;
import cn.belviro.app.manage.model.FaultTypeModel;

import com.baojiacg.bjfs.R;

import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

public class FaultTypeActivity extends BaseMapActivity implements AdapterView.OnItemClickListener, ResponseCallback {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_fault_ensure)
    TextView tvFaultEnsure;
    @BindView(R.id.tv_fault_cancle)
    TextView tvFaultCancle;
    @BindView(R.id.lv_fault)
    ListView lvFault;
    /**
     * Rows in adapter order; onItemClick indexes it by the tapped position.
     */
    private List<FaultTypeBean.DataBean> faultList;
    private FaultTypeAdapter adapter;
    /**
     * Created when the list response arrives and filled in step with selectedNames. Ids are kept
     * as strings so they can go out through putStringArrayListExtra.
     */
    private ArrayList<String> selectedIds;
    private ArrayList<String> selectedNames;
    private final int faultTypeRequestCode = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        loadFaultTypes();
    }

    private void loadFaultTypes() {
        RequestMap params = new RequestMap();
        // The map is empty when signed, so the token becomes its only param.
        params.put("token", RequestSigner.sign("fault/faultItemList_m",params));
        new FaultTypeModel(this, params, faultTypeRequestCode);
    }

    private void initView() {
        tvTitleTop.setText(getResources().getString(R.string.title15));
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
        return R.layout.activity_fault_type;
    }

    @Override
    public void onResult(Object obj, int requestCode) {

        switch (requestCode) {

            case faultTypeRequestCode:
                // Both selection lists are recreated on every response, even one with null data,
                // which drops any earlier picks.
                selectedNames = new ArrayList<>();
                selectedIds = new ArrayList<>();
                FaultTypeBean bean = (FaultTypeBean) obj;
                if (bean.getData() != null) {
                    faultList = bean.getData();
                    setupList(faultList);
                }
                break;
        }

    }

    private void setupList(List<FaultTypeBean.DataBean> faultList) {
        adapter = new FaultTypeAdapter(this, faultList);
        lvFault.setAdapter(adapter);
        lvFault.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The holder comes from the row view's tag; the checkbox is toggled here in code when the
        // row is tapped.
        FaultTypeAdapter.ViewHolder holder = (FaultTypeAdapter.ViewHolder) view.getTag();
        holder.checkboxItem.toggle();
        // The new state is also written by position into the adapter's static checkedStates map,
        // so a recycled row can show the right check.
        FaultTypeAdapter.checkedStates.put(position, holder.checkboxItem.isChecked());
        String itename = faultList.get(position).getItename();
        int faultId = faultList.get(position).getId();
        if (holder.checkboxItem.isChecked()) {
            selectedIds.add(String.valueOf(faultId));
            selectedNames.add(itename);
        } else {
            // Removal is by value: a fault with id 7 removes the string "7", and its name is
            // removed the same way.
            selectedIds.remove(String.valueOf(faultId));
            selectedNames.remove(itename);
        }
    }

    @OnClick({R.id.tv_fault_ensure, R.id.tv_fault_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fault_ensure:
                // The launching Intent is reused as the result, so any extras it carried go back
                // along with the two lists.
                Intent intent = getIntent();
                intent.putStringArrayListExtra("id_List", selectedIds);
                intent.putStringArrayListExtra("item_list", selectedNames);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_fault_cancle:
                finish();
                break;
        }
    }
}
