/*
 * ButterKnife binding for MyComplientList: the constructor looks up two views in the source view
 * and assigns them to the target's fields, failing if either is missing or of the wrong type;
 * unbind nulls them.
 */
package com.gardenex.easunmr.ui.complaint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class MyComplientList_ViewBinding implements Unbinder {
  private MyComplientList target;

  @UiThread
  public MyComplientList_ViewBinding(MyComplientList target) {
    // Without an explicit source, the window's decor view is used as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyComplientList_ViewBinding(MyComplientList target, View source) {
    this.target = target;

    target.itemsDataList = Utils.findRequiredViewAsType(source, R.id.items_data_list, "field 'itemsDataList'", RecyclerView.class);
    target.hideView = Utils.findRequiredViewAsType(source, R.id.hide_view, "field 'hideView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyComplientList target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsDataList = null;
    target.hideView = null;
  }
}
