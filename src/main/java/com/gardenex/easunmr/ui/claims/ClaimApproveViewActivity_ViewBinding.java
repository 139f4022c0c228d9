/*
 * Connects ClaimApproveViewActivity's annotated fields and click handlers to views in its layout,
 * and undoes that connection. The one-argument constructor searches the activity's decor view. The
 * two-argument one looks up each id in source, checks its type and assigns it to the matching
 * field, failing at once if any is absent. The accept and reject views also get listeners that
 * call target.accept() and target.reject(), and they are kept so unbind can detach them. unbind
 * may run once: it clears every field and listener and then refuses a second call.
 */
package com.gardenex.easunmr.ui.claims;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class ClaimApproveViewActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; its null state is what marks the bindings as
     * cleared.
     */
    private ClaimApproveViewActivity target;

    /**
     * Held only so unbind can remove the click listeners; the button fields on target are cleared
     * separately.
     */
    private View acceptView;
    private View rejectView;

    @UiThread
    public ClaimApproveViewActivity_ViewBinding(ClaimApproveViewActivity target) {
        // The decor view is the window's root, so every id in the content layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClaimApproveViewActivity_ViewBinding(final ClaimApproveViewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException with the quoted field description
        // when the id is missing from source or the view there is not of the declared class.
        target.fromDate = Utils.findRequiredViewAsType(source, R.id.frm_date, "field 'fromDate'", Button.class);
        target.toDate = Utils.findRequiredViewAsType(source, R.id.to_date, "field 'toDate'", Button.class);
        target.train_amount = Utils.findRequiredViewAsType(source, R.id.train_amount, "field 'train_amount'", EditText.class);
        target.bill_attach = Utils.findRequiredViewAsType(source, R.id.bill_attach, "field 'bill_attach'", LinearLayout.class);
        target.bill_attach2 = Utils.findRequiredViewAsType(source, R.id.bill_attach2, "field 'bill_attach2'", LinearLayout.class);
        target.bill_attach3 = Utils.findRequiredViewAsType(source, R.id.bill_attach3, "field 'bill_attach3'", LinearLayout.class);
        target.attachs = Utils.findRequiredViewAsType(source, R.id.attachs, "field 'attachs'", LinearLayout.class);
        target.trainBill = Utils.findRequiredViewAsType(source, R.id.trainBill, "field 'trainBill'", ImageView.class);
        target.localBill = Utils.findRequiredViewAsType(source, R.id.localBill, "field 'localBill'", ImageView.class);
        target.bording_bill = Utils.findRequiredViewAsType(source, R.id.bording_bill, "field 'bording_bill'", ImageView.class);
        target.other_bill = Utils.findRequiredViewAsType(source, R.id.other_bill, "field 'other_bill'", ImageView.class);
        target.train_from_location = Utils.findRequiredViewAsType(source, R.id.train_from_location, "field 'train_from_location'", EditText.class);
        target.train_to_location = Utils.findRequiredViewAsType(source, R.id.train_to_location, "field 'train_to_location'", EditText.class);
        target.travel_from_location = Utils.findRequiredViewAsType(source, R.id.travel_from_location, "field 'travel_from_location'", EditText.class);
        target.travel_to_location = Utils.findRequiredViewAsType(source, R.id.travel_to_location, "field 'travel_to_location'", EditText.class);
        target.travel_amount = Utils.findRequiredViewAsType(source, R.id.travel_amount, "field 'travel_amount'", EditText.class);
        target.local_location = Utils.findRequiredViewAsType(source, R.id.local_location, "field 'local_location'", EditText.class);
        target.local_to_location = Utils.findRequiredViewAsType(source, R.id.local_to_location, "field 'local_to_location'", EditText.class);
        target.local_amount = Utils.findRequiredViewAsType(source, R.id.local_amount, "field 'local_amount'", EditText.class);
        target.bording_location = Utils.findRequiredViewAsType(source, R.id.bording_location, "field 'bording_location'", EditText.class);
        target.bording_amount = Utils.findRequiredViewAsType(source, R.id.bording_amount, "field 'bording_amount'", EditText.class);
        target.bording_description = Utils.findRequiredViewAsType(source, R.id.bording_description, "field 'bording_description'", EditText.class);
        target.other_desc = Utils.findRequiredViewAsType(source, R.id.other_desc, "field 'other_desc'", EditText.class);
        target.other_amount = Utils.findRequiredViewAsType(source, R.id.other_amount, "field 'other_amount'", EditText.class);
        target.t_amount = Utils.findRequiredViewAsType(source, R.id.t_amount, "field 't_amount'", EditText.class);
        target.eng_name = Utils.findRequiredViewAsType(source, R.id.eng_name, "field 'eng_name'", TextView.class);
        // The accept view is looked up once as a plain View so the same instance can be cast for
        // the field, stored in acceptView and given a listener.
        view = Utils.findRequiredView(source, R.id.accept, "field 'accept' and method 'accept'");
        target.accept = Utils.castView(view, R.id.accept, "field 'accept'", Button.class);
        acceptView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread's next pass, so a
        // quick double tap calls accept() once instead of sending two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accept();
            }
        });
        // view is reused for the reject button; acceptView already holds the accept view, so
        // overwriting the local loses nothing.
        view = Utils.findRequiredView(source, R.id.reject, "field 'reject' and method 'reject'");
        target.reject = Utils.castView(view, R.id.reject, "field 'reject'", Button.class);
        rejectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reject();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the field to a local and nulling it first makes a second unbind throw instead of
        // repeating the work.
        ClaimApproveViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views.
        target.fromDate = null;
        target.toDate = null;
        target.train_amount = null;
        target.bill_attach = null;
        target.bill_attach2 = null;
        target.bill_attach3 = null;
        target.attachs = null;
        target.trainBill = null;
        target.localBill = null;
        target.bording_bill = null;
        target.other_bill = null;
        target.train_from_location = null;
        target.train_to_location = null;
        target.travel_from_location = null;
        target.travel_to_location = null;
        target.travel_amount = null;
        target.local_location = null;
        target.local_to_location = null;
        target.local_amount = null;
        target.bording_location = null;
        target.bording_amount = null;
        target.bording_description = null;
        target.other_desc = null;
        target.other_amount = null;
        target.t_amount = null;
        target.eng_name = null;
        target.accept = null;
        target.reject = null;

        // Each listener holds target, so removing it keeps the views from reaching the activity
        // after unbind.
        acceptView.setOnClickListener(null);
        acceptView = null;
        rejectView.setOnClickListener(null);
        rejectView = null;
    }
}
