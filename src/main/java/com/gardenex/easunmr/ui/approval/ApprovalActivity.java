/*
 * Lists items awaiting the user's approval and sends each accept or reject back to the server.
 * onResume calls getApprovalList every time the screen comes to the front; it fetches the list
 * with the session token and passes it to setApprovalList, which shows either the rows or the
 * empty view. ApprovalListAdapter calls changeStatus when a row is accepted or rejected, and on a
 * reply with a body the server's message is shown and the list reloaded. Both requests share one
 * progress dialog and are kept in fields so onDestroy can cancel them.
 */
package com.gardenex.easunmr.ui.approval;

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

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApprovalActivity extends BaseActivity {

    @BindView(R.id.purchase_order_list)
    RecyclerView approvalsView;

    LinearLayoutManager mLayoutManager;
    /**
     * Latest approvals from the server; null until the first reply with a list, and kept as is
     * when a later reply has none.
     */
    List<ApprovalList> approvals;

    ApprovalListAdapter approvalListAdapter;
    SessionManager sessionManager;
    ProgressDialog pDialog;
    @BindView(R.id.hide_view)
    LinearLayout hideData;
    ActionBar actionBar;
    /** The requests under way, cancelled when the screen goes. */
    Call<ApprovalResponse> approvalResponseCall;
    Call<ApprovalList> approvalListCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.approval_list);

        ButterKnife.bind(this);
        actionBar=getSupportActionBar();
        actionBar.setTitle(iFiveEngine.myInstance.getTitleSpan("Approvals List", this));

        pDialog = iFiveEngine.getProgDialog(this);

        sessionManager = new SessionManager();
        mLayoutManager = new LinearLayoutManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also refreshes the list whenever the user returns
        // from another screen.
        getApprovalList();
    }

    private void getApprovalList() {
        if (iFiveEngine.myInstance.isNetworkAvailable(ApprovalActivity.this)) {
            pDialog.show();
            UserAPICall userAPICall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
            // Stored so onDestroy can cancel it; each load overwrites the field, so only the
            // newest list request can be cancelled.
            approvalResponseCall = userAPICall.getApprovalList(sessionManager.getToken(ApprovalActivity.this));
            approvalResponseCall.enqueue(new Callback<ApprovalResponse>() {
                @Override
                public void onResponse(Call<ApprovalResponse> call, Response<ApprovalResponse> response) {
                    if (response != null) {
                        if (response.body() != null) {
                            // A missing list still reaches setApprovalList, which then redisplays
                            // the earlier approvals or the empty view.
                            if (response.body().getApproveList() != null) {
                                approvals = response.body().getApproveList();
                            }
                            setApprovalList();
                        }
                    }
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ApprovalResponse> call, Throwable t) {
                    // A call cancelled in onDestroy ends here, so no toast or dialog work happens
                    // on a screen being torn down.
                    if (call.isCanceled())
                        return;
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                    Toast.makeText(ApprovalActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            iFiveEngine.myInstance.snackbarNoInternet(ApprovalActivity.this);
        }
    }

    private void setApprovalList() {
        // Null and empty both show the empty view; the adapter is built only when there is at
        // least one approval.
        if (approvals == null || approvals.isEmpty()) {
            hideData.setVisibility(View.VISIBLE);
            approvalsView.setVisibility(View.INVISIBLE);
        } else {
            hideData.setVisibility(View.INVISIBLE);
            approvalsView.setVisibility(View.VISIBLE);
            // A new adapter over the current list replaces the old one on every load, so rows
            // never show stale data.
            approvalListAdapter = new ApprovalListAdapter(ApprovalActivity.this, approvals,this);
            approvalListAdapter.notifyDataSetChanged();
            approvalsView.setAdapter(approvalListAdapter);
            approvalsView.setLayoutManager(mLayoutManager);
            approvalsView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    /**
     * The adapter sets the assign status, and for a rejection the reason, on approvalList before
     * calling; the item goes with the token to approveStatusUpdate.
     */
    public void changeStatus(ApprovalList approvalList, final int listposition) {
        if (iFiveEngine.myInstance.isNetworkAvailable(ApprovalActivity.this)) {
            pDialog.show();
            UserAPICall userAPICall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
            approvalListCall = userAPICall.approveStatusUpdate(sessionManager.getToken(ApprovalActivity.this), approvalList);
            approvalListCall.enqueue(new Callback<ApprovalList>() {
                @Override
                public void onResponse(Call<ApprovalList> call, Response<ApprovalList> response) {
                    // Closed first, so the reload below keeps its own dialog up until it ends.
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                    if (response != null) {
                        if (response.body() != null) {
                            Toast.makeText(ApprovalActivity.this, response.body().getMessage() + " Successfully", Toast.LENGTH_SHORT).show();
                            // Only a reply with a body triggers the reload; an error status leaves
                            // the list unchanged until the next onResume.
                            getApprovalList();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApprovalList> call, Throwable t) {
                    if (call.isCanceled())
                        return;
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                    Toast.makeText(ApprovalActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            iFiveEngine.myInstance.snackbarNoInternet(ApprovalActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        // A reply still under way would reach a screen that is gone, and a dialog left up leaks
        // its window.
        if (approvalResponseCall != null)
            approvalResponseCall.cancel();
        if (approvalListCall != null)
            approvalListCall.cancel();
        // Dialog.dismiss does nothing when the dialog is not showing, so it is called here without
        // an isShowing check.
        pDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP reuses a dashboard already in the back stack and closes the screens above it;
        // super.onBackPressed then finishes this one.
        Intent intent = new Intent(ApprovalActivity.this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }
}
