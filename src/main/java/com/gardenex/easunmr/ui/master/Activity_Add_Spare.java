/*
 * Collects a spare part's name, number, code and description and posts them as a SpareRequest when
 * the submit button is clicked. onCreate inflates the layout, binds the four fields and the
 * button, and sets up the session manager and progress dialog. saveSpare checks connectivity,
 * shows the dialog, fills a new request and enqueues a Retrofit call. Its callbacks turn the reply
 * or the error into a toast and close the dialog, and the form stays filled in afterwards.
 */
package com.gardenex.easunmr.ui.master;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.datas.models.responses.Message;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.base.BaseActivity;
import com.gardenex.easunmr.ui.master.model.SpareRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Add_Spare extends BaseActivity {

    @BindView(R.id.spare_name)
    EditText spareName;

    @BindView(R.id.spare_no)
    EditText spareNo;

    @BindView(R.id.spare_code)
    EditText spareCode;

    @BindView(R.id.spare_description)
    EditText spareDescription;

    @BindView(R.id.spare_submit)
    Button spareSubmit;

    /**
     * Created in onCreate and reused for every submission of this activity.
     */
    ProgressDialog pDialog;
    SessionManager sessionManager;
    /**
     * A new instance is assigned per submit, so it reflects only the latest form contents.
     */
    SpareRequest spareRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_spare);
        // Has to come after setContentView so that the spare_* ids exist when the views are looked
        // up.
        ButterKnife.bind(this);
        sessionManager = new SessionManager();
        pDialog = iFiveEngine.myInstance.getProgDialog(this);

    }

    /**
     * Triggered by the binding's click listener on spare_submit.
     */
    @OnClick(R.id.spare_submit)
    public void submitRequest(){
        saveSpare();
    }

    private void saveSpare() {
        // With no network the request is skipped entirely and a no-internet snackbar is shown
        // instead.
        if(iFiveEngine.myInstance.isNetworkAvailable(this)) {
            pDialog.show();
            spareRequest = new SpareRequest();
            spareRequest.setDescription(spareDescription.getText().toString());
            spareRequest.setSpareCode(spareCode.getText().toString());
            spareRequest.setSpareName(spareName.getText().toString());
            // The spare number is sent as the text typed, with no numeric parsing, so non-digit or
            // empty input passes through unchanged.
            spareRequest.setSpareNos(spareNo.getText().toString());

            UserAPICall apiInterface = RetroFitEngine.getRetrofit().create(UserAPICall.class);
            // The session token and the filled request are handed to spareSave; nothing is sent
            // until enqueue.
            Call<Message> call = apiInterface.spareSave(sessionManager.getToken(this),spareRequest);
            // The request runs asynchronously, and Retrofit posts the result to the main thread,
            // so the toasts below are safe to show there.
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {

                    // An absent body, such as for a non-success status, produces no message; only
                    // the dialog is dismissed.
                    if (response.body() != null) {
                        if(response.body().getMessage()!=null){
                            Toast.makeText(Activity_Add_Spare.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }else{
                            // A body whose message is null is treated as a failure.
                            Toast.makeText(Activity_Add_Spare.this, "Failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                    // The exception's message from a network or parsing error is shown as is.
                    Toast.makeText(Activity_Add_Spare.this, t.getMessage(), Toast.LENGTH_SHORT).show();

                }
            });
        }else{
            iFiveEngine.myInstance.snackbarNoInternet(this);
        }
    }
}
