/*
 * Lists vehicle tasks with a countdown of each task's remaining time, and gives a task up on the
 * server when its countdown ends. getView fills a new or recycled row and hands the task to its
 * ViewHolder, which starts the CountdownView. It also installs listeners that restart the
 * countdown on attach and stop it on detach. When a countdown ends, the task goes into
 * expiredTasks, giveUpTask sends its id, the row is disabled through disabledPosition and the list
 * redraws. onResult pairs each reply with the oldest expired task and either adds it to
 * givenUpTasks, which getView greys, or re-enables rows.
 */
package cn.belviro.app.manage.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.app.manage.bean.BaseBean;
import cn.belviro.app.manage.bean.MyTaskBean;
import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.util.RequestSigner;
import cn.belviro.app.manage.util.TaskFormatter;
import cn.belviro.app.manage.model.QuitModel;
import cn.iwgang.countdownview.CountdownView;

import com.baojiacg.bjfs.R;

import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

public class GetTaskAdapter extends BaseAdapter implements ResponseCallback {
    private Context context;
    /**
     * The value -1 means no row is disabled. Only one position is held, so a later expiry replaces
     * the one disabled before, and a failed give-up reply resets it to -1.
     */
    private int disabledPosition = -1;
    private LayoutInflater inflater;
    /**
     * Shared with the caller. getCount treats null as zero rows, but getItem, getView and the
     * listeners index it directly, so positions must stay valid while rows are shown.
     */
    private List<MyTaskBean.DataBean> tasks;
    /**
     * Set to the id of the row whose countdown ended; giveUpTask sends this value.
     */
    private int taskId;
    private SparseArray<CountDownTimer> countDownTimers;
    /**
     * The holder of the row bound most recently.
     */
    private ViewHolder holder;
    /**
     * The tasks whose countdown ended, in the order their give-up was sent; each reply takes the
     * first, and a successful one adds it to givenUpTasks.
     */
    private List<MyTaskBean.DataBean> expiredTasks = new ArrayList<>();
    /**
     * The tasks given up on the server; getView greys their rows.
     */
    private List<MyTaskBean.DataBean> givenUpTasks = new ArrayList<>();


