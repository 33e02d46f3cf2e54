/*
 * Wires the views of DispatchTaskActivity to its fields and routes clicks on the verify,
 * destination, manager and dispatch views to onViewClicked. The constructor looks up each required
 * view by id and casts it to its field's type. The four clickable views are also kept in private
 * fields so unbind can detach their listeners. unbind nulls every bound field, listener and then
 * the target, so a second call throws.
 */
package cn.belviro.app.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baojiacg.bjfs.R;
import com.zalleria.library.view.ClearableEditText;

/**
 * Typed as T extends DispatchTaskActivity, so it also binds the inherited fields of a subclass.
 */
public class DispatchTaskActivity_ViewBinding<T extends DispatchTaskActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear this view's click listener; the next three fields serve the same
   * purpose for the other clickable views.
   */
  private View viewVerify;

  private View viewDest;

  private View viewManager;

  private View viewDispatchTask;

  @UiThread
  public DispatchTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: found as a plain View, cast into its field, stored, then
    // given its listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or has another type; the
    // quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.etCarno2 = Utils.findRequiredViewAsType(source, R.id.et_carno2, "field 'etCarno2'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    viewVerify = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling doClick,
    // so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStopPot = Utils.findRequiredViewAsType(source, R.id.tv_stop_pot, "field 'tvStopPot'", TextView.class);
    target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tv_car_status, "field 'tvCarStatus'", TextView.class);
    target.tvDest = Utils.findRequiredViewAsType(source, R.id.tv_dest, "field 'tvDest'", TextView.class);
    target.ivDrawer = Utils.findRequiredViewAsType(source, R.id.iv_drawer, "field 'ivDrawer'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_dest, "field 'rlDest' and method 'onViewClicked'");
    target.rlDest = Utils.castView(view, R.id.rl_dest, "field 'rlDest'", RelativeLayout.class);
    viewDest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", TextView.class);
    target.ivDrawer2 = Utils.findRequiredViewAsType(source, R.id.iv_drawer2, "field 'ivDrawer2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_manager, "field 'rlManager' and method 'onViewClicked'");
    target.rlManager = Utils.castView(view, R.id.rl_manager, "field 'rlManager'", RelativeLayout.class);
    viewManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_dispatch_task, "field 'tvDispatchTask' and method 'onViewClicked'");
    target.tvDispatchTask = Utils.castView(view, R.id.tv_dispatch_task, "field 'tvDispatchTask'", TextView.class);
    viewDispatchTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitleTop = null;
    target.ivTitleRight = null;
    target.etCarno2 = null;
    target.tvVerify = null;
    target.tvStopPot = null;
    target.tvCarStatus = null;
    target.tvDest = null;
    target.ivDrawer = null;
    target.rlDest = null;
    target.tvManager = null;
    target.ivDrawer2 = null;
    target.rlManager = null;
    target.rootView = null;
    target.tvDispatchTask = null;

    // Listeners are detached before the references are dropped, so the views stop calling back
    // into the activity.
    viewVerify.setOnClickListener(null);
    viewVerify = null;
    viewDest.setOnClickListener(null);
    viewDest = null;
    viewManager.setOnClickListener(null);
    viewManager = null;
    viewDispatchTask.setOnClickListener(null);
    viewDispatchTask = null;

    this.target = null;
  }
}
