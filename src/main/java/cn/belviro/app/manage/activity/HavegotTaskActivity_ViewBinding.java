/*
 * Connects HavegotTaskActivity's layout to the activity. The constructor looks up each required
 * view in the source hierarchy and stores it in the matching target field. For eight views it also
 * installs a debounced click listener that forwards to target.onViewClick. Those eight views are
 * kept in this object's own fields so that unbind can detach their listeners later. Construct the
 * binding once the layout exists and call unbind exactly once; a second call throws.
 */
package cn.belviro.app.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.baidu.mapapi.map.MapView;
import com.baojiacg.bjfs.R;

/**
 * Binds the views of HavegotTaskActivity's layout into the target's fields and routes eight
 * clickable views to the target's onViewClick. Built on the UI thread; each instance binds once
 * and can be unbound once.
 */
public class HavegotTaskActivity_ViewBinding<T extends HavegotTaskActivity> implements Unbinder {
  /**
   * Activity that receives the views. The constructor sets it and the end of unbind clears it, so
   * a null here marks a binding that has already been released.
   */
  protected T target;

  /**
   * Raw view references for the click targets, kept only so unbind can remove each listener. The
   * typed copies live in target and are nulled separately.
   */
  private View ivNavigationView;

  private View ivPictureView;

  private View ivCancleView;

  private View btnGetTaskView;

  private View llCallLastUserView;

  private View tvQuiteTaskView;

  private View tvExecuteTaskView;

  /**
   * Held like the others, but iv_location has no matching field in target, so this is its only
   * reference.
   */
  private View ivLocationView;

  @UiThread
  public HavegotTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a click listener: it is fetched untyped
    // first, cast for the field, then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from the layout or the view is of another type. A layout edit that drops bmapView therefore
    // fails here at bind time, not later with a null field.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", MapView.class);
    target.taskContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_task, "field 'taskContentLayout'", LinearLayout.class);
    target.llhavetask = Utils.findRequiredViewAsType(source, R.id.ll_have_task, "field 'llhavetask'", LinearLayout.class);
    target.llnavi = Utils.findRequiredViewAsType(source, R.id.ll_navi, "field 'llnavi'", LinearLayout.class);
    // The description string names both the field and the method, so an error reports everything
    // that depends on this id.
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'ivNavigation' and method 'onViewClick'");
    target.ivNavigation = Utils.castView(view, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
    ivNavigationView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, so a quick double tap reaches onViewClick once. The clicked view is passed through
    // so onViewClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llnavigation = Utils.findRequiredViewAsType(source, R.id.ll_navigation, "field 'llnavigation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_picture, "field 'ivPicture' and method 'onViewClick'");
    target.ivPicture = Utils.castView(view, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    ivPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'ivCancle' and method 'onViewClick'");
    target.ivCancle = Utils.castView(view, R.id.iv_cancle, "field 'ivCancle'", ImageView.class);
    ivCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Only a listener is bound for iv_location, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onViewClick'");
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTasktype = Utils.findRequiredViewAsType(source, R.id.tv_tasktype, "field 'tvTasktype'", TextView.class);
    target.tvXuhang = Utils.findRequiredViewAsType(source, R.id.tv_xuhang, "field 'tvXuhang'", TextView.class);
    target.tvOil = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'tvOil'", TextView.class);
    target.tvVol = Utils.findRequiredViewAsType(source, R.id.tv_vol, "field 'tvVol'", TextView.class);
    target.tvCdistance = Utils.findRequiredViewAsType(source, R.id.tv_cdistance, "field 'tvCdistance'", TextView.class);
    target.tvReturntime = Utils.findRequiredViewAsType(source, R.id.tv_returntime, "field 'tvReturntime'", TextView.class);
    target.tvPot = Utils.findRequiredViewAsType(source, R.id.tv_pot, "field 'tvPot'", TextView.class);
    target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tvAppointTime'", TextView.class);
    target.llAppointTime = Utils.findRequiredViewAsType(source, R.id.ll_appoint_time, "field 'llAppointTime'", LinearLayout.class);
    target.tvAppointPot = Utils.findRequiredViewAsType(source, R.id.tv_appoint_pot, "field 'tvAppointPot'", TextView.class);
    target.llAppointPot = Utils.findRequiredViewAsType(source, R.id.ll_appoint_pot, "field 'llAppointPot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_call_last_user, "field 'llCallLastUser' and method 'onViewClick'");
    target.llCallLastUser = Utils.castView(view, R.id.ll_call_last_user, "field 'llCallLastUser'", LinearLayout.class);
    llCallLastUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llcountdown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'llcountdown'", LinearLayout.class);
    // Binding only assigns the countdown widget's reference and does not start it.
    target.cvcountdown = Utils.findRequiredViewAsType(source, R.id.cv_count_down, "field 'cvcountdown'", CountdownView.class);
    target.llislock = Utils.findRequiredViewAsType(source, R.id.ll_isLock, "field 'llislock'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_quite_task, "field 'tvquitetask' and method 'onViewClick'");
    target.tvquitetask = Utils.castView(view, R.id.tv_quite_task, "field 'tvquitetask'", TextView.class);
    tvQuiteTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_execute_task, "field 'tvexecutetask' and method 'onViewClick'");
    target.tvexecutetask = Utils.castView(view, R.id.tv_execute_task, "field 'tvexecutetask'", TextView.class);
    tvExecuteTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The field is called taskBtn while its id is btn_getTask, so errors for this view report
    // taskBtn.
    view = Utils.findRequiredView(source, R.id.btn_getTask, "field 'taskBtn' and method 'onViewClick'");
    target.taskBtn = Utils.castView(view, R.id.btn_getTask, "field 'taskBtn'", Button.class);
    btnGetTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvIfforbidden = Utils.findRequiredViewAsType(source, R.id.tv_ifforbidden, "field 'tvIfforbidden'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit the already nulled listener views
    // below with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the views be collected even if the activity object outlives
    // its layout.
    target.mapView = null;
    target.taskContentLayout = null;
    target.llhavetask = null;
    target.llnavi = null;
    target.ivNavigation = null;
    target.llnavigation = null;
    target.ivPicture = null;
    target.ivCancle = null;
    target.tvModel = null;
    target.tvNumber = null;
    target.tvTasktype = null;
    target.tvXuhang = null;
    target.tvOil = null;
    target.tvVol = null;
    target.tvCdistance = null;
    target.tvReturntime = null;
    target.tvPot = null;
    target.tvAppointTime = null;
    target.llAppointTime = null;
    target.tvAppointPot = null;
    target.llAppointPot = null;
    target.llCallLastUser = null;
    target.llcountdown = null;
    target.cvcountdown = null;
    target.llislock = null;
    target.tvquitetask = null;
    target.tvexecutetask = null;
    target.taskBtn = null;
    target.tvIfforbidden = null;

    // Listeners are removed before the references are dropped. Each anonymous listener holds the
    // target, so leaving one attached would keep the activity reachable through its view.
    ivNavigationView.setOnClickListener(null);
    ivNavigationView = null;
    ivPictureView.setOnClickListener(null);
    ivPictureView = null;
    ivCancleView.setOnClickListener(null);
    ivCancleView = null;
    llCallLastUserView.setOnClickListener(null);
    llCallLastUserView = null;
    tvQuiteTaskView.setOnClickListener(null);
    tvQuiteTaskView = null;
    tvExecuteTaskView.setOnClickListener(null);
    tvExecuteTaskView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    btnGetTaskView.setOnClickListener(null);
    btnGetTaskView = null;

    // Cleared last so the guard above fires on any later call.
    this.target = null;
  }
}
