/*
 * Attaches the 21 views of a task list row to the fields of a GetTaskAdapter.ViewHolder and
 * detaches them again. The constructor looks up each view in the source row by id and type. unbind
 * sets the same 21 fields to null and then the target, and may run only once per binding.
 */
package cn.belviro.app.manage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.baojiacg.bjfs.R;

public class GetTaskAdapter$ViewHolder_ViewBinding<T extends GetTaskAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GetTaskAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view is not of the requested
    // class; the quoted field name appears in that error. Sixteen of the views are TextViews,
    // three are LinearLayouts, one is a RelativeLayout and one is a CountdownView.
    target.tvListsitemModel = Utils.findRequiredViewAsType(source, R.id.tv_listsitem_model, "field 'tvListsitemModel'", TextView.class);
    target.tvListsitemNumber = Utils.findRequiredViewAsType(source, R.id.tv_listsitem_number, "field 'tvListsitemNumber'", TextView.class);
    target.tvItemTasktype = Utils.findRequiredViewAsType(source, R.id.tv_item_tasktype, "field 'tvItemTasktype'", TextView.class);
    target.tvkuohaoright = Utils.findRequiredViewAsType(source, R.id.tv_kuohao_right, "field 'tvkuohaoright'", TextView.class);
    target.tvkuohaoleft = Utils.findRequiredViewAsType(source, R.id.tv_kuohao_left, "field 'tvkuohaoleft'", TextView.class);
    target.tvItemXuhang = Utils.findRequiredViewAsType(source, R.id.tv_item_xuhang, "field 'tvItemXuhang'", TextView.class);
    target.tvItemOil = Utils.findRequiredViewAsType(source, R.id.tv_item_oil, "field 'tvItemOil'", TextView.class);
    target.tvItemVol = Utils.findRequiredViewAsType(source, R.id.tv_item_vol, "field 'tvItemVol'", TextView.class);
    target.tvItemCdistance = Utils.findRequiredViewAsType(source, R.id.tv_item_cdistance, "field 'tvItemCdistance'", TextView.class);
    // This LinearLayout and the two bound just below it are the sections that getView hides or
    // shows on every bind.
    target.llreturn = Utils.findRequiredViewAsType(source, R.id.ll_return, "field 'llreturn'", LinearLayout.class);
    target.tvItemPot = Utils.findRequiredViewAsType(source, R.id.tv_item_pot, "field 'tvItemPot'", TextView.class);
    target.lltaskstatus = Utils.findRequiredViewAsType(source, R.id.ll_task_status, "field 'lltaskstatus'", LinearLayout.class);
    // llcountdown and the CountdownView below make up the countdown section. resetTextColors hides
    // the CountdownView and shows tvtimezero in its place.
    target.llcountdown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'llcountdown'", LinearLayout.class);
    // Must be a CountdownView, because the holder calls stop() and allShowZero() on it.
    target.tvitemcount = Utils.findRequiredViewAsType(source, R.id.tv_item_count, "field 'tvitemcount'", CountdownView.class);
    target.tvcountdis = Utils.findRequiredViewAsType(source, R.id.tv_count_dis, "field 'tvcountdis'", TextView.class);
    target.tvtimezero = Utils.findRequiredViewAsType(source, R.id.tv_time_zero, "field 'tvtimezero'", TextView.class);
    target.tvNameTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_name_title2, "field 'tvNameTitle2'", TextView.class);
    target.tvItemPerson = Utils.findRequiredViewAsType(source, R.id.tv_item_person, "field 'tvItemPerson'", TextView.class);
    target.tvItemChargetime = Utils.findRequiredViewAsType(source, R.id.tv_item_chargetime, "field 'tvItemChargetime'", TextView.class);
    target.tvOverTask = Utils.findRequiredViewAsType(source, R.id.tv_over_task, "field 'tvOverTask'", TextView.class);
    target.rlChargeStatus = Utils.findRequiredViewAsType(source, R.id.rl_charge_status, "field 'rlChargeStatus'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds the target null here and throws, so each binding is released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the holder's references to the row's views, so a holder kept after
    // unbind no longer holds on to them.
    target.tvListsitemModel = null;
    target.tvListsitemNumber = null;
    target.tvItemTasktype = null;
    target.tvkuohaoright = null;
    target.tvkuohaoleft = null;
    target.tvItemXuhang = null;
    target.tvItemOil = null;
    target.tvItemVol = null;
    target.tvItemCdistance = null;
    target.llreturn = null;
    target.tvItemPot = null;
    target.lltaskstatus = null;
    target.llcountdown = null;
    target.tvitemcount = null;
    target.tvcountdis = null;
    target.tvtimezero = null;
    target.tvNameTitle2 = null;
    target.tvItemPerson = null;
    target.tvItemChargetime = null;
    target.tvOverTask = null;
    target.rlChargeStatus = null;

    this.target = null;
  }
}
