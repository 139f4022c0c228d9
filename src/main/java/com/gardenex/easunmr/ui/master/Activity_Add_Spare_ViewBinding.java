/*
 * Ties Activity_Add_Spare to its layout. The constructor finds the four spare fields and the
 * submit button by id, writes them into the activity, and makes a click on the button call
 * submitRequest. unbind nulls the same fields and detaches the listener, and it can run only once
 * per binding.
 */
package com.gardenex.easunmr.ui.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class Activity_Add_Spare_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings have already been released.
   */
  private Activity_Add_Spare target;

  private View spareSubmitView;

  @UiThread
  public Activity_Add_Spare_ViewBinding(Activity_Add_Spare target) {
    // Starts the search at the window's decor view, the top of the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Add_Spare_ViewBinding(final Activity_Add_Spare target, View source) {
    this.target = target;

    View view;
    target.spareName = Utils.findRequiredViewAsType(source, R.id.spare_name, "field 'spareName'", EditText.class);
    target.spareNo = Utils.findRequiredViewAsType(source, R.id.spare_no, "field 'spareNo'", EditText.class);
    target.spareCode = Utils.findRequiredViewAsType(source, R.id.spare_code, "field 'spareCode'", EditText.class);
    target.spareDescription = Utils.findRequiredViewAsType(source, R.id.spare_description, "field 'spareDescription'", EditText.class);
    // Fetched as a plain View since it is needed both as the spareSubmit field and as the owner of
    // the click listener.
    view = Utils.findRequiredView(source, R.id.spare_submit, "field 'spareSubmit' and method 'submitRequest'");
    target.spareSubmit = Utils.castView(view, R.id.spare_submit, "field 'spareSubmit'", Button.class);
    spareSubmitView = view;
    // Quick repeat taps are filtered by the debouncing listener, so one burst of taps normally
    // yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitRequest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Add_Spare target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spareName = null;
    target.spareNo = null;
    target.spareCode = null;
    target.spareDescription = null;
    target.spareSubmit = null;

    // Removing the listener ensures a later click cannot reach submitRequest after unbind.
    spareSubmitView.setOnClickListener(null);
    spareSubmitView = null;
  }
}
