/*
 * Wires the three TextView fields of CustomerLocationActivity to their views by id and clears them
 * again on unbind, following the ButterKnife Unbinder contract.
 */
package com.gardenex.easunmr.ui.customerlocation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class CustomerLocationActivity_ViewBinding implements Unbinder {
  private CustomerLocationActivity target;

  @UiThread
  public CustomerLocationActivity_ViewBinding(CustomerLocationActivity target) {
    // Searches from the window's decor view, so the layout must already be set, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerLocationActivity_ViewBinding(CustomerLocationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, naming the field in
    // the message.
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.latitude = Utils.findRequiredViewAsType(source, R.id.latitude, "field 'latitude'", TextView.class);
    target.longitude = Utils.findRequiredViewAsType(source, R.id.longitude, "field 'longitude'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerLocationActivity target = this.target;
    // unbind may run only once; target is nulled before the fields, so a repeat call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
    target.latitude = null;
    target.longitude = null;
  }
}
