/*
 * Binds a CurrentTaskActivity to its layout. The constructor looks up each view the activity uses
 * by id and stores it in the matching target field. For ten of those views it also attaches a
 * debounced click listener that passes the clicked view to the target's onViewClicked. Each
 * clickable view is kept in a private field of its own so that unbind can remove exactly those
 * listeners. unbind nulls the target fields it set, detaches the ten listeners and drops the
 * target.
 */
package cn.belviro.app.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baojiacg.bjfs.R;

public class CurrentTaskActivity_ViewBinding<T extends CurrentTaskActivity> implements Unbinder {
  protected T target;

  /**
   * Each view that got a click listener is held in its own field, because unbind must reach it
   * after the target's fields have been cleared. Views bound without a listener need no such
   * field.
   */
  private View viewPot;

  private View viewAppointPot;

  private View viewCallLastUser;

  private View viewLastUserPhoto;

  private View viewComplete;

  private View viewMingdi;

  private View viewKaisuo;

  private View viewSuomen;

  private View viewChargeSet;

  private View viewUseBleTip;

  /**
   * Must run on the UI thread. Each findRequired call uses its string argument only to name the
   * field or method in the exception ButterKnife raises when the id is missing from source, so a
   * layout lacking any of these ids fails here rather than later.
   */
  @UiThread
  public CurrentTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view. It holds the found view long enough to
    // cast it into the target field, remember it in the binder and attach the listener.
    View view;
    // Views without a listener are found and cast in one step. A view whose type does not match
    // the field fails with an exception naming the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvCurrentTaskModel = Utils.findRequiredViewAsType(source, R.id.tv_currentTask_model, "field 'tvCurrentTaskModel'", TextView.class);
    target.tvCurrentTaskNumber = Utils.findRequiredViewAsType(source, R.id.tv_currentTask_number, "field 'tvCurrentTaskNumber'", TextView.class);
    target.tvCurrentTaskTasktype = Utils.findRequiredViewAsType(source, R.id.tv_currentTask_tasktype, "field 'tvCurrentTaskTasktype'", TextView.class);
    target.tvCurrentTaskXuhang = Utils.findRequiredViewAsType(source, R.id.tv_currentTask_xuhang, "field 'tvCurrentTaskXuhang'", TextView.class);
    target.tvCurrentTaskOil = Utils.findRequiredViewAsType(source, R.id.tv_currentTask_oil, "field 'tvCurrentTaskOil'", TextView.class);
    target.tvCurrentTaskVol = Utils.findRequiredViewAsType(source, R.id.tv_currentTask_vol, "field 'tvCurrentTaskVol'", TextView.class);
    target.tvCurrentTaskCdistance = Utils.findRequiredViewAsType(source, R.id.tv_currentTask_cdistance, "field 'tvCurrentTaskCdistance'", TextView.class);
    target.tvCurrentTaskReturntime = Utils.findRequiredViewAsType(source, R.id.tv_currentTask_returntime, "field 'tvCurrentTaskReturntime'", TextView.class);
    target.llCurrentTaskReturn = Utils.findRequiredViewAsType(source, R.id.ll_currentTask_return, "field 'llCurrentTaskReturn'", LinearLayout.class);
    // For clickable views the view is looked up once and shared by the target field, the binder's
    // own reference and the listener, so all three point to the same instance.
    view = Utils.findRequiredView(source, R.id.tv_currentTask_pot, "field 'tvCurrentTaskPot' and method 'onViewClicked'");
    target.tvCurrentTaskPot = Utils.castView(view, R.id.tv_currentTask_pot, "field 'tvCurrentTaskPot'", TextView.class);
    viewPot = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled and re-enabled on the main thread, so a quick double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCurrentTaskAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_currentTask_appointTime, "field 'tvCurrentTaskAppointTime'", TextView.class);
    target.llCurrentTaskAppointTime = Utils.findRequiredViewAsType(source, R.id.ll_currentTask_appointTime, "field 'llCurrentTaskAppointTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_currentTask_appointPot, "field 'tvCurrentTaskAppointPot' and method 'onViewClicked'");
    target.tvCurrentTaskAppointPot = Utils.castView(view, R.id.tv_currentTask_appointPot, "field 'tvCurrentTaskAppointPot'", TextView.class);
    viewAppointPot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCurrentTaskAppointPot = Utils.findRequiredViewAsType(source, R.id.ll_currentTask_appointPot, "field 'llCurrentTaskAppointPot'", LinearLayout.class);
    // Layout containers such as this LinearLayout are click sources too. The cast checks only that
    // the view matches the field type.
    view = Utils.findRequiredView(source, R.id.ll_call_last_user, "field 'llCallLastUser' and method 'onViewClicked'");
    target.llCallLastUser = Utils.castView(view, R.id.ll_call_last_user, "field 'llCallLastUser'", LinearLayout.class);
    viewCallLastUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_last_user_photo, "field 'llLastUserPhoto' and method 'onViewClicked'");
    target.llLastUserPhoto = Utils.castView(view, R.id.ll_last_user_photo, "field 'llLastUserPhoto'", LinearLayout.class);
    viewLastUserPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_currentTask_complete, "field 'btnCurrentTaskComplete' and method 'onViewClicked'");
    target.btnCurrentTaskComplete = Utils.castView(view, R.id.btn_currentTask_complete, "field 'btnCurrentTaskComplete'", Button.class);
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mingdi, "field 'llMingdi' and method 'onViewClicked'");
    target.llMingdi = Utils.castView(view, R.id.ll_mingdi, "field 'llMingdi'", LinearLayout.class);
    viewMingdi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kaisuo, "field 'llKaisuo' and method 'onViewClicked'");
    target.llKaisuo = Utils.castView(view, R.id.ll_kaisuo, "field 'llKaisuo'", LinearLayout.class);
    viewKaisuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_suomen, "field 'llSuomen' and method 'onViewClicked'");
    target.llSuomen = Utils.castView(view, R.id.ll_suomen, "field 'llSuomen'", LinearLayout.class);
    viewSuomen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_currentTask_chargeSet, "field 'llCurrentTaskChargeSet' and method 'onViewClicked'");
    target.llCurrentTaskChargeSet = Utils.castView(view, R.id.ll_currentTask_chargeSet, "field 'llCurrentTaskChargeSet'", LinearLayout.class);
    viewChargeSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The charge-set text and its description label are plain fields; only their container
    // ll_currentTask_chargeSet has a listener.
    target.tvSetdes = Utils.findRequiredViewAsType(source, R.id.tv_set_des, "field 'tvSetdes'", TextView.class);
    target.tvchargeSet = Utils.findRequiredViewAsType(source, R.id.tv_currentTask_chargeSet, "field 'tvchargeSet'", TextView.class);
    // view_line is stored as a plain View, so no cast is done and a view of any type with that id
    // is accepted.
    target.viewline = Utils.findRequiredView(source, R.id.view_line, "field 'viewline'");
    view = Utils.findRequiredView(source, R.id.tv_use_ble_tip, "field 'tvUseBleTip' and method 'onViewClicked'");
    target.tvUseBleTip = Utils.castView(view, R.id.tv_use_ble_tip, "field 'tvUseBleTip'", TextView.class);
    viewUseBleTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a RelativeLayout without a listener.
    target.rlcurrenttask = Utils.findRequiredViewAsType(source, R.id.rl_current_task, "field 'rlcurrenttask'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binder can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are all null. Any code in the activity that reads them
    // after unbind gets null rather than a view.
    target.ivBack = null;
    target.tvTitleTop = null;
    target.ivTitleRight = null;
    target.tvCurrentTaskModel = null;
    target.tvCurrentTaskNumber = null;
    target.tvCurrentTaskTasktype = null;
    target.tvCurrentTaskXuhang = null;
    target.tvCurrentTaskOil = null;
    target.tvCurrentTaskVol = null;
    target.tvCurrentTaskCdistance = null;
    target.tvCurrentTaskReturntime = null;
    target.llCurrentTaskReturn = null;
    target.tvCurrentTaskPot = null;
    target.tvCurrentTaskAppointTime = null;
    target.llCurrentTaskAppointTime = null;
    target.tvCurrentTaskAppointPot = null;
    target.llCurrentTaskAppointPot = null;
    target.llCallLastUser = null;
    target.llLastUserPhoto = null;
    target.btnCurrentTaskComplete = null;
    target.llMingdi = null;
    target.llKaisuo = null;
    target.llSuomen = null;
    target.llCurrentTaskChargeSet = null;
    target.tvSetdes = null;
    target.tvchargeSet = null;
    target.viewline = null;
    target.tvUseBleTip = null;
    target.rlcurrenttask = null;

    // Each anonymous listener captures the target, so detaching the listeners removes the path
    // from these views back to the activity before the binder drops its own references.
    viewPot.setOnClickListener(null);
    viewPot = null;
    viewAppointPot.setOnClickListener(null);
    viewAppointPot = null;
    viewCallLastUser.setOnClickListener(null);
    viewCallLastUser = null;
    viewLastUserPhoto.setOnClickListener(null);
    viewLastUserPhoto = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewMingdi.setOnClickListener(null);
    viewMingdi = null;
    viewKaisuo.setOnClickListener(null);
    viewKaisuo = null;
    viewSuomen.setOnClickListener(null);
    viewSuomen = null;
    viewChargeSet.setOnClickListener(null);
    viewChargeSet = null;
    viewUseBleTip.setOnClickListener(null);
    viewUseBleTip = null;

    // Nulling target last marks the binder as used up; this is the field the check at the top of
    // unbind reads.
    this.target = null;
  }
}
