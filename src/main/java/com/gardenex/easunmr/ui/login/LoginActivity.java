/*
 * Checks the typed username and password, then posts them with the stored FCM token while a
 * progress dialog shows. A reply that carries a token counts as success: it is saved through
 * SessionManager and the login screen gives way to a fresh task. Anything else shows the server's
 * message, or a fixed one when there is no body. Back leaves the app instead of returning to an
 * earlier screen.
 */
package com.gardenex.easunmr.ui.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.datas.models.responses.LoginResponse;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.dashboard.DashboardActivity;
import com.gardenex.easunmr.ui.download_datas.DownloadDatasToDBActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs the user in. On success the session is stored and a new dashboard, built for the user's
 * designation, opens with the reference data download on top of it.
 */
public class LoginActivity extends AppCompatActivity {

    EditText userName;
    EditText password;
    ProgressDialog pDialog;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().setTitle(iFiveEngine.myInstance.getTitleSpan("Login", this));
        sessionManager = new SessionManager();
        // Shared by the send and both callbacks, and each callback dismisses it whatever the
        // outcome.
        pDialog = iFiveEngine.getProgDialog(this);
        userName = findViewById(R.id.user_name);
        password = findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
    }

    /**
     * Stops at the first failing check in this order: username, password, network; only then is a
     * request built.
     */
    private void login() {
        if (userName.getText().toString().trim().isEmpty()) {
            userName.setError("Required");
            return;
        }
        // Not trimmed, unlike the username, so spaces count as part of the password and a password
        // of only spaces passes this check.
        if (password.getText().toString().isEmpty()) {
            password.setError("Required");
            return;
        }
        if (!iFiveEngine.myInstance.isNetworkAvailable(this)) {
            iFiveEngine.myInstance.snackbarNoInternet(this);
            return;
        }
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setUsername(userName.getText().toString().trim());
        loginRequest.setPassword(password.getText().toString());
        // Whatever token the session holds is sent; nothing here checks that one is present.
        loginRequest.setFcmToken(sessionManager.getFCMToken(this));
        pDialog.show();
        RetroFitEngine.getRetrofit().create(UserAPICall.class).login(loginRequest).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                pDialog.dismiss();
                LoginResponse body = response.body();
                // Success needs both a body and a token; a body without a token is treated as a
                // refused login.
                if (body != null && body.getToken() != null) {
                    sessionManager.setPreferences(LoginActivity.this, body);
                    // The two flags clear every activity of the existing task before the dashboard
                    // starts, so back cannot reach the login screen again.
                    Intent dashboard = new Intent(LoginActivity.this, DashboardActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Starts both at once: the dashboard sits under the download screen, so the
                    // download shows first and back from it lands on the dashboard.
                    startActivities(new Intent[]{dashboard, new Intent(LoginActivity.this, DownloadDatasToDBActivity.class)});
                    finish();
                } else {
                    // A null body, as on an error status, gives the fixed text instead of a server
                    // message.
                    Toast.makeText(LoginActivity.this, body != null ? body.getMessage() : "Login failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                pDialog.dismiss();
                Toast.makeText(LoginActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Leaves the app: the dashboard underneath would only send the user back here. */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
