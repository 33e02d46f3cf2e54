/*
 * Attaches the fragment's lvTasklist field to the ListView with id lv_tasklist inside the given
 * view, and detaches it again on unbind. target is kept so that unbind can null the field, and is
 * then cleared to mark the binding as used.
 */
package cn.belviro.app.manage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baojiacg.bjfs.R;

public class TaskListFragment_ViewBinding<T extends TaskListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TaskListFragment_ViewBinding(T target,View view) {
    this.target = target;

    target.lvTasklist = Utils.findRequiredViewAsType(view, R.id.lv_tasklist, "field 'lvTasklist'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvTasklist = null;

    this.target = null;
  }
}
