/*
 * Adapter for a ListView of task rows. getView reuses row views through a ViewHolder stored as the
 * view's tag and hands it to bindItem, which fills text from each task and picks colours and
 * buttons from the task's type and charging state. For a charging task that has not ended, an end
 * button sends a signed endChargingTask request. onResult then marks that task ended in the list
 * and restyles its row if the row is on screen. bindItem also leaves state in shared fields:
 * currentHolder for applyToolColors, plus taskType and userId.
 */
package cn.belviro.app.manage.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.bean.EndChargingBean;
import cn.belviro.app.manage.bean.MyTaskBean;
import cn.belviro.app.manage.model.endChargingTaskModel;
import cn.belviro.app.manage.util.RequestSigner;
import cn.belviro.app.manage.util.TaskFormatter;

import com.baojiacg.bjfs.R;

import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

import java.util.List;

public class CompleteAdapter extends BaseAdapter implements ResponseCallback {

  private final LayoutInflater inflater;
  /**
   * The caller's list, held by reference; onResult writes the ended state back into its elements.
   */
  private List<MyTaskBean.DataBean> tasks;
  private Context context;
  /**
   * Used only to turn an adapter position into the on-screen child that shows it.
   */
  private ListView listView;
  private int taskType;
  private FragmentActivity fragmentActivity;
  /**
   * Set from UserCache whenever a charging row is bound, and read later when the end button sends
   * its request.
   */
  private String userId;
  /**
   * Holder of the row getView is binding now. applyToolColors writes to it, so that method only
   * affects the right row while that row's bindItem is running.
   */
  private ViewHolder currentHolder;

  public CompleteAdapter(Context context, FragmentActivity fragmentActivity,
      List<MyTaskBean.DataBean> tasks, ListView listView) {
    this.context = context;
    this.fragmentActivity = fragmentActivity;
    this.inflater = LayoutInflater.from(context);
    this.tasks = tasks;
    this.listView = listView;
  }

  @Override public int getCount() {
    // A null list is shown as zero rows.
    return tasks == null ? 0 : tasks.size();
  }

  @Override public Object getItem(int position) {
    return tasks.get(position);
  }

  @Override public long getItemId(int position) {
    return 0;
  }

  /**
   * Fields are package-private so the ButterKnife binding class can assign them when the
   * constructor calls bind.
   */
  static class ViewHolder {
    @BindView(R.id.tv_listsitem_model) TextView tvListsitemModel;
    @BindView(R.id.tv_listsitem_number) TextView tvListsitemNumber;
    @BindView(R.id.tv_item_tasktype) TextView tvItemTasktype;
    @BindView(R.id.tv_item_xuhang) TextView tvItemXuhang;
    @BindView(R.id.tv_item_oil) TextView tvItemOil;
    @BindView(R.id.tv_item_vol) TextView tvItemVol;
    @BindView(R.id.tv_item_cdistance) TextView tvItemCdistance;
    @BindView(R.id.ll_return) LinearLayout llreturn;
    @BindView(R.id.tv_item_pot) TextView tvItemPot;
    @BindView(R.id.ll_task_status) LinearLayout lltaskstatus;
    @BindView(R.id.tv_name_title) TextView tvnametitle;
    @BindView(R.id.tv_item_status) TextView tvitemstatus;
    @BindView(R.id.tv_name_title2) TextView tvnametitle2;
    @BindView(R.id.ll_countdown) LinearLayout llcountdown;
    @BindView(R.id.tv_item_person) TextView tvItemPerson;
    @BindView(R.id.rl_charge_status) RelativeLayout rlchargestatus;
    @BindView(R.id.tv_item_chargetime) TextView tvitemchargetime;
    @BindView(R.id.tv_over_task) TextView tvovertask;
    @BindView(R.id.tv_kuohao_left) TextView tvkuohaoleft;
    @BindView(R.id.tv_kuohao_right) TextView tvkuohaoright;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    if (null == convertView) {
      // Inflated with the parent but not attached, so the row takes the ListView's layout params;
      // the holder rides on the view's tag for reuse.
      convertView = inflater.inflate(R.layout.item_task_lists, parent, false);
      currentHolder = new ViewHolder(convertView);
      convertView.setTag(currentHolder);
    } else {
      currentHolder = (ViewHolder) convertView.getTag();
    }

