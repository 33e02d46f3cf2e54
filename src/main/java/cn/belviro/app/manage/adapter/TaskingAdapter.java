/*
 * Shows running tasks in a ListView, one row per MyTaskBean.DataBean, each with a live task timer.
 * getView reuses or inflates a row and hides the status, person and return sections. It fills the
 * vehicle and branch text, then sets the timer's base from the bean's task count time in seconds
 * and starts it. Each holder keeps one attach-state listener on its timer: attaching resets the
 * base time from the item at the bound position, and detaching stops the timer.
 */
package cn.belviro.app.manage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.app.manage.bean.MyTaskBean;
import cn.belviro.app.manage.util.TaskFormatter;
import cn.belviro.app.manage.widget.DigitalTimer;

import com.baojiacg.bjfs.R;

import java.util.List;

public class TaskingAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<MyTaskBean.DataBean> dataList;
    /**
     * Holds the last holder used by getView. The listener code works from its own holder
     * parameter, not from this field.
     */
    private ViewHolder holder;

    public TaskingAdapter(Context context, List<MyTaskBean.DataBean> dataList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, but getItem and getView still expect a non-null list.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A null view is inflated and its holder stored in the tag. Otherwise the recycled row's
        // holder is read back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_task_lists_tasking, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The row layout also carries status, person and return sections. This list hides them and
        // shows only the countdown area.
        holder.lltaskstatus.setVisibility(View.GONE);
        holder.llcountdown.setVisibility(View.VISIBLE);
        holder.tvNameTitle2.setVisibility(View.GONE);
        holder.tvItemPerson.setVisibility(View.GONE);
        holder.llreturn.setVisibility(View.GONE);

        String modelName = dataList.get(i).getModelName();
        String number = dataList.get(i).getCarNum();
        if (!TextUtils.isEmpty(modelName)){
            holder.tvListsitemModel.setText(modelName);
        }else {
            holder.tvListsitemModel.setText("");
        }
        if (!TextUtils.isEmpty(number)){
            holder.tvListsitemNumber.setText(number);
        }else {
            holder.tvListsitemNumber.setText("");
        }
        int taskType = dataList.get(i).getTasktype();
        // Types 0 to 3 each get their own colour. Any other type keeps the row's previous colour,
        // and the type text is never cleared here.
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
        }
        String xuhang = dataList.get(i).getCarLife();
        if (!TextUtils.isEmpty(xuhang)){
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
            holder.tvItemCdistance.setText(TaskFormatter.formatDistance(distance));
        }else {
            holder.tvItemCdistance.setText("");
        }
        String pot = dataList.get(i).getBranchName();
        if (!TextUtils.isEmpty(pot)){
            holder.tvItemPot.setText(pot);
        }else {
            holder.tvItemPot.setText("");
        }
        // The countdown title is fixed for this list, and the countdown distance text is hidden.
        holder.tvtitlecount.setText("任务计时");
        holder.tvcountdis.setVisibility(View.GONE);
        MyTaskBean.DataBean bean = dataList.get(i);
        // bindBean already sets the timer base from this bean, and the lines below set it again
        // before starting.
        holder.bindBean(bean);
        // The timer's attach listener is replaced on every bind, so a recycled view keeps only the
        // one for this position.
        addAttachListener(holder,i);
        // The bean holds seconds and the timer takes milliseconds, e.g. 90 becomes 90000.
        holder.dtcount.setBaseTime(bean.getTaskCountTime() * 1000L);
        holder.dtcount.start();
        return view;
    }

    private void addAttachListener(final ViewHolder holder, final int position) {
        // resets the timer base when the view is attached, stops it when detached
        holder.dtcount.removeOnAttachStateChangeListener(holder.attachListener);
        holder.attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // The item is looked up by position when the view attaches. It reflects the list
                // at that moment, not the bean bound in getView.
                MyTaskBean.DataBean bean = dataList.get(position);
                holder.setBaseTime(bean.getTaskCountTime() * 1000L);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // Stopping on detach halts the timer for a row that leaves the window. Attaching
                // again resets its base time.
                holder.dtcount.stop();
            }
        };
        holder.dtcount.addOnAttachStateChangeListener(holder.attachListener);
    }

    /**
     * Caches the row's views together with the bound bean and the current attach listener, so a
     * recycled row can replace its listener.
     */
    static class ViewHolder {
        @BindView(R.id.tv_listsitem_model)
        TextView tvListsitemModel;
        @BindView(R.id.tv_listsitem_number)
        TextView tvListsitemNumber;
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
        @BindView(R.id.ll_return)
        LinearLayout llreturn;
        @BindView(R.id.tv_item_pot)
        TextView tvItemPot;
        @BindView(R.id.ll_task_status)
        LinearLayout lltaskstatus;
        @BindView(R.id.ll_countdown)
        LinearLayout llcountdown;
        @BindView(R.id.tv_title_count)
        TextView tvtitlecount;
        @BindView(R.id.dt_count)
        DigitalTimer dtcount;
        @BindView(R.id.tv_count_dis)
        TextView tvcountdis;
        @BindView(R.id.tv_name_title2)
        TextView tvNameTitle2;
        @BindView(R.id.tv_item_person)
        TextView tvItemPerson;
        @BindView(R.id.tv_item_chargetime)
        TextView tvItemChargetime;
        @BindView(R.id.tv_over_task)
        TextView tvOverTask;
        @BindView(R.id.rl_charge_status)
        RelativeLayout rlChargeStatus;

        private MyTaskBean.DataBean bean;
        /**
         * Current attach listener on dtcount. It is kept so addAttachListener can remove it before
         * adding a new one.
         */
        private View.OnAttachStateChangeListener attachListener;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Keeps the bean and sets the timer base to its task count time, converted from seconds to
         * milliseconds.
         */
        public void bindBean(MyTaskBean.DataBean bean) {
            this.bean = bean;
            setBaseTime(this.bean.getTaskCountTime() * 1000L);
        }

        public void setBaseTime(long time) {
            dtcount.setBaseTime(time);
        }
    }
}
