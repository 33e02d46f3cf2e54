/*
 * Binds MyTaskAcitvity's back icon, three tab radio buttons, pager and radio group from the layout
 * into the activity's fields. Clicks on the four clickable views go to the activity's
 * onViewClicked. Each clickable view is found once, cast into its activity field and also kept in
 * a private field here so unbind can remove its listener. The pager and the group are only looked
 * up and cast. unbind reverses this: it nulls the six activity fields, clears the four listeners
 * and releases the activity, and it may run once per binding.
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

public class MyTaskAcitvity_ViewBinding<T extends MyTaskAcitvity> implements Unbinder {
  protected T target;

  private View viewMytaskBack;

  private View viewMytaskGet;

  private View viewMytaskIng;

  private View viewMytaskComplete;

  @UiThread
  public MyTaskAcitvity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // found is not the expected class. The quoted text names the field and method in that error.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_mytask_back, "field 'ivMytaskBack' and method 'onViewClicked'");
    target.ivMytaskBack = Utils.castView(view, R.id.iv_mytask_back, "field 'ivMytaskBack'", ImageView.class);
    viewMytaskBack = view;
    // Debounced so a double tap on the back icon runs onViewClicked, and so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mytask_get, "field 'rbMytaskGet' and method 'onViewClicked'");
    target.rbMytaskGet = Utils.castView(view, R.id.rb_mytask_get, "field 'rbMytaskGet'", RadioButton.class);
    viewMytaskGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mytask_ing, "field 'rbMytaskIng' and method 'onViewClicked'");
    target.rbMytaskIng = Utils.castView(view, R.id.rb_mytask_ing, "field 'rbMytaskIng'", RadioButton.class);
    viewMytaskIng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mytask_complete, "field 'rbMytaskComplete' and method 'onViewClicked'");
    target.rbMytaskComplete = Utils.castView(view, R.id.rb_mytask_complete, "field 'rbMytaskComplete'", RadioButton.class);
    viewMytaskComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vpmytaskcontent = Utils.findRequiredViewAsType(source, R.id.vp_mytask_content, "field 'vpmytaskcontent'", ViewPager.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, which would otherwise reach the remembered views after they were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMytaskBack = null;
    target.rbMytaskGet = null;
    target.rbMytaskIng = null;
    target.rbMytaskComplete = null;
    target.vpmytaskcontent = null;
    target.rgTab = null;

    // The listeners are cleared before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture the activity.
    viewMytaskBack.setOnClickListener(null);
    viewMytaskBack = null;
    viewMytaskGet.setOnClickListener(null);
    viewMytaskGet = null;
    viewMytaskIng.setOnClickListener(null);
    viewMytaskIng = null;
    viewMytaskComplete.setOnClickListener(null);
    viewMytaskComplete = null;

    this.target = null;
  }
}
