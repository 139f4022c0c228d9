/*
 * Connects Activity_Add_Customer to its layout. The constructor finds the four text fields and the
 * submit button by id, stores them in the activity's fields, and attaches a click listener that
 * calls submitRequest. unbind reverses this by nulling those fields and removing the listener, and
 * it may run only once.
 */
package com.gardenex.easunmr.ui.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class Activity_Add_Customer_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private Activity_Add_Customer target;

  /**
   * Kept so unbind can detach the listener without going back through the activity.
   */
  private View custSubmitView;

  @UiThread
  public Activity_Add_Customer_ViewBinding(Activity_Add_Customer target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Add_Customer_ViewBinding(final Activity_Add_Customer target, View source) {
    this.target = target;

    View view;
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", EditText.class);
    target.customerEmail = Utils.findRequiredViewAsType(source, R.id.customer_email, "field 'customerEmail'", EditText.class);
    target.customerAddress = Utils.findRequiredViewAsType(source, R.id.customer_address, "field 'customerAddress'", EditText.class);
    target.customerContactNo = Utils.findRequiredViewAsType(source, R.id.customer_contactNo, "field 'customerContactNo'", EditText.class);
    // The button is looked up as a plain View first because it serves two purposes: it is cast
    // into the field and it also receives the click listener.
    view = Utils.findRequiredView(source, R.id.cust_submit, "field 'custSubmit' and method 'submitRequest'");
    target.custSubmit = Utils.castView(view, R.id.cust_submit, "field 'custSubmit'", Button.class);
    custSubmitView = view;
    // ButterKnife's debouncing listener filters repeat clicks that arrive in quick succession, so
    // a fast double tap normally leads to a single submitRequest.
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
    Activity_Add_Customer target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerName = null;
    target.customerEmail = null;
    target.customerAddress = null;
    target.customerContactNo = null;
    target.custSubmit = null;

    custSubmitView.setOnClickListener(null);
    custSubmitView = null;
  }
}
