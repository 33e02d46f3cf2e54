/*
 * Attaches the six views of a park list row to the fields of a FindParksAdapter.ViewHolder and
 * detaches them again. The constructor looks each view up in the row by id and type, and unbind
 * nulls those fields and then the target.
 */
package cn.belviro.app.manage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baojiacg.bjfs.R;

public class FindParksAdapter$ViewHolder_ViewBinding<T extends FindParksAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FindParksAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view has another class; the
    // quoted field name goes into that error message.
    target.tvParkName = Utils.findRequiredViewAsType(source, R.id.tv_park_name, "field 'tvParkName'", TextView.class);
    target.tvParkAdress = Utils.findRequiredViewAsType(source, R.id.tv_park_adress, "field 'tvParkAdress'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.tvParkDistance = Utils.findRequiredViewAsType(source, R.id.tv_park_distance, "field 'tvParkDistance'", TextView.class);
    target.numCar = Utils.findRequiredViewAsType(source, R.id.num_car, "field 'numCar'", TextView.class);
    target.llCarListBg = Utils.findRequiredViewAsType(source, R.id.ll_car_list_bg, "field 'llCarListBg'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvParkName = null;
    target.tvParkAdress = null;
    target.llItem = null;
    target.tvParkDistance = null;
    target.numCar = null;
    target.llCarListBg = null;

    this.target = null;
  }
}
