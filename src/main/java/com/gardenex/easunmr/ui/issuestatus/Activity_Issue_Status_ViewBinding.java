/*
 * Binds Activity_Issue_Status's RecyclerView and hide view by id into its fields and clears them
 * on unbind; there are no handlers to attach.
 */
package com.gardenex.easunmr.ui.issuestatus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class Activity_Issue_Status_ViewBinding implements Unbinder {
  private Activity_Issue_Status target;

  @UiThread
  public Activity_Issue_Status_ViewBinding(Activity_Issue_Status target) {
    // Searches the window's decor view, so setContentView must have run before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Issue_Status_ViewBinding(Activity_Issue_Status target, View source) {
    this.target = target;

    target.issueStatusList = Utils.findRequiredViewAsType(source, R.id.issue_status_list, "field 'issueStatusList'", RecyclerView.class);
    target.hideData = Utils.findRequiredViewAsType(source, R.id.hide_view, "field 'hideData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Issue_Status target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing both fields leaves the activity without view references after unbinding.
    target.issueStatusList = null;
    target.hideData = null;
  }
}
