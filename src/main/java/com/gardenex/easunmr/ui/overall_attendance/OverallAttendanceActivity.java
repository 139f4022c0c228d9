/*
 * Shows attendance for the date held in startCalendar, which starts at today and is shown on the
 * select_date button. Picking a date in the dialog updates the calendar and the button text, then
 * fetches again. onResume starts the shimmer and fetches, so each return to this screen sends a
 * new request. getOverallAttendance sends the date with the session token and replaces the adapter
 * when a body arrives. triggerTrackService posts an employee id and shows the server's message.
 * Back goes to DashboardActivity.
 */
package com.gardenex.easunmr.ui.overall_attendance;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.base.BaseActivity;
import com.gardenex.easunmr.ui.dashboard.DashboardActivity;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OverallAttendanceActivity extends BaseActivity {
    ProgressDialog pDialog;
    SessionManager sessionManager;
    LinearLayoutManager manager;

    RecyclerView.LayoutManager mLayoutManager;
    ActionBar actionBar;
    /**
     * Shared by the date dialog, the button label and the request, so all three always refer to
     * the same day.
     */
    Calendar startCalendar;
    OverallAttendanceAdapter overallAttendanceAdapter;
    List<AttendanceData> attendanceDataList;
    /**
     * Rebuilt on every fetch with the current date, so no earlier request is reused.
     */
    OverallAttendanceRequest overallAttendanceRequest;

    @BindView(R.id.items_data_list)
    RecyclerView itemsDataList;
    @BindView(R.id.select_date)
    Button dateStart;

    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overall_attendance);
        ButterKnife.bind(this);

        actionBar = getSupportActionBar();

        actionBar.setTitle(iFiveEngine.myInstance.getTitleSpan("Overall Attendance", this));
        sessionManager = new SessionManager();
        mLayoutManager = new LinearLayoutManager(this);
        // Calendar.getInstance gives the current date and time in the default time zone, so the
        // first fetch is for today.
        startCalendar = Calendar.getInstance();
        pDialog = iFiveEngine.myInstance.getProgDialog(this);
        manager = new LinearLayoutManager(OverallAttendanceActivity.this);
        itemsDataList.setLayoutManager(manager);
        // getSimpleCalenderDate gives the button text, while the request uses getCalenderDate.
        // Both read the same calendar.
        dateStart.setText(iFiveEngine.myInstance.getSimpleCalenderDate(startCalendar));
        // Assigned here so startDate has a listener ready when the button is tapped. The field is
        // declared further down.
        startDatePicker = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                // The picker's month is zero-based, just like Calendar.MONTH, so it is stored
                // unchanged: March arrives as 2 and is kept as 2.
                startCalendar.set(Calendar.YEAR, year);
                startCalendar.set(Calendar.MONTH, monthOfYear);
                startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                dateStart.setText(iFiveEngine.myInstance.getSimpleCalenderDate(startCalendar));
                // Fetches again at once for the new day, so the list always matches the button
                // label.
                getOverallAttendance();
            }

        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first fetch happens here and not in
        // onCreate.
        mShimmerViewContainer.startShimmerAnimation();
        getOverallAttendance();
    }

    @OnClick(R.id.select_date)
    public void startDate() {
        // Opens at the day currently held in startCalendar, so the dialog shows the last chosen
        // date.
        DatePickerDialog dialog = new DatePickerDialog(this, startDatePicker, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH),
                startCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();

    }

    DatePickerDialog.OnDateSetListener startDatePicker;


    public void getOverallAttendance() {

        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            overallAttendanceRequest = new OverallAttendanceRequest();
            // The request date is taken from startCalendar at call time, formatted by
            // getCalenderDate.
            overallAttendanceRequest.setDateAttendance(iFiveEngine.myInstance.getCalenderDate(startCalendar));
            UserAPICall userAPICall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
            Call<List<AttendanceData>> call = userAPICall.overallAttendance(sessionManager.getToken(this),overallAttendanceRequest);
            call.enqueue(new Callback<List<AttendanceData>>() {
                @Override
                public void onResponse(Call<List<AttendanceData>> call, Response<List<AttendanceData>> response) {
                    // The shimmer is stopped on every reply, failure or missing network.
                    mShimmerViewContainer.stopShimmerAnimation();
                    // With a null body, the list shown before stays on screen.
                    if (response.body() != null) {
                        attendanceDataList = response.body();
                        // An empty list shows "No Record" and still replaces the adapter, which
                        // clears the old rows.
                        if (attendanceDataList.size() == 0) {
                            Toast.makeText(OverallAttendanceActivity.this, "No Record", Toast.LENGTH_SHORT).show();
                        }
                        setItemsRecycler();

                    }
                }

                @Override
                public void onFailure(Call<List<AttendanceData>> call, Throwable t) {
                    mShimmerViewContainer.stopShimmerAnimation();
                    Toast.makeText(OverallAttendanceActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            mShimmerViewContainer.stopShimmerAnimation();
            iFiveEngine.myInstance.snackbarNoInternet(this);
        }


    }

    /**
     * This activity is passed twice: once as the Context the adapter uses, and once as the owning
     * activity it stores.
     */
    private void setItemsRecycler() {
        overallAttendanceAdapter = new OverallAttendanceAdapter(this,
                attendanceDataList, OverallAttendanceActivity.this);
        itemsDataList.setAdapter(overallAttendanceAdapter);
        itemsDataList.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * Sends a request with only the employee id set. The outcome is reported only through a toast
     * of the server's message.
     */
    public void triggerTrackService(int employeeId) {
        TriggerRequest triggerRequest = new TriggerRequest();
        triggerRequest.setEmployeeId(employeeId);
        UserAPICall userAPICall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
        Call<TriggerResponse> call = userAPICall.triggerTrackService(sessionManager.getToken(this),triggerRequest);
        call.enqueue(new Callback<TriggerResponse>() {
            @Override
            public void onResponse(Call<TriggerResponse> call, Response<TriggerResponse> response) {
                if (response.body() != null) {
                    // The "" + prefix turns a null message into the text "null" instead of passing
                    // null to the toast.
                    Toast.makeText(OverallAttendanceActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<TriggerResponse> call, Throwable t) {
            }
        });

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, DashboardActivity.class);
        // CLEAR_TOP removes any activities above an existing DashboardActivity in the task and
        // brings it forward. super.onBackPressed then finishes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }
}
