/*
 * Shows, in a vertical list, the users the server returns for the stored session token. onCreate
 * binds the views, sets the title, builds the session manager and progress dialog, attaches a
 * LinearLayoutManager and then calls getMyUsers. getMyUsers sends the request through Retrofit
 * without blocking. When the reply has a body, that list goes into usersList, and setItemsRecycler
 * wraps it in a new MyUsersAdapter. The progress dialog is dismissed after both replies and
 * failures. Without a network, a snackbar is shown and no request is sent.
 */
package com.gardenex.easunmr.ui.my_users;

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

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyUsersActivity extends BaseActivity {

    /**
     * Shown just before the request is queued. Both callbacks dismiss it, so it never stays up
     * after the call ends.
     */
    ProgressDialog pDialog;

    LinearLayoutManager manager;
    ActionBar actionBar;
    SessionManager sessionManager;

    @BindView(R.id.items_data_list)
    RecyclerView itemsDataList;
    /**
     * Holds the latest response body. setItemsRecycler reads it, so it must be assigned before
     * that method runs.
     */
    private List<UsersList> usersList;
    MyUsersAdapter myUsersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_users);
        // Must run before itemsDataList is used below, because the binding is what assigns that
        // field.
        ButterKnife.bind(this);
        actionBar = getSupportActionBar();
        actionBar.setTitle(iFiveEngine.myInstance.getTitleSpan("My Users", this));
        sessionManager = new SessionManager();
        pDialog = iFiveEngine.myInstance.getProgDialog(MyUsersActivity.this);
        manager = new LinearLayoutManager(this);
        itemsDataList.setLayoutManager(manager);
        getMyUsers();
    }

    public void getMyUsers() {

        // Only this branch shows the dialog. The offline branch never shows it, so it has nothing
        // to dismiss.
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            pDialog.show();
            UserAPICall userAPICall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
            Call<List<UsersList>> call = userAPICall.myUsers(sessionManager.getToken(MyUsersActivity.this));
            call.enqueue(new Callback<List<UsersList>>() {
                @Override
                public void onResponse(Call<List<UsersList>> call, Response<List<UsersList>> response) {
                    // Retrofit gives a null body for non-success status codes. In that case the
                    // current list is left as it is, but the dialog is still dismissed below.
                    if (response.body() != null) {
                        usersList = response.body();
                        // An empty list shows "No Record" and still builds an adapter, so any rows
                        // shown before are replaced by an empty list.
                        if (usersList.size() == 0) {
                            Toast.makeText(MyUsersActivity.this, "No Record", Toast.LENGTH_SHORT).show();
                        }
                        setItemsRecycler();

                    }
                    // Guarded so that a dialog that was never shown, or was already closed, is not
                    // dismissed again.
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<List<UsersList>> call, Throwable t) {
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    // Network and conversion errors end here, and the throwable's message is shown
                    // as the toast text.
                    Toast.makeText(MyUsersActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            iFiveEngine.myInstance.snackbarNoInternet(this);
        }


    }

    /**
     * Builds a fresh adapter on every successful reply instead of updating the old one, so the
     * list always shows exactly the last body.
     */
    private void setItemsRecycler() {
        myUsersAdapter = new MyUsersAdapter(this, usersList);
        itemsDataList.setAdapter(myUsersAdapter);
        itemsDataList.setItemAnimator(new DefaultItemAnimator());
    }
}
