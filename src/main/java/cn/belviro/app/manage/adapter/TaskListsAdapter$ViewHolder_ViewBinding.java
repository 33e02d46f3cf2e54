/*
 * Wires the views of a task-list row to the fields of TaskListsAdapter.ViewHolder and clears them
 * again. The constructor looks up each view by id inside the inflated row and stores it on the
 * holder. unbind later sets every one of those fields to null and forgets the holder, so a second
 * unbind fails.
 */
package cn.belviro.app.manage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baojiacg.bjfs.R;

public class TaskListsAdapter$ViewHolder_ViewBinding<T extends TaskListsAdapter.ViewHolder> implements Unbinder {
    /**
     * Holder being filled. unbind sets it to null, and that is how a repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public TaskListsAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup searches the row by id and checks the view's type. If the view is missing it
        // throws with the quoted field description, so the layout must contain all fifteen ids.
        target.tvListsitemModel = Utils.findRequiredViewAsType(source, R.id.tv_listsitem_model, "field 'tvListsitemModel'", TextView.class);
        target.tvlistsitemNumber = Utils.findRequiredViewAsType(source, R.id.tv_listsitem_number, "field 'tvlistsitemNumber'", TextView.class);
        target.tvItemTasktype = Utils.findRequiredViewAsType(source, R.id.tv_item_tasktype, "field 'tvItemTasktype'", TextView.class);
        target.tvItemXuhang = Utils.findRequiredViewAsType(source, R.id.tv_item_xuhang, "field 'tvItemXuhang'", TextView.class);
        target.tvItemOil = Utils.findRequiredViewAsType(source, R.id.tv_item_oil, "field 'tvItemOil'", TextView.class);
        target.tvItemVol = Utils.findRequiredViewAsType(source, R.id.tv_item_vol, "field 'tvItemVol'", TextView.class);
        target.tvItemCdistance = Utils.findRequiredViewAsType(source, R.id.tv_item_cdistance, "field 'tvItemCdistance'", TextView.class);
        target.tvitemreturntime = Utils.findRequiredViewAsType(source, R.id.tv_item_returntime, "field 'tvitemreturntime'", TextView.class);
        target.tvItemPot = Utils.findRequiredViewAsType(source, R.id.tv_item_pot, "field 'tvItemPot'", TextView.class);
        target.tvItemStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_status, "field 'tvItemStatus'", TextView.class);
        target.tvItemPerson = Utils.findRequiredViewAsType(source, R.id.tv_item_person, "field 'tvItemPerson'", TextView.class);
        // The two time rows are bound as LinearLayout containers, so the adapter can change their
        // visibility apart from the text views inside them.
        target.llGetTime = Utils.findRequiredViewAsType(source, R.id.ll_getTime, "field 'llGetTime'", LinearLayout.class);
        target.tvItemGetTime = Utils.findRequiredViewAsType(source, R.id.tv_item_getTime, "field 'tvItemGetTime'", TextView.class);
        target.llExecuteTime = Utils.findRequiredViewAsType(source, R.id.ll_executeTime, "field 'llExecuteTime'", LinearLayout.class);
        target.tvItemExecuteTime = Utils.findRequiredViewAsType(source, R.id.tv_item_executeTime, "field 'tvItemExecuteTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once. After the first call, target is null and this guard throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvListsitemModel = null;
        target.tvlistsitemNumber = null;
        target.tvItemTasktype = null;
        target.tvItemXuhang = null;
        target.tvItemOil = null;
        target.tvItemVol = null;
        target.tvItemCdistance = null;
        target.tvitemreturntime = null;
        target.tvItemPot = null;
        target.tvItemStatus = null;
        target.tvItemPerson = null;
        target.llGetTime = null;
        target.tvItemGetTime = null;
        target.llExecuteTime = null;
        target.tvItemExecuteTime = null;

        // Dropping the reference last releases the holder and arms the guard above.
        this.target = null;
    }
}
