/*
 * Binds ErrorRecordingFragment's list and empty-text fields to the views with ids lv_repair_log
 * and tv_empty1 in source, throwing if either is missing or has another type. unbind sets both
 * fields and the target to null, and a second call throws IllegalStateException because target is
 * already null.
 */
package cn.belviro.app.manage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baojiacg.bjfs.R;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

public class ErrorRecordingFragment_ViewBinding<T extends ErrorRecordingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ErrorRecordingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lvRepairLog = Utils.findRequiredViewAsType(source, R.id.lv_repair_log, "field 'lvRepairLog'", PullToRefreshListView.class);
    target.tvEmpty1 = Utils.findRequiredViewAsType(source, R.id.tv_empty1, "field 'tvEmpty1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvRepairLog = null;
    target.tvEmpty1 = null;

    this.target = null;
  }
}
