/*
 * Connects ChargeActivity to its layout. The constructor looks up ten views into the activity's
 * fields and attaches debouncing click listeners to the certify button, the publish text and the
 * manager row, all routed to onViewClicked. The three clickable views are also kept here so that
 * unbind can detach their listeners after it nulls every bound field; a second unbind throws.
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

public class ChargeActivity_ViewBinding<T extends ChargeActivity> implements Unbinder {
  protected T target;

  private View viewBtnHostingCertify;

  private View viewTvHostingPublish;

  private View viewRlManager;

  @UiThread
  public ChargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ivBack is only stored; its click behaviour comes from the listener set in the activity's
    // initTitleBar.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.etHostingCarnum = Utils.findRequiredViewAsType(source, R.id.et_hosting_carnum, "field 'etHostingCarnum'", EditText.class);
    // One lookup serves both the field and the listener. castView then checks that the view is a
    // Button, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.btn_hosting_certify, "field 'btnHostingCertify' and method 'onViewClicked'");
    target.btnHostingCertify = Utils.castView(view, R.id.btn_hosting_certify, "field 'btnHostingCertify'", Button.class);
    viewBtnHostingCertify = view;
    // A debouncing listener ignores a click that comes before the previous one's reset has run on
    // the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHostingStoppot = Utils.findRequiredViewAsType(source, R.id.tv_hosting_stoppot, "field 'tvHostingStoppot'", TextView.class);
    target.tvHostingCarstatus = Utils.findRequiredViewAsType(source, R.id.tv_hosting_carstatus, "field 'tvHostingCarstatus'", TextView.class);
    target.tvHostingPoint = Utils.findRequiredViewAsType(source, R.id.tv_hosting_point, "field 'tvHostingPoint'", TextView.class);
    // Same pattern as the certify button: the publish text is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_hosting_publish, "field 'tvHostingPublish' and method 'onViewClicked'");
    target.tvHostingPublish = Utils.castView(view, R.id.tv_hosting_publish, "field 'tvHostingPublish'", TextView.class);
    viewTvHostingPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivDrawer2 = Utils.findRequiredViewAsType(source, R.id.iv_drawer2, "field 'ivDrawer2'", ImageView.class);
    // rl_manager has no field in the activity, so only viewRlManager keeps hold of it for unbind.
    view = Utils.findRequiredView(source, R.id.rl_manager, "method 'onViewClicked'");
    viewRlManager = view;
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
    // target is null only after an earlier unbind, which makes repeated calls fail loudly.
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

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // anonymous listeners.
    viewBtnHostingCertify.setOnClickListener(null);
    viewBtnHostingCertify = null;
    viewTvHostingPublish.setOnClickListener(null);
    viewTvHostingPublish = null;
    viewRlManager.setOnClickListener(null);
    viewRlManager = null;

    // Clearing target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}
