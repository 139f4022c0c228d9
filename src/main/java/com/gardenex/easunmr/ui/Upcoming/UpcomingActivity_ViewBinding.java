/*
 * Fills UpcomingActivity's list and empty-view fields from the inflated layout and clears them
 * again on unbind. The one-argument constructor passes the window's decor view, so lookups search
 * the whole screen; each required lookup throws, naming the field, if its id is missing or the
 * view has another class.
 */
package com.gardenex.easunmr.ui.Upcoming;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class UpcomingActivity_ViewBinding implements Unbinder {
    private UpcomingActivity target;

    @UiThread
    public UpcomingActivity_ViewBinding(UpcomingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpcomingActivity_ViewBinding(UpcomingActivity target, View source) {
        this.target = target;

        target.itemsDataList = Utils.findRequiredViewAsType(source, R.id.items_data_list, "field 'itemsDataList'", RecyclerView.class);
        target.hideView = Utils.findRequiredViewAsType(source, R.id.hide_view, "field 'hideView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpcomingActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemsDataList = null;
        target.hideView = null;
    }
}
