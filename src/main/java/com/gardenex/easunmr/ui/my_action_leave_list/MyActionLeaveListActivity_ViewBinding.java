/*
 * Links the activity's itemsDataList field to the RecyclerView with id items_data_list, and clears
 * that field again on unbind. The one-argument constructor searches the activity window's decor
 * view.
 */
package com.gardenex.easunmr.ui.my_action_leave_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class MyActionLeaveListActivity_ViewBinding implements Unbinder {
  private MyActionLeaveListActivity target;

  @UiThread
  public MyActionLeaveListActivity_ViewBinding(MyActionLeaveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActionLeaveListActivity_ViewBinding(MyActionLeaveListActivity target, View source) {
    this.target = target;

    target.itemsDataList = Utils.findRequiredViewAsType(source, R.id.items_data_list, "field 'itemsDataList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActionLeaveListActivity target = this.target;
    // Because target is set to null before the field is cleared, a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsDataList = null;
  }
}
