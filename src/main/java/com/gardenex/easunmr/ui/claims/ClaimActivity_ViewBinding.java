/*
 * Wires ClaimActivity's form fields and click handlers to the views in a layout, and later undoes
 * that wiring. The constructor looks up each required id, assigns the matching field and attaches
 * debounced listeners to three views that call fromDate, toDate and submit. Those three views are
 * also kept in this object's own fields, because unbind needs them to remove the listeners after
 * it has nulled every field on the activity. unbind may run only once.
 */
package com.gardenex.easunmr.ui.claims;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class ClaimActivity_ViewBinding implements Unbinder {
  private ClaimActivity target;

  /**
   * These references outlive the activity's fields so that unbind can still detach the listeners
   * after the fields have been cleared.
   */
  private View frmDateView;

  private View toDateView;

  private View submitExpenseView;

  @UiThread
  public ClaimActivity_ViewBinding(ClaimActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClaimActivity_ViewBinding(final ClaimActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped and then cast on its own, because the same view becomes both a
    // typed field and a click target; a wrong type fails with the field name in the message.
    view = Utils.findRequiredView(source, R.id.frm_date, "field 'fromDate' and method 'fromDate'");
    target.fromDate = Utils.castView(view, R.id.frm_date, "field 'fromDate'", Button.class);
    frmDateView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // re-enable has run, so a quick double tap calls fromDate only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fromDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_date, "field 'toDate' and method 'toDate'");
    target.toDate = Utils.castView(view, R.id.to_date, "field 'toDate'", Button.class);
    toDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDate();
      }
    });
    // Each of these lookups throws when its id is absent from the layout, so every listed id must
    // exist in the activity's layout.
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
    view = Utils.findRequiredView(source, R.id.submit_expense, "field 'submit_expense' and method 'submit'");
    target.submit_expense = Utils.castView(view, R.id.submit_expense, "field 'submit_expense'", Button.class);
    submitExpenseView = view;
    // Submission goes through the same debouncing, which keeps a double tap from calling submit
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimActivity target = this.target;
    // target is nulled before any field is cleared, so a repeated unbind fails here, before the
    // listener views below are dereferenced again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.submit_expense = null;

    // Clearing the listeners drops the anonymous classes that still point at the activity.
    frmDateView.setOnClickListener(null);
    frmDateView = null;
    toDateView.setOnClickListener(null);
    toDateView = null;
    submitExpenseView.setOnClickListener(null);
    submitExpenseView = null;
  }
}
