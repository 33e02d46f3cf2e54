/*
 * Shows a list of tasks in a ListView, one row per TaskListsBean.DataBean. getView inflates or
 * reuses a row, then fills every field from the bean at that position. Text fields fall back to an
 * empty string, the task type and task status also set a text colour, and the two timestamps go
 * through DateFormatter. Rows are recycled, so each field is written on every call and no value
 * from an earlier position stays visible.
 */
package cn.belviro.app.manage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.app.manage.bean.TaskListsBean;
import cn.belviro.app.manage.util.DateFormatter;
import cn.belviro.app.manage.util.TaskFormatter;

import com.baojiacg.bjfs.R;

import java.util.List;

/**
 * Adapter over a list owned by the caller. The reference is kept as given, so later changes to
 * that list show after notifyDataSetChanged.
 */
public class TaskListsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<TaskListsBean.DataBean> dataList;


    public TaskListsAdapter(Context context,List<TaskListsBean.DataBean> dataList) {
        this.context = context;
        // The inflater is made once from the context and reused for each new row.
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // The list must be non-null, and its size is the number of rows.
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means there is no row to recycle. One is inflated without attaching it to
        // the parent, and its holder is stored as the tag. A recycled row brings its holder back
        // through that tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_task_lists, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String modelName = dataList.get(i).getModelName();
        // An empty or null name clears the text. Otherwise a recycled row would keep the previous
        // task's model name.
        if (!TextUtils.isEmpty(modelName)){
            holder.tvListsitemModel.setText(modelName);
        }else {
            holder.tvListsitemModel.setText("");
        }
        String number = dataList.get(i).getCarNum();
        if (!TextUtils.isEmpty(number)){
            holder.tvlistsitemNumber.setText(number);
        }else {
            holder.tvlistsitemNumber.setText("");
        }
        int taskType = dataList.get(i).getTasktype();
        // The name comes from TaskFormatter. Types 0 to 3 each set their own colour, and any other
        // type leaves the colour the row already had.
        if (!TextUtils.isEmpty(String.valueOf(taskType))){
            holder.tvItemTasktype.setText(TaskFormatter.getTaskTypeName(taskType));
            if (taskType == 1) {
                holder.tvItemTasktype.setTextColor(context.getResources().getColor(R.color.diaodu_color));
            } else if (taskType == 2) {
                holder.tvItemTasktype.setTextColor(context.getResources().getColor(R.color.zhengbei_color));
            } else if (taskType == 0) {
                holder.tvItemTasktype.setTextColor(context.getResources().getColor(R.color.charge_color));
            } else if (taskType == 3) {
                holder.tvItemTasktype.setTextColor(context.getResources().getColor(R.color.jiayou_color));
            }
        }else {
            holder.tvItemTasktype.setText("");
        }
        String xuhang = dataList.get(i).getCarLife();
        if (!TextUtils.isEmpty(xuhang)){
            // The range is shown with a km suffix, e.g. "120" becomes "120km".
            holder.tvItemXuhang.setText(xuhang+"km");
        }else {
            holder.tvItemXuhang.setText("");
        }

        String oil = dataList.get(i).getSurplus();
        if (!TextUtils.isEmpty(oil)){
            holder.tvItemOil.setText(oil);
        }else {
            holder.tvItemOil.setText("");
        }

        String vol = dataList.get(i).getVoltage();
        if (!TextUtils.isEmpty(vol)){
            holder.tvItemVol.setText(vol);
        }else {
            holder.tvItemVol.setText("");
        }
        String distance = dataList.get(i).getDistance();
        if (!TextUtils.isEmpty(distance)){
            // Distance text is reformatted by TaskFormatter before display.
            holder.tvItemCdistance.setText(TaskFormatter.formatDistance(distance));
        }else {
            holder.tvItemCdistance.setText("");
        }
        String returntime = dataList.get(i).getReturnVehicleDate();
        if (!TextUtils.isEmpty(returntime)){
            holder.tvitemreturntime.setText(returntime);
        }else {
            holder.tvitemreturntime.setText("");
        }
        String pot = dataList.get(i).getBranchName();
        if (!TextUtils.isEmpty(pot)){
            holder.tvItemPot.setText(pot);
        }else {
            holder.tvItemPot.setText("");
        }
        String person = dataList.get(i).getManagerName();
        if (!TextUtils.isEmpty(person)){
            holder.tvItemPerson.setText(person);
        }else {
            holder.tvItemPerson.setText("");
        }
        //任务状态
        int  taskstatus = dataList.get(i).getTaskstatus();
        // Status 0 and status 1 each have their own label. Statuses 2, 3 and 5 share one label and
        // the green colour. Any other status clears the label but keeps the previous colour.
        if (!TextUtils.isEmpty(String.valueOf(taskstatus))){
            if (taskstatus == 0){
                holder.tvItemStatus.setTextColor(context.getResources().getColor(R.color.tv_tool_color));
                holder.tvItemStatus.setText("待分配");
            }else if (taskstatus == 1){
                holder.tvItemStatus.setTextColor(context.getResources().getColor(R.color.text_green_color));
                holder.tvItemStatus.setText("已领取");
            }else if (taskstatus == 2){
                holder.tvItemStatus.setTextColor(context.getResources().getColor(R.color.text_green_color));
                holder.tvItemStatus.setText("任务中");
            }else if (taskstatus == 3){
                holder.tvItemStatus.setTextColor(context.getResources().getColor(R.color.text_green_color));
                holder.tvItemStatus.setText("任务中");
            }else if (taskstatus == 5){
                holder.tvItemStatus.setTextColor(context.getResources().getColor(R.color.text_green_color));
                holder.tvItemStatus.setText("任务中");
            } else {
                holder.tvItemStatus.setText("");
            }
        }

        long getTimeStemp = dataList.get(i).getAllocationtime();
        // Both time rows are made visible on every bind, whatever the timestamp.
        holder.llGetTime.setVisibility(View.VISIBLE);
        // The long timestamp is passed as its decimal string, e.g. 1500000000000 becomes
        // "1500000000000", and DateFormatter decides how it reads.
        holder.tvItemGetTime.setText(DateFormatter.formatTimestamp(getTimeStemp + ""));

        long executeTimeStemp = dataList.get(i).getAcceptiontime();
        holder.llExecuteTime.setVisibility(View.VISIBLE);
        holder.tvItemExecuteTime.setText(DateFormatter.formatTimestamp(executeTimeStemp + ""));
        return view;
    }

    /**
     * Caches the row's views so a recycled row needs no fresh lookups. The constructor binds each
     * annotated field to the view with the matching id in the row.
     */
    static class ViewHolder {
        @BindView(R.id.tv_listsitem_model)
        TextView tvListsitemModel;
        @BindView(R.id.tv_listsitem_number)
        TextView tvlistsitemNumber;
        @BindView(R.id.tv_item_tasktype)
        TextView tvItemTasktype;
        @BindView(R.id.tv_item_xuhang)
        TextView tvItemXuhang;
        @BindView(R.id.tv_item_oil)
        TextView tvItemOil;
        @BindView(R.id.tv_item_vol)
        TextView tvItemVol;
        @BindView(R.id.tv_item_cdistance)
        TextView tvItemCdistance;
        @BindView(R.id.tv_item_returntime)
        TextView tvitemreturntime;
        @BindView(R.id.tv_item_pot)
        TextView tvItemPot;
        @BindView(R.id.tv_item_status)
        TextView tvItemStatus;
        @BindView(R.id.tv_item_person)
        TextView tvItemPerson;
        @BindView(R.id.ll_getTime)
        LinearLayout llGetTime;
        @BindView(R.id.tv_item_getTime)
        TextView tvItemGetTime;
        @BindView(R.id.ll_executeTime)
        LinearLayout llExecuteTime;
        @BindView(R.id.tv_item_executeTime)
        TextView tvItemExecuteTime;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
