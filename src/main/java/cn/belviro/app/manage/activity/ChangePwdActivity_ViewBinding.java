/*
 * Connects ChangePwdActivity to its layout. The constructor looks up the password layout into
 * pwdView and wires the back and repair views to onViewClick through debouncing listeners. unbind
 * reverses this, clearing the field and detaching both listeners, and a binding can be cleared
 * only once.
 */
package cn.belviro.app.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.app.manage.widget.PwdVisibleLayout;

import com.baojiacg.bjfs.R;

public class ChangePwdActivity_ViewBinding<T extends ChangePwdActivity> implements Unbinder {
  protected T target;

  private View viewBtnRepair;

  private View viewIvBack;

  @UiThread
  public ChangePwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, the lookup throws, and the message names
    // pwdView.
    target.pwdView = Utils.findRequiredViewAsType(source, R.id.pvl_login_password, "field 'pwdView'", PwdVisibleLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repair, "method 'onViewClick'");
    viewBtnRepair = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbind cannot be repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pwdView = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnRepair.setOnClickListener(null);
    viewBtnRepair = null;

    this.target = null;
  }
}
