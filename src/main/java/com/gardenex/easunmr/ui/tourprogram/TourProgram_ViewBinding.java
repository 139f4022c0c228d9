/*
 * Connects TourProgram's annotated fields and its click handler to views in its layout. The
 * constructor looks up each required view by ID and wires the submit button. unbind reverses this
 * once, nulling the fields and removing the listener.
 */
package com.gardenex.easunmr.ui.tourprogram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class TourProgram_ViewBinding implements Unbinder {
  private TourProgram target;

  private View submitTourPlanView;

  @UiThread
  public TourProgram_ViewBinding(TourProgram target) {
    // Searches the window's decor view, so the content view must already be set, as onCreate does
    // before it calls ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TourProgram_ViewBinding(final TourProgram target, View source) {
    this.target = target;

    View view;
    target.monthYear = Utils.findRequiredViewAsType(source, R.id.month_year, "field 'monthYear'", TextView.class);
    target.tourPlanList = Utils.findRequiredViewAsType(source, R.id.tour_plan_list, "field 'tourPlanList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit_tour_plan, "field 'submitTourPlan' and method 'submitTourPlan'");
    target.submitTourPlan = Utils.castView(view, R.id.submit_tour_plan, "field 'submitTourPlan'", Button.class);
    submitTourPlanView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not start two
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitTourPlan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TourProgram target = this.target;
    // A second unbind call fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthYear = null;
    target.tourPlanList = null;
    target.submitTourPlan = null;

    submitTourPlanView.setOnClickListener(null);
    submitTourPlanView = null;
  }
}
