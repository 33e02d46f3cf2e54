/*
 * Binds a ChoiceWorkPlaceActivity to its layout. The constructor stores the list view found by id
 * in the target's parksView field and gives the back and repair views debounced click listeners
 * that both call the target's onViewClick. The binder keeps those two clickable views so that
 * unbind can clear the field, detach both listeners and drop its references. Calling unbind a
 * second time throws.
 */
package cn.belviro.app.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baojiacg.bjfs.R;

public class ChoiceWorkPlaceActivity_ViewBinding<T extends ChoiceWorkPlaceActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  private View viewRepair;

  @UiThread
  public ChoiceWorkPlaceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.parksView = Utils.findRequiredViewAsType(source, R.id.lv_park, "field 'parksView'", ListView.class);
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

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so this check lets each binder be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parksView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRepair.setOnClickListener(null);
    viewRepair = null;

    this.target = null;
  }
}
