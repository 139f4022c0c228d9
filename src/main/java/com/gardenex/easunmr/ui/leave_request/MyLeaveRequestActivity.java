/*
 * Shows the signed-in user's own leave requests as a paged list that grows as the user scrolls.
 * onCreate seeds an empty LeaveListReponse whose list is the one store that keeps growing, and
 * loadNextPage posts the current pageNo and limit with the session token. Each non-empty reply
 * appends its rows, moves pageNo past the server's page number and rebuilds the adapter over that
 * same list through setItemsRecycler. The nextPage flag, taken from the reply's pagination, is
 * what the scroll listener checks before asking for more.
 */
package com.gardenex.easunmr.ui.leave_request;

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

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyLeaveRequestActivity extends BaseActivity {

    ActionBar actionBar;

    @BindView(R.id.items_data_list) RecyclerView itemsDataList;
    LeaveListAdapter leaveListAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    LinearLayoutManager manager;
    SessionManager sessionManager;
    ProgressDialog pDialog;
    LeaveListReponse leaveListReponse;
    DaySaleRequest daySaleRequest;
    /**
     * Next page to request; starts at 1 and is replaced by the server's returned page number plus
     * one after each non-empty reply, so a reply for page 2 makes the next request page 3.
     */
    int pageNo =1;
    /**
     * True while the server reports a following page; it starts true so the first load and the
     * first scroll can fetch.
     */
    boolean nextPage;
    EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Rows asked for per request; also used to work out the scroll position after each rebuild.
     */
    int limit = 20;

    Typeface typeface;
    private Menu menu;
    @BindView(R.id.hide_view)
    LinearLayout hideView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_leave_request);
        nextPage = true;
        ButterKnife.bind(this);
        sessionManager = new SessionManager();
        mLayoutManager = new LinearLayoutManager(this);
        actionBar = getSupportActionBar();
        actionBar.setTitle(iFiveEngine.myInstance.getTitleSpan("My Leave Request", this));
        pDialog = iFiveEngine.getProgDialog(this);
        manager = new LinearLayoutManager(this);
        itemsDataList.setLayoutManager(manager);
        // Fires when the list nears its end; a new page is loaded only while the server has one.
        scrollListener = new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if(nextPage) {
                    loadNextPage();
                }
            }
        };
        // The list created here is kept for the life of the screen; replies are appended to it
        // rather than replacing it, and every adapter built in setItemsRecycler is given this same
        // list.
        leaveListReponse = new LeaveListReponse();
        leaveListReponse.setLeaveList(new ArrayList<>());
        setItemsRecycler();
        loadNextPage();
    }

    private void loadNextPage() {
        // A fresh request body is built on every call, filled from the current pageNo and limit.
        daySaleRequest=new DaySaleRequest();
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {

            pDialog.show();
            daySaleRequest.setPageNo(pageNo);
            daySaleRequest.setLimit(limit);

            UserAPICall userAPICall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
            Call<LeaveListReponse> call = userAPICall.myLeaveRequests(sessionManager.getToken(this), daySaleRequest);
            call.enqueue(new Callback<LeaveListReponse>() {
                @Override
                public void onResponse(Call<LeaveListReponse> call, Response<LeaveListReponse> response) {
                    // A null body or an empty page leaves pageNo and nextPage unchanged and only
                    // closes the progress dialog.
                    if (response.body() != null) {
                        if(response.body().getLeaveList().size()!=0) {
                            if(response.body().getPagination().getNextPage()!=null) {
                                nextPage = true;
                            } else nextPage = false;
                            // pageNo follows the page number the server echoes back rather than a
                            // local counter: a reply for page 1 sets it to 2.
                            pageNo=response.body().getPagination().getPageNo()+1;
                            leaveListReponse.getLeaveList().addAll(response.body().getLeaveList());
                            setItemsRecycler();
                        }
                    }
                    if(pDialog!=null&&pDialog.isShowing()) {
                        pDialog.dismiss();
                    }


                }

                @Override
                public void onFailure(Call<LeaveListReponse> call, Throwable t) {

                    if(pDialog!=null&&pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    // After a failure pageNo and nextPage stay as they were, so the next load asks
                    // for the same page again.
                    Toast.makeText(MyLeaveRequestActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            iFiveEngine.myInstance.snackbarNoInternet(this);
        }
    }

    private void setItemsRecycler() {
        leaveListAdapter = new LeaveListAdapter(this, leaveListReponse.getLeaveList(), this);
        itemsDataList.setAdapter(leaveListAdapter);
        itemsDataList.setItemAnimator(new DefaultItemAnimator());
        itemsDataList.addOnScrollListener(scrollListener);
        // Keeps the view near where the newly appended rows begin: with limit 20, after the first
        // page pageNo is 2 and this scrolls to 2*20-21 = 19, the last row of that page; after the
        // second page it is 3*20-21 = 39.
        itemsDataList.scrollToPosition(pageNo*limit-(limit+1));
        // An empty list swaps the RecyclerView for the placeholder view; INVISIBLE rather than
        // GONE keeps each view's layout space.
        if(leaveListAdapter.getItemCount()==0){
            hideView.setVisibility(View.VISIBLE);
            itemsDataList.setVisibility(View.INVISIBLE);
        }else {
            hideView.setVisibility(View.INVISIBLE);
            itemsDataList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the dashboard; CLEAR_TOP means a dashboard already in the task is brought
        // forward with the activities above it finished, instead of a new copy being stacked on
        // top.
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }
}
