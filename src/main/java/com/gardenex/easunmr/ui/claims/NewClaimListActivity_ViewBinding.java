/*
 * Binds claimList in NewClaimListActivity to the claim_list view and clears it on unbind. The
 * one-argument constructor searches the window's decor view, and findRequiredViewAsType throws if
 * the view is absent or is not a RecyclerView.
 */
package com.gardenex.easunmr.ui.claims;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class NewClaimListActivity_ViewBinding implements Unbinder {
  private NewClaimListActivity target;

  @UiThread
  public NewClaimListActivity_ViewBinding(NewClaimListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewClaimListActivity_ViewBinding(NewClaimListActivity target, View source) {
    this.target = target;

    target.claimList = Utils.findRequiredViewAsType(source, R.id.claim_list, "field 'claimList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewClaimListActivity target = this.target;
    // A second unbind throws, because target is set to null before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.claimList = null;
  }
}
