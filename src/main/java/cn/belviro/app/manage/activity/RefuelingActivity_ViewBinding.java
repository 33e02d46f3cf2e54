/*
 * Connects a RefuelingActivity to its inflated layout. The constructor looks up each required view
 * by id and stores it in the activity's fields. Clicks on the certify button, the publish text and
 * the manager row all go to the activity's single onViewClicked method through debouncing
 * listeners. Those three clickable views are also kept in this binder's own fields so that unbind
 * can detach their listeners later. unbind reverses the constructor and drops the target, so a
 * second call finds the target null and throws.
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

public class RefuelingActivity_ViewBinding<T extends RefuelingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's own field for the
   * same view is cleared separately.
   */
  private View viewBtnHostingCertify;

  private View viewTvHostingPublish;

  private View viewRlManager;

  @UiThread
  public RefuelingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a listener and, for two of them, a field: the view is
    // found once, cast into the field, remembered here and then given a listener.
    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.etHostingCarnum = Utils.findRequiredViewAsType(source, R.id.et_hosting_carnum, "field 'etHostingCarnum'", EditText.class);
    // findRequiredView throws when the id is absent from the layout, and this description text
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_hosting_certify, "field 'btnHostingCertify' and method 'onViewClicked'");
    target.btnHostingCertify = Utils.castView(view, R.id.btn_hosting_certify, "field 'btnHostingCertify'", Button.class);
    viewBtnHostingCertify = view;
    // The debouncing listener collapses rapid repeat taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHostingStoppot = Utils.findRequiredViewAsType(source, R.id.tv_hosting_stoppot, "field 'tvHostingStoppot'", TextView.class);
    target.tvHostingCarstatus = Utils.findRequiredViewAsType(source, R.id.tv_hosting_carstatus, "field 'tvHostingCarstatus'", TextView.class);
    target.tvHostingPoint = Utils.findRequiredViewAsType(source, R.id.tv_hosting_point, "field 'tvHostingPoint'", TextView.class);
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
    // The manager row has no activity field, only a click handler, so it is found but never cast.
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

    // Each anonymous listener holds the target, so it is removed here; otherwise the views would
    // keep the activity reachable after unbind.
    viewBtnHostingCertify.setOnClickListener(null);
    viewBtnHostingCertify = null;
    viewTvHostingPublish.setOnClickListener(null);
    viewTvHostingPublish = null;
    viewRlManager.setOnClickListener(null);
    viewRlManager = null;

    this.target = null;
  }
}
