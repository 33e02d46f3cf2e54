/*
 * Fills the manager screen's four view fields from the layout by id, checking each view's type as
 * it is cast. A missing or mistyped view makes the constructor throw. unbind sets those fields and
 * the stored target back to null, so the activity no longer holds its views. Calling unbind again
 * throws instead of silently doing nothing.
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

public class AppointManagerActivity_ViewBinding<T extends AppointManagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AppointManagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.lvAppointManager = Utils.findRequiredViewAsType(source, R.id.lv_appoint_manager, "field 'lvAppointManager'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitleTop = null;
    target.ivTitleRight = null;
    target.lvAppointManager = null;

    this.target = null;
  }
}
