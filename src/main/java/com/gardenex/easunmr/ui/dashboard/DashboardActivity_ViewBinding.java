/*
 * Connects a DashboardActivity to its layout. The constructor looks up the detail text, the sync
 * image, the menu list and two more views by id, and stores three of them in the activity's
 * fields. It also wires click listeners that call the activity's syncData, openDrawer and logout
 * methods. unbind reverses this, clearing those fields and all three listeners, and may run only
 * once per binding.
 */
package com.gardenex.easunmr.ui.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners; the drawer icon and
   * logout views are not stored in the activity.
   */
  private View drawerIconView;

  private View logoutView;

  private View syncDataView;

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView; the quoted text names the member in that error.
    target.syncDetail = Utils.findRequiredViewAsType(source, R.id.sync_detail, "field 'syncDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sync_data, "field 'syncData' and method 'syncData'");
    target.syncData = Utils.castView(view, R.id.sync_data, "field 'syncData'", ImageView.class);
    syncDataView = view;
    // A debouncing listener filters rapid repeat clicks, so a quick double tap should not start
    // two syncs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.syncData();
      }
    });
    target.dashboardMenu = Utils.findRequiredViewAsType(source, R.id.dashboard_menu, "field 'dashboardMenu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.drawer_icon, "method 'openDrawer'");
    drawerIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.syncDetail = null;
    target.syncData = null;
    target.dashboardMenu = null;

    // Clearing the listeners drops the anonymous classes' reference to the activity.
    syncDataView.setOnClickListener(null);
    syncDataView = null;
    drawerIconView.setOnClickListener(null);
    drawerIconView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
