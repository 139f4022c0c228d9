/*
 * Connects ImageVideoStatusActivity to its layout: the RecyclerView found by id goes into the
 * activity's videoDataList field, and taps on the upload view call videoUpload through
 * ButterKnife's debouncing listener. All lookups run once in the constructor and throw if a
 * required view is missing. unbind detaches the listener, clears the references, and may run only
 * once.
 */
package com.gardenex.easunmr.ui.image_video_status;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class ImageVideoStatusActivity_ViewBinding implements Unbinder {
  private ImageVideoStatusActivity target;

  private View videoUploadView;

  @UiThread
  public ImageVideoStatusActivity_ViewBinding(ImageVideoStatusActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageVideoStatusActivity_ViewBinding(final ImageVideoStatusActivity target, View source) {
    this.target = target;

    View view;
    target.videoDataList = Utils.findRequiredViewAsType(source, R.id.video_data_list, "field 'videoDataList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.video_upload, "method 'videoUpload'");
    videoUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoUpload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageVideoStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoDataList = null;

    videoUploadView.setOnClickListener(null);
    videoUploadView = null;
  }
}
