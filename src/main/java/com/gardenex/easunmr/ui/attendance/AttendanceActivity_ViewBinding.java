/*
 * Connects AttendanceActivity to its layout. Each annotated field gets the view with the matching
 * ID, and the two buttons forward clicks to workStarted and workEnded. unbind reverses this by
 * nulling the fields and removing the listeners, and it may run only once per binding.
 */
package com.gardenex.easunmr.ui.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class AttendanceActivity_ViewBinding implements Unbinder {
  private AttendanceActivity target;

  private View workStartedView;

  private View workEndedView;

  @UiThread
  public AttendanceActivity_ViewBinding(AttendanceActivity target) {
    // Uses the window's decor view as the root, so IDs are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceActivity_ViewBinding(final AttendanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.work_started, "field 'workStarted' and method 'workStarted'");
    target.workStarted = Utils.castView(view, R.id.work_started, "field 'workStarted'", Button.class);
    workStartedView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not stamp the
    // start twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workStarted();
      }
    });
    view = Utils.findRequiredView(source, R.id.work_ended, "field 'workEnded' and method 'workEnded'");
    target.workEnded = Utils.castView(view, R.id.work_ended, "field 'workEnded'", Button.class);
    workEndedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workEnded();
      }
    });
    target.startLayout = Utils.findRequiredViewAsType(source, R.id.start_layout, "field 'startLayout'", LinearLayout.class);
    target.endLayout = Utils.findRequiredViewAsType(source, R.id.end_layout, "field 'endLayout'", LinearLayout.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workStarted = null;
    target.workEnded = null;
    target.startLayout = null;
    target.endLayout = null;
    target.endTime = null;
    target.startTime = null;

    // Listeners are removed so the buttons no longer reach the activity after unbinding.
    workStartedView.setOnClickListener(null);
    workStartedView = null;
    workEndedView.setOnClickListener(null);
    workEndedView = null;
  }
}
