/*
 * Lists the sites the signed-in user has completed. onCreate sets the title and progress dialog,
 * then loadIssues calls the completedsites endpoint asynchronously with the session token. When
 * the response carries an issue list, showIssues wraps it in a new CompletedSitesAdapter. It also
 * switches between the list and an empty-state view. The progress dialog is dismissed on both
 * success and failure. With no network, only a snackbar is shown. Pressing back returns to the
 * dashboard.
 */
package com.gardenex.easunmr.ui.CompletedSites;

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

public class CompletedSitesActivity extends BaseActivity {

    @BindView(R.id.items_data_list)
    RecyclerView itemsDataList;
    /**
     * The adapter and issues are replaced as a whole on each successful response rather than being
     * added to.
     */
    CompletedSitesAdapter completedSitesAdapter;
    List<IssueList> issues;
    RecyclerView.LayoutManager mLayoutManager;
    @BindView(R.id.hide_view)
    LinearLayout hideView;
    ActionBar actionBar;
    int pageNo = 1;
    boolean nextPage = true;
    int limit = 20;
    LinearLayoutManager manager;
    SessionManager sessionManager;
    Typeface typeface;
    /**
     * This one dialog is shown before the request and dismissed in either callback, so both
     * callbacks must check it before dismissing.
     */
    ProgressDialog pDialog;
    private Menu menu;
    EndlessRecyclerViewScrollListener scrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_leave_request);
        ButterKnife.bind(this);
        sessionManager = new SessionManager();
        mLayoutManager = new LinearLayoutManager(this);
        actionBar = getSupportActionBar();
        actionBar.setTitle(iFiveEngine.myInstance.getTitleSpan("Completed Sites", this));
        // The dialog must exist before loadIssues runs, because loadIssues shows it right away.
        pDialog = iFiveEngine.getProgDialog(this);
        manager = new LinearLayoutManager(this);
        loadIssues();
    }

    private void loadIssues() {
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            pDialog.show();
            UserAPICall apiService = RetroFitEngine.getRetrofit().create(UserAPICall.class);
            // The token identifies the user to the server, so the list holds only that session's
            // completed sites.
            Call<IssueListResponse> listCall = apiService.completedsites(sessionManager.getToken(CompletedSitesActivity.this));
            listCall.enqueue(new Callback<IssueListResponse>() {
                @Override
                public void onResponse(Call<IssueListResponse> call, Response<IssueListResponse> response) {
                    // Retrofit gives a null body for non-success HTTP codes. In that case, and
                    // when the list itself is null, the screen keeps its current state and only
                    // the dialog is dismissed.
                    if (response.body() != null) {
                        if (response.body() != null && response.body().getIssueList() != null) {
                            issues = response.body().getIssueList();
                            showIssues();
                        }
                    }
                    // This runs after showIssues and for every response, including error codes, so
                    // the dialog never stays open once a reply arrives.
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<IssueListResponse> call, Throwable t) {
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                    // On a network or parsing failure, the throwable's message is shown and no
                    // list is drawn.
                    Toast.makeText(CompletedSitesActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Without a connection, no request is made and the dialog is never shown.
            iFiveEngine.myInstance.snackbarNoInternet(CompletedSitesActivity.this);
        }
    }

    private void showIssues() {
        completedSitesAdapter = new CompletedSitesAdapter(CompletedSitesActivity.this, issues, this);
        itemsDataList.setAdapter(completedSitesAdapter);
        itemsDataList.setLayoutManager(mLayoutManager);
        itemsDataList.setItemAnimator(new DefaultItemAnimator());
        // For example, an empty issue list gives zero items, so hideView becomes visible and the
        // list becomes INVISIBLE. INVISIBLE keeps the list's layout space instead of removing it.
        if (completedSitesAdapter.getItemCount() == 0) {
            hideView.setVisibility(View.VISIBLE);
            itemsDataList.setVisibility(View.INVISIBLE);
        } else {
            hideView.setVisibility(View.INVISIBLE);
            itemsDataList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP finishes any activities stacked above an existing dashboard and brings that
        // dashboard forward. super.onBackPressed then finishes this screen.
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }
}
