/*
 * Lists spare returns from the same mySpareList request the engineer screen uses, and lets the
 * user mark a row as received. The adapter is built with status "sent" and label "Received", so
 * only rows whose status is exactly "sent" get a button. Tapping it posts the row id through
 * rec_sent and, once any response arrives, reloads the list so the row's new status and button
 * state show.
 */
package com.gardenex.easunmr.ui.spare;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.datas.models.responses.Message;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.base.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ZOFD return, manager side: lists the engineers' returns and marks a sent one as received at HO.
 */
public class ReceiveToHoActivity extends BaseActivity {

    TextView hideView;
    RecyclerView spareListView;
    ProgressDialog pDialog;
    /**
     * Created in onCreate before getSpareList runs, since every request reads the token through
     * it.
     */
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_to_ho);
        getSupportActionBar().setTitle(iFiveEngine.myInstance.getTitleSpan("Receive to HO", this));
        sessionManager = new SessionManager();
        pDialog = iFiveEngine.getProgDialog(this);
        hideView = findViewById(R.id.hide_view);
        spareListView = findViewById(R.id.spare_list);
        spareListView.setLayoutManager(new LinearLayoutManager(this));
        getSpareList();
    }

    /**
     * The dialog covers only this update; a failed request leaves the list as it was and does not
     * reload it.
     */
    private void markReceived(SpareList spare) {
        ReciveModel reciveModel = new ReciveModel();
        reciveModel.setId(spare.getId());
        pDialog.show();
        RetroFitEngine.getRetrofit().create(UserAPICall.class)
                .rec_sent(sessionManager.getToken(this), reciveModel)
                .enqueue(new Callback<Message>() {
                    @Override
                    public void onResponse(Call<Message> call, Response<Message> response) {
                        pDialog.dismiss();
                        if (response.body() != null) {
                            Toast.makeText(ReceiveToHoActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Reloads even when the reply had no body, so the list shows the server's
                        // state after any answered request.
                        getSpareList();
                    }

                    @Override
                    public void onFailure(Call<Message> call, Throwable t) {
                        pDialog.dismiss();
                        Toast.makeText(ReceiveToHoActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * No progress dialog here; the list is replaced only when the reply has a body and a non-null
     * list, otherwise the previous adapter stays.
     */
    private void getSpareList() {
        if (!iFiveEngine.myInstance.isNetworkAvailable(this)) {
            iFiveEngine.myInstance.snackbarNoInternet(this);
            return;
        }
        RetroFitEngine.getRetrofit().create(UserAPICall.class)
                .mySpareList(sessionManager.getToken(this))
                .enqueue(new Callback<SpareResponse>() {
                    @Override
                    public void onResponse(Call<SpareResponse> call, Response<SpareResponse> response) {
                        if (response.body() != null && response.body().getSpareList() != null) {
                            // An empty list shows hideView in place of rows and a non-empty one
                            // hides it again, so the state is correct across reloads.
                            hideView.setVisibility(response.body().getSpareList().isEmpty() ? View.VISIBLE : View.GONE);
                            // A fresh adapter on each load holds the reply's list; setAdapter
                            // swaps it in whole rather than updating rows one by one.
                            spareListView.setAdapter(new SpareAdapter(ReceiveToHoActivity.this, response.body().getSpareList(),
                                    "sent", "Received", new SpareAdapter.OnAction() {
                                        @Override
                                        public void onAction(SpareList spare) {
                                            markReceived(spare);
                                        }
                                    }));
                        }
                    }

                    @Override
                    public void onFailure(Call<SpareResponse> call, Throwable t) {
                        Toast.makeText(ReceiveToHoActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
