/*
 * Binds the back icon, title text and right icon of a UserInfoTokenActivity, and routes taps on
 * the back icon to the activity's back method through a debounced listener. unbind nulls the
 * fields and removes that listener.
 */
package cn.belviro.app.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baojiacg.bjfs.R;

public class UserInfoTokenActivity_ViewBinding<T extends UserInfoTokenActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can still reach the view and detach its click listener after the target's
   * own field has been cleared.
   */
  private View viewBack;

  @UiThread
  public UserInfoTokenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitleTop = null;
    target.ivTitleRight = null;

    // Detaching the listener stops a later tap from calling back() on a target that has already
    // been unbound.
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
