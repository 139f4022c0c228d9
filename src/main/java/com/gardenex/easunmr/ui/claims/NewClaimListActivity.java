/*
 * Shows the user's claims in a RecyclerView. onCreate sets up the screen and calls getClaimList,
 * which checks connectivity, shows a progress dialog and requests the list through Retrofit using
 * the session token. On a response with a body, the list goes into claimLists and setClaimList
 * attaches a new adapter; on failure, a toast shows the error. The progress dialog is dismissed on
 * both paths.
 */
package com.gardenex.easunmr.ui.claims;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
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
import com.gardenex.easunmr.ui.claims.Adapter.NewClaimListAdapter;
import com.gardenex.easunmr.ui.claims.Model.NewClaimListResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewClaimListActivity extends AppCompatActivity {

    SessionManager sessionManager;
    RecyclerView.LayoutManager mLayoutManager;
    ActionBar actionBar;
    ProgressDialog pDialog;
    NewClaimListAdapter claimListAdapter;
    LinearLayoutManager manager;

    /**
     * Filled only from a response body; stays null until then.
     */
    List<ClaimList> claimLists;

    NewClaimListResponse claimListResponse;

    @BindView(R.id.claim_list)
    RecyclerView claimList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_claim_list);
        // Must come after setContentView, since binding looks up claim_list in the inflated
        // layout; claimList is null before this call.
        ButterKnife.bind(this);

        sessionManager = new SessionManager();
        mLayoutManager = new LinearLayoutManager(NewClaimListActivity.this);
        // getSupportActionBar returns null when the theme has no action bar, so the next line
        // requires a theme that provides one.
        actionBar = getSupportActionBar();
        actionBar.setTitle(iFiveEngine.myInstance.getTitleSpan("Claim List", NewClaimListActivity.this));
        pDialog = iFiveEngine.myInstance.getProgDialog(NewClaimListActivity.this);

        manager = new LinearLayoutManager(NewClaimListActivity.this);
        // A layout manager is set before any data arrives; setClaimList later swaps in
        // mLayoutManager.
        claimList.setLayoutManager(manager);

        getClaimList();
    }

    private void getClaimList() {
        // Without a network the method returns before the dialog is shown, so nothing needs
        // dismissing and the list stays empty.
        if (!iFiveEngine.myInstance.isNetworkAvailable(NewClaimListActivity.this)) {
            iFiveEngine.myInstance.snackbarNoInternet(NewClaimListActivity.this);
            return;
        }
        pDialog.show();
        UserAPICall apiCall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
        apiCall.claimList(sessionManager.getToken(NewClaimListActivity.this))
                .enqueue(new Callback<ClaimListResponse>() {
                    @Override
                    public void onResponse(Call<ClaimListResponse> call, Response<ClaimListResponse> response) {
                        if (response.body() != null) {
                            if (response.body() != null) {
                                claimLists = response.body().getIssueList();
                                setClaimList();
                            }
                        }
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<ClaimListResponse> call, Throwable t) {
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        Toast.makeText(NewClaimListActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void setClaimList() {
        // A new adapter is built on every call, so each response replaces the shown list rather
        // than adding to it.
        claimListAdapter = new NewClaimListAdapter(NewClaimListActivity.this, claimLists,NewClaimListActivity.this);
        claimList.setAdapter(claimListAdapter);
        claimList.setLayoutManager(mLayoutManager);
        claimList.setItemAnimator(new DefaultItemAnimator());
    }
}
