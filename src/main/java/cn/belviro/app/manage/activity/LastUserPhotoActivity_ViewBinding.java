/*
 * Binds the title-bar views and the photo image of LastUserPhotoActivity to views found under a
 * source view, and sends taps on the photo to the activity's onViewClicked. The constructor must
 * run before the activity reads those fields. unbind clears the fields, detaches the click
 * listener and may run only once.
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

public class LastUserPhotoActivity_ViewBinding<T extends LastUserPhotoActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the click listener from the photo view.
     */
    private View shijingPicView;

    @UiThread
    public LastUserPhotoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
        target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        // Looked up once as a plain View, so the same instance serves both the typed field and the
        // click binding.
        View view = Utils.findRequiredView(source, R.id.iv_shijing_pic, "field 'ivShijingPic' and method 'onViewClicked'");
        target.ivShijingPic = Utils.castView(view, R.id.iv_shijing_pic, "field 'ivShijingPic'", ImageView.class);
        shijingPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second unbind finds target null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitleTop = null;
        target.ivTitleRight = null;
        target.ivShijingPic = null;

        shijingPicView.setOnClickListener(null);
        shijingPicView = null;

        this.target = null;
    }
}
