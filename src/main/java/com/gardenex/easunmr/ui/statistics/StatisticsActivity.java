/*
 * Shows a statistics screen. After inflating the layout and binding views, it takes the month from
 * today's date, tints the system bars, and fills a year spinner whose selection updates the shared
 * Calendar's year. Week buttons are built from statisticsResponse for the current monthIndex.
 * Tapping a button calls changeWeeklyIndex, which stores the new weekIndex and rebuilds the
 * adapter so the highlight moves. Taps on the active and profile areas open other activities, and
 * the drawer icon opens the drawer.
 */
package com.gardenex.easunmr.ui.statistics;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.base.BaseActivity;
import com.gardenex.easunmr.ui.overall_attendance.OverallAttendanceActivity;
import com.gardenex.easunmr.ui.profile.ProfileActivity;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatisticsActivity extends BaseActivity {

    @BindView(R.id.weekend_list)
    RecyclerView weekendList;
    WeekendListAdapter weekendListAdapter;
    @BindView(R.id.weekly_report_text)
    TextView weeklyReportText;
    @BindView(R.id.daily_report_text)
    TextView dailyReportText;
    @BindView(R.id.profile_image)
    ImageView profileImage;
    @BindView(R.id.employee_name)
    TextView personName;
    @BindView(R.id.last_sign_date)
    TextView lastSignDate;
    @BindView(R.id.mobile_no)
    TextView contactNo;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.active_users)
    TextView activeUsers;
    @BindView(R.id.total_users)
    TextView totalUsers;
    @BindView(R.id.year)
    Spinner yearTxt;
    Calendar calendar;
    /**
     * Zero-based month from Calendar.MONTH, so January is 0. It is used directly as the index into
     * the statistics list.
     */
    int monthIndex = 0;
    /**
     * Position of the highlighted week button, passed to each new WeekendListAdapter.
     */
    int weekIndex = 0;
    LinearLayoutManager layoutManager;
    String[] years = {"2018", "2019"};
    ArrayAdapter yearAdapter;
    /**
     * Read by setWeeklyRecycler and changeWeeklyIndex, so it must hold a response before either of
     * them runs.
     */
    StatisticsResponse statisticsResponse;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        getSupportActionBar().hide();
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // the @BindView fields stay null until then.
        ButterKnife.bind(this);
        calendar = Calendar.getInstance();
        monthIndex = calendar.get(Calendar.MONTH);
        sessionManager = new SessionManager();
        // The navigation and status bar colour setters exist only from API 21, so older devices
        // keep their default bar colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.grey_porcelain_dark));
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.grey_porcelain));
        }
        // A single horizontal manager is shared by every adapter that setWeeklyRecycler and
        // changeWeeklyIndex install.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        setYearAdapter();
    }

    private void setYearAdapter() {
        yearAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, years);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearTxt.setAdapter(yearAdapter);
        yearTxt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Parses the chosen spinner text, for example "2019", and sets it as the Calendar
                // year; month and day stay unchanged.
                calendar.set(Calendar.YEAR, iFiveEngine.myInstance.convertStringToInt(yearAdapter.getItem(i).toString()));
                yearAdapter.getItem(i);
                getStatistics();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    @OnClick(R.id.active_view)
    public void activeView() {
        startActivity(new Intent(this, OverallAttendanceActivity.class));
    }

    @OnClick(R.id.profile_view)
    public void profileView() {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    @OnClick(R.id.drawer_icon)
    @Override
    public void openDrawer() {
        super.openDrawer();
    }


    public void setWeeklyRecycler() {
        // Shows the weeks of statistics entry monthIndex, with weekIndex highlighted.
        weekendListAdapter = new WeekendListAdapter(this, statisticsResponse.getStatistics().get(monthIndex).getWeekends(), this, weekIndex);
        weekendList.setLayoutManager(layoutManager);
        weekendList.setAdapter(weekendListAdapter);
        showWeekReport();
    }

    /**
     * Called by WeekendListAdapter when a week button is tapped. It replaces the whole adapter
     * rather than updating the old one, so every button is bound again with the new highlight.
     */
    public void changeWeeklyIndex(int position) {
        weekIndex = position;
        weekendListAdapter = new WeekendListAdapter(this, statisticsResponse.getStatistics().get(monthIndex).getWeekends(), this, weekIndex);
        weekendList.setLayoutManager(layoutManager);
        weekendList.setAdapter(weekendListAdapter);
        showWeekReport();
    }

    /** Loads the statistics of the selected year and month and fills the screen from them. */
    private void getStatistics() {
        StatisticsRequest request = new StatisticsRequest();
        request.setYear(calendar.get(Calendar.YEAR));
        request.setMonth(monthIndex + 1);
        RetroFitEngine.getRetrofit().create(UserAPICall.class)
                .getOverallStatitics(sessionManager.getToken(this), request)
                .enqueue(new Callback<StatisticsResponse>() {
                    @Override
                    public void onResponse(Call<StatisticsResponse> call, Response<StatisticsResponse> response) {
                        if (response.body() != null) {
                            statisticsResponse = response.body();
                            personName.setText(statisticsResponse.getEmployeeName());
                            lastSignDate.setText("Last signed in: " + iFiveEngine.myInstance.formatDate(statisticsResponse.getLastSignDate()));
                            contactNo.setText(statisticsResponse.getMobileNo());
                            address.setText(statisticsResponse.getTownName());
                            activeUsers.setText("" + statisticsResponse.getActiveUsers());
                            totalUsers.setText("" + statisticsResponse.getTotalUsers());
                            Glide.with(StatisticsActivity.this)
                                    .load(Uri.parse(RetroFitEngine.baseUrl + "public/images/user_images/" + statisticsResponse.getProfileImage()))
                                    .apply(RequestOptions.circleCropTransform())
                                    .apply(new RequestOptions().placeholder(R.drawable.profile).error(R.drawable.profile))
                                    .into(profileImage);
                            weekIndex = 0;
                            setWeeklyRecycler();
                        }
                    }

                    @Override
                    public void onFailure(Call<StatisticsResponse> call, Throwable t) {
                        Toast.makeText(StatisticsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** Reports of the selected week: its attendance total, then each day's present count. */
    private void showWeekReport() {
        List<Weekend> week = statisticsResponse.getStatistics().get(monthIndex).getWeekends().get(weekIndex);
        int total = 0;
        StringBuilder days = new StringBuilder();
        for (Weekend day : week) {
            total += day.getCount();
            days.append(day.getDay()).append(" ").append(iFiveEngine.myInstance.formatDate(day.getDatePresent()))
                    .append(": ").append(day.getCount()).append(" of ").append(day.getTotalClick()).append(" present\n");
        }
        weeklyReportText.setText("Week " + (weekIndex + 1) + ": " + total + " attendances");
        dailyReportText.setText(days.toString().trim());
    }
}
