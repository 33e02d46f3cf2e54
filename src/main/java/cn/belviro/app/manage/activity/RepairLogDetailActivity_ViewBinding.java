/*
 * Binds the repair log activity's list view into its lvLogDetail field during construction, and
 * clears that field and the target on unbind. A second unbind throws because the target is already
 * null.
 */
package cn.belviro.app.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baojiacg.bjfs.R;

public class RepairLogDetailActivity_ViewBinding<T extends RepairLogDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RepairLogDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvLogDetail = Utils.findRequiredViewAsType(source, R.id.lv_rld_log_detail, "field 'lvLogDetail'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvLogDetail = null;

    this.target = null;
  }
}
