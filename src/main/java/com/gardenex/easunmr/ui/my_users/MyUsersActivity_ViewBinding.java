/*
 * Attaches MyUsersActivity's itemsDataList field to the RecyclerView with id items_data_list, and
 * clears that field again on unbind.
 */
package com.gardenex.easunmr.ui.my_users;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class MyUsersActivity_ViewBinding implements Unbinder {
  private MyUsersActivity target;

  @UiThread
  public MyUsersActivity_ViewBinding(MyUsersActivity target) {
    // When only the activity is given, the view is looked up under its window's decor view, which
    // holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUsersActivity_ViewBinding(MyUsersActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or the view is not a RecyclerView. The quoted text names the
    // field in that error.
    target.itemsDataList = Utils.findRequiredViewAsType(source, R.id.items_data_list, "field 'itemsDataList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUsersActivity target = this.target;
    // Bindings can be cleared only once. A second unbind call throws, because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsDataList = null;
  }
}
