/*
 * Connects UtilityActivity's annotated fields and click handlers to views in its layout, and
 * disconnects them again in unbind. The constructor looks up each view by id, fails if one is
 * missing or of the wrong type, assigns the field, and keeps each clickable view so unbind can
 * clear its listener. Clicks pass through DebouncingOnClickListener before calling the activity's
 * handler methods.
 */
package com.gardenex.easunmr.ui.utility;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardenex.easunmr.R;

public class UtilityActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null afterwards marks the bindings as cleared.
   */
  private UtilityActivity target;

  /**
   * These view references are kept only so unbind can remove their listeners.
   */
  private View monthYearView;

  private View shareExcelView;

  private View downloadExcelView;

  private View drawerIconView;

  private View changePasswordView;

  @UiThread
  public UtilityActivity_ViewBinding(UtilityActivity target) {
    // Binding against the window's decor view lets the lookups find any view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UtilityActivity_ViewBinding(final UtilityActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.attendanceDatas = Utils.findRequiredViewAsType(source, R.id.attendance_datas, "field 'attendanceDatas'", RecyclerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.areaName = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'areaName'", TextView.class);
    target.imeiNumber = Utils.findRequiredViewAsType(source, R.id.imei_number, "field 'imeiNumber'", TextView.class);
    target.yearTxt = Utils.findRequiredViewAsType(source, R.id.year, "field 'yearTxt'", TextView.class);
    target.monthTxt = Utils.findRequiredViewAsType(source, R.id.month, "field 'monthTxt'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
    // month_year is both a field and a click target, so it is looked up once, cast to LinearLayout
    // for the field and given the startDate listener.
    view = Utils.findRequiredView(source, R.id.month_year, "field 'monthYear' and method 'startDate'");
    target.monthYear = Utils.castView(view, R.id.month_year, "field 'monthYear'", LinearLayout.class);
    monthYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_excel, "method 'shareExcel'");
    shareExcelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareExcel();
      }
    });
    view = Utils.findRequiredView(source, R.id.download_excel, "method 'downloadExcel'");
    downloadExcelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadExcel();
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_icon, "method 'openDrawer'");
    drawerIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password, "method 'changePassword'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // changePassword takes the clicked view as a parameter, so the view passed to doClick is
        // forwarded to it.
        target.changePassword(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UtilityActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attendanceDatas = null;
    target.name = null;
    target.phoneNumber = null;
    target.areaName = null;
    target.imeiNumber = null;
    target.yearTxt = null;
    target.monthTxt = null;
    target.profileImage = null;
    target.monthYear = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    monthYearView.setOnClickListener(null);
    monthYearView = null;
    shareExcelView.setOnClickListener(null);
    shareExcelView = null;
    downloadExcelView.setOnClickListener(null);
    downloadExcelView = null;
    drawerIconView.setOnClickListener(null);
    drawerIconView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
  }
}
