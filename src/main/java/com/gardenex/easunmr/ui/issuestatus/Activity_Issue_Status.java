/*
 * Shows the user's issue status list one page at a time. onCreate binds views, sets up a linear
 * layout and an endless-scroll listener, and requests the first page. Each successful non-empty
 * response appends to one shared list inside issueStatusListResponse, advances pageNo from the
 * server's pagination, and rebuilds the adapter over the whole list. The scroll listener is
 * attached only after a page arrives, and it calls loadNextPage again as the user nears the end.
 * Back navigates to the dashboard.
 */
package com.gardenex.easunmr.ui.issuestatus;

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
import com.gardenex.easunmr.ui.dashboard.DashboardActivity;
import com.gardenex.easunmr.ui.issuestatus.adapter.IssueStatusAdapter;
import com.gardenex.easunmr.ui.issuestatus.model.IssueStatusListResponse;
import com.gardenex.easunmr.ui.leave_request.DaySaleRequest;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Issue_Status extends BaseActivity {

    @BindView(R.id.issue_status_list)
    RecyclerView issueStatusList;
    ProgressDialog pDialog;
    Typeface typeface;
    RecyclerView.LayoutManager mLayoutManager;
    ActionBar actionBar;
    private Menu menu;
    SessionManager sessionManager;
    IssueStatusListResponse issueStatusListResponse;
    @BindView(R.id.hide_view)
    LinearLayout hideData;
    IssueStatusAdapter issueStatusAdapter;
    /**
     * Next page to request; starts at 1 and is replaced by the server's page number plus one after
     * each non-empty response.
     */
    int pageNo = 1;
    boolean nextPage = true;
    DaySaleRequest daySaleRequest;
    /**
     * Page size sent with each request and used to compute the scroll position after a reload.
     */
    int limit = 20;
    LinearLayoutManager manager;
    EndlessRecyclerViewScrollListener scrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_issue_status);

        ButterKnife.bind(this);
        //initialize Session Manager
        sessionManager = new SessionManager();
        mLayoutManager = new LinearLayoutManager(this);
        actionBar = this.getSupportActionBar();
        actionBar.setTitle(iFiveEngine.myInstance.getTitleSpan("Issue Status", this));
        pDialog = iFiveEngine.getProgDialog(this);
        manager = new LinearLayoutManager(this);
        issueStatusList.setLayoutManager(manager);
        // The listener's page argument is ignored; requests always use pageNo as advanced by the
        // server's pagination.
        scrollListener = new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (pageNo != 0) {
                    loadNextPage();
                }
            }
        };
        // Starts with an empty list so later pages can be appended in place.
        issueStatusListResponse = new IssueStatusListResponse();
        issueStatusListResponse.setIssueStatusList(new ArrayList<>());
        loadNextPage();

    }

    private void loadNextPage() {

        daySaleRequest = new DaySaleRequest();
        // Without a network only a snackbar is shown and no request is made, so pageNo stays the
        // same for the next attempt.
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            pDialog.show();
            daySaleRequest.setPageNo(pageNo);
            daySaleRequest.setLimit(limit);

            RetroFitEngine.getRetrofit().create(UserAPICall.class)
                    .myIssueStatusList(sessionManager.getToken(this), daySaleRequest)
                    .enqueue(new Callback<IssueStatusListResponse>() {
                        @Override
                        public void onResponse(Call<IssueStatusListResponse> call, Response<IssueStatusListResponse> response) {
                            if (response.body() != null) {
                                // An empty page changes nothing: pageNo stays, no rows are added
                                // and the view is not rebuilt.
                                if (response.body().getIssueStatusList().size() == 0) {
                                } else {
                                    if (response.body().getPagination().getNextPage() != null) {
                                        nextPage = true;
                                    } else {
                                        nextPage = false;
                                    }
                                    // Example: a response for page 2 sets pageNo to 3, so the next
                                    // scroll-triggered load asks for page 3.
                                    pageNo = response.body().getPagination().getPageNo() + 1;
                                    issueStatusListResponse.getIssueStatusList().addAll(response.body().getIssueStatusList());
                                    setItemsRecycler();
                                }
                            }
                            // The progress dialog is closed whether or not the body held data.
                            if (pDialog != null) {
                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<IssueStatusListResponse> call, Throwable t) {
                            if (pDialog != null) {
                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                            }
                            // On failure the existing rows remain and the throwable's message is
                            // shown.
                            Toast.makeText(Activity_Issue_Status.this, t.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    });
        } else {
            iFiveEngine.myInstance.snackbarNoInternet(this);
        }
    }

    private void setItemsRecycler() {
        if (issueStatusListResponse.getIssueStatusList().isEmpty()) {
            hideData.setVisibility(View.VISIBLE);
            issueStatusList.setVisibility(View.INVISIBLE);
        } else {
            hideData.setVisibility(View.INVISIBLE);
            issueStatusList.setVisibility(View.VISIBLE);
            // A new adapter is built over the full accumulated list after every page, which resets
            // the scroll position; the scroll below restores it.
            issueStatusAdapter = new IssueStatusAdapter(this, issueStatusListResponse.getIssueStatusList(), this);
            issueStatusList.setAdapter(issueStatusAdapter);
            issueStatusList.setItemAnimator(new DefaultItemAnimator());
            issueStatusList.addOnScrollListener(scrollListener);
            // Example with limit 20: after page 1, pageNo is 2 and this scrolls to 2*20-21 = 19,
            // the last row of page 1; after page 2 it scrolls to 39, the last row of page 2.
            issueStatusList.scrollToPosition(pageNo * limit - (limit + 1));
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Activity_Issue_Status.this, DashboardActivity.class);
        // CLEAR_TOP brings back an existing dashboard instance and finishes the activities above
        // it; super then finishes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }

}
