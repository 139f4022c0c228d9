/*
 * Fetches the user's leave list and work list from the remote API, marks those dates on a
 * MaterialCalendarView, and shows the stored text when a date is tapped. onCreate binds the views,
 * starts both requests and registers the tap listener. Each request runs asynchronously, and its
 * callback fills the shared dayTexts map, keyed by yyyy-MM-dd strings, before adding its
 * decorators. Leave entries with status "2" are drawn by one CurrentDayDecorator and all other
 * leave entries by another, while work days get a WorkDecoder. A tap that arrives before a
 * callback has run finds no entry and shows "No Data".
 */
package com.gardenex.easunmr.ui.calender;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.ui.base.BaseActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

@RequiresApi(api = Build.VERSION_CODES.O)
public class CalenderActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through CalenderActivity_ViewBinding.
     */
    @BindView(R.id.reason)
    TextView leaveReason;

    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife.
     */
    MaterialCalendarView calendarView;


    /**
     * Leave days whose status is anything other than "2"; they are drawn with the status-3
     * drawable.
     */
    private List<CalendarDay> leaveDays = new ArrayList<>();
    private List<CalendarDay> approvedLeaveDays = new ArrayList<>();
    private List<Integer> statusList = new ArrayList<>();
    private List<CalendarDay> workDays = new ArrayList<>();
    private List<String> leaveDates = new ArrayList<>();
    private List<String> workDates = new ArrayList<>();

    /**
     * Maps a yyyy-MM-dd date string to the text shown on tap. Leave and work entries share it, so
     * when both lists have the same date, the callback that runs last wins.
     */
    HashMap<String, String> dayTexts = new HashMap<>();
    HashMap<String, String> meMap1 = new HashMap<>();
    LeaveListResponse leaveListResponse;
    List<LeaveData> leaveData;

    WorkListResponse workListResponse;
    List<WorkData> workData;


    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender);
        // Must follow setContentView so that R.id.reason exists in the window being searched.
        ButterKnife.bind(this);
        // Created before loadData and loadworkData, which read the token through it.
        sessionManager = new SessionManager();
        calendarView = findViewById(R.id.calendarView);
        // Both calls only enqueue and return at once; the two responses can arrive in either
        // order.
        loadData();
        loadworkData();

        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {

                int year = date.getYear();
                // The month is treated as zero-based, hence the +1 below; for example, month 0 and
                // day 7 become "01" and "07".
                int month = date.getMonth();
                int day = date.getDay();

                DecimalFormat formatter = new DecimalFormat("00");
                String yearString = formatter.format(year);
                String monthString = formatter.format(month + 1);
                String dayString = formatter.format(day);


                // Builds the same yyyy-MM-dd shape used as the dayTexts keys, so a lookup only
                // hits if the server sends dates in exactly that form.
                String fullDate = year + "-" + monthString + "-" + dayString;
                Log.d("asdfghh", "" + fullDate);
                String reason = dayTexts.get(fullDate);

                // The label is made visible on every tap, including taps on dates without data.
                leaveReason.setVisibility(View.VISIBLE);

                // A null result covers both a missing date and a date stored with a null reason.
                if (dayTexts.get(fullDate) != null) {
                    Log.d("ajkfjjnasdfhufhuadbhs", "" + reason);
                    leaveReason.setText(fullDate + "  -  " + reason);
                } else {
                    leaveReason.setText("No Data");
                }
            }
        });

    }


    public void loadData() {

        // Turns the server's date strings into Date values for CalendarDay.from.
        final SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        Call<LeaveListResponse> leaveCall = RetroFitEngine.getRetrofit().create(UserAPICall.class).getLeaveList(sessionManager.getToken(this));

        leaveCall.enqueue(new retrofit2.Callback<LeaveListResponse>() {
            @Override
            public void onResponse(Call<LeaveListResponse> call, Response<LeaveListResponse> response) {
                leaveListResponse = response.body();
                // A response without a body, such as an expired token's, adds no decorator.
                if (leaveListResponse == null) {
                    return;
                }
                // If the list is null, the loop below throws, the catch swallows it, and the
                // decorators are still added with empty lists.
                leaveData = leaveListResponse.getCalendar();

                try {

                    for (LeaveData leave : leaveData) {

                        String date = leave.getDate();
                        String reason = leave.getReason();
                        // A date that cannot be parsed throws, and the shared catch ends the whole
                        // loop, so entries after it are skipped while earlier ones stay recorded.
                        CalendarDay calendarDay = CalendarDay.from(dateFormater.parse(date));

                        dayTexts.put(date, reason);

                        // A null status throws here and stops the loop the same way.
                        if ((leave.getLeave_status().equals("2"))) {
                            approvedLeaveDays.add(calendarDay);
                        } else {
                            leaveDays.add(calendarDay);
                        }

                        // A non-numeric status throws after this entry has already been put in
                        // dayTexts and a day list, so that entry is half-recorded and the loop
                        // stops.
                        statusList.add(Integer.valueOf(leave.getLeave_status()));
                        leaveDates.add(date);

                        Log.d("asdfgh", "" + dayTexts);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("kkjfj", "" + approvedLeaveDays.size());

                // Status 3 and 2 select the two drawables in CurrentDayDecorator. Each decorator
                // copies its list, so later additions to these lists are not seen.
                calendarView.addDecorators(new CurrentDayDecorator(CalenderActivity.this, leaveDays, leaveDates, 3));
                calendarView.addDecorators(new CurrentDayDecorator(CalenderActivity.this, approvedLeaveDays, leaveDates, 2));
            }

            // A failed request is ignored: the calendar stays unmarked and taps show "No Data".
            @Override
            public void onFailure(Call<LeaveListResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Same flow as loadData for work days, sharing dayTexts so a tap shows either kind of entry.
     */
    public void loadworkData() {

        final SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        Call<WorkListResponse> workCall = RetroFitEngine.getRetrofit().create(UserAPICall.class).getWorkList(sessionManager.getToken(this));

        workCall.enqueue(new retrofit2.Callback<WorkListResponse>() {
            @Override
            public void onResponse(Call<WorkListResponse> call, Response<WorkListResponse> response) {
                workListResponse = response.body();
                if (workListResponse == null) {
                    return;
                }
                workData = workListResponse.getWorkData();

                try {

                    for (WorkData work : workData) {

                        String date = work.getDate();
                        // The work description plays the role that the leave reason plays.
                        String reason = work.getDescription();
                        CalendarDay calendarDay = CalendarDay.from(dateFormater.parse(date));

                        // Overwrites a leave reason stored for the same date if this callback runs
                        // after the leave callback.
                        dayTexts.put(date, reason);

                        workDays.add(calendarDay);
                        workDates.add(date);

                        Log.d("asdfgh", "" + dayTexts);


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                calendarView.addDecorators(new WorkDecoder(CalenderActivity.this, workDays, workDates));
            }

            @Override
            public void onFailure(Call<WorkListResponse> call, Throwable t) {

            }


        });
    }
}
