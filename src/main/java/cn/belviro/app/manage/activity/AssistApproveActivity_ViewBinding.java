/*
 * Binds the assist-approval screen: it looks up five views by id into the activity's fields and
 * routes clicks on the complete-info button to onViewClicked(). A debouncing listener drops
 * further clicks until the main thread has handled the current one, so a fast double tap does not
 * send the check twice. The button view is kept in its own field so that unbind can remove its
 * listener. unbind then clears the activity's fields and throws if it is called a second time.
 */
package cn.belviro.app.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baojiacg.bjfs.R;
import com.zalleria.library.view.ClearableEditText;

public class AssistApproveActivity_ViewBinding<T extends AssistApproveActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener from the button.
   */
  private View completeInfoButtonView;

  @UiThread
  public AssistApproveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.etFuPhone1 = Utils.findRequiredViewAsType(source, R.id.et_fu_phone1, "field 'etFuPhone1'", ClearableEditText.class);
    View view;
    // The same view serves as both the button field and the click source, so it is looked up once
    // and then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_fu_complete_info, "field 'btnFuCompleteInfo' and method 'onViewClicked'");
    target.btnFuCompleteInfo = Utils.castView(view, R.id.btn_fu_complete_info, "field 'btnFuCompleteInfo'", Button.class);
    completeInfoButtonView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitleTop = null;
    target.ivTitleRight = null;
    target.etFuPhone1 = null;
    target.btnFuCompleteInfo = null;

    // The listener captured target, so removing it stops the button from keeping the activity
    // reachable after unbind.
    completeInfoButtonView.setOnClickListener(null);
    completeInfoButtonView = null;

    this.target = null;
  }
}
