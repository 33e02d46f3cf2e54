/*
 * Sends clicks on the back icon and the confirm button to OffWorkActivity.onViewClick through
 * debounced listeners, without storing either view in the activity. The two views are kept here
 * only so unbind can detach their listeners. unbind then drops the activity and throws if it is
 * called again.
 */
package cn.belviro.app.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baojiacg.bjfs.R;

public class OffWorkActivity_ViewBinding<T extends OffWorkActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  private View viewRepair;

  @UiThread
  public OffWorkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The error text names only the method, because neither view is assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repair, "method 'onViewClick'");
    viewRepair = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRepair.setOnClickListener(null);
    viewRepair = null;

    this.target = null;
  }
}
