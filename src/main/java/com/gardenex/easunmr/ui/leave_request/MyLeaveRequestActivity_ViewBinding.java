/*
 * Connects MyLeaveRequestActivity's two annotated fields to their views: the constructor looks
 * each id up under the source view (the window's decor view by default) and fails if either is
 * missing, and unbind nulls both fields so they stop holding the views.
 */
package com.gardenex.easunmr.ui.leave_request;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class MyLeaveRequestActivity_ViewBinding implements Unbinder {
  private MyLeaveRequestActivity target;

  @UiThread
  public MyLeaveRequestActivity_ViewBinding(MyLeaveRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLeaveRequestActivity_ViewBinding(MyLeaveRequestActivity target, View source) {
    this.target = target;

    target.itemsDataList = Utils.findRequiredViewAsType(source, R.id.items_data_list, "field 'itemsDataList'", RecyclerView.class);
    target.hideView = Utils.findRequiredViewAsType(source, R.id.hide_view, "field 'hideView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLeaveRequestActivity target = this.target;
    // Unbinding works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsDataList = null;
    target.hideView = null;
  }
}
