/*
 * Connects the reason TextView to CalenderActivity.leaveReason and clears it again on unbind. One
 * binding instance serves one activity and can be unbound only once.
 */
package com.gardenex.easunmr.ui.calender;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class CalenderActivity_ViewBinding implements Unbinder {
  private CalenderActivity target;

  @UiThread
  public CalenderActivity_ViewBinding(CalenderActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalenderActivity_ViewBinding(CalenderActivity target, View source) {
    this.target = target;

    // Throws if R.id.reason is missing or is not a TextView.
    target.leaveReason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'leaveReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalenderActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leaveReason = null;
  }
}
