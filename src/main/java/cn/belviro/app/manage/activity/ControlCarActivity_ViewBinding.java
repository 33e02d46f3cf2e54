/*
 * Binds a ControlCarActivity to its layout. The constructor assigns the search field, title text,
 * title image, search button and pull-to-refresh list to the target's fields. It also routes
 * clicks on the search button and the back image to the target's onViewClick through debounced
 * listeners. unbind clears those five fields, detaches the two listeners and drops the target, and
 * a second call throws.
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
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

public class ControlCarActivity_ViewBinding<T extends ControlCarActivity> implements Unbinder {
  protected T target;

  private View viewSearch;

  private View viewBack;

  @UiThread
  public ControlCarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.searchCarView = Utils.findRequiredViewAsType(source, R.id.et_search_car, "field 'searchCarView'", ClearableEditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitle'", TextView.class);
    target.ivtitleright = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivtitleright'", ImageView.class);
    // The search button is both a field and a click source, so a single lookup feeds the cast, the
    // kept reference and the listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchCarView = null;
    target.tvTitle = null;
    target.ivtitleright = null;
    target.tvSearch = null;
    target.lvSearch = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
