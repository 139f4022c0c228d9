/*
 * Loads the list of claims awaiting approval and shows it through ClaimApproveListAdapter.
 * onCreate binds the RecyclerView, creates one progress dialog and starts a fetch, and onResume,
 * which follows onCreate, starts another. The same thing happens on each return, for example after
 * approving in the detail screen. Each response with a list replaces claimLists, and setClaimList
 * builds a new adapter around it. There is no empty-state view here, so an empty reply shows a
 * blank list.
 */
package com.gardenex.easunmr.ui.claims;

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
import com.gardenex.easunmr.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClaimApproveActivity extends BaseActivity {

    @BindView(R.id.claim_approve_list)
    RecyclerView claim_approve_list;
    SessionManager sessionManager;
    ActionBar actionBar;
    ClaimApproveListAdapter claimListAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    LinearLayoutManager manager;
    ProgressDialog pDialog;
    /**
     * Starts empty; it is swapped for the server's list, not merged with it.
     */
    List<ApproveclaimList> claimLists = new ArrayList<>();
    ClaimListResponse claimListResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.claim_app);
        ButterKnife.bind(this);
        sessionManager = new SessionManager();
        // This is the manager that ends up attached once setClaimList runs; the one from onCreate
        // is used only until then.
        mLayoutManager = new LinearLayoutManager(this);
        actionBar = getSupportActionBar();

        actionBar.setTitle(iFiveEngine.myInstance.getTitleSpan("Issue List", this));
        pDialog = iFiveEngine.myInstance.getProgDialog(ClaimApproveActivity.this);
        manager = new LinearLayoutManager(this);
        claim_approve_list.setLayoutManager(manager);
        getClaimList();

    }

    @Override
    protected void onResume() {
        super.onResume();
        getClaimList();
    }


    private void getClaimList() {

        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {

            // The dialog is shown before the request is queued and is dismissed in both callbacks,
            // so it never stays up after a reply or a failure.
            pDialog.show();
            Call<ApproveClaimListResponse> call = RetroFitEngine.getRetrofit().create(UserAPICall.class).claimApproveList(sessionManager.getToken(this));
            call.enqueue(new Callback<ApproveClaimListResponse>() {
                @Override
                public void onResponse(Call<ApproveClaimListResponse> call, Response<ApproveClaimListResponse> response) {
                    // A null body, which Retrofit produces for non-2xx replies, skips the rebuild
                    // and keeps whatever rows were shown before.
                    if (response.body() != null) {
                        if (response.body() != null) {
                            // A reply whose list is null still rebuilds the adapter, using the
                            // previous claimLists.
                            if (response.body().getApproveclaimList() != null) {
                                claimLists = response.body().getApproveclaimList();
                            }
                            setClaimList();
                        }
                    }

                    // Overlapping fetches share this one dialog, so only the first reply actually
                    // dismisses it.
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();

                }

                @Override
                public void onFailure(Call<ApproveClaimListResponse> call, Throwable t) {
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                    // Failures show only the throwable's message; the list is left as it was.
                    Toast.makeText(ClaimApproveActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            iFiveEngine.myInstance.snackbarNoInternet(this);
        }
    }

    private void setClaimList() {
        // The activity itself is passed as the context, so the adapter's startActivity runs from
        // an activity and needs no new-task flag.
        claimListAdapter = new ClaimApproveListAdapter(this, claimLists, this);

        claim_approve_list.setAdapter(claimListAdapter);
        claim_approve_list.setLayoutManager(mLayoutManager);
        claim_approve_list.setItemAnimator(new DefaultItemAnimator());
    }

}
