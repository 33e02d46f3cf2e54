/*
 * Binds MessageActivity's views from the inflated layout into the activity's fields and sends
 * clicks on the two message radio buttons to the activity's onViewClicked. The constructor looks
 * up each view by id and casts it to the expected widget type. It keeps the two clickable views in
 * private fields so unbind can detach their listeners later. unbind clears the activity's view
 * fields, removes both listeners and drops the target, so a second call throws.
 */
package cn.belviro.app.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baojiacg.bjfs.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  private View viewMessageOper;

  private View viewMessageRec;

  @UiThread
  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view so the same reference can be cast into the
    // activity field and kept for unbind.
    View view;
    target.ivMessageBack = Utils.findRequiredViewAsType(source, R.id.iv_message_back, "field 'ivMessageBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rb_message_oper, "field 'rbMessageOper' and method 'onViewClicked'");
    target.rbMessageOper = Utils.castView(view, R.id.rb_message_oper, "field 'rbMessageOper'", RadioButton.class);
    viewMessageOper = view;
    // A debounced listener makes a rapid double tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_message_rec, "field 'rbMessageRec' and method 'onViewClicked'");
    target.rbMessageRec = Utils.castView(view, R.id.rb_message_rec, "field 'rbMessageRec'", RadioButton.class);
    viewMessageRec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.vp_message = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'vp_message'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and going on would call setOnClickListener on the
    // view fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMessageBack = null;
    target.rbMessageOper = null;
    target.rbMessageRec = null;
    target.rgTab = null;
    target.vp_message = null;

    viewMessageOper.setOnClickListener(null);
    viewMessageOper = null;
    viewMessageRec.setOnClickListener(null);
    viewMessageRec = null;

    this.target = null;
  }
}
