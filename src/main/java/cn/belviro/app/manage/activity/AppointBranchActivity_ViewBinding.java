/*
 * Looks up the branch screen's four views by id, casts each one to its field type and stores it in
 * the activity. A lookup throws if an id is missing from the layout or has the wrong type. unbind
 * clears those fields and the target so the activity's views can be released. A second call throws
 * because target is already null by then.
 */
package cn.belviro.app.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baojiacg.bjfs.R;

public class AppointBranchActivity_ViewBinding<T extends AppointBranchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AppointBranchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.lvAppointBranch = Utils.findRequiredViewAsType(source, R.id.lv_appoint_branch, "field 'lvAppointBranch'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitleTop = null;
    target.ivTitleRight = null;
    target.lvAppointBranch = null;

    this.target = null;
  }
}
