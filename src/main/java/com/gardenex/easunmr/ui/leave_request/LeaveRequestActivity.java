/*
 * Screen for submitting a leave request: a reason field and two buttons whose text holds the from
 * and to dates. That button text is the shared state. The date picker fragments write picks into
 * it as day-month-year, the to-date picker reads the from date back from it, and submitRequest
 * compares the two texts. A valid submission posts a LeaveRequest through Retrofit, and a reply
 * carrying a message clears the reason and opens the user's request list.
 */
package com.gardenex.easunmr.ui.leave_request;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.gardenex.easunmr.ui.dashboard.DashboardActivity;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Response;

public class LeaveRequestActivity extends BaseActivity {

    @BindView(R.id.reason)
    EditText reason;

    ActionBar actionBar;
    Typeface typeface;

    /**
     * The date picker fragments reach them through their activity, so a finished screen is not
     * kept in memory.
     */
    public Button fromdate, todate;

    RecyclerView.LayoutManager mLayoutManager;

    private Calendar fromCalendar;
    private Calendar toCalendar;

    LeaveRequest leaveRequest;
    SessionManager sessionManager;

    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_request);
        // Must follow setContentView, because binding looks up the reason field and request button
        // in the inflated layout.
        ButterKnife.bind(this);
        sessionManager = new SessionManager();
        mLayoutManager = new LinearLayoutManager(this);

        actionBar = getSupportActionBar();
        actionBar.setTitle(iFiveEngine.myInstance.getTitleSpan("Leave Request", this));

        fromdate = findViewById(R.id.from_date);
        todate = findViewById(R.id.to_date);

        fromCalendar = Calendar.getInstance();
        toCalendar = Calendar.getInstance();

        // One dialog is created here and shown and dismissed on each submission.
        pDialog = iFiveEngine.getProgDialog(this);

        // Both dates start as today; the text must end up in hyphen-separated day-month-year form,
        // as onDateSet writes it, because ToDatePickerFragment and dayNumber split it on "-".
        fromdate.setText(iFiveEngine.myInstance.getSimpleCalenderDate(fromCalendar));
        todate.setText(iFiveEngine.myInstance.getSimpleCalenderDate(toCalendar));
        fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTruitonDatePickerDialog(v);
            }
        });
        todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToDatePickerDialog(v);
            }
        });
    }

    /**
     * Both pickers use the same fragment tag; each writes only into its own button.
     */
    public void showTruitonDatePickerDialog(View v) {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    public void showToDatePickerDialog(View v) {
        DialogFragment newFragment = new ToDatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    // Function Setting From Date
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Opens on today's date, not on the date already in the from button.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        /**
         * DatePicker months are 0-based, hence the +1: day 5 with month index 2 gives text
         * starting "5-3-".
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            ((LeaveRequestActivity) getActivity()).fromdate.setText(day + "-" + (month + 1) + "-" + year);

        }
    }

    // Function Setting To Date
    public static class ToDatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Reads the from date back from its button: part 0 is the day, part 1 the month (made
            // 0-based for Calendar) and part 2 the year; text not in that form makes parseInt or
            // the index throw.
            String date[] = ((LeaveRequestActivity) getActivity()).fromdate.getText().toString().trim().split("-");
            int year = Integer.parseInt(date[2]);
            int month = Integer.parseInt(date[1]) - 1;
            int day = Integer.parseInt(date[0]);
            Calendar tomorrow = Calendar.getInstance();
            // Calendar is lenient by default, so day + 1 past a month's end rolls over, e.g. day
            // 31 of month index 0 becomes the first day of month index 1.
            tomorrow.set(year, month, day + 1);
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
            // The earliest pickable day is the one after the from date, so a to date chosen here
            // is later than it.
            dialog.getDatePicker().setMinDate(tomorrow.getTimeInMillis());

            return dialog;
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            ((LeaveRequestActivity) getActivity()).todate.setText(day + "-" + (month + 1) + "-" + year);
        }
    }


    @OnClick(R.id.request_button)
    public void submitRequest() {
        // Trimming first means a reason of only spaces is refused too.
        if (reason.getText().toString().trim().equals("")) {
            reason.setError("Please Enter Reason");
        } else if (dayNumber(todate) < dayNumber(fromdate)) {
            Toast.makeText(this, "To date is before From date", Toast.LENGTH_SHORT).show();
        } else {
            leaveRequest();
        }
    }

    /** A "d-m-y" date button's text as yyyymmdd, so that two dates compare as numbers. */
    private static int dayNumber(Button date) {
        // Text "7-11-Y" gives Y*10000 + 1100 + 7, so year outweighs month and month outweighs day,
        // and a larger number is a later date; a part that is not a number throws
        // NumberFormatException.
        String[] parts = date.getText().toString().trim().split("-");
        return Integer.parseInt(parts[2]) * 10000 + Integer.parseInt(parts[1]) * 100 + Integer.parseInt(parts[0]);
    }

    private void leaveRequest() {
        // With no network the request is never built and only the snackbar is shown.
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            // Shown before the call so the user waits; each path through both callbacks ends with
            // it dismissed.
            pDialog.show();
            leaveRequest = new LeaveRequest();
            // The reason is sent as typed; only the emptiness check trims it.
            leaveRequest.setReason(reason.getText().toString());
            leaveRequest.setRequestDate(fromdate.getText().toString().trim());
            leaveRequest.setEndDate(todate.getText().toString().trim());
            RetroFitEngine.getRetrofit().create(UserAPICall.class)
                    .requestLeave(sessionManager.getToken(this), leaveRequest)
                    .enqueue(new retrofit2.Callback<Message>() {
                        @Override
                        public void onResponse(Call<Message> call, Response<Message> response) {
                            // A null body, as Retrofit gives for non-2xx replies, shows no toast,
                            // and only the dismiss below runs.
                            if (response.body() != null) {
                                if (response.body().getMessage() != null) {
                                    Toast.makeText(LeaveRequestActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    reason.setText("");
                                    // Opens the request list on top of this screen, which stays on
                                    // the back stack.
                                    Intent intent = new Intent(LeaveRequestActivity.this, MyLeaveRequestActivity.class);
                                    startActivity(intent);
                                    pDialog.dismiss();
                                } else {
                                    Toast.makeText(LeaveRequestActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                                    pDialog.dismiss();
                                }
                            }

                            // Covers the null-body path, and the isShowing check skips a dialog
                            // already dismissed above.
                            if (pDialog != null && pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<Message> call, Throwable t) {
                            // Runs for network errors and for replies that could not be converted;
                            // the throwable's message is shown as is.
                            if (pDialog != null && pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            Toast.makeText(LeaveRequestActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        } else
            iFiveEngine.myInstance.snackbarNoInternet(this);
    }


    @Override
    public void onBackPressed() {
        // CLEAR_TOP finishes whatever sits above an existing dashboard in the task, and super then
        // finishes this screen, so back always lands on the dashboard.
        Intent intent = new Intent(LeaveRequestActivity.this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }

}
