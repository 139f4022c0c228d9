/*
 * ButterKnife binding for TriggerListActivity. It looks up the four views by id and assigns them
 * to the activity's fields, and it routes clicks on the trigger button to triggerGPS. unbind
 * clears the bound fields and detaches the click listener.
 */
package com.gardenex.easunmr.ui.trigger;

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

public class TriggerListActivity_ViewBinding implements Unbinder {
  private TriggerListActivity target;

  private View triggerButtonView;

  @UiThread
  public TriggerListActivity_ViewBinding(TriggerListActivity target) {
    // Uses the window's decor view as the root for the view lookups, so setContentView must run
    // before binding, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TriggerListActivity_ViewBinding(final TriggerListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails right away if the id is missing or the view has another type;
    // the string names the field in that error.
    target.triggerList = Utils.findRequiredViewAsType(source, R.id.trigger_list, "field 'triggerList'", RecyclerView.class);
    target.employeeName = Utils.findRequiredViewAsType(source, R.id.employee_name, "field 'employeeName'", TextView.class);
    target.lastSeen = Utils.findRequiredViewAsType(source, R.id.last_seen, "field 'lastSeen'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.trigger_button, "method 'triggerGPS'");
    triggerButtonView = view;
    // DebouncingOnClickListener drops extra taps that arrive in quick succession, so a fast double
    // tap sends one trigger request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.triggerGPS();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TriggerListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running the cleanup
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.triggerList = null;
    target.employeeName = null;
    target.lastSeen = null;
    target.profileImage = null;

    // Detaching the listener drops the click handler's reference to the activity.
    triggerButtonView.setOnClickListener(null);
    triggerButtonView = null;
  }
}
