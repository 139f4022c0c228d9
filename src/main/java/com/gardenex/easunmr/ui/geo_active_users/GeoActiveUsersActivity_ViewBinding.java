/*
 * Connects GeoActiveUsersActivity to its layout. The constructors find the required
 * items_data_list view as a RecyclerView and store it in the activity's field. unbind clears that
 * field and the target, and throws IllegalStateException if it is called a second time.
 */
package com.gardenex.easunmr.ui.geo_active_users;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class GeoActiveUsersActivity_ViewBinding implements Unbinder {
  private GeoActiveUsersActivity target;

  @UiThread
  public GeoActiveUsersActivity_ViewBinding(GeoActiveUsersActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeoActiveUsersActivity_ViewBinding(GeoActiveUsersActivity target, View source) {
    this.target = target;

    target.itemsDataList = Utils.findRequiredViewAsType(source, R.id.items_data_list, "field 'itemsDataList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeoActiveUsersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsDataList = null;
  }
}
