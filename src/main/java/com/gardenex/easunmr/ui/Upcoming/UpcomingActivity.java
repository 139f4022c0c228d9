/*
 * Shows the signed-in user's upcoming and on-going issues as a list, fetched once when the screen
 * is created. onCreate binds the views and builds the session helper, layout manager and progress
 * dialog, then calls loadIssues, which checks the network, shows the dialog and queues an
 * asynchronous request with the token from SessionManager. The reply's list is stored in issues
 * and handed to showIssues, which builds a fresh adapter and uses its item count to choose between
 * the list and the empty view. Back always leads to the dashboard.
 */
package com.gardenex.easunmr.ui.Upcoming;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.helpers.EndlessRecyclerViewScrollListener;
import com.gardenex.easunmr.ui.base.BaseActivity;
import com.gardenex.easunmr.ui.complaint.models.IssueList;
import com.gardenex.easunmr.ui.complaint.models.IssueListResponse;
import com.gardenex.easunmr.ui.dashboard.DashboardActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpcomingActivity extends BaseActivity {

    @BindView(R.id.items_data_list)
    RecyclerView itemsDataList;

    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Last list received from the server; stays null until a reply carries a list, and a reply
     * without one leaves the earlier value in place.
     */
    List<IssueList> issues;

    UpcomingAdapter upcomingAdapter;
    SessionManager sessionManager;
    ActionBar actionBar;
    ProgressDialog pDialog;

    @BindView(R.id.hide_view)
    LinearLayout hideView;

    Typeface typeface;

    private Menu menu;
    LinearLayoutManager manager;

    EndlessRecyclerViewScrollListener scrollListener;

    int pageNo = 1;

    boolean nextPage = true;
    int limit = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain items_data_list and hide_view, because ButterKnife.bind on the
        // next line fills both fields and its binding throws if either is absent.
        setContentView(R.layout.activity_my_leave_request);
        ButterKnife.bind(this);
        sessionManager = new SessionManager();
        mLayoutManager = new LinearLayoutManager(this);
        actionBar=getSupportActionBar();
        actionBar.setTitle(iFiveEngine.myInstance.getTitleSpan("Upcoming /On-going", this));

        pDialog = iFiveEngine.getProgDialog(this);
        manager = new LinearLayoutManager(this);

        // Runs last because it shows pDialog and reads the token through sessionManager, both set
        // just above.
        loadIssues();
    }

    private void loadIssues() {
        // Without a network no request is made and no dialog appears; only a snackbar is shown,
        // and the list stays as the layout starts.
        if (iFiveEngine.myInstance.isNetworkAvailable(UpcomingActivity.this)) {
            pDialog.show();
            UserAPICall userAPICall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
            Call<IssueListResponse> issueListCall = userAPICall.myupcoming(sessionManager.getToken(UpcomingActivity.this));
            issueListCall.enqueue(new Callback<IssueListResponse>() {
                @Override
                public void onResponse(Call<IssueListResponse> call, Response<IssueListResponse> response) {
                    if (response != null) {
                        // A reply with no body, as Retrofit gives for an error status, skips
                        // showIssues and leaves the screen as it was.
                        if (response.body() != null) {
                            // A null list still goes to showIssues, which keeps the previous
                            // data and shows the empty view when that is null too.
                            if (response.body().getIssueList() != null) {
                                issues = response.body().getIssueList();
                                showIssues();
                            }
                            else {
                                showIssues();
                            }

                        }
                    }
                    // Reached after every reply, whether or not anything was shown, so the dialog
                    // opened in loadIssues gets closed.
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<IssueListResponse> call, Throwable t) {
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                    Toast.makeText(UpcomingActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            iFiveEngine.myInstance.snackbarNoInternet(UpcomingActivity.this);
        }
    }

    private void showIssues() {
        // A new adapter is built on every call instead of updating the old one, so the list always
        // reflects the current issues field.
        upcomingAdapter = new UpcomingAdapter(UpcomingActivity.this, issues,this);
        itemsDataList.setAdapter(upcomingAdapter);
        itemsDataList.setLayoutManager(mLayoutManager);
        itemsDataList.setItemAnimator(new DefaultItemAnimator());
        // getItemCount returns zero for a null list as well as an empty one, so both show the
        // empty view.
        if (upcomingAdapter.getItemCount() == 0) {
            hideView.setVisibility(View.VISIBLE);
            itemsDataList.setVisibility(View.INVISIBLE);
        } else {
            hideView.setVisibility(View.INVISIBLE);
            itemsDataList.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onBackPressed() {
        Intent intent = new Intent(UpcomingActivity.this, DashboardActivity.class);
        // CLEAR_TOP reuses a dashboard already in the back stack and closes the screens above it;
        // super.onBackPressed then finishes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }
}
