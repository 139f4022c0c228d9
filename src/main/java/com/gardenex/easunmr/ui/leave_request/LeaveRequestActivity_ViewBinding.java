/*
 * Connects LeaveRequestActivity to its layout: it finds the reason EditText and the request button
 * under a root view, stores the field on the activity and routes button clicks to submitRequest.
 * unbind undoes both and may run only once.
 */
package com.gardenex.easunmr.ui.leave_request;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class LeaveRequestActivity_ViewBinding implements Unbinder {
  private LeaveRequestActivity target;

  private View requestButtonView;

  @UiThread
  public LeaveRequestActivity_ViewBinding(LeaveRequestActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveRequestActivity_ViewBinding(final LeaveRequestActivity target, View source) {
    this.target = target;

    View view;
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.request_button, "method 'submitRequest'");
    requestButtonView = view;
    // A debouncing listener ignores a second click arriving before the first is handled, so one
    // quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitRequest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveRequestActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reason = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // click handler.
    requestButtonView.setOnClickListener(null);
    requestButtonView = null;
  }
}
