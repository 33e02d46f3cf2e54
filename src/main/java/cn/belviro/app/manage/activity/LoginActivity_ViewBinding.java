/*
 * Binds the name field and password layout of LoginActivity, and sends taps on the login button
 * and the logo to its onViewClick and onViewClicked. The constructor must run before those fields
 * are used. unbind nulls the fields, detaches both listeners and may run only once.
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
import com.zalleria.library.view.ClearableEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;
    /**
     * The two clicked views are kept only so unbind can remove their listeners.
     */
    private View confirmView;
    private View logoView;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.nameView = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'nameView'", ClearableEditText.class);
        target.pwdView = Utils.findRequiredViewAsType(source, R.id.pvl_login_password, "field 'pwdView'", PwdVisibleLayout.class);
        // Looked up as required, so a layout without the login button fails at bind time; no field
        // holds it.
        View view = Utils.findRequiredView(source, R.id.btn_login_confrim, "method 'onViewClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on so onViewClick can switch on its id.
                target.onViewClick(p0);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.iv_logo, "method 'onViewClicked'");
        logoView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nameView = null;
        target.pwdView = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        logoView.setOnClickListener(null);
        logoView = null;


        this.target = null;
    }
}
