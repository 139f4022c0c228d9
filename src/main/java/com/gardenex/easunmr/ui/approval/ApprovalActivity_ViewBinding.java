/*
 * The one-argument constructor passes the activity's decor view, so the lookups search the whole
 * window; each required lookup throws, naming the field, if the id is absent or the view has
 * another class.
 */
package com.gardenex.easunmr.ui.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

/**
 * Binds approvalsView and hideData for ApprovalActivity by field name and view id.
 */
public class ApprovalActivity_ViewBinding implements Unbinder {
    private ApprovalActivity target;

    @UiThread
    public ApprovalActivity_ViewBinding(ApprovalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApprovalActivity_ViewBinding(ApprovalActivity target, View source) {
        this.target = target;

        target.approvalsView = Utils.findRequiredViewAsType(source, R.id.purchase_order_list, "field 'approvalsView'", RecyclerView.class);
        target.hideData = Utils.findRequiredViewAsType(source, R.id.hide_view, "field 'hideData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApprovalActivity target = this.target;
        // target is cleared first, so calling unbind a second time throws rather than nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.approvalsView = null;
        target.hideData = null;
    }
}
