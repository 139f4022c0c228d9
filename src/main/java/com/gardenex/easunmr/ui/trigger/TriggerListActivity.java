/*
 * Shows the trigger history for one employee and lets the user send a new track-service trigger.
 * onCreate binds the views, shows the employee's name and fetches the list. While the activity is
 * visible, onStart and onStop run a self-reposting Runnable that fetches the list again every
 * delay milliseconds. Each successful fetch replaces triggerLists and installs a new adapter. The
 * trigger button sends a request for the same employee, shows the server's message and fetches the
 * list again.
 */
package com.gardenex.easunmr.ui.trigger;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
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
import com.gardenex.easunmr.ui.overall_attendance.AttendanceData;
import com.gardenex.easunmr.ui.overall_attendance.TriggerRequest;
import com.gardenex.easunmr.ui.overall_attendance.TriggerResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TriggerListActivity extends AppCompatActivity {

    @BindView(R.id.trigger_list)
    RecyclerView triggerList;
    TriggerListAdapter triggerListAdapter;
    List<TriggerList> triggerLists;
    LinearLayoutManager manager;
    /**
     * Static and read in onCreate and in every request, so the caller must set it before starting
     * this activity; if it is null, onCreate fails at the employee name.
     */
    public static AttendanceData attendanceData;
    SessionManager sessionManager;
    @BindView(R.id.employee_name)
    TextView employeeName;
    ProgressDialog pDialog;
    @BindView(R.id.last_seen)
    TextView lastSeen;
    @BindView(R.id.profile_image)
    ImageView profileImage;
    /**
     * Created with the activity on its thread, so the refresh Runnable and its network calls start
     * from that same thread.
     */
    Handler handler = new Handler();
    /**
     * Milliseconds between automatic refreshes, so 10000 is 10 seconds, and the first automatic
     * refresh also waits this long after onStart.
     */
    int delay = 10000;
    Runnable refresh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trigger);
        getSupportActionBar().hide();
        ButterKnife.bind(this);
        sessionManager = new SessionManager();
        pDialog = iFiveEngine.getProgDialog(TriggerListActivity.this);
        employeeName.setText("" + attendanceData.getEmployeeName());
        manager = new LinearLayoutManager(this);
        triggerList.setLayoutManager(manager);
        // The immediate first fetch. refresh is assigned just below, which is safe because
        // onStart, where it is first posted, always runs after onCreate.
        getTriggerList();
        // Refresh the trigger list periodically
        refresh = new Runnable() {
            @Override
            public void run() {
                getTriggerList();
                // Re-posts itself, so refreshes continue until onStop clears the handler; onStart
                // starts them again on return.
                handler.postDelayed(this, delay);
            }
        };


    }

    /**
     * Fetches nothing when there is no network and shows a snackbar instead. Otherwise it sends
     * the token and the employee id, and it updates the screen only when the body is non-null. An
     * error response or a failed call leaves the current list on screen.
     */
    private void getTriggerList() {
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            TriggerListRequest triggerRequest = new TriggerListRequest();
            triggerRequest.setEmployeeId(attendanceData.getEmployeeId());

            Call<List<TriggerList>> triggerListCall = RetroFitEngine.getRetrofit()
                    .create(UserAPICall.class).getTriggerList(sessionManager.getToken(this), triggerRequest);
            triggerListCall.enqueue(new Callback<List<TriggerList>>() {
                @Override
                public void onResponse(Call<List<TriggerList>> call, Response<List<TriggerList>> response) {
                    if (response.body() != null) {
                        triggerLists = response.body();
                        // Runs in the Retrofit callback, which Retrofit delivers on the Android
                        // main thread, so touching the RecyclerView here is allowed.
                        setItemsRecycler();
                    }

                }

                @Override
                public void onFailure(Call<List<TriggerList>> call, Throwable t) {

                }
            });
        } else {
            iFiveEngine.myInstance.snackbarNoInternet(TriggerListActivity.this);
        }
    }


    /**
     * Builds a new adapter around the latest list instead of notifying the old one, so every
     * refresh redraws all rows.
     */
    private void setItemsRecycler() {
        triggerListAdapter = new TriggerListAdapter(TriggerListActivity.this, triggerLists);
        triggerList.setAdapter(triggerListAdapter);
        triggerList.setItemAnimator(new DefaultItemAnimator());
    }


    /**
     * Bound to the trigger button through the ButterKnife binding. The dialog opens before the
     * call is queued and is closed on both the response path and the failure path.
     */
    @OnClick(R.id.trigger_button)
    public void triggerGPS() {
        pDialog.show();
        TriggerRequest triggerRequest = new TriggerRequest();
        triggerRequest.setEmployeeId(attendanceData.getEmployeeId());
        Call<TriggerResponse> triggerResponseCall = RetroFitEngine.getRetrofit()
                .create(UserAPICall.class).triggerTrackService(sessionManager.getToken(this), triggerRequest);
        triggerResponseCall.enqueue(new Callback<TriggerResponse>() {
            @Override
            public void onResponse(Call<TriggerResponse> call, Response<TriggerResponse> response) {
                if (response.body() != null) {
                    Toast.makeText(TriggerListActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // Fetches the list again right away so the new trigger shows without waiting
                    // for the 10-second refresh.
                    getTriggerList();
                }
                // Closed whether or not the body was null, so an error response does not leave the
                // dialog open.
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<TriggerResponse> call, Throwable t) {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Toast.makeText(TriggerListActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Each return to the foreground queues a new refresh loop; onStop clears it first, so at most
     * one loop runs at a time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        handler.postDelayed(refresh, delay);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null token removes every pending Runnable and message on this handler, which ends
        // the self-reposting refresh loop.
        handler.removeCallbacksAndMessages(null);
    }
}
