/*
 * Binds OperatingDataFragment's lvLog and tvEmpty to the views with ids lv_log and tv_empty,
 * throwing if either is missing or has another type. ButterKnife.bind in that fragment returns
 * this binding as its Unbinder. unbind sets both fields and the target to null, and a second call
 * throws IllegalStateException.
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

public class OperatingDataFragment_ViewBinding<T extends OperatingDataFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OperatingDataFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lvLog = Utils.findRequiredViewAsType(source, R.id.lv_log, "field 'lvLog'", PullToRefreshListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvLog = null;
    target.tvEmpty = null;

    this.target = null;
  }
}
