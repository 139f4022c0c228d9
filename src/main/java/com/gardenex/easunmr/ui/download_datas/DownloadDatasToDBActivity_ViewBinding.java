/*
 * Looks up the two text views of DownloadDatasToDBActivity by id, stores them in its fields, and
 * clears them again on unbind.
 */
package com.gardenex.easunmr.ui.download_datas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class DownloadDatasToDBActivity_ViewBinding implements Unbinder {
  private DownloadDatasToDBActivity target;

  @UiThread
  public DownloadDatasToDBActivity_ViewBinding(DownloadDatasToDBActivity target) {
    // Searches the window's decor view, so setContentView must have run first, as it does before
    // ButterKnife.bind in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadDatasToDBActivity_ViewBinding(DownloadDatasToDBActivity target, View source) {
    this.target = target;

    target.dbProcessing = Utils.findRequiredViewAsType(source, R.id.db_processing, "field 'dbProcessing'", TextView.class);
    target.waitMsg = Utils.findRequiredViewAsType(source, R.id.wait_msg, "field 'waitMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadDatasToDBActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dbProcessing = null;
    target.waitMsg = null;
  }
}
