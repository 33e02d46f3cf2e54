/*
 * Binds a ForceOrderActivity to its layout. The constructor finds each required view by id, stores
 * eleven of them in the activity's fields, and routes clicks on five views to onViewClicked. The
 * certify, lock and order views are bound only for clicks and never stored on the activity. All
 * five clickable views are kept here so that unbind can remove their listeners. unbind nulls the
 * fields, detaches the listeners and clears the target, so a second call throws.
 */
package cn.belviro.app.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baojiacg.bjfs.R;

public class ForceOrderActivity_ViewBinding<T extends ForceOrderActivity> implements Unbinder {
    protected T target;
    /**
     * Each of these five fields is held only so that unbind can clear that view's click listener.
     */
    private View certifyView;
    private View onlineView;
    private View disOnlineView;
    private View lockView;
    private View forceOrderView;

    @UiThread
    public ForceOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // ivBack gets no click listener here; the activity gives it its own listener in initView.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
        target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        target.etForcePlateNum = Utils.findRequiredViewAsType(source, R.id.et_force_plateNum, "field 'etForcePlateNum'", EditText.class);
        target.tvForceOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_force_orderNum, "field 'tvForceOrderNum'", TextView.class);
        target.tvForceUserNam = Utils.findRequiredViewAsType(source, R.id.tv_force_userNam, "field 'tvForceUserNam'", TextView.class);
        target.tvForcePhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_force_phoneNum, "field 'tvForcePhoneNum'", TextView.class);
        target.tvForceCarType = Utils.findRequiredViewAsType(source, R.id.tv_force_carType, "field 'tvForceCarType'", TextView.class);
        View view;
        // The radio buttons get the debounced listener too, so a tap both checks the button and
        // reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.rb_force_online, "field 'rbForceOnline' and method 'onViewClicked'");
        target.rbForceOnline = Utils.castView(view, R.id.rb_force_online, "field 'rbForceOnline'", RadioButton.class);
        this.onlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_force_disOnline, "field 'rbForceDisOnline' and method 'onViewClicked'");
        target.rbForceDisOnline = Utils.castView(view, R.id.rb_force_disOnline, "field 'rbForceDisOnline'", RadioButton.class);
        this.disOnlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rgForceIsOnline = Utils.findRequiredViewAsType(source, R.id.rg_force_isOnline, "field 'rgForceIsOnline'", RadioGroup.class);
        // A method-only binding: the description names just the handler, and the view is not cast
        // because the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.btn_force_certify, "method 'onViewClicked'");
        this.certifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lock, "method 'onViewClicked'");
        this.lockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_force_order, "method 'onViewClicked'");
        this.forceOrderView = view;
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
        T t = this.target;
        if (t == null) {throw new IllegalStateException("Bindings already cleared.");}
        t.ivBack = null;
        t.tvTitleTop = null;
        t.ivTitleRight = null;
        t.etForcePlateNum = null;
        t.tvForceOrderNum = null;
        t.tvForceUserNam = null;
        t.tvForcePhoneNum = null;
        t.tvForceCarType = null;
        t.rbForceOnline = null;
        t.rbForceDisOnline = null;
        t.rgForceIsOnline = null;

        // Listeners are removed before the views are dropped, because each listener holds the
        // activity.
        this.onlineView.setOnClickListener(null);
        this.onlineView = null;
        this.disOnlineView.setOnClickListener(null);
        this.disOnlineView = null;
        this.certifyView.setOnClickListener(null);
        this.certifyView = null;
        this.lockView.setOnClickListener(null);
        this.lockView = null;
        this.forceOrderView.setOnClickListener(null);
        this.forceOrderView = null;
        // Nulling the target last marks this binder as cleared for the check at the top of unbind.
        this.target = null;
    }
}
