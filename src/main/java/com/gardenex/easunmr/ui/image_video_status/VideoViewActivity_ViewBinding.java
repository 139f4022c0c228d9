/*
 * Connects VideoViewActivity to its layout, sending taps on the rotate-screen view to
 * changeOrientation through a debouncing listener; unbind removes that listener and may run only
 * once.
 */
package com.gardenex.easunmr.ui.image_video_status;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class VideoViewActivity_ViewBinding implements Unbinder {
  private VideoViewActivity target;

  private View rotateScreenView;

  @UiThread
  public VideoViewActivity_ViewBinding(VideoViewActivity target) {
    // Looks up views under the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoViewActivity_ViewBinding(final VideoViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rotate_screen, "method 'changeOrientation'");
    rotateScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeOrientation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoViewActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    rotateScreenView.setOnClickListener(null);
    rotateScreenView = null;
  }
}
