/*
 * Binds HostingActivity's header, plate input and vehicle info views into its fields. Clicks on
 * the certify button, the publish text and rl_manager are routed to onViewClicked, each through a
 * debounced listener. The three clickable views are also held here so unbind can detach them.
 * Construct once after the layout exists and unbind once.
 */
package cn.belviro.app.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baojiacg.bjfs.R;

public class HostingActivity_ViewBinding<T extends HostingActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; the null check there relies on it.
   */
  protected T target;

  /**
   * Kept only so unbind can remove listeners. rl_manager has no field in the activity, so
   * rlManagerView is its sole reference.
   */
  private View btnHostingCertifyView;

  private View rlManagerView;

  private View tvHostingPublishView;

  @UiThread
  public HostingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing or
    // the view has another type, so a layout mismatch fails at bind time.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.etHostingCarnum = Utils.findRequiredViewAsType(source, R.id.et_hosting_carnum, "field 'etHostingCarnum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_hosting_certify, "field 'btnHostingCertify' and method 'onViewClicked'");
    target.btnHostingCertify = Utils.castView(view, R.id.btn_hosting_certify, "field 'btnHostingCertify'", Button.class);
    btnHostingCertifyView = view;
    // The debouncing listener drops a click that comes while an earlier one is pending, so a
    // double tap on certify sends one lookup, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHostingStoppot = Utils.findRequiredViewAsType(source, R.id.tv_hosting_stoppot, "field 'tvHostingStoppot'", TextView.class);
    target.tvHostingCarstatus = Utils.findRequiredViewAsType(source, R.id.tv_hosting_carstatus, "field 'tvHostingCarstatus'", TextView.class);
    target.tvHostingPoint = Utils.findRequiredViewAsType(source, R.id.tv_hosting_point, "field 'tvHostingPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hosting_publish, "field 'tvHostingPublish' and method 'onViewClicked'");
    target.tvHostingPublish = Utils.castView(view, R.id.tv_hosting_publish, "field 'tvHostingPublish'", TextView.class);
    tvHostingPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDrawer2 = Utils.findRequiredViewAsType(source, R.id.iv_drawer2, "field 'ivDrawer2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_manager, "method 'onViewClicked'");
    rlManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of reaching the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitleTop = null;
    target.ivTitleRight = null;
    target.etHostingCarnum = null;
    target.btnHostingCertify = null;
    target.tvHostingStoppot = null;
    target.tvHostingCarstatus = null;
    target.tvHostingPoint = null;
    target.tvHostingPublish = null;
    target.ivDrawer2 = null;

    // Removing listeners before dropping references stops the views from keeping the activity
    // reachable through the anonymous listeners.
    btnHostingCertifyView.setOnClickListener(null);
    btnHostingCertifyView = null;
    tvHostingPublishView.setOnClickListener(null);
    tvHostingPublishView = null;
    rlManagerView.setOnClickListener(null);
    rlManagerView = null;

    this.target = null;
  }
}
