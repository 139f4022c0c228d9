/*
 * Fetches the claim list from the server with the token held by SessionManager and shows it in a
 * RecyclerView, with an empty-state view when no rows come back. onCreate binds views, creates the
 * progress dialog and calls getClaimList. onResume calls it again, and Android runs onResume right
 * after onCreate, so a request is sent on every start and on every return to this screen. The
 * asynchronous callback replaces claimLists, and setClaimList wraps that list in a fresh adapter
 * and switches visibility between the list and hideView. Back always leads to the dashboard.
 */
package com.gardenex.easunmr.ui.claims;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.gardenex.easunmr.ui.base.BaseActivity;
import com.gardenex.easunmr.ui.dashboard.DashboardActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClaimActivityList extends BaseActivity {
    @BindView(R.id.claim_approve_list)
    RecyclerView claimList;

    SessionManager sessionManager;
    ActionBar actionBar;
    ClaimListAdapter claimListAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    ProgressDialog pDialog;
    /**
     * Starts empty and is replaced, never appended to, by each response that carries a list; when
     * a response has no list, the previous contents stay.
     */
    List<ClaimList> claimLists = new ArrayList<>();
    LinearLayoutManager manager;
    ClaimListResponse claimListResponse;
    @BindView(R.id.hide_view)
    LinearLayout hideView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.claim_app);
        ButterKnife.bind(this);
        sessionManager = new SessionManager();

        // setClaimList installs this manager, replacing the one set in onCreate, once data has
        // arrived.
        mLayoutManager = new LinearLayoutManager(this);

        actionBar = getSupportActionBar();
        actionBar.setTitle(iFiveEngine.myInstance.getTitleSpan("Claim List", this));
        // There is one dialog for the life of the activity, and every fetch shows it, so it must
        // exist before the first getClaimList call.
        pDialog = iFiveEngine.myInstance.getProgDialog(ClaimActivityList.this);

        manager = new LinearLayoutManager(this);
        claimList.setLayoutManager(manager);
        getClaimList();

    }

    @Override
    protected void onResume() {
        super.onResume();
        getClaimList();
    }

    private void getClaimList() {

        // With no network, no request is made and the list and visibility stay as they were.
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {

            pDialog.show();
            // Retrofit on Android delivers enqueue callbacks on the main thread, which is why the
            // callbacks below can touch views directly.
            Call<ClaimListResponse> call = RetroFitEngine.getRetrofit().create(UserAPICall.class).claimList(sessionManager.getToken(this));
            call.enqueue(new Callback<ClaimListResponse>() {
                @Override
                public void onResponse(Call<ClaimListResponse> call, Response<ClaimListResponse> response) {
                    // Retrofit gives a null body for non-2xx replies such as a 500, so that case
                    // leaves the list untouched and only dismisses the dialog.
                    if (response.body() != null) {
                        if (response.body() != null) {
                            if (response.body().getIssueList() != null) {
                                // A null issue list keeps the old claimLists, but setClaimList
                                // still runs and rebuilds the adapter from it.
                                claimLists = response.body().getIssueList();
                            }
                            setClaimList();
                        }
                    }

                    // Requests from onCreate and onResume share this dialog, so the first reply
                    // dismisses it and the isShowing check turns the second into a no-op.
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();

                }

                @Override
                public void onFailure(Call<ClaimListResponse> call, Throwable t) {
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                    // On a network or parsing failure only the throwable's message is shown, and
                    // the current list stays on screen.
                    Toast.makeText(ClaimActivityList.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            iFiveEngine.myInstance.snackbarNoInternet(this);
        }
    }

    private void setClaimList() {
        claimListAdapter = new ClaimListAdapter(this, claimLists, this);

        claimList.setAdapter(claimListAdapter);
        claimList.setLayoutManager(mLayoutManager);
        claimList.setItemAnimator(new DefaultItemAnimator());
        // For example, an empty server list gives a count of 0, so hideView appears and the list
        // becomes INVISIBLE, which keeps its layout space, unlike GONE.
        if (claimListAdapter.getItemCount() == 0) {
            hideView.setVisibility(View.VISIBLE);
            claimList.setVisibility(View.INVISIBLE);
        } else {
            hideView.setVisibility(View.INVISIBLE);
            claimList.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onBackPressed() {
        // With CLEAR_TOP, a dashboard already in the back stack comes to the front and every
        // activity above it is closed; super.onBackPressed then finishes this screen.
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }
}
