/*
 * Shows a tour-plan screen for the current month, with one editable row per day, and posts the
 * filled rows to the server. onCreate sets the styled title and the month label. getAndSetData
 * then builds the day list off the main thread and, once it is done, hands that list to the
 * adapter on the main thread. The adapter writes typed town names and remarks straight into the
 * same ActualTour objects held in actualTours, so submitTourPlan checks and sends exactly what the
 * user typed. The Realm instance opened in onCreate is closed in onDestroy.
 */
package com.gardenex.easunmr.ui.tourprogram;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.helpers.CustomTypefaceSpan;
import com.gardenex.easunmr.ui.base.BaseActivity;
import com.gardenex.easunmr.ui.dashboard.DashboardActivity;
import com.gardenex.easunmr.ui.tourprogram.adapter.PlannedTourPlanListAdapter;
import com.gardenex.easunmr.ui.tourprogram.model.ActualTour;
import com.gardenex.easunmr.ui.tourprogram.model.TourResponse;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TourProgram extends BaseActivity {

    ActionBar actionBar;
    Calendar myCalendar;
    Realm realm;
    SessionManager sessionManager;
    ProgressDialog pDialog;
    @BindView(R.id.month_year)
    TextView monthYear;
    @BindView(R.id.tour_plan_list)
    RecyclerView tourPlanList;
    PlannedTourPlanListAdapter tourListAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    @BindView(R.id.submit_tour_plan)
    Button submitTourPlan;

    /**
     * The adapter holds this list by reference, so rows it edits, removes or restores change this
     * list, and this list is what gets checked and posted.
     */
    private List<ActualTour> actualTours;
    Typeface typeface;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tour_plan_new_add);
        ButterKnife.bind(this);
        typeface = iFiveEngine.myInstance.getCommonTypeFace(this);
        SpannableString spannableString = new SpannableString("Tour Program");
        // The custom typeface span covers the whole title, from index 0 to its length.
        spannableString.setSpan(new CustomTypefaceSpan("", typeface), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        actionBar = getSupportActionBar();
        actionBar.setTitle(spannableString);
        actualTours = new ArrayList<>();
        myCalendar = Calendar.getInstance();
        sessionManager = new SessionManager();
        realm = Realm.getDefaultInstance();
        pDialog = iFiveEngine.myInstance.getProgDialog(this);
        // The label is built from myCalendar, which is read at creation time, so it names the same
        // month that getMonthDate fills.
        monthYear.setText(iFiveEngine.myInstance.getMonthCalenderDate(myCalendar));
        getAndSetData();

    }

    public void getAndSetData() {
        // getMonthDate runs in doInBackground and setDayRecycler runs in onPostExecute, so the
        // adapter is only created after the list is complete; swapping them would bind an empty or
        // partial list.
        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] params) {
                getMonthDate();
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                //RecyclerView Settings
                setDayRecycler();
            }
        }.execute();
    }

    private void getMonthDate() {
        // The list is replaced rather than cleared, so the adapter built afterwards receives this
        // new, filled instance.
        actualTours = new ArrayList<>();
        Calendar now = Calendar.getInstance();   // Gets the current date and time

        // Get the number of days in that month
        int daysInMonth = now.getActualMaximum(Calendar.DAY_OF_MONTH);

        SimpleDateFormat dfDate = new SimpleDateFormat("dd");
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dayNameFormat = new SimpleDateFormat("E");

        for (int i = 1; i <= daysInMonth; i++) {
            ActualTour tour = new ActualTour();
            // Only the day field changes, so dateSelected keeps the current year, month and clock
            // time; day 5 read at 14:03:22 ends in "-05 14:03:22".
            now.set(Calendar.DAY_OF_MONTH, i);
            System.out.print(", " + dfDate.format(now.getTime()));
            tour.setDate(dfDate.format(now.getTime()));
            tour.setDay(dayNameFormat.format(now.getTime()));
            tour.setDateSelected(dateTimeFormat.format(now.getTime()));
            // Every row starts with town ID -1 and no town name, so a day cannot be submitted
            // until a name is typed for it.
            tour.setTownID(-1);
            actualTours.add(tour);

        }

    }

    private void setDayRecycler() {
        tourListAdapter = new PlannedTourPlanListAdapter(this, actualTours, this);
        // A cache as large as the day count lets every row's view stay cached once it is created,
        // instead of being rebound.
        tourPlanList.setItemViewCacheSize(actualTours.size());
        tourPlanList.setAdapter(tourListAdapter);
        mLayoutManager = new LinearLayoutManager(this);
        tourPlanList.setLayoutManager(mLayoutManager);
        tourPlanList.setItemAnimator(new DefaultItemAnimator());
    }

    @OnClick(R.id.submit_tour_plan)
    public void submitTourPlan() {
        // When offline, only the no-internet snackbar shows, and both the check and the post are
        // skipped.
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            if (checkTownMissing()) {
                Toast.makeText(this, "Please fill the town name", Toast.LENGTH_SHORT).show();
            }
            else {
                postTourPlan();
            }
        } else
            iFiveEngine.myInstance.snackbarNoInternet(this);
    }

    /**
     * Returns true at the first row whose town name is null or only whitespace; an empty list
     * returns false.
     */
    private boolean checkTownMissing() {
        for (ActualTour actualTour : actualTours) {
            if (actualTour.getTownName() == null) {
                return true;
            }
            if (actualTour.getTownName().trim().equals("")) {
                return true;
            }
        }
        return false;
    }

    private void postTourPlan() {
        RetroFitEngine.getRetrofit().create(UserAPICall.class)
                .postTourPlan(sessionManager.getToken(this), actualTours).enqueue(new Callback<TourResponse>() {
            @Override
            public void onResponse(Call<TourResponse> call, Response<TourResponse> response) {
                // A null body or a missing tourId leaves the screen open with no message; only a
                // returned tourId shows the toast, closes this screen and opens the dashboard.
                if (response.body() != null && response.body().getTourId() != null) {
                    Toast.makeText(TourProgram.this, "Successfully Tour Plan Updated", Toast.LENGTH_SHORT).show();
                    finish();
                    startActivity(new Intent(TourProgram.this, DashboardActivity.class));
                }
            }

            @Override
            public void onFailure(Call<TourResponse> call, Throwable t) {
                // Network and conversion errors reach the user only as the throwable's message in
                // a toast.
                Toast.makeText(TourProgram.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the Realm.getDefaultInstance call in onCreate.
        realm.close();
    }
}
