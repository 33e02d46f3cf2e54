/*
 * Binds CarInfoActivity's map view, text views and layouts by id, and wires six of them to one
 * click handler. Each clickable view calls onViewClicked with the clicked view, so the activity
 * tells them apart by id. The six are the cancel, navigation and picture icons and the mingdi,
 * kaisuo and suomen layouts. Each of those six is also kept in a private field so unbind can
 * detach its listener, while the other views are only stored on the activity. unbind clears every
 * field and the target, and a second call throws.
 */
package cn.belviro.app.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.baojiacg.bjfs.R;

public class CarInfoActivity_ViewBinding<T extends CarInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on it; the five view fields below play the
   * same role for the other clickable views.
   */
  private View cancelView;

  private View navigationView;

  private View pictureView;

  private View mingdiView;

  private View kaisuoView;

  private View suomenView;

  @UiThread
  public CarInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not of the given
    // class, so the layout must hold all of these views.
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    View view;
    // Found as a plain View first because it is needed both as the field value and as the view the
    // listener goes on. castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'ivCancle' and method 'onViewClicked'");
    target.ivCancle = Utils.castView(view, R.id.iv_cancle, "field 'ivCancle'", ImageView.class);
    cancelView = view;
    // Debouncing shares one enabled flag across all such listeners. A tap on any of the six views
    // therefore blocks the others until the main thread has handled it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the single handler branch on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'ivNavigation' and method 'onViewClicked'");
    target.ivNavigation = Utils.castView(view, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_picture, "field 'ivPicture' and method 'onViewClicked'");
    target.ivPicture = Utils.castView(view, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields with no listener; only the six clickable views also get a private field in this
    // class.
    target.llNavigation = Utils.findRequiredViewAsType(source, R.id.ll_navigation, "field 'llNavigation'", LinearLayout.class);
    target.llNavi = Utils.findRequiredViewAsType(source, R.id.ll_navi, "field 'llNavi'", LinearLayout.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTasktype = Utils.findRequiredViewAsType(source, R.id.tv_tasktype, "field 'tvTasktype'", TextView.class);
    target.tvXuhang = Utils.findRequiredViewAsType(source, R.id.tv_xuhang, "field 'tvXuhang'", TextView.class);
    target.tvOil = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'tvOil'", TextView.class);
    target.tvVol = Utils.findRequiredViewAsType(source, R.id.tv_vol, "field 'tvVol'", TextView.class);
    target.tvCdistance = Utils.findRequiredViewAsType(source, R.id.tv_cdistance, "field 'tvCdistance'", TextView.class);
    target.tvReturntime = Utils.findRequiredViewAsType(source, R.id.tv_returntime, "field 'tvReturntime'", TextView.class);
    target.llReturn = Utils.findRequiredViewAsType(source, R.id.ll_return, "field 'llReturn'", LinearLayout.class);
    target.tvPot = Utils.findRequiredViewAsType(source, R.id.tv_pot, "field 'tvPot'", TextView.class);
    target.carControlTop = Utils.findRequiredViewAsType(source, R.id.car_control_top, "field 'carControlTop'", TextView.class);
    // Same find, cast, keep and listen steps as the three icons above, now for the control rows.
    view = Utils.findRequiredView(source, R.id.ll_mingdi, "field 'llMingdi' and method 'onViewClicked'");
    target.llMingdi = Utils.castView(view, R.id.ll_mingdi, "field 'llMingdi'", LinearLayout.class);
    mingdiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kaisuo, "field 'llKaisuo' and method 'onViewClicked'");
    target.llKaisuo = Utils.castView(view, R.id.ll_kaisuo, "field 'llKaisuo'", LinearLayout.class);
    kaisuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_suomen, "field 'llSuomen' and method 'onViewClicked'");
    target.llSuomen = Utils.castView(view, R.id.ll_suomen, "field 'llSuomen'", LinearLayout.class);
    suomenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining four layouts are bound without click handling.
    target.llCurrentControl = Utils.findRequiredViewAsType(source, R.id.ll_current_control, "field 'llCurrentControl'", LinearLayout.class);
    target.llTaskDetail = Utils.findRequiredViewAsType(source, R.id.ll_task_detail, "field 'llTaskDetail'", LinearLayout.class);
    target.llHaveTask = Utils.findRequiredViewAsType(source, R.id.ll_have_task, "field 'llHaveTask'", LinearLayout.class);
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field goes back to null, so the activity keeps no view references after unbind.
    target.bmapView = null;
    target.ivCancle = null;
    target.ivNavigation = null;
    target.ivPicture = null;
    target.llNavigation = null;
    target.llNavi = null;
    target.tvModel = null;
    target.tvNumber = null;
    target.tvTasktype = null;
    target.tvXuhang = null;
    target.tvOil = null;
    target.tvVol = null;
    target.tvCdistance = null;
    target.tvReturntime = null;
    target.llReturn = null;
    target.tvPot = null;
    target.carControlTop = null;
    target.llMingdi = null;
    target.llKaisuo = null;
    target.llSuomen = null;
    target.llCurrentControl = null;
    target.llTaskDetail = null;
    target.llHaveTask = null;
    target.slidingLayout = null;

    // Each listener captured target. Detaching them keeps the views from holding the activity and
    // stops a late click from reaching fields already set to null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    navigationView.setOnClickListener(null);
    navigationView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
    mingdiView.setOnClickListener(null);
    mingdiView = null;
    kaisuoView.setOnClickListener(null);
    kaisuoView = null;
    suomenView.setOnClickListener(null);
    suomenView = null;

    // Clearing target last makes any further unbind call fail the check above and throw.
    this.target = null;
  }
}
