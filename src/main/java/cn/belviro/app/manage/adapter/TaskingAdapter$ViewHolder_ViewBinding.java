/*
 * Wires the views of an in-progress task row to the fields of TaskingAdapter.ViewHolder and clears
 * them again. The constructor finds each of nineteen views by id in the inflated row, including a
 * DigitalTimer and several layout containers, and stores them on the holder. unbind sets the same
 * fields to null and forgets the holder, so it can run only once.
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

import cn.belviro.app.manage.widget.DigitalTimer;

import com.baojiacg.bjfs.R;

public class TaskingAdapter$ViewHolder_ViewBinding<T extends TaskingAdapter.ViewHolder> implements Unbinder {
    /**
     * Holder being filled. It is null after unbind, which marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public TaskingAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup searches the row by id, checks the type, and throws with the quoted field
        // description if the view is absent. The tasking row layout must therefore supply every id
        // listed here.
        target.tvListsitemModel = Utils.findRequiredViewAsType(source, R.id.tv_listsitem_model, "field 'tvListsitemModel'", TextView.class);
        target.tvListsitemNumber = Utils.findRequiredViewAsType(source, R.id.tv_listsitem_number, "field 'tvListsitemNumber'", TextView.class);
        target.tvItemTasktype = Utils.findRequiredViewAsType(source, R.id.tv_item_tasktype, "field 'tvItemTasktype'", TextView.class);
        target.tvItemXuhang = Utils.findRequiredViewAsType(source, R.id.tv_item_xuhang, "field 'tvItemXuhang'", TextView.class);
        target.tvItemOil = Utils.findRequiredViewAsType(source, R.id.tv_item_oil, "field 'tvItemOil'", TextView.class);
        target.tvItemVol = Utils.findRequiredViewAsType(source, R.id.tv_item_vol, "field 'tvItemVol'", TextView.class);
        target.tvItemCdistance = Utils.findRequiredViewAsType(source, R.id.tv_item_cdistance, "field 'tvItemCdistance'", TextView.class);
        target.llreturn = Utils.findRequiredViewAsType(source, R.id.ll_return, "field 'llreturn'", LinearLayout.class);
        target.tvItemPot = Utils.findRequiredViewAsType(source, R.id.tv_item_pot, "field 'tvItemPot'", TextView.class);
        // The status, countdown and return sections are bound as containers, so the adapter can
        // show or hide a whole section at once.
        target.lltaskstatus = Utils.findRequiredViewAsType(source, R.id.ll_task_status, "field 'lltaskstatus'", LinearLayout.class);
        target.llcountdown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'llcountdown'", LinearLayout.class);
        target.tvtitlecount = Utils.findRequiredViewAsType(source, R.id.tv_title_count, "field 'tvtitlecount'", TextView.class);
        // The timer is bound as the app's DigitalTimer type, which the adapter drives with a base
        // time, start and stop.
        target.dtcount = Utils.findRequiredViewAsType(source, R.id.dt_count, "field 'dtcount'", DigitalTimer.class);
        target.tvcountdis = Utils.findRequiredViewAsType(source, R.id.tv_count_dis, "field 'tvcountdis'", TextView.class);
        target.tvNameTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_name_title2, "field 'tvNameTitle2'", TextView.class);
        target.tvItemPerson = Utils.findRequiredViewAsType(source, R.id.tv_item_person, "field 'tvItemPerson'", TextView.class);
        target.tvItemChargetime = Utils.findRequiredViewAsType(source, R.id.tv_item_chargetime, "field 'tvItemChargetime'", TextView.class);
        target.tvOverTask = Utils.findRequiredViewAsType(source, R.id.tv_over_task, "field 'tvOverTask'", TextView.class);
        target.rlChargeStatus = Utils.findRequiredViewAsType(source, R.id.rl_charge_status, "field 'rlChargeStatus'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only the holder's view fields are cleared. The holder's bean and attach listener are
        // left as they are.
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
        target.llcountdown = null;
        target.tvtitlecount = null;
        target.dtcount = null;
        target.tvcountdis = null;
        target.tvNameTitle2 = null;
        target.tvItemPerson = null;
        target.tvItemChargetime = null;
        target.tvOverTask = null;
        target.rlChargeStatus = null;

        // Clearing the reference last releases the holder and arms the guard above.
        this.target = null;
    }
}
