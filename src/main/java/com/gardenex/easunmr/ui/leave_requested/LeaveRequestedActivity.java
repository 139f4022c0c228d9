/*
 * Lists leave requests that fall within a chosen date range and lets the user accept or reject
 * each one. Two Calendar fields, both starting at today, hold the range; the date picker listeners
 * write the picked day into them and refresh the labels. getLeaveRequested runs once from onCreate
 * and again on each proceed tap, sends the range with the session token and replaces the whole
 * list with the reply. The adapter calls back into changeLeaveStatus with a status code, and a
 * successful update removes that row from the shown list.
 */
package com.gardenex.easunmr.ui.leave_requested;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.datas.models.responses.Message;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.base.BaseActivity;
import com.gardenex.easunmr.ui.leave_request.LeaveList;
import com.gardenex.easunmr.ui.leave_request.LeaveListReponse;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveRequestedActivity extends BaseActivity {

    ActionBar actionBar;

    @BindView(R.id.items_data_list)
    RecyclerView itemsDataList;
    LeaveRequestedListAdapter leaveListAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    LinearLayoutManager manager;
    SessionManager sessionManager;
    ProgressDialog pDialog;
    LeaveListReponse leaveListReponse;
    LeaveRequested leaveRequested;

    @BindView(R.id.date_start)
    TextView dateStart;
    @BindView(R.id.date_end)
    TextView dateEnd;
    /**
     * Start and end of the requested range; the pickers change only year, month and day, so the
     * time of day stays whatever it was when the screen opened.
     */
    Calendar startCalendar;
    Calendar endCalender;

    /**
     * Set on the picker dialogs opened by startDate and endDate; they update only the calendar and
     * its label, and the list is not reloaded until getLeaveRequested runs.
     */
    DatePickerDialog.OnDateSetListener startDatePicker;
    DatePickerDialog.OnDateSetListener endDatePicker;
    @BindView(R.id.hide_view)
    LinearLayout hideView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_requested);
        ButterKnife.bind(this);
        actionBar = getSupportActionBar();
        actionBar.setTitle(iFiveEngine.myInstance.getTitleSpan("Leave Requested", this));
        sessionManager = new SessionManager();
        mLayoutManager = new LinearLayoutManager(this);
        pDialog = iFiveEngine.getProgDialog(this);
        manager = new LinearLayoutManager(this);
        itemsDataList.setLayoutManager(manager);
        startCalendar = Calendar.getInstance();
        endCalender = Calendar.getInstance();
        dateStart.setText(iFiveEngine.myInstance.getSimpleCalenderDate(startCalendar));
        dateEnd.setText(iFiveEngine.myInstance.getSimpleCalenderDate(endCalender));
        startDatePicker = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                startCalendar.set(Calendar.YEAR, year);
                // monthOfYear arrives from the picker 0-based, matching Calendar.MONTH, so it is
                // stored without adjustment.
                startCalendar.set(Calendar.MONTH, monthOfYear);
                startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                dateStart.setText(iFiveEngine.myInstance.getSimpleCalenderDate(startCalendar));


            }

        };
        endDatePicker = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                endCalender.set(Calendar.YEAR, year);
                endCalender.set(Calendar.MONTH, monthOfYear);
                endCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                dateEnd.setText(iFiveEngine.myInstance.getSimpleCalenderDate(endCalender));


            }

        };
        // Loads the list once on open, with both ends of the range on today.
        getLeaveRequested();
    }

    @OnClick(R.id.start_date)
    public void startDate() {
        // The dialog opens on the calendar's current date, so reopening it shows the last picked
        // day.
        DatePickerDialog d = new DatePickerDialog(this, startDatePicker, startCalendar
                .get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar
                .get(Calendar.DAY_OF_MONTH));

        d.show();
    }

    @OnClick(R.id.end_date)
    public void endDate() {
        DatePickerDialog d = new DatePickerDialog(this, endDatePicker, endCalender
                .get(Calendar.YEAR), endCalender.get(Calendar.MONTH), endCalender
                .get(Calendar.DAY_OF_MONTH));

        d.show();
    }

    /**
     * Runs from onCreate and from proceed_view taps; each run sends the current range with the
     * session token.
     */
    @OnClick(R.id.proceed_view)
    public void getLeaveRequested() {
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            pDialog.show();
            leaveRequested = new LeaveRequested();
            // getCalenderDate formats the calendars for the request body, apart from the
            // getSimpleCalenderDate text shown on the labels.
            leaveRequested.setFromDate(iFiveEngine.myInstance.getCalenderDate(startCalendar));
            leaveRequested.setToDate(iFiveEngine.myInstance.getCalenderDate(endCalender));
            UserAPICall userAPICall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
            Call<LeaveListReponse> call = userAPICall.leaveRequested(sessionManager.getToken(this), leaveRequested);
            call.enqueue(new Callback<LeaveListReponse>() {
                @Override
                public void onResponse(Call<LeaveListReponse> call, Response<LeaveListReponse> response) {
                    if (response.body() != null) {
                        // The reply replaces the held response outright, unlike the paged screen
                        // that appends; the adapter is rebuilt only when the reply carries a list.
                        leaveListReponse = response.body();
                        if (response.body().getLeaveList() != null) {
                            setItemsRecycler();
                        }
                    }
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<LeaveListReponse> call, Throwable t) {

                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    Toast.makeText(LeaveRequestedActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Without a network no request is sent and no progress dialog is shown; only the
            // no-internet snackbar appears.
            iFiveEngine.myInstance.snackbarNoInternet(this);
        }
    }

    private void setItemsRecycler() {
        // The adapter receives the reply's list itself, so removals made through the adapter also
        // change leaveListReponse's list.
        leaveListAdapter = new LeaveRequestedListAdapter(this, leaveListReponse.getLeaveList(), this);
        itemsDataList.setAdapter(leaveListAdapter);
        itemsDataList.setItemAnimator(new DefaultItemAnimator());
        if (leaveListAdapter.getItemCount() == 0) {
            hideView.setVisibility(View.VISIBLE);
            itemsDataList.setVisibility(View.INVISIBLE);
        } else {
            hideView.setVisibility(View.INVISIBLE);
            itemsDataList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * status is sent to the server as given; the adapter passes 2 from its accept button and 3
     * from its reject button. position indexes the shown list and names the row removed after a
     * non-null reply.
     */
    public void changeLeaveStatus(int status, LeaveList leaveslist, int position) {
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            LeaveStatusUpdate leaveStatusUpdate = new LeaveStatusUpdate();
            leaveStatusUpdate.setLeaveRequestId(leaveslist.getLeaveRequestId());
            leaveStatusUpdate.setStatus(status);
            pDialog.show();
            UserAPICall userAPICall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
            Call<Message> call = userAPICall.updateLeaveStatus(sessionManager.getToken(this), leaveStatusUpdate);
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    if (response.body() != null) {
                        // Any non-null body counts as success; its content is not inspected before
                        // the row is removed.
                        Toast.makeText(LeaveRequestedActivity.this, "Updated Succesfully", Toast.LENGTH_SHORT).show();
                        leaveListAdapter.removeItem(position);
                        leaveListAdapter.notifyDataSetChanged();
                    }
                    pDialog.dismiss();

                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    // On failure the row stays in the list, so the user can tap again.
                    pDialog.dismiss();
                    Toast.makeText(LeaveRequestedActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            iFiveEngine.myInstance.snackbarNoInternet(this);
        }

    }

}
