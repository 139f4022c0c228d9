/*
 * Wires Activity_Issue_List_Update to its layout: text views, an edit box, layouts, a spinner, a
 * check box, a radio button and a button are looked up by id and stored in the activity's fields.
 * Seven views also get handlers: six debouncing click listeners that call the activity's methods,
 * and one spinner item-selected listener. The binding keeps its own reference to each of those
 * seven views so that unbind can remove the handlers after clearing the activity's fields. unbind
 * throws if called a second time.
 */
package com.gardenex.easunmr.ui.issuestatus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class Activity_Issue_List_Update_ViewBinding implements Unbinder {
  private Activity_Issue_List_Update target;

  /**
   * Each private View field here holds a view that was given a handler and is kept only so unbind
   * can detach it; these are not the activity's fields.
   */
  private View attachmentView;

  private View issueStatusStatusView;

  private View issueStatusIssuefixeddateView;

  private View submitIssueStatusView;

  private View spareCheckView;

  private View spareRadioView;

  private View pdfView;

  @UiThread
  public Activity_Issue_List_Update_ViewBinding(Activity_Issue_List_Update target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Issue_List_Update_ViewBinding(final Activity_Issue_List_Update target,
      View source) {
    this.target = target;

    View view;
    target.issueStatusProduct = Utils.findRequiredViewAsType(source, R.id.issue_status_product, "field 'issueStatusProduct'", TextView.class);
    target.attach_desc = Utils.findRequiredViewAsType(source, R.id.attach_desc, "field 'attach_desc'", TextView.class);
    target.issueStatusCustomer = Utils.findRequiredViewAsType(source, R.id.issue_status_customer, "field 'issueStatusCustomer'", TextView.class);
    target.issueStatusDescription = Utils.findRequiredViewAsType(source, R.id.issue_status_description, "field 'issueStatusDescription'", TextView.class);
    target.contacts = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contacts'", TextView.class);
    target.issueStatusAssingdate = Utils.findRequiredViewAsType(source, R.id.issue_status_assingdate, "field 'issueStatusAssingdate'", TextView.class);
    // A view that is both a field and a click target is found once, cast to the field's type, and
    // then given its listener; a different widget type in the layout throws at this cast.
    view = Utils.findRequiredView(source, R.id.attachmentview, "field 'attachmentview' and method 'imgView'");
    target.attachmentview = Utils.castView(view, R.id.attachmentview, "field 'attachmentview'", ImageView.class);
    attachmentView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives in the same
    // main-thread pass, so a rapid double tap calls imgView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgView();
      }
    });
    view = Utils.findRequiredView(source, R.id.issue_status_status, "field 'issueStatusStatus' and method 'spinnerItemSelected'");
    target.issueStatusStatus = Utils.castView(view, R.id.issue_status_status, "field 'issueStatusStatus'", Spinner.class);
    issueStatusStatusView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // castParam checks that the AdapterView is a Spinner before passing it on with the
        // selected position; the row view and id arguments are not forwarded.
        target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
      }

      // Clearing the selection does nothing; only an actual selection reaches the activity.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.issueStatusSerialno = Utils.findRequiredViewAsType(source, R.id.issue_status_serialno, "field 'issueStatusSerialno'", TextView.class);
    target.issueStatusType = Utils.findRequiredViewAsType(source, R.id.issue_status_type, "field 'issueStatusType'", TextView.class);
    target.issueStatusEngineer = Utils.findRequiredViewAsType(source, R.id.issue_status_engineer, "field 'issueStatusEngineer'", TextView.class);
    // Tapping the fixed-date text view calls fromDate; the same view is also stored as a TextView
    // field.
    view = Utils.findRequiredView(source, R.id.issue_status_issuefixeddate, "field 'issueStatusIssuefixeddate' and method 'fromDate'");
    target.issueStatusIssuefixeddate = Utils.castView(view, R.id.issue_status_issuefixeddate, "field 'issueStatusIssuefixeddate'", TextView.class);
    issueStatusIssuefixeddateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fromDate();
      }
    });
    target.issueStatusDescriptions = Utils.findRequiredViewAsType(source, R.id.issue_status_descriptions, "field 'issueStatusDescriptions'", EditText.class);
    target.marketMenu = Utils.findRequiredViewAsType(source, R.id.market_menu, "field 'marketMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_issue_status, "field 'submitIssueStatus' and method 'submitIssue'");
    target.submitIssueStatus = Utils.castView(view, R.id.submit_issue_status, "field 'submitIssueStatus'", Button.class);
    submitIssueStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitIssue();
      }
    });
    // check is the only handler here that receives the clicked view, passed through as p0.
    view = Utils.findRequiredView(source, R.id.spare_check, "field 'spareCheck' and method 'check'");
    target.spareCheck = Utils.castView(view, R.id.spare_check, "field 'spareCheck'", CheckBox.class);
    spareCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spare_radio, "field 'spareRadio' and method 'showSpareList'");
    target.spareRadio = Utils.castView(view, R.id.spare_radio, "field 'spareRadio'", RadioButton.class);
    spareRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSpareList();
      }
    });
    target.spareCount = Utils.findRequiredViewAsType(source, R.id.spare_count, "field 'spareCount'", TextView.class);
    // The id, the activity field, the handler method and this binding's own private field are all
    // named pdfView; the next lines set the activity's field first and then this binding's field.
    view = Utils.findRequiredView(source, R.id.pdfView, "field 'pdfView' and method 'pdfView'");
    target.pdfView = Utils.castView(view, R.id.pdfView, "field 'pdfView'", TextView.class);
    pdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pdfView();
      }
    });
    // The layout id is spelled attachements, while the activity field is attaches.
    target.attaches = Utils.findRequiredViewAsType(source, R.id.attachements, "field 'attaches'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Issue_List_Update target = this.target;
    // A null target means unbind already ran, so a second call throws rather than touching cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views so they are not used after
    // unbinding.
    target.issueStatusProduct = null;
    target.attach_desc = null;
    target.issueStatusCustomer = null;
    target.issueStatusDescription = null;
    target.contacts = null;
    target.issueStatusAssingdate = null;
    target.attachmentview = null;
    target.issueStatusStatus = null;
    target.issueStatusSerialno = null;
    target.issueStatusType = null;
    target.issueStatusEngineer = null;
    target.issueStatusIssuefixeddate = null;
    target.issueStatusDescriptions = null;
    target.marketMenu = null;
    target.submitIssueStatus = null;
    target.spareCheck = null;
    target.spareRadio = null;
    target.spareCount = null;
    target.pdfView = null;
    target.attaches = null;

    // Each handler is removed from its view before the binding's reference is dropped; after both
    // steps the view no longer calls into the activity.
    attachmentView.setOnClickListener(null);
    attachmentView = null;
    ((AdapterView<?>) issueStatusStatusView).setOnItemSelectedListener(null);
    issueStatusStatusView = null;
    issueStatusIssuefixeddateView.setOnClickListener(null);
    issueStatusIssuefixeddateView = null;
    submitIssueStatusView.setOnClickListener(null);
    submitIssueStatusView = null;
    spareCheckView.setOnClickListener(null);
    spareCheckView = null;
    spareRadioView.setOnClickListener(null);
    spareRadioView = null;
    pdfView.setOnClickListener(null);
    pdfView = null;
  }
}
