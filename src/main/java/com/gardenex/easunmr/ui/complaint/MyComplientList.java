/*
 * Fetches the user's issue list from the server and shows it in a vertical RecyclerView, switching
 * to a placeholder view when the list is empty. onCreate binds the views, sets up the action bar
 * title and progress dialog, then calls loadIssues. loadIssues checks connectivity, shows the
 * dialog and enqueues an asynchronous Retrofit call carrying the session token. When the response
 * has a body, the issues are stored in the issues field and showIssues builds a fresh adapter over
 * them. The dialog is dismissed in both the response and failure callbacks. Back navigation goes
 * to DashboardActivity.
 */
package com.gardenex.easunmr.ui.complaint;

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
import com.gardenex.easunmr.ui.complaint.adapter.ComplientListAdapter;
import com.gardenex.easunmr.ui.complaint.models.IssueList;
import com.gardenex.easunmr.ui.complaint.models.IssueListResponse;
import com.gardenex.easunmr.ui.dashboard.DashboardActivity;
import com.gardenex.easunmr.ui.leave_request.DaySaleRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyComplientList extends BaseActivity {


    IssueListResponse issueListResponse;
    SessionManager sessionManager;
    @BindView(R.id.items_data_list)
    RecyclerView itemsDataList;
    ActionBar actionBar;
    ProgressDialog pDialog;
    List<IssueList> issues;
    private Menu menu;
    RecyclerView.LayoutManager mLayoutManager;
    ComplientListAdapter complientListAdapter;
    LinearLayoutManager manager;
    EndlessRecyclerViewScrollListener scrollListener;
    int pageNo = 1;
    boolean nextPage = true;
    int limit = 20;
    @BindView(R.id.hide_view)
    LinearLayout hideView;
    Typeface typeface;
    DaySaleRequest daySaleRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_leave_request);
        // Must run after setContentView so that the generated binding can find items_data_list and
        // hide_view in the inflated layout.
        ButterKnife.bind(this);
        sessionManager = new SessionManager();

        mLayoutManager = new LinearLayoutManager(this);
        actionBar = getSupportActionBar();
        actionBar.setTitle(iFiveEngine.myInstance.getTitleSpan("Issue list", this));
        // The dialog is created once here and reused by each loadIssues call.
        pDialog = iFiveEngine.getProgDialog(this);

        manager = new LinearLayoutManager(this);
        // showIssues later replaces this with mLayoutManager when the adapter is attached.
        itemsDataList.setLayoutManager(manager);


        loadIssues();

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    private void loadIssues() {
        // Without a network, no request is sent, only a no-internet snackbar is shown, and the
        // list stays without an adapter.
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {

            pDialog.show();


            UserAPICall calls = RetroFitEngine.getRetrofit().create(UserAPICall.class);
            // The token from SessionManager is passed with the request so the server returns this
            // user's issues.
            Call<IssueListResponse> call = calls.myIssueList(sessionManager.getToken(this));

            // enqueue sends the request off the main thread, and Retrofit on Android delivers the
            // callbacks back on the main thread, so the views can be touched there.
            call.enqueue(new Callback<IssueListResponse>() {
                @Override
                public void onResponse(Call<IssueListResponse> call, Response<IssueListResponse> response) {

                    if (response.body() != null) {
                        if (response.body() != null) {
                            if (response.body().getIssueList() != null) {

                                // If getIssueList returns null, issues keeps its previous value,
                                // yet showIssues still runs.
                                issues = response.body().getIssueList();
                            }
                            showIssues();
                        }


                    }

                    // This runs whether or not the response had a body, so error responses do not
                    // leave the dialog on screen.
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();

                }


                @Override
                public void onFailure(Call<IssueListResponse> call, Throwable t) {
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();

                    // onFailure covers network and conversion errors, and the throwable's message
                    // is shown as a short toast.
                    Toast.makeText(MyComplientList.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            iFiveEngine.myInstance.snackbarNoInternet(this);
        }
    }


    private void showIssues() {
        // A new adapter is built on every load rather than updating an existing one.
        complientListAdapter = new ComplientListAdapter(this, issues, this);
        itemsDataList.setAdapter(complientListAdapter);
        itemsDataList.setLayoutManager(mLayoutManager);
        itemsDataList.setItemAnimator(new DefaultItemAnimator());

        // With zero items, the placeholder is shown; INVISIBLE hides the list but keeps its layout
        // space.
        if (complientListAdapter.getItemCount() == 0) {

            hideView.setVisibility(View.VISIBLE);
            itemsDataList.setVisibility(View.INVISIBLE);
        } else {
            hideView.setVisibility(View.INVISIBLE);
            itemsDataList.setVisibility(View.VISIBLE);
        }


    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, DashboardActivity.class);
        // With CLEAR_TOP, if DashboardActivity is already in the task, the activities above it are
        // finished; super.onBackPressed then finishes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();

    }

}
