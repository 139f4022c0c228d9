/*
 * Binds the list, the select_date Button and the shimmer container of OverallAttendanceActivity by
 * id, and routes taps on select_date to startDate. unbind clears all three fields and removes that
 * click listener.
 */
package com.gardenex.easunmr.ui.overall_attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gardenex.easunmr.R;

public class OverallAttendanceActivity_ViewBinding implements Unbinder {
  private OverallAttendanceActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View selectDateView;

  @UiThread
  public OverallAttendanceActivity_ViewBinding(OverallAttendanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverallAttendanceActivity_ViewBinding(final OverallAttendanceActivity target,
      View source) {
    this.target = target;

    View view;
    target.itemsDataList = Utils.findRequiredViewAsType(source, R.id.items_data_list, "field 'itemsDataList'", RecyclerView.class);
    // One view serves as both the dateStart field and the click source, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.select_date, "field 'dateStart' and method 'startDate'");
    // castView throws if the view found is not a Button.
    target.dateStart = Utils.castView(view, R.id.select_date, "field 'dateStart'", Button.class);
    selectDateView = view;
    // DebouncingOnClickListener drops taps that arrive before it re-enables, so a quick double tap
    // opens only one date dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDate();
      }
    });
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverallAttendanceActivity target = this.target;
    // A second unbind call throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsDataList = null;
    target.dateStart = null;
    target.mShimmerViewContainer = null;

    // Removing the listener stops later taps from calling startDate on an activity whose bindings
    // are gone.
    selectDateView.setOnClickListener(null);
    selectDateView = null;
  }
}
