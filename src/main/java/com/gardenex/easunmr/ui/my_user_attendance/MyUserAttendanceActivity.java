/*
 * Lists one managed user's attendance for a month, starting with the current one. The user comes
 * from the static userSelected, which has to be set before start because onCreate reads its name
 * for the title. Every fetch goes through getAttendance, both at startup and after each pick in
 * the year-month dialog, and each reply swaps in a new adapter. startCalendar is the shared state:
 * the picker writes its year and month, and getAttendance reads them for the labels and the
 * request.
 */
package com.gardenex.easunmr.ui.my_user_attendance;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.base.BaseActivity;
import com.gardenex.easunmr.ui.my_users.UsersList;
import com.gardenex.easunmr.ui.utility.AttendanceDataResponse;
import com.gardenex.easunmr.ui.utility.ListMyAttendanceAdapter;
import com.gardenex.easunmr.ui.utility.MyAttendanceListRequest;
import com.twinkle94.monthyearpicker.picker.YearMonthPickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** One managed user's attendance days for a chosen month, like the user's own My Attendance list. */
public class MyUserAttendanceActivity extends BaseActivity {

    /** The user whose attendance is shown; set by the My Users row before the activity starts. */
    public static UsersList userSelected;
    RecyclerView attendanceDatas;
    TextView yearTxt;
    TextView monthTxt;
    ProgressDialog pDialog;
    /**
     * Starts at the current date; only year and month are changed afterwards, and the day and time
     * stay as they were.
     */
    Calendar startCalendar = Calendar.getInstance();
    YearMonthPickerDialog yearMonthPickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_attendance);
        getSupportActionBar().setTitle(iFiveEngine.myInstance.getTitleSpan(userSelected.getEmployeeName(), this));
        attendanceDatas = findViewById(R.id.attendance_datas);
        attendanceDatas.setLayoutManager(new LinearLayoutManager(this));
        yearTxt = findViewById(R.id.year);
        monthTxt = findViewById(R.id.month);
        pDialog = iFiveEngine.getProgDialog(this);
        // Built once and reused; each confirmed pick refetches right away.
        yearMonthPickerDialog = new YearMonthPickerDialog(this, new YearMonthPickerDialog.OnDateSetListener() {
            @Override
            public void onYearMonthSet(int year, int month) {
                // The month goes into Calendar.MONTH as the picker delivers it, and that field
                // counts from 0 for January.
                startCalendar.set(Calendar.YEAR, year);
                startCalendar.set(Calendar.MONTH, month);
                getAttendance();
            }
        });
        findViewById(R.id.month_year).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yearMonthPickerDialog.show();
            }
        });
        getAttendance();
    }

    private void getAttendance() {
        // The labels are updated before the network check, so they show the chosen month even when
        // no request is sent.
        yearTxt.setText(new SimpleDateFormat("yyyy").format(startCalendar.getTime()));
        // MMMM gives the full month name in the default locale.
        monthTxt.setText(new SimpleDateFormat("MMMM").format(startCalendar.getTime()));
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            pDialog.show();
            MyAttendanceListRequest request = new MyAttendanceListRequest();
            // The employee id goes in as the string UsersList holds.
            request.setEmployeeID(userSelected.getEmployeeId());
            request.setMonthSelected(iFiveEngine.myInstance.getServerDate(startCalendar));
            Call<AttendanceDataResponse> call = RetroFitEngine.getRetrofit().create(UserAPICall.class)
                    .myUserAttendanceList(new SessionManager().getToken(this), request);
            call.enqueue(new Callback<AttendanceDataResponse>() {
                @Override
                public void onResponse(Call<AttendanceDataResponse> call, Response<AttendanceDataResponse> response) {
                    pDialog.dismiss();
                    // A null body keeps the current rows and shows no message.
                    if (response.body() != null) {
                        // An empty list still gets a fresh adapter below, so rows from an earlier
                        // month are cleared and a toast reports it.
                        if (response.body().getAttendanceData().size() == 0) {
                            Toast.makeText(MyUserAttendanceActivity.this, "No Record", Toast.LENGTH_SHORT).show();
                        }
                        // A new adapter per reply replaces the old rows rather than appending to
                        // them.
                        attendanceDatas.setAdapter(new ListMyAttendanceAdapter(MyUserAttendanceActivity.this, response.body().getAttendanceData()));
                    }
                }

                @Override
                public void onFailure(Call<AttendanceDataResponse> call, Throwable t) {
                    pDialog.dismiss();
                    Toast.makeText(MyUserAttendanceActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            iFiveEngine.myInstance.snackbarNoInternet(this);
        }
    }
}
