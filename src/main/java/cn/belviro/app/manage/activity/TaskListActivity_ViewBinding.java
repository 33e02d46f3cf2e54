/*
 * Connects TaskListActivity to its layout. The constructor finds each view by id in the source
 * view, casts it to the field's type and assigns it to the activity. For the ids in the activity's
 * @OnClick list it also keeps the view and attaches a debouncing click listener that forwards to
 * onViewClicked. unbind reverses this: it clears the activity's fields, detaches those listeners
 * through the kept views and drops the target, so a second unbind throws. The activity's
 * ButterKnife.bind(this) call is what runs the constructor, so every field is filled before
 * onCreate goes on to use it.
 */
package cn.belviro.app.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baojiacg.bjfs.R;

/**
 * The generic bound lets the same binding serve a subclass of TaskListActivity, whose inherited
 * fields it fills the same way.
 */
public class TaskListActivity_ViewBinding<T extends TaskListActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value is how a finished unbind
   * is detected.
   */
  protected T target;

  /**
   * These view fields exist only so that unbind can remove click listeners after the activity's
   * own fields have been nulled.
   */
  private View viewIvBack;

  private View viewTvTitleTop;

  private View viewIvTitleRight;

  private View viewFmTlistContent;

  private View viewRbAll;

  private View viewRbCharge;

  private View viewRbScheduler;

  private View viewRbHostling;

  private View viewRgTasktype;

  private View viewCbXuhangBig;

  private View viewCbXuhangSmall;

  private View viewCbDistanceNear;

  private View viewCbDistanceFast;

  private View viewRbCancle;

  private View viewRbEnsure;

  private View viewRgCoren;

  private View viewDrawlayoutTlist;

  /**
   * Runs on the UI thread; any required id missing from the source, or a view of the wrong class,
   * makes the lookup or cast throw, and the binding is left only partly filled.
   */
  @UiThread
  public TaskListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The string names the field and method for the error raised when the id is not found in the
    // source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and reports the field name if it does not
    // match.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back or confirm
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured constructor parameter, not this.target, so the call does not
        // depend on the field that unbind clears.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_top, "field 'tvTitleTop' and method 'onViewClicked'");
    target.tvTitleTop = Utils.castView(view, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
    viewTvTitleTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    viewIvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_tlist_content, "field 'fmTlistContent' and method 'onViewClicked'");
    target.fmTlistContent = Utils.castView(view, R.id.fm_tlist_content, "field 'fmTlistContent'", FrameLayout.class);
    viewFmTlistContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are only bound, with no click listener, use findRequiredViewAsType, which does
    // the lookup and the cast in one call.
    target.rgTaskStatus = Utils.findRequiredViewAsType(source, R.id.rg_taskstatus, "field 'rgTaskStatus'", RadioGroup.class);
    target.rbTaskstatusAll = Utils.findRequiredViewAsType(source, R.id.rb_taskstatus_all, "field 'rbTaskstatusAll'", RadioButton.class);
    target.rbTaskstatusToreceive = Utils.findRequiredViewAsType(source, R.id.rb_taskstatus_toreceive, "field 'rbTaskstatusToreceive'", RadioButton.class);
    target.rbTaskstatusAlreadyrece = Utils.findRequiredViewAsType(source, R.id.rb_taskstatus_alreadyrece, "field 'rbTaskstatusAlreadyrece'", RadioButton.class);
    target.rbTaskstatusTasking = Utils.findRequiredViewAsType(source, R.id.rb_taskstatus_tasking, "field 'rbTaskstatusTasking'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rb_all, "field 'rbAll' and method 'onViewClicked'");
    target.rbAll = Utils.castView(view, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    viewRbAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_charge, "field 'rbCharge' and method 'onViewClicked'");
    target.rbCharge = Utils.castView(view, R.id.rb_charge, "field 'rbCharge'", RadioButton.class);
    viewRbCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_scheduler, "field 'rbScheduler' and method 'onViewClicked'");
    target.rbScheduler = Utils.castView(view, R.id.rb_scheduler, "field 'rbScheduler'", RadioButton.class);
    viewRbScheduler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_hostling, "field 'rbHostling' and method 'onViewClicked'");
    target.rbHostling = Utils.castView(view, R.id.rb_hostling, "field 'rbHostling'", RadioButton.class);
    viewRbHostling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The type radio group also gets a click listener here; its checked-change listener is set
    // separately by the activity's setupFilters.
    view = Utils.findRequiredView(source, R.id.rg_tasktype, "field 'rgTasktype' and method 'onViewClicked'");
    target.rgTasktype = Utils.castView(view, R.id.rg_tasktype, "field 'rgTasktype'", RadioGroup.class);
    viewRgTasktype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rb_jiayou is bound without a click listener, unlike the other type buttons, because its id
    // is not in the activity's click list.
    target.rbJiayou = Utils.findRequiredViewAsType(source, R.id.rb_jiayou, "field 'rbJiayou'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.cb_xuhang_big, "field 'cbXuhangBig' and method 'onViewClicked'");
    target.cbXuhangBig = Utils.castView(view, R.id.cb_xuhang_big, "field 'cbXuhangBig'", CheckBox.class);
    viewCbXuhangBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_xuhang_small, "field 'cbXuhangSmall' and method 'onViewClicked'");
    target.cbXuhangSmall = Utils.castView(view, R.id.cb_xuhang_small, "field 'cbXuhangSmall'", CheckBox.class);
    viewCbXuhangSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_distance_near, "field 'cbDistanceNear' and method 'onViewClicked'");
    target.cbDistanceNear = Utils.castView(view, R.id.cb_distance_near, "field 'cbDistanceNear'", CheckBox.class);
    viewCbDistanceNear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_distance_fast, "field 'cbDistanceFast' and method 'onViewClicked'");
    target.cbDistanceFast = Utils.castView(view, R.id.cb_distance_fast, "field 'cbDistanceFast'", CheckBox.class);
    viewCbDistanceFast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_cancle, "field 'rbCancle' and method 'onViewClicked'");
    target.rbCancle = Utils.castView(view, R.id.rb_cancle, "field 'rbCancle'", RadioButton.class);
    viewRbCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_ensure, "field 'rbEnsure' and method 'onViewClicked'");
    target.rbEnsure = Utils.castView(view, R.id.rb_ensure, "field 'rbEnsure'", RadioButton.class);
    viewRbEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rg_coren is bound and clickable, but onViewClicked has no case for it, so its clicks do
    // nothing.
    view = Utils.findRequiredView(source, R.id.rg_coren, "field 'rgCoren' and method 'onViewClicked'");
    target.rgCoren = Utils.castView(view, R.id.rg_coren, "field 'rgCoren'", RadioGroup.class);
    viewRgCoren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The drawer layout itself is also routed to onViewClicked, which has no case for its id.
    view = Utils.findRequiredView(source, R.id.drawlayout_tlist, "field 'drawlayoutTlist' and method 'onViewClicked'");
    target.drawlayoutTlist = Utils.castView(view, R.id.drawlayout_tlist, "field 'drawlayoutTlist'", DrawerLayout.class);
    viewDrawlayoutTlist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // drawView is bound last and without a listener; the activity makes it clickable when the
    // drawer opens.
    target.drawView = Utils.findRequiredViewAsType(source, R.id.drawView, "field 'drawView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since the end of this method sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to the views; code that touches these
    // fields after unbind would see null.
    target.ivBack = null;
    target.tvTitleTop = null;
    target.ivTitleRight = null;
    target.fmTlistContent = null;
    target.rgTaskStatus = null;
    target.rbTaskstatusAll = null;
    target.rbTaskstatusToreceive = null;
    target.rbTaskstatusAlreadyrece = null;
    target.rbTaskstatusTasking = null;
    target.rbAll = null;
    target.rbCharge = null;
    target.rbScheduler = null;
    target.rbHostling = null;
    target.rgTasktype = null;
    target.rbJiayou = null;
    target.cbXuhangBig = null;
    target.cbXuhangSmall = null;
    target.cbDistanceNear = null;
    target.cbDistanceFast = null;
    target.rbCancle = null;
    target.rbEnsure = null;
    target.rgCoren = null;
    target.drawlayoutTlist = null;
    target.drawView = null;

    // The listeners are detached through the kept view fields because the matching activity fields
    // were nulled above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvTitleTop.setOnClickListener(null);
    viewTvTitleTop = null;
    viewIvTitleRight.setOnClickListener(null);
    viewIvTitleRight = null;
    viewFmTlistContent.setOnClickListener(null);
    viewFmTlistContent = null;
    viewRbAll.setOnClickListener(null);
    viewRbAll = null;
    viewRbCharge.setOnClickListener(null);
    viewRbCharge = null;
    viewRbScheduler.setOnClickListener(null);
    viewRbScheduler = null;
    viewRbHostling.setOnClickListener(null);
    viewRbHostling = null;
    viewRgTasktype.setOnClickListener(null);
    viewRgTasktype = null;
    viewCbXuhangBig.setOnClickListener(null);
    viewCbXuhangBig = null;
    viewCbXuhangSmall.setOnClickListener(null);
    viewCbXuhangSmall = null;
    viewCbDistanceNear.setOnClickListener(null);
    viewCbDistanceNear = null;
    viewCbDistanceFast.setOnClickListener(null);
    viewCbDistanceFast = null;
    viewRbCancle.setOnClickListener(null);
    viewRbCancle = null;
    viewRbEnsure.setOnClickListener(null);
    viewRbEnsure = null;
    viewRgCoren.setOnClickListener(null);
    viewRgCoren = null;
    viewDrawlayoutTlist.setOnClickListener(null);
    viewDrawlayoutTlist = null;

    // Cleared last so that the null check at the top of unbind rejects any further call.
    this.target = null;
  }
}
