/*
 * Butterknife binding for ManagerCalender: the constructor looks up the required views, stores
 * them in the activity's fields and attaches a click listener, and unbind() reverses all of this.
 */
package com.gardenex.easunmr.ui.ManagerCalender;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

/**
 * Binds the choose_emp button and the reason text view, and routes button clicks to chooseEmp().
 */
public class ManagerCalender_ViewBinding implements Unbinder {
  private ManagerCalender target;

  private View empNameView;

  @UiThread
  public ManagerCalender_ViewBinding(ManagerCalender target) {
    // Uses the activity's decor view as the root for the lookups, so the content view must be set
    // before binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerCalender_ViewBinding(final ManagerCalender target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.choose_emp, "field 'empName' and method 'chooseEmp'");
    target.empName = Utils.castView(view, R.id.choose_emp, "field 'empName'", Button.class);
    empNameView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on one already handled,
    // so a quick double tap starts only one fetch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseEmp();
      }
    });
    target.leaveReason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'leaveReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerCalender target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empName = null;
    target.leaveReason = null;

    empNameView.setOnClickListener(null);
    empNameView = null;
  }
}
