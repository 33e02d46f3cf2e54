/*
 * Binds FaultTypeActivity's views by id and routes clicks on the confirm and cancel views to
 * onViewClicked through debounced listeners. The two clickable views are held in fields so unbind
 * can remove their listeners. unbind then nulls every field and the target, so a second call
 * throws.
 */
package cn.belviro.app.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baojiacg.bjfs.R;

public class FaultTypeActivity_ViewBinding<T extends FaultTypeActivity> implements Unbinder {
  protected T target;

  private View viewFaultEnsure;

  private View viewFaultCancle;

  @UiThread
  public FaultTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    // Confirm and cancel both call the same onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_fault_ensure, "field 'tvFaultEnsure' and method 'onViewClicked'");
    target.tvFaultEnsure = Utils.castView(view, R.id.tv_fault_ensure, "field 'tvFaultEnsure'", TextView.class);
    viewFaultEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fault_cancle, "field 'tvFaultCancle' and method 'onViewClicked'");
    target.tvFaultCancle = Utils.castView(view, R.id.tv_fault_cancle, "field 'tvFaultCancle'", TextView.class);
    viewFaultCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list view gets no listener here; FaultTypeActivity sets its item listener once the fault
    // data arrives.
    target.lvFault = Utils.findRequiredViewAsType(source, R.id.lv_fault, "field 'lvFault'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitleTop = null;
    target.ivTitleRight = null;
    target.tvFaultEnsure = null;
    target.tvFaultCancle = null;
    target.lvFault = null;

    // Listeners go first, then the references, so the views stop calling into the activity before
    // it is released.
    viewFaultEnsure.setOnClickListener(null);
    viewFaultEnsure = null;
    viewFaultCancle.setOnClickListener(null);
    viewFaultCancle = null;

    this.target = null;
  }
}
