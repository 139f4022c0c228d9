/*
 * Fills CompletedSitesActivity's two bound fields, the issue list RecyclerView and the empty-state
 * layout, by looking them up under the given root. The root defaults to the window's decor view.
 * unbind nulls both fields and can be called only once.
 */
package com.gardenex.easunmr.ui.CompletedSites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class CompletedSitesActivity_ViewBinding implements Unbinder {
  private CompletedSitesActivity target;

  @UiThread
  public CompletedSitesActivity_ViewBinding(CompletedSitesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompletedSitesActivity_ViewBinding(CompletedSitesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from activity_my_leave_request or has
    // another type, so layout and field must agree.
    target.itemsDataList = Utils.findRequiredViewAsType(source, R.id.items_data_list, "field 'itemsDataList'", RecyclerView.class);
    target.hideView = Utils.findRequiredViewAsType(source, R.id.hide_view, "field 'hideView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletedSitesActivity target = this.target;
    // Calling unbind twice is an error, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsDataList = null;
    target.hideView = null;
  }
}
