/*
 * Binds SearchCarActivity's annotated fields to views under source, and sends clicks on the search
 * text and the back image to onViewClick. Both clickable views are saved privately, so unbind can
 * detach their listeners after nulling the fields. unbind may run only once.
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
import com.zalleria.library.view.ClearableEditText;
import com.zalleria.library.view.NoDataView;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

public class SearchCarActivity_ViewBinding<T extends SearchCarActivity> implements Unbinder {
  protected T target;

  /**
   * The back image has no field in the activity, so this is the only reference the binding keeps
   * to it.
   */
  private View tvSearchView;

  private View ivBackView;

  @UiThread
  public SearchCarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.searchCarView = Utils.findRequiredViewAsType(source, R.id.et_search_car, "field 'searchCarView'", ClearableEditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitle'", TextView.class);
    target.ivtitleright = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivtitleright'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // This listener is debounced like the others, so rapid repeat taps reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", PullToRefreshListView.class);
    target.searchNodata = Utils.findRequiredViewAsType(source, R.id.search_nodata, "field 'searchNodata'", NoDataView.class);
    // The back image is looked up without a cast because only its click is bound, and it is
    // handled by the iv_back case in onViewClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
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
    // A second unbind throws here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchCarView = null;
    target.tvTitle = null;
    target.ivtitleright = null;
    target.tvSearch = null;
    target.lvSearch = null;
    target.searchNodata = null;

    // The listeners are detached through the saved views, since target's fields are already null
    // at this point.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
