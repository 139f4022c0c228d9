/*
 * Binds ImagePreview's image view and close button from the given root, which is the window's
 * decor view by default. It also sets a debounced listener on the button that calls the activity's
 * close(). unbind clears the fields and removes the listener, and throws if called again.
 */
package com.gardenex.easunmr.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class ImagePreview_ViewBinding implements Unbinder {
  private ImagePreview target;

  /**
   * Kept so unbind can detach the click listener after the activity's btnIvClose field has been
   * cleared.
   */
  private View btnIvCloseView;

  @UiThread
  public ImagePreview_ViewBinding(ImagePreview target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePreview_ViewBinding(final ImagePreview target, View source) {
    this.target = target;

    View view;
    target.preImage = Utils.findRequiredViewAsType(source, R.id.iv_preview_image, "field 'preImage'", ImageView.class);
    // One lookup serves both the field and the click handler, so the error message names both
    // users of the id.
    view = Utils.findRequiredView(source, R.id.btnIvClose, "field 'btnIvClose' and method 'close'");
    target.btnIvClose = Utils.castView(view, R.id.btnIvClose, "field 'btnIvClose'", Button.class);
    btnIvCloseView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so close() and finish() are not
    // triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreview target = this.target;
    // target is nulled on the first unbind, so a repeat call is detected here and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preImage = null;
    target.btnIvClose = null;

    btnIvCloseView.setOnClickListener(null);
    btnIvCloseView = null;
  }
}
