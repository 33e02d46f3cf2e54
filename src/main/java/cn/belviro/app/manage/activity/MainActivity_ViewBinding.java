/*
 * Binds MainActivity's views by id into its fields and routes taps on the more icon to
 * onViewClicked through a debouncing listener; unbind undoes each of these steps.
 */
package cn.belviro.app.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baojiacg.bjfs.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the icon after the field has been cleared.
   */
  private View moreView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the layout lacks the id, so every
    // bound view must exist in the activity layout.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    moreView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a quick double tap toggles the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlmaintitle = Utils.findRequiredViewAsType(source, R.id.rl_main_title, "field 'rlmaintitle'", RelativeLayout.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mainView'", LinearLayout.class);
    target.llmain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llmain'", LinearLayout.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'moreLayout'", RelativeLayout.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
    target.workStatusView = Utils.findRequiredViewAsType(source, R.id.tv_work_status, "field 'workStatusView'", TextView.class);
    target.flmain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flmain'", FrameLayout.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMore = null;
    target.rlmaintitle = null;
    target.mainView = null;
    target.llmain = null;
    target.moreLayout = null;
    target.nameView = null;
    target.workStatusView = null;
    target.flmain = null;
    target.tvPost = null;

    // Clearing the listener drops the reference from the icon back to the activity.
    moreView.setOnClickListener(null);
    moreView = null;

    this.target = null;
  }
}