    public GetTaskAdapter(Context context, List<MyTaskBean.DataBean> tasks) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.tasks = tasks;
        countDownTimers = new SparseArray<>();
        System.currentTimeMillis();
    }

    @Override
    public int getCount() {
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public Object getItem(int position) {

        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A row greyed for a given-up task is not reused, so no other task is shown as expired.
        if (view == null || givenUpTasks.contains(((ViewHolder) view.getTag()).taskBean)) {
            view = inflater.inflate(R.layout.item_task_lists, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A reused view keeps the visibility its last bind left, so every bind hides the status,
        // person and return sections and shows the countdown section. Greyed rows are never
        // reused, so the views that resetTextColors switches need no reset here.
        holder.lltaskstatus.setVisibility(View.GONE);
        holder.llcountdown.setVisibility(View.VISIBLE);
        holder.tvNameTitle2.setVisibility(View.GONE);
        holder.tvItemPerson.setVisibility(View.GONE);
        holder.llreturn.setVisibility(View.GONE);
        String taskmodelName = tasks.get(position).getModelName();
        String taskCarNum = tasks.get(position).getCarNum();
        if (!TextUtils.isEmpty(taskmodelName)) {
            holder.tvListsitemModel.setText(taskmodelName);
        } else {
            holder.tvListsitemModel.setText("");
        }
        if (!TextUtils.isEmpty(taskCarNum)) {
            holder.tvListsitemNumber.setText(taskCarNum);
        } else {
            holder.tvListsitemNumber.setText("");
        }

        // String.valueOf of an int is never empty, so the colour branch runs for every row. Types
        // 0 to 3 each get their own colour, and any other type keeps the colour the reused view
        // already had.
        int taskType = tasks.get(position).getTasktype();
        holder.tvItemTasktype.setText(TaskFormatter.getTaskTypeName(taskType));
        if (!TextUtils.isEmpty(String.valueOf(taskType)))
            if (taskType == 1) {
                holder.tvItemTasktype.setTextColor(context.getResources().getColor(R.color.diaodu_color));
            } else if (taskType == 2) {
                holder.tvItemTasktype.setTextColor(context.getResources().getColor(R.color.zhengbei_color));
            } else if (taskType == 0) {
                holder.tvItemTasktype.setTextColor(context.getResources().getColor(R.color.charge_color));
            } else if (taskType == 3) {
                holder.tvItemTasktype.setTextColor(context.getResources().getColor(R.color.jiayou_color));
            }
        String taskCarlife = tasks.get(position).getCarLife();
        if (!TextUtils.isEmpty(taskCarlife)) {
            // carLife is shown as given with a km suffix, so "120" becomes "120km".
            holder.tvItemXuhang.setText(taskCarlife + "km");
        } else {
            holder.tvItemXuhang.setText("");
        }
        String taskOil = tasks.get(position).getSurplus();
        if (!TextUtils.isEmpty(taskOil)) {
            holder.tvItemOil.setText(taskOil);
        } else {
            holder.tvItemOil.setText("");
        }
        String taskVoltage = tasks.get(position).getVoltage();
        if (!TextUtils.isEmpty(taskVoltage)) {
            holder.tvItemVol.setText(taskVoltage);
        } else {
            holder.tvItemVol.setText("");
        }
        String taskDistance = tasks.get(position).getDistance();
        if (!TextUtils.isEmpty(taskDistance)) {
            holder.tvItemCdistance.setText(TaskFormatter.formatDistance(taskDistance));
        } else {
            holder.tvItemCdistance.setText("");
        }
        String taskPot = tasks.get(position).getBranchName();
        if (!TextUtils.isEmpty(taskPot)) {
            holder.tvItemPot.setText(taskPot);
        } else {
            holder.tvItemPot.setText("");
        }
        // Each bind overwrites taskId, so after a redraw it holds the id of the last bound row.
        // The end listener sets it again before giveUpTask reads it.
        taskId = tasks.get(position).getId();

        MyTaskBean.DataBean task = tasks.get(position);
        // bindTask records the task on the holder and starts the countdown from the task data. For
        // example, a time quantum of 30 with 600 elapsed seconds gives 1,800,000 − 600,000 =
        // 1,200,000 ms, which is 20 minutes.
        holder.bindTask(task);
        if (givenUpTasks.contains(task)) {
            resetTextColors(holder);
        }
        // Replaces the row's attach listener, so a recycled view keeps only the one for this
        // position.
        bindCountdown(holder, position);
        final CountDownTimer countDownTimer = countDownTimers.get(position);

        // The order in onEnd matters. taskId must hold this row's id before giveUpTask reads it,
        // and the task must be in expiredTasks before the request goes out, since its reply takes
        // the first entry. The row is then disabled and the list redrawn.
        holder.tvitemcount.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView countdownView) {
                taskId = tasks.get(position).getId();
                expiredTasks.add(tasks.get(position));
                giveUpTask();
                disabledPosition = position;
                notifyDataSetChanged();
            }
        });
        if (countDownTimer != null) {
            countDownTimer.cancel();//这里需要清除
        }
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only the row at disabledPosition reports itself disabled. It stays so while its give-up
        // is outstanding and after a successful reply, until another expiry replaces it.
        return position != disabledPosition;
    }

    /**
     * Greys out every text in the holder of a given-up task's row, hides the countdown and shows
     * the zero-time text.
     */
    private void resetTextColors(ViewHolder holder) {
        holder.tvListsitemModel.setTextColor(context.getResources().getColor(R.color.tv_model_color));
        holder.tvListsitemNumber.setTextColor(context.getResources().getColor(R.color.tv_model_color));
        holder.tvItemTasktype.setTextColor(context.getResources().getColor(R.color.tv_model_color));
        holder.tvItemXuhang.setTextColor(context.getResources().getColor(R.color.tv_model_color));
        holder.tvItemOil.setTextColor(context.getResources().getColor(R.color.tv_model_color));
        holder.tvItemVol.setTextColor(context.getResources().getColor(R.color.tv_model_color));
        holder.tvItemCdistance.setTextColor(context.getResources().getColor(R.color.tv_model_color));
        holder.tvItemPot.setTextColor(context.getResources().getColor(R.color.tv_model_color));
        holder.tvcountdis.setTextColor(context.getResources().getColor(R.color.tv_model_color));
        holder.tvItemTasktype.setTextColor(context.getResources().getColor(R.color.tv_model_color));
        holder.tvkuohaoleft.setTextColor(context.getResources().getColor(R.color.tv_model_color));
        holder.tvkuohaoright.setTextColor(context.getResources().getColor(R.color.tv_model_color));
        holder.tvitemcount.setVisibility(View.GONE);
        holder.tvtimezero.setVisibility(View.VISIBLE);
        holder.tvtimezero.setTextColor(context.getResources().getColor(R.color.tv_model_color));
    }



    /**
     * Holds the row's bound views plus the task last bound to it, which getView compares with
     * givenUpTasks to decide whether to reuse the view. It also holds the attach listener that
     * bindCountdown installed.
     */
    static class ViewHolder {
        @BindView(R.id.tv_listsitem_model)
        TextView tvListsitemModel;
        @BindView(R.id.tv_listsitem_number)
        TextView tvListsitemNumber;
        @BindView(R.id.tv_item_tasktype)
        TextView tvItemTasktype;
        @BindView(R.id.tv_kuohao_right)
        TextView tvkuohaoright;
        @BindView(R.id.tv_kuohao_left)
        TextView tvkuohaoleft;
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
        @BindView(R.id.tv_item_count)
        CountdownView tvitemcount;
        @BindView(R.id.tv_time_zero)
        TextView tvtimezero;
        @BindView(R.id.tv_count_dis)
        TextView tvcountdis;
        @BindView(R.id.tv_over_task)
        TextView tvOverTask;
        @BindView(R.id.tv_name_title2)
        TextView tvNameTitle2;
        @BindView(R.id.tv_item_person)
        TextView tvItemPerson;
        @BindView(R.id.tv_item_chargetime)
        TextView tvItemChargetime;
        @BindView(R.id.rl_charge_status)
        RelativeLayout rlChargeStatus;
        private MyTaskBean.DataBean taskBean;
        /**
         * Kept so bindCountdown can remove the listener from the previous bind before adding a new
         * one.
         */
        private View.OnAttachStateChangeListener attachListener;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Called on every bind, so the countdown restarts from the task data rather than
         * continuing from the view's previous state.
         */
        public void bindTask(MyTaskBean.DataBean dataBean) {
            this.taskBean = dataBean;
            long elapsedSeconds = taskBean.getTaskCountTime();
            // remaining ms: time quantum in minutes minus elapsed seconds
            startCountdown(taskBean.getTimeQuantum() * 60 * 1000 - elapsedSeconds * 1000);
        }

        /**
         * A time of zero or less goes to the else branch, which calls stop() and then allShowZero()
         * instead of start(time).
         */
        public void startCountdown(long time) {
            if (time > 0) {
                tvitemcount.start(time);
            } else {
                tvitemcount.stop();
                tvitemcount.allShowZero();
            }
        }

    }

    /**
     * Restarts the countdown when the view is attached again and calls stop() when it is detached, so
     * the remaining time is worked out again from the task data.
     */
    private void bindCountdown(final ViewHolder holder, final int position) {
        // Removing the previous bind's listener first keeps one listener per view. Otherwise a
        // recycled row would collect listeners, and an older one would restart the countdown with
        // the time of a position the view showed before.
        holder.tvitemcount.removeOnAttachStateChangeListener(holder.attachListener);
        holder.attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                MyTaskBean.DataBean dataBean = tasks.get(position);
                // With a time quantum of 30 and 1,790 elapsed seconds this starts at 10,000 ms. At
                // 1,800 or more elapsed seconds it shows zeros instead.
                holder.startCountdown(dataBean.getTimeQuantum() * 60 * 1000 - dataBean.getTaskCountTime() * 1000L);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                holder.tvitemcount.stop();
            }
        };
        holder.tvitemcount.addOnAttachStateChangeListener(holder.attachListener);
    }



    /**
     * Sends the give-up for the id in taskId, with the user id as carManagerId. The key 1 passed
     * to QuitModel is the key that onResult handles as this request's reply.
     */
    private void giveUpTask() {
        String userId = UserCache.getUserId();
        RequestMap map = new RequestMap();
        map.put("taskId", String.valueOf(taskId));
        Log.e("TAG", "taskId=" + taskId);
        map.put("carManagerId", userId);
        // The token is signed over the path and the map before it is added, so it covers taskId
        // and carManagerId but not the token itself.
        String signedData = RequestSigner.sign("vehicleTaskInterface/giveUpTask", map);
        map.put("token", signedData);
        new QuitModel(this, map, 1);
    }

    @Override
    public void onResult(Object o, int key) {
        switch (key) {
            case 1:
                BaseBean result = (BaseBean) o;
                // Replies are matched to expiries by order, so they must arrive in the order they
                // were sent. A key-1 reply with no pending expiry makes remove(0) throw
                // IndexOutOfBoundsException.
                MyTaskBean.DataBean expiredTask = expiredTasks.remove(0);
                // Code "10000" greys the row and shows the message; on any other reply the task is
                // still held, so its row is enabled again and the server's message is shown.
                if (TextUtils.equals(result.getCode(), "10000")) {
                    givenUpTasks.add(expiredTask);
                    notifyDataSetChanged();
                } else {
                    disabledPosition = -1;
                }
                Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }
}
