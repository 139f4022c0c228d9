/*
 * Links Activity_Add_Product to its layout. The constructor resolves the three product fields and
 * the submit button by id, assigns them to the activity, and hooks a click listener to
 * submitRequest. unbind clears those fields and the listener, and it throws if called a second
 * time.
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

public class Activity_Add_Product_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also records whether the bindings are still active.
   */
  private Activity_Add_Product target;

  private View prodSubmitView;

  @UiThread
  public Activity_Add_Product_ViewBinding(Activity_Add_Product target) {
    // The window's decor view is used as the search root so any id in the activity's content can
    // be resolved.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Add_Product_ViewBinding(final Activity_Add_Product target, View source) {
    this.target = target;

    View view;
    target.prodcutName = Utils.findRequiredViewAsType(source, R.id.prodcut_name, "field 'prodcutName'", EditText.class);
    target.prodcutCode = Utils.findRequiredViewAsType(source, R.id.prodcut_code, "field 'prodcutCode'", EditText.class);
    target.prodcutDescription = Utils.findRequiredViewAsType(source, R.id.prodcut_description, "field 'prodcutDescription'", EditText.class);
    // Looked up as a View because the same object is both cast into prodSubmit and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.prod_submit, "field 'prodSubmit' and method 'submitRequest'");
    target.prodSubmit = Utils.castView(view, R.id.prod_submit, "field 'prodSubmit'", Button.class);
    prodSubmitView = view;
    // The debouncing listener drops quick repeat taps, which helps avoid sending duplicate product
    // saves.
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
    Activity_Add_Product target = this.target;
    // Guards against a double unbind, which would otherwise dereference a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prodcutName = null;
    target.prodcutCode = null;
    target.prodcutDescription = null;
    target.prodSubmit = null;

    prodSubmitView.setOnClickListener(null);
    prodSubmitView = null;
  }
}
