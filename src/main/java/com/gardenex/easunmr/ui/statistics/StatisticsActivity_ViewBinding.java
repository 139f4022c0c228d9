/*
 * Wires StatisticsActivity's views and clicks. The constructor looks up each required view in the
 * source tree, assigns it to the matching field, and attaches debouncing click listeners that call
 * activeView, profileView and openDrawer. The clicked views are kept in fields so that unbind can
 * detach their listeners later. unbind clears the target and every bound field, and it may run
 * only once.
 */
package com.gardenex.easunmr.ui.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class StatisticsActivity_ViewBinding implements Unbinder {
  private StatisticsActivity target;

  private View activeView;

  private View profileView;

  private View drawerIconView;

  /**
   * Uses the activity's decor view as the root, so every id is searched for in the whole window.
   */
  @UiThread
  public StatisticsActivity_ViewBinding(StatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A view that is missing or of the wrong type makes the matching findRequired call fail, and the
   * quoted field or method name in that call appears in the error.
   */
  @UiThread
  public StatisticsActivity_ViewBinding(final StatisticsActivity target, View source) {
    this.target = target;

    View view;
    target.weeklyReportText = Utils.findRequiredViewAsType(source, R.id.weekly_report_text, "field 'weeklyReportText'", TextView.class);
    target.dailyReportText = Utils.findRequiredViewAsType(source, R.id.daily_report_text, "field 'dailyReportText'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.employee_name, "field 'personName'", TextView.class);
    target.lastSignDate = Utils.findRequiredViewAsType(source, R.id.last_sign_date, "field 'lastSignDate'", TextView.class);
    target.contactNo = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'contactNo'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.activeUsers = Utils.findRequiredViewAsType(source, R.id.active_users, "field 'activeUsers'", TextView.class);
    target.totalUsers = Utils.findRequiredViewAsType(source, R.id.total_users, "field 'totalUsers'", TextView.class);
    target.weekendList = Utils.findRequiredViewAsType(source, R.id.weekend_list, "field 'weekendList'", RecyclerView.class);
    target.yearTxt = Utils.findRequiredViewAsType(source, R.id.year, "field 'yearTxt'", Spinner.class);
    // Each clicked view is stored so that unbind can remove its listener; the local variable is
    // reused for the next lookup.
    view = Utils.findRequiredView(source, R.id.active_view, "method 'activeView'");
    activeView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap starts the next activity
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activeView();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_view, "method 'profileView'");
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profileView();
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_icon, "method 'openDrawer'");
    drawerIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
  }

  /**
   * Clears the activity's view fields and detaches the listeners, so the views no longer hold the
   * activity through their listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    StatisticsActivity target = this.target;
    // A second call finds target null and throws, so unbind runs its cleanup only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weeklyReportText = null;
    target.dailyReportText = null;
    target.profileImage = null;
    target.personName = null;
    target.lastSignDate = null;
    target.contactNo = null;
    target.address = null;
    target.activeUsers = null;
    target.totalUsers = null;
    target.weekendList = null;
    target.yearTxt = null;

    activeView.setOnClickListener(null);
    activeView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    drawerIconView.setOnClickListener(null);
    drawerIconView = null;
  }
}
