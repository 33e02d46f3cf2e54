/*
 * Wires a RepairTaskActivity's view fields to views found under the given root, and sends clicks
 * on three of them to the activity's onViewClicked. The constructor looks up each required view by
 * id and casts it to the field's type. The three clickable views are also kept in private fields,
 * so unbind can still reach them to detach their listeners after it has nulled the activity's
 * fields. unbind may run only once after binding, because it ends by clearing target.
 */
package cn.belviro.app.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baojiacg.bjfs.R;
import com.zalleria.library.view.ClearableEditText;

public class RepairTaskActivity_ViewBinding<T extends RepairTaskActivity> implements Unbinder {
  /**
   * The bound activity. It is null after unbind, and that is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This field and the next two keep the clickable views apart from target's fields. That way
   * unbind can still remove their listeners after it nulls target's references.
   */
  private View tvVerifyView;

  private View rlFaultTypeView;

  private View tvRepairNowView;

  @UiThread
  public RepairTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws, naming the quoted field, if the id is missing from
    // source or the view has another type. A layout change therefore fails at bind time rather
    // than later.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.etCarno2 = Utils.findRequiredViewAsType(source, R.id.et_carno2, "field 'etCarno2'", ClearableEditText.class);
    // Clickable views are first fetched as a plain View and then cast separately. The same
    // reference then fills the field and also receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    tvVerifyView = view;
    // ButterKnife's DebouncingOnClickListener ignores a further click that arrives before the
    // first has been handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views share one handler and pass it the view that was clicked.
        target.onViewClicked(v);
      }
    });
    target.tvStopPot = Utils.findRequiredViewAsType(source, R.id.tv_stop_pot, "field 'tvStopPot'", TextView.class);
    target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tv_car_status, "field 'tvCarStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fault_type, "field 'rlFaultType' and method 'onViewClicked'");
    target.rlFaultType = Utils.castView(view, R.id.rl_fault_type, "field 'rlFaultType'", RelativeLayout.class);
    rlFaultTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFaultType = Utils.findRequiredViewAsType(source, R.id.tv_fault_type, "field 'tvFaultType'", TextView.class);
    target.etFaultDetail = Utils.findRequiredViewAsType(source, R.id.et_fault_detail, "field 'etFaultDetail'", EditText.class);
    // The field imgView is bound to the id gv_img. The names differ, so search by the id when
    // editing the layout.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'imgView'", GridView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_repair_now, "field 'tvRepairNow' and method 'onViewClicked'");
    target.tvRepairNow = Utils.castView(view, R.id.tv_repair_now, "field 'tvRepairNow'", TextView.class);
    tvRepairNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRepairNow = Utils.findRequiredViewAsType(source, R.id.ll_repair_now, "field 'llRepairNow'", LinearLayout.class);
    target.rlRepairTitle = Utils.findRequiredViewAsType(source, R.id.rl_repair_title, "field 'rlRepairTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings are single-use. After a successful unbind target is null, and any further call
    // stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitleTop = null;
    target.ivTitleRight = null;
    target.etCarno2 = null;
    target.tvVerify = null;
    target.tvStopPot = null;
    target.tvCarStatus = null;
    target.rlFaultType = null;
    target.tvFaultType = null;
    target.etFaultDetail = null;
    target.imgView = null;
    target.rootView = null;
    target.tvRepairNow = null;
    target.llRepairNow = null;
    target.rlRepairTitle = null;

    // Listeners are removed through the saved views because target's fields were nulled above.
    // This drops the anonymous listeners, which hold target.
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    rlFaultTypeView.setOnClickListener(null);
    rlFaultTypeView = null;
    tvRepairNowView.setOnClickListener(null);
    tvRepairNowView = null;

    this.target = null;
  }
}