    bindItem(currentHolder, position);
    return convertView;
  }

  public void updateItemView(View view, int position) {

    // A null view means the row is off screen. Nothing is done here, and the next getView draws
    // the row from the updated data.
    if (null != view) {
      ViewHolder itemViewHolder = (ViewHolder) view.getTag();

      // Looks the end button up again and hides it, then greys the row the same way a finished
      // task is drawn.
      itemViewHolder.tvovertask = view.findViewById(R.id.tv_over_task);
      itemViewHolder.tvovertask.setVisibility(View.GONE);
      setCompletedStyle(itemViewHolder);
    }
  }

  private void bindItem(ViewHolder holder, final int position) {

    // Resets visibility that a recycled row may carry: the charge status block is shown, and
    // tvnametitle2, tvItemPerson and the return block are hidden. The charging branch shows
    // tvnametitle2 and tvItemPerson again.
    holder.rlchargestatus.setVisibility(View.VISIBLE);
    holder.tvnametitle2.setVisibility(View.GONE);
    holder.tvItemPerson.setVisibility(View.GONE);
    holder.llreturn.setVisibility(View.GONE);
    String modelName = tasks.get(position).getModelName();
    String carNum = tasks.get(position).getCarNum();
    // Null or empty values show as empty text, here and for each field below, so a recycled row
    // loses its old text.
    if (!TextUtils.isEmpty(modelName)) {
      holder.tvListsitemModel.setText(modelName);
    } else {
      holder.tvListsitemModel.setText("");
    }
    if (!TextUtils.isEmpty(carNum)) {
      holder.tvListsitemNumber.setText(carNum);
    } else {
      holder.tvListsitemNumber.setText("");
    }
    taskType = tasks.get(position).getTasktype();
    // String.valueOf of a number is never empty, so this test and the later ones like it always
    // pass.
    if (!TextUtils.isEmpty(String.valueOf(taskType))) {
      String taskTypeName = TaskFormatter.getTaskTypeName(taskType);

      holder.tvItemTasktype.setText(taskTypeName);
    }
    // Types 0 to 3 each get their own colour; any other value leaves the view's existing colour.
    if (taskType == 0) {

      holder.tvItemTasktype.setTextColor(context.getResources().getColor(R.color.charge_color));
    } else if (taskType == 1) {

      holder.tvItemTasktype.setTextColor(context.getResources().getColor(R.color.diaodu_color));
    } else if (taskType == 2) {

      holder.tvItemTasktype.setTextColor(context.getResources().getColor(R.color.zhengbei_color));
    } else if (taskType == 3) {
      holder.tvItemTasktype.setTextColor(context.getResources().getColor(R.color.jiayou_color));
    }

    String carLife = tasks.get(position).getCarLife();
    if (!TextUtils.isEmpty(carLife)) {
      // Adds the unit with no space, e.g. "120" shows as "120km".
      holder.tvItemXuhang.setText(carLife + "km");
    } else {
      holder.tvItemXuhang.setText("");
    }
    String surplus = tasks.get(position).getSurplus();
    if (!TextUtils.isEmpty(surplus)) {
      holder.tvItemOil.setText(surplus);
    } else {
      holder.tvItemOil.setText("");
    }
    String voltage = tasks.get(position).getVoltage();
    if (!TextUtils.isEmpty(voltage)) {
      holder.tvItemVol.setText(voltage);
    } else {
      holder.tvItemVol.setText("");
    }
    String distance = tasks.get(position).getDistance();
    if (!TextUtils.isEmpty(distance)) {
      holder.tvItemCdistance.setText(TaskFormatter.formatDistance(distance));
    } else {
      holder.tvItemCdistance.setText("");
    }
    String branchName = tasks.get(position).getBranchName();
    if (!TextUtils.isEmpty(branchName)) {
      holder.tvItemPot.setText(branchName);
    } else {
      holder.tvItemPot.setText("");
    }
    holder.tvnametitle.setText("\u4efb\u52a1\u8ba1\u65f6");
    // 任务计时，单位为秒
    long taskCountTime = tasks.get(position).getTaskCountTime();
    if (!TextUtils.isEmpty(String.valueOf(taskCountTime))) {
      // Seconds become milliseconds for formatTime, e.g. 90 becomes 90000.
      holder.tvitemstatus.setText(TaskFormatter.formatTime(taskCountTime * 1000L));
    } else {
      holder.tvitemstatus.setText("");
    }

    if (!TextUtils.isEmpty(String.valueOf(taskType))) {
      if (taskType == 0) {
        holder.tvnametitle.setText("\u4efb\u52a1\u8ba1\u65f6");
        holder.tvnametitle2.setText("\u5df2\u5145\u65f6\u957f");
        holder.tvnametitle2.setVisibility(View.VISIBLE);
        holder.tvItemPerson.setVisibility(View.VISIBLE);
        // Needs the long multiply below: 3,000,000 seconds times 1000 is 3,000,000,000, which is
        // above the int maximum of 2,147,483,647.
        int chargingRealTime = tasks.get(position).getChargingRealTime();
        Log.e("TAG", "chargingRealTime=" + chargingRealTime);
        if (!TextUtils.isEmpty(String.valueOf(chargingRealTime))) {
          // Same seconds-to-milliseconds conversion, done in long.
          holder.tvItemPerson.setText(TaskFormatter.formatTime(chargingRealTime * 1000L));
        }
        int chargingType = tasks.get(position).getChargingType();
        String chargingEndType = tasks.get(position).getChargingEndType();
        String chargingtime = tasks.get(position).getChargingtime();
        tasks.get(position).getChargingNumber();
        // Captured here because the end request is sent later, from a click, when no row is being
        // bound.
        userId = UserCache.getUserId();
        // Type 1 gets tool colours. Type 2 gets tool colours and the end button while
        // chargingEndType is null or empty, and the finished look otherwise. Any other type gets
        // the finished look.
        if (!TextUtils.isEmpty(String.valueOf(chargingType))) {
          if (1 == chargingType) {
            applyToolColors();
            holder.tvitemchargetime.setText("\u8f66\u8f86\u5728\u7ebf\u5145\u7535\u4e2d");
          } else if (2 == chargingType) {
            holder.tvitemchargetime.setText(TaskFormatter.formatChargingTime(chargingtime));
            if (TextUtils.isEmpty(chargingEndType)) {
              applyToolColors();
              holder.tvitemchargetime.setText("\u5145\u7535\u65f6\u95f4" + TaskFormatter.formatChargingTime(chargingtime));
              holder.tvovertask.setVisibility(View.VISIBLE);
              // Each bind sets a fresh listener that captures this row's position and replaces
              // whatever listener the recycled view held.
              holder.tvovertask.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                  endCharging(position);
                }
              });
            } else {
              setCompletedStyle(holder);
              holder.tvnametitle2.setVisibility(View.GONE);
              holder.tvItemPerson.setVisibility(View.GONE);
              holder.tvovertask.setVisibility(View.GONE);
            }
          } else {
            setCompletedStyle(holder);
            holder.tvnametitle2.setVisibility(View.GONE);
            holder.tvItemPerson.setVisibility(View.GONE);
            holder.tvovertask.setVisibility(View.GONE);
          }
        }
      } else {
        // Task types other than 0 always get the finished look, with no second title, elapsed time
        // or end button.
        holder.tvnametitle2.setVisibility(View.GONE);
        holder.tvItemPerson.setVisibility(View.GONE);
        holder.tvovertask.setVisibility(View.GONE);
        setCompletedStyle(holder);
      }
    }
  }

  /**
   * 结束充电; the row's position is the request code, so the reply updates that row.
   */
  private void endCharging(int position) {
    RequestMap map = new RequestMap();
    map.setShowNetDialog(fragmentActivity);
    map.put("taskid", String.valueOf(tasks.get(position).getId()));
    map.put("userid", userId);
    // sign receives the map after taskid and userid are in it, and the token is the last entry
    // added.
    map.put("token", RequestSigner.sign("vehicleTaskInterface/endChargingTask", map));
    new endChargingTaskModel(this, map, position);
  }

  @Override public void onResult(Object o, int position) {
    EndChargingBean bean = (EndChargingBean) o;
    // TextUtils.equals is null-safe, so a reply with no code counts as failure.
    if (TextUtils.equals(bean.getCode(), "10000")) {
      // Setting the end type makes later binds of this row take the finished branch.
      tasks.get(position).setChargingEndType("1");
      // The child index is the adapter position minus the first visible position, e.g. position 7
      // with row 5 at the top gives child 2. An index outside the visible children yields null.
      updateItemView(listView.getChildAt(position - listView.getFirstVisiblePosition()), position);
    }
    // The server message is shown for success and failure alike.
    Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
  }

  /**
   * Greys the twelve name and value views, sets the status text to a fixed finished label and
   * hides the end button. The task type keeps its own colour.
   */
  private void setCompletedStyle(ViewHolder holder) {
    holder.tvListsitemModel.setTextColor(context.getResources().getColor(R.color.tv_model_color));
    holder.tvListsitemNumber.setTextColor(context.getResources().getColor(R.color.tv_model_color));
    holder.tvItemXuhang.setTextColor(context.getResources().getColor(R.color.tv_model_color));
    holder.tvItemOil.setTextColor(context.getResources().getColor(R.color.tv_model_color));
    holder.tvItemVol.setTextColor(context.getResources().getColor(R.color.tv_model_color));
    holder.tvItemCdistance.setTextColor(context.getResources().getColor(R.color.tv_model_color));
    holder.tvItemPot.setTextColor(context.getResources().getColor(R.color.tv_model_color));
    holder.tvitemstatus.setTextColor(context.getResources().getColor(R.color.tv_model_color));
    holder.tvitemchargetime.setTextColor(context.getResources().getColor(R.color.tv_model_color));
    holder.tvkuohaoleft.setTextColor(context.getResources().getColor(R.color.tv_model_color));
    holder.tvkuohaoright.setTextColor(context.getResources().getColor(R.color.tv_model_color));
    holder.tvItemPerson.setTextColor(context.getResources().getColor(R.color.tv_model_color));
    holder.tvitemchargetime.setText("\u5df2\u5b8c\u6210");
    holder.tvovertask.setVisibility(View.GONE);
  }

  /**
   * Colours the same twelve views as setCompletedStyle, but with the tool colour and through
   * currentHolder rather than a parameter. It does not touch any text or the end button.
   */
  private void applyToolColors() {
    currentHolder.tvListsitemModel.setTextColor(context.getResources().getColor(R.color.tv_tool_color));
    currentHolder.tvListsitemNumber.setTextColor(context.getResources().getColor(R.color.tv_tool_color));
    currentHolder.tvItemXuhang.setTextColor(context.getResources().getColor(R.color.tv_tool_color));
    currentHolder.tvItemOil.setTextColor(context.getResources().getColor(R.color.tv_tool_color));
    currentHolder.tvItemVol.setTextColor(context.getResources().getColor(R.color.tv_tool_color));
    currentHolder.tvItemCdistance.setTextColor(context.getResources().getColor(R.color.tv_tool_color));
    currentHolder.tvItemPot.setTextColor(context.getResources().getColor(R.color.tv_tool_color));
    currentHolder.tvitemstatus.setTextColor(context.getResources().getColor(R.color.tv_tool_color));
    currentHolder.tvitemchargetime.setTextColor(context.getResources().getColor(R.color.tv_tool_color));
    currentHolder.tvkuohaoleft.setTextColor(context.getResources().getColor(R.color.tv_tool_color));
    currentHolder.tvkuohaoright.setTextColor(context.getResources().getColor(R.color.tv_tool_color));
    currentHolder.tvItemPerson.setTextColor(context.getResources().getColor(R.color.tv_tool_color));
  }
}
