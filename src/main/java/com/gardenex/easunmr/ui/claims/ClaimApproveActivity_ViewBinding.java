/*
 * Assigns ClaimApproveActivity's single RecyclerView field from a layout and clears it in unbind.
 * The one-argument constructor searches the window decor view, and a missing or mistyped id throws
 * an error naming the field.
 */
package com.gardenex.easunmr.ui.claims;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class ClaimApproveActivity_ViewBinding implements Unbinder {
  private ClaimApproveActivity target;

  @UiThread
  public ClaimApproveActivity_ViewBinding(ClaimApproveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClaimApproveActivity_ViewBinding(ClaimApproveActivity target, View source) {
    this.target = target;

    target.claim_approve_list = Utils.findRequiredViewAsType(source, R.id.claim_approve_list, "field 'claim_approve_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimApproveActivity target = this.target;
    // A second unbind finds target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.claim_approve_list = null;
  }
}
