/*
 * Lists the leave requests the current user has acted on, fetched from the server a page at a time
 * and appended to one growing list shown in a RecyclerView. onCreate sets up the layout manager,
 * an endless-scroll listener and an empty list, then requests the first page. Each successful
 * response moves pageNo forward, appends the new rows and rebuilds the adapter over the same list.
 * pageNo and the accumulated leaveListReponse are shared by the scroll callback and the network
 * callback.
 */
package com.gardenex.easunmr.ui.my_action_leave_list;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.gardenex.easunmr.ui.leave_request.DaySaleRequest;
import com.gardenex.easunmr.ui.leave_request.LeaveList;
import com.gardenex.easunmr.ui.leave_request.LeaveListReponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyActionLeaveListActivity extends BaseActivity {

    @BindView(R.id.items_data_list)
    RecyclerView itemsDataList;
    SessionManager sessionManager;
    ActionBar actionBar;
    ProgressDialog pDialog;
    LeaveListReponse leaveListReponse;
    LeaveActionListAdapter leaveActionListAdapter;


    /**
     * Holds the page number to ask for next: it starts at 1 and is replaced by the server's page
     * number plus one after each non-empty response.
     */
    int pageNo =1;
    boolean nextPage = true;
    DaySaleRequest daySaleRequest;
    EndlessRecyclerViewScrollListener scrollListener;
    LinearLayoutManager manager;
    int limit = 20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_action_leave_list);



        ButterKnife.bind(this);
        sessionManager = new SessionManager();
        actionBar = getSupportActionBar();
        actionBar.setTitle(iFiveEngine.myInstance.getTitleSpan("My Leave Actions", this));
        pDialog = iFiveEngine.myInstance.getProgDialog(this);

        manager = new LinearLayoutManager(this);
        itemsDataList.setLayoutManager(manager);
        scrollListener = new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                // A further page is requested only while the server has one.
                if (nextPage) {
                    loadNextPage();
                }

            }
        };
        // The list has to exist before setItemsRecycler runs, because the adapter reads its size
        // straight away.
        leaveListReponse = new LeaveListReponse();
        leaveListReponse.setLeaveList(new ArrayList<LeaveList>());
        setItemsRecycler();
        loadNextPage();


    }

    private void loadNextPage() {


        daySaleRequest = new DaySaleRequest();
        // With no network no request is sent and pageNo stays the same, so a later scroll asks for
        // the same page again.
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            pDialog.show();

            daySaleRequest.setPageNo(pageNo);
            daySaleRequest.setLimit(limit);
            UserAPICall call = RetroFitEngine.getRetrofit().create(UserAPICall.class);
            Call<LeaveListReponse> response = call.myActionLeaveRequests(sessionManager.getToken(this), daySaleRequest);
            response.enqueue(new Callback<LeaveListReponse>() {
                @Override
                public void onResponse(Call<LeaveListReponse> call, Response<LeaveListReponse> response) {
                    // A null body or an empty page leaves pageNo and the list untouched, but the
                    // dialog is still dismissed below.
                    if (response.body() != null && response.body().getLeaveList().size() != 0) {
                        if (response.body().getPagination().getNextPage() != null)
                            nextPage = true;
                        else
                            nextPage = false;

                        // For example, a response for page 2 sets pageNo to 3, so the next scroll
                        // asks for page 3.
                        pageNo = response.body().getPagination().getPageNo() + 1;
                        // New rows are appended rather than replacing the list, so earlier pages
                        // stay on screen.
                        leaveListReponse.getLeaveList().addAll(response.body().getLeaveList());
                        setItemsRecycler();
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
                    // On a failed call pageNo stays the same and only the throwable's message is
                    // shown.
                    Toast.makeText(MyActionLeaveListActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            iFiveEngine.myInstance.snackbarNoInternet(this);
        }
    }

    private void setItemsRecycler() {
        // The adapter is rebuilt each time but shares the same list object, so it always sees
        // every page loaded so far.
        leaveActionListAdapter = new LeaveActionListAdapter(this, leaveListReponse.getLeaveList(),this);
        itemsDataList.setAdapter(leaveActionListAdapter);
        itemsDataList.setItemAnimator(new DefaultItemAnimator());
        itemsDataList.addOnScrollListener(scrollListener);
        // This keeps the view near the rows already seen: after page 1 loads, pageNo is 2 and the
        // position is 2*20-21 = 19, the last row of page 1; after page 2 it is 39.
        itemsDataList.scrollToPosition((pageNo * limit) - (limit + 1));
    }
}
