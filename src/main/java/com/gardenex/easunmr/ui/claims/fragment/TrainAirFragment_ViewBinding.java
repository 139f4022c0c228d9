/*
 * Connects TrainAirFragment to its inflated layout. Each bound field is looked up by id and cast
 * to its declared type, and the date button, the day button and the image get click listeners that
 * call fromDate, toDate and viewImg. unbind reverses this by clearing the fields, the listeners
 * and its own target, so it can succeed only once.
 */
package com.gardenex.easunmr.ui.claims.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class TrainAirFragment_ViewBinding implements Unbinder {
    private TrainAirFragment target;

    /**
     * Kept so that unbind can remove the listeners set in the constructor.
     */
    private View frmDateView;
    private View toDateView;
    private View imageView;

    @UiThread
    public TrainAirFragment_ViewBinding(final TrainAirFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout. The description names
        // the field and method for that error.
        view = Utils.findRequiredView(source, R.id.frm_date, "field 'fromDate' and method 'fromDate'");
        target.fromDate = Utils.castView(view, R.id.frm_date, "field 'fromDate'", Button.class);
        frmDateView = view;
        // The debouncing listener drops clicks that arrive before it re-enables itself, so a quick
        // double tap opens one date picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fromDate();
            }
        });
        // The button bound to to_date is stored in the field named day, and tapping it runs
        // toDate.
        view = Utils.findRequiredView(source, R.id.to_date, "field 'day' and method 'toDate'");
        target.day = Utils.castView(view, R.id.to_date, "field 'day'", Button.class);
        toDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toDate();
            }
        });
        target.loction = Utils.findRequiredViewAsType(source, R.id.location, "field 'loction'", EditText.class);
        target.clientVisit = Utils.findRequiredViewAsType(source, R.id.client_visit, "field 'clientVisit'", EditText.class);
        target.purpose = Utils.findRequiredViewAsType(source, R.id.purpose, "field 'purpose'", EditText.class);
        view = Utils.findRequiredView(source, R.id.image_view, "field 'imageView' and method 'viewImg'");
        target.imageView = Utils.castView(view, R.id.image_view, "field 'imageView'", ImageView.class);
        imageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewImg();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TrainAirFragment target = this.target;
        // A second call fails here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fromDate = null;
        target.day = null;
        target.loction = null;
        target.clientVisit = null;
        target.purpose = null;
        target.imageView = null;

        frmDateView.setOnClickListener(null);
        frmDateView = null;
        toDateView.setOnClickListener(null);
        toDateView = null;
        imageView.setOnClickListener(null);
        imageView = null;
    }
}
