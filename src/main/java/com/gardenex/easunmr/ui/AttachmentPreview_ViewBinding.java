/*
 * Links AttachmentPreview's annotated fields and its close() handler to real views. The
 * constructor finds the image view and close button under the given root, which defaults to the
 * window's decor view. It stores them in the activity's fields and sets a debounced click listener
 * that calls close(). unbind undoes all of this and may run only once.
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

public class AttachmentPreview_ViewBinding implements Unbinder {
  private AttachmentPreview target;

  private View btnIvCloseView;

  @UiThread
  public AttachmentPreview_ViewBinding(AttachmentPreview target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttachmentPreview_ViewBinding(final AttachmentPreview target, View source) {
    this.target = target;

    View view;
    target.preImage = Utils.findRequiredViewAsType(source, R.id.iv_preview_image, "field 'preImage'", ImageView.class);
    // A missing or wrongly typed view fails here at bind time, and the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.btnIvClose, "field 'btnIvClose' and method 'close'");
    target.btnIvClose = Utils.castView(view, R.id.btnIvClose, "field 'btnIvClose'", Button.class);
    // A separate reference to the button is kept because unbind clears the activity's fields but
    // still has to remove the listener.
    btnIvCloseView = view;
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
    AttachmentPreview target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preImage = null;
    target.btnIvClose = null;

    btnIvCloseView.setOnClickListener(null);
    btnIvCloseView = null;
  }
}
