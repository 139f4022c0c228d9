/*
 * Connects the complaint activity to its layout. The constructor finds each required view, stores
 * it in a field of the activity, and routes taps and spinner selections to the activity's own
 * methods. It keeps the target and every view that got a listener, so that unbind() can later null
 * the activity's fields, detach each listener and drop its own references. Build the binding once
 * after the layout is in place, and call unbind() exactly once; a second call throws.
 */
package com.gardenex.easunmr.ui.complaint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class Raise_complaintActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, or null once unbind() has run; unbind() uses this null as its
     * already-cleared check.
     */
    private Raise_complaintActivity target;

    /**
     * Only views that got a listener are kept here, because unbind() must reach them again to
     * remove it; views found purely for a field are never stored.
     */
    private View cmpProdView;
    private View cmpAssignToView;
    private View cmpWarrantyView;
    private View cmpScheduledView;
    private View cmpDateView;
    private View cmpSubmitView;
    private View imgFileView;
    private View imgUploadView;

    @UiThread
    public Raise_complaintActivity_ViewBinding(Raise_complaintActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Raise_complaintActivity_ViewBinding(final Raise_complaintActivity target, View source) {
        this.target = target;

        target.issueId =  Utils.findRequiredViewAsType(source, R.id.issue_id, "field 'issueId'", EditText.class);
        target.cmpSNo =  Utils.findRequiredViewAsType(source, R.id.cmp_sNo, "field 'cmpSNo'", EditText.class);
        target.notify_id =  Utils.findRequiredViewAsType(source, R.id.notify_id, "field 'notify_id'", EditText.class);
        target.cmpDesc =  Utils.findRequiredViewAsType(source, R.id.cmp_desc, "field 'cmpDesc'", EditText.class);
        // Looking up and casting are separate steps because the untyped View is kept for the
        // listener while the typed one goes into the activity's field.
        View cmpProdView =  Utils.findRequiredView(source, R.id.cmp_prod, "field 'cmpProd' and method 'prod'");
        target.cmpProd =  Utils.castView(cmpProdView, R.id.cmp_prod, "field 'cmpProd'", EditText.class);
        this.cmpProdView = cmpProdView;
        // ButterKnife's debouncing listener drops a second tap that arrives while one is still
        // being handled, so a double tap does not run prod() twice.
        cmpProdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.prod();
            }
        });
        // A tap on cmp_assignTo calls the activity's shedule(); field and method are paired
        // exactly as declared in this line.
        View cmpAssignToView =  Utils.findRequiredView(source, R.id.cmp_assignTo, "field 'assignTo' and method 'shedule'");
        target.assignTo =  Utils.castView(cmpAssignToView, R.id.cmp_assignTo, "field 'assignTo'", EditText.class);
        this.cmpAssignToView = cmpAssignToView;
        cmpAssignToView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shedule();
            }
        });
        View cmpWarrantyView =  Utils.findRequiredView(source, R.id.cmp_warranty, "field 'cmpWarranty' and method 'spinnerItemSelected'");
        target.cmpWarranty =  Utils.castView(cmpWarrantyView, R.id.cmp_warranty, "field 'cmpWarranty'", Spinner.class);
        this.cmpWarrantyView = cmpWarrantyView;
        ((AdapterView<?>) cmpWarrantyView).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1,
                    int p2, long p3) {
                // castParam casts the callback's first argument to Spinner and throws if it is
                // something else; only the Spinner and the chosen position p2 reach the activity,
                // and the row view and id are dropped.
                target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> p0) {

            }
        });
        target.cmpMailId =  Utils.findRequiredViewAsType(source, R.id.cmp_mailId, "field 'cmpMailId'", EditText.class);
        target.cmpAddress =  Utils.findRequiredViewAsType(source, R.id.cmp_Address, "field 'cmpAddress'", EditText.class);
        // A tap on the scheduled field calls fromDate(), and a tap on cmp_date below calls
        // cmpDate().
        View cmpScheduledView =  Utils.findRequiredView(source, R.id.cmp_scheduled, "field 'cmpScheduled' and method 'fromDate'");
        target.cmpScheduled =  Utils.castView(cmpScheduledView, R.id.cmp_scheduled, "field 'cmpScheduled'", EditText.class);
        this.cmpScheduledView = cmpScheduledView;
        cmpScheduledView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fromDate();
            }
        });
        View cmpDateView =  Utils.findRequiredView(source, R.id.cmp_date, "field 'complaintDate' and method 'cmpDate'");
        target.complaintDate =  Utils.castView(cmpDateView, R.id.cmp_date, "field 'complaintDate'", EditText.class);
        this.cmpDateView = cmpDateView;
        cmpDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cmpDate();
            }
        });
        View cmpSubmitView =  Utils.findRequiredView(source, R.id.cmp_submit, "field 'cmpSubmit' and method 'submit'");
        target.cmpSubmit =  Utils.castView(cmpSubmitView, R.id.cmp_submit, "field 'cmpSubmit'", Button.class);
        this.cmpSubmitView = cmpSubmitView;
        cmpSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        target.cmpPhone =  Utils.findRequiredViewAsType(source, R.id.cmp_phone, "field 'cmpPhone'", EditText.class);
        target.cmpCName =  Utils.findRequiredViewAsType(source, R.id.cmp_cName, "field 'cmpCName'", EditText.class);
        View imgFileView =  Utils.findRequiredView(source, R.id.img_file, "field 'imageView' and method 'viewImg'");
        target.imageView =  Utils.castView(imgFileView, R.id.img_file, "field 'imageView'", ImageView.class);
        this.imgFileView = imgFileView;
        imgFileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewImg();
            }
        });
        // img_upload is cast to TextView, so the layout may use any TextView subclass for it, such
        // as a Button.
        View imgUploadView =  Utils.findRequiredView(source, R.id.img_upload, "field 'imgBtn' and method 'uploadImg'");
        target.imgBtn =  Utils.castView(imgUploadView, R.id.img_upload, "field 'imgBtn'", TextView.class);
        this.imgUploadView = imgUploadView;
        imgUploadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadImg();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Raise_complaintActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeat call fail at the null check above instead of
        // nulling fields again.
        this.target = null;

        // Nulling the activity's view fields keeps it from holding views after the binding is
        // released.
        target.issueId = null;
        target.cmpSNo = null;
        target.notify_id = null;
        target.cmpDesc = null;
        target.cmpProd = null;
        target.assignTo = null;
        target.cmpWarranty = null;
        target.cmpMailId = null;
        target.cmpAddress = null;
        target.cmpScheduled = null;
        target.complaintDate = null;
        target.cmpSubmit = null;
        target.cmpPhone = null;
        target.cmpCName = null;
        target.imageView = null;
        target.imgBtn = null;

        // Each listener is removed before its reference is dropped, so the view keeps no callback
        // into the activity.
        cmpProdView.setOnClickListener(null);
        cmpProdView = null;
        cmpAssignToView.setOnClickListener(null);
        cmpAssignToView = null;
        ((AdapterView<?>) cmpWarrantyView).setOnItemSelectedListener(null);
        cmpWarrantyView = null;
        cmpScheduledView.setOnClickListener(null);
        cmpScheduledView = null;
        cmpDateView.setOnClickListener(null);
        cmpDateView = null;
        cmpSubmitView.setOnClickListener(null);
        cmpSubmitView = null;
        imgFileView.setOnClickListener(null);
        imgFileView = null;
        imgUploadView.setOnClickListener(null);
        imgUploadView = null;
    }
}
