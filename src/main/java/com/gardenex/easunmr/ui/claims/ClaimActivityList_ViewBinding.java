/*
 * Assigns ClaimActivityList's two view fields from a layout and clears them again. The
 * one-argument constructor searches the activity's window decor view, and the other searches any
 * given view. Each lookup throws, with the quoted field name in its message, when the id is
 * missing or the view has a different type.
 */
package com.gardenex.easunmr.ui.claims;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class ClaimActivityList_ViewBinding implements Unbinder {
  private ClaimActivityList target;

  @UiThread
  public ClaimActivityList_ViewBinding(ClaimActivityList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClaimActivityList_ViewBinding(ClaimActivityList target, View source) {
    this.target = target;

    target.claimList = Utils.findRequiredViewAsType(source, R.id.claim_approve_list, "field 'claimList'", RecyclerView.class);
    target.hideView = Utils.findRequiredViewAsType(source, R.id.hide_view, "field 'hideView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimActivityList target = this.target;
    // unbind can succeed only once: it nulls target first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.claimList = null;
    target.hideView = null;
  }
}
