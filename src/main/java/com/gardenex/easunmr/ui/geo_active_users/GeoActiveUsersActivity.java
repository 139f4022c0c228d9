/*
 * Shows the list of active users. On creation it sets the title, prepares a progress dialog and a
 * session, and gives the RecyclerView a vertical list layout. It then asks the server for active
 * users with the session token. When a response body arrives, the list is handed to a new
 * ActiveUsersListAdapter; failures show a toast, and no request is made when there is no network.
 */
package com.gardenex.easunmr.ui.geo_active_users;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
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

public class GeoActiveUsersActivity extends BaseActivity {

    ActionBar actionBar;
    @BindView(R.id.items_data_list)
    RecyclerView itemsDataList;
    ProgressDialog pDialog;
    SessionManager sessionManager;
    private List<ActiveUser> activeUsers;
    ActiveUsersListAdapter activeUsersListAdapter;
    LinearLayoutManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geo_active_users);
        // Binds itemsDataList, so it must come after setContentView and before the RecyclerView is
        // used below.
        ButterKnife.bind(this);

        actionBar=getSupportActionBar();
        actionBar.setTitle(iFiveEngine.myInstance.getTitleSpan("Active Users",this));

        pDialog = iFiveEngine.getProgDialog(this);
        sessionManager = new SessionManager();

        // The layout manager is set here, before any adapter exists, so setActiveUsers only has to
        // attach the adapter.
        manager = new LinearLayoutManager(this);
        itemsDataList.setLayoutManager(manager);

        getActiveUsersList();
    }



    public void getActiveUsersList() {
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            UserAPICall aPICall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
            Call<ActiveUsersResponse> call = aPICall.getActiveUsersList(sessionManager.getToken(this ));
            call.enqueue(new Callback<ActiveUsersResponse>() {
                @Override
                public void onResponse(Call<ActiveUsersResponse> call, Response<ActiveUsersResponse> response) {
                    // A response without a body leaves the list as it was and still dismisses the
                    // dialog.
                    if (response.body() != null) {

                        activeUsers = response.body().getActiveUsers();
                        setActiveUsers();

                    }
                    // Only dismisses a dialog that is showing; this method never shows pDialog
                    // itself.
                    if(pDialog !=null && pDialog.isShowing())
                    {
                        pDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ActiveUsersResponse> call, Throwable t) {
                    if(pDialog !=null && pDialog.isShowing())
                    {
                        pDialog.dismiss();
                    }
                    Toast.makeText(GeoActiveUsersActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            iFiveEngine.myInstance.snackbarNoInternet(this);
        }
    }

    private void setActiveUsers() {

        // Each successful load builds a fresh adapter around the received list instead of updating
        // the old one.
        activeUsersListAdapter = new ActiveUsersListAdapter(GeoActiveUsersActivity.this, activeUsers);
        itemsDataList.setAdapter(activeUsersListAdapter);
    }
}
