/*
 * Assigns the twenty view fields of a CompleteAdapter row holder by id from an inflated item view,
 * and clears them again on unbind. ButterKnife.bind(holder, view), called in the holder's
 * constructor, finds this class by the holder's binary name plus _ViewBinding; that is why the
 * name carries the $ of the nested class.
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

import com.baojiacg.bjfs.R;

public class CompleteAdapter$ViewHolder_ViewBinding<T extends CompleteAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CompleteAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvListsitemModel = Utils.findRequiredViewAsType(source, R.id.tv_listsitem_model, "field 'tvListsitemModel'", TextView.class);
    target.tvListsitemNumber = Utils.findRequiredViewAsType(source, R.id.tv_listsitem_number, "field 'tvListsitemNumber'", TextView.class);
    target.tvItemTasktype = Utils.findRequiredViewAsType(source, R.id.tv_item_tasktype, "field 'tvItemTasktype'", TextView.class);
    target.tvItemXuhang = Utils.findRequiredViewAsType(source, R.id.tv_item_xuhang, "field 'tvItemXuhang'", TextView.class);
    target.tvItemOil = Utils.findRequiredViewAsType(source, R.id.tv_item_oil, "field 'tvItemOil'", TextView.class);
    target.tvItemVol = Utils.findRequiredViewAsType(source, R.id.tv_item_vol, "field 'tvItemVol'", TextView.class);
    target.tvItemCdistance = Utils.findRequiredViewAsType(source, R.id.tv_item_cdistance, "field 'tvItemCdistance'", TextView.class);
    // Three containers are bound as LinearLayout and rl_charge_status as RelativeLayout. Each
    // class passed here must match the view's class in the item layout, or the cast fails.
    target.llreturn = Utils.findRequiredViewAsType(source, R.id.ll_return, "field 'llreturn'", LinearLayout.class);
    target.tvItemPot = Utils.findRequiredViewAsType(source, R.id.tv_item_pot, "field 'tvItemPot'", TextView.class);
    target.lltaskstatus = Utils.findRequiredViewAsType(source, R.id.ll_task_status, "field 'lltaskstatus'", LinearLayout.class);
    target.tvnametitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvnametitle'", TextView.class);
    target.tvitemstatus = Utils.findRequiredViewAsType(source, R.id.tv_item_status, "field 'tvitemstatus'", TextView.class);
    target.tvnametitle2 = Utils.findRequiredViewAsType(source, R.id.tv_name_title2, "field 'tvnametitle2'", TextView.class);
    target.llcountdown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'llcountdown'", LinearLayout.class);
    target.tvItemPerson = Utils.findRequiredViewAsType(source, R.id.tv_item_person, "field 'tvItemPerson'", TextView.class);
    target.rlchargestatus = Utils.findRequiredViewAsType(source, R.id.rl_charge_status, "field 'rlchargestatus'", RelativeLayout.class);
    target.tvitemchargetime = Utils.findRequiredViewAsType(source, R.id.tv_item_chargetime, "field 'tvitemchargetime'", TextView.class);
    target.tvovertask = Utils.findRequiredViewAsType(source, R.id.tv_over_task, "field 'tvovertask'", TextView.class);
    target.tvkuohaoleft = Utils.findRequiredViewAsType(source, R.id.tv_kuohao_left, "field 'tvkuohaoleft'", TextView.class);
    target.tvkuohaoright = Utils.findRequiredViewAsType(source, R.id.tv_kuohao_right, "field 'tvkuohaoright'", TextView.class);
  }

  /**
   * Nulls exactly the twenty fields the constructor sets; any field added there needs a matching
   * line here.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since the last step below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvListsitemModel = null;
    target.tvListsitemNumber = null;
    target.tvItemTasktype = null;
    target.tvItemXuhang = null;
    target.tvItemOil = null;
    target.tvItemVol = null;
    target.tvItemCdistance = null;
    target.llreturn = null;
    target.tvItemPot = null;
    target.lltaskstatus = null;
    target.tvnametitle = null;
    target.tvitemstatus = null;
    target.tvnametitle2 = null;
    target.llcountdown = null;
    target.tvItemPerson = null;
    target.rlchargestatus = null;
    target.tvitemchargetime = null;
    target.tvovertask = null;
    target.tvkuohaoleft = null;
    target.tvkuohaoright = null;

    this.target = null;
  }
}
