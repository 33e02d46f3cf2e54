/*
 * Fills the title-bar views and the park list of LocalParkActivity from a source view and clears
 * them again on unbind. No click listeners are attached here; the activity wires its own.
 */
package cn.belviro.app.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baojiacg.bjfs.R;

public class LocalParkActivity_ViewBinding<T extends LocalParkActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LocalParkActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
        target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.lvLocalPark = Utils.findRequiredViewAsType(source, R.id.lv_local_park, "field 'lvLocalPark'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitleTop = null;
        target.ivTitleRight = null;
        target.tvTitleRight = null;
        target.lvLocalPark = null;

        this.target = null;
    }
}
