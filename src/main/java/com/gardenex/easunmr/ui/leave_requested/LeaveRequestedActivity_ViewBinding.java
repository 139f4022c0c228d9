/*
 * Connects LeaveRequestedActivity to its layout: the constructor looks up four views into the
 * activity's fields and attaches click listeners to three more that call startDate, endDate and
 * getLeaveRequested, and unbind reverses all of it. The clicked views are kept in fields so that
 * unbind can detach their listeners.
 */
package com.gardenex.easunmr.ui.leave_requested;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class LeaveRequestedActivity_ViewBinding implements Unbinder {
  private LeaveRequestedActivity target;

  private View startDateView;
  private View endDateView;
  private View proceedView;

  @UiThread
  public LeaveRequestedActivity_ViewBinding(LeaveRequestedActivity target) {
    // With no source view given, lookups run under the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveRequestedActivity_ViewBinding(final LeaveRequestedActivity target, View source) {
    this.target = target;

    View view;
    target.itemsDataList = Utils.findRequiredViewAsType(source, R.id.items_data_list, "field 'itemsDataList'", RecyclerView.class);
    target.dateStart = Utils.findRequiredViewAsType(source, R.id.date_start, "field 'dateStart'", TextView.class);
    target.dateEnd = Utils.findRequiredViewAsType(source, R.id.date_end, "field 'dateEnd'", TextView.class);
    target.hideView = Utils.findRequiredViewAsType(source, R.id.hide_view, "field 'hideView'", LinearLayout.class);
    // Click targets use DebouncingOnClickListener, which drops any click that arrives before its
    // posted re-enable runs on the main thread, so a fast double tap calls the method once.
    view = Utils.findRequiredView(source, R.id.start_date, "method 'startDate'");
    startDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date, "method 'endDate'");
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.proceed_view, "method 'getLeaveRequested'");
    proceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getLeaveRequested();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveRequestedActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsDataList = null;
    target.dateStart = null;
    target.dateEnd = null;
    target.hideView = null;

    // Listeners are removed before the view references are dropped, so the views stop calling back
    // into the activity.
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    proceedView.setOnClickListener(null);
    proceedView = null;
  }
}
