/*
 * Collects a product's name, code and description and sends them to the server as a ProductRequest
 * when the submit button is clicked. onCreate inflates the layout, binds the three fields and the
 * button, and prepares the session manager and progress dialog. saveProd needs a network
 * connection, shows the dialog, fills a new request and enqueues a Retrofit call. Its callbacks
 * show the server's message or an error in a toast and then dismiss the dialog.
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
import com.gardenex.easunmr.ui.master.model.ProductRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Add_Product extends BaseActivity {

    @BindView(R.id.prodcut_name)
    EditText prodcutName;

    @BindView(R.id.prodcut_code)
    EditText prodcutCode;

    @BindView(R.id.prodcut_description)
    EditText prodcutDescription;

    @BindView(R.id.prod_submit)
    Button prodSubmit;

    /**
     * Built once per activity; the callbacks check isShowing before dismissing it.
     */
    ProgressDialog pDialog;
    SessionManager sessionManager;
    /**
     * Recreated on each submit, so a repeated tap sends a fresh copy of the current field values.
     */
    ProductRequest productRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);
        // Must follow setContentView, since the bound ids are resolved in the layout set just
        // above.
        ButterKnife.bind(this);
        sessionManager = new SessionManager();
        pDialog = iFiveEngine.myInstance.getProgDialog(this);

    }

    /**
     * Runs on every click delivered by the listener that the binding installs.
     */
    @OnClick(R.id.prod_submit)
    public void submitRequest(){
        saveProd();
    }

    private void saveProd() {
        // When offline, no request is built and only the no-internet snackbar appears.
        if(iFiveEngine.myInstance.isNetworkAvailable(this)) {
            pDialog.show();
            productRequest = new ProductRequest();
            // Values are taken as raw strings, so blank fields are sent as empty strings, not
            // omitted.
            productRequest.setProductName(prodcutName.getText().toString());
            productRequest.setDescription(prodcutDescription.getText().toString());
            productRequest.setProductCode(prodcutCode.getText().toString());

            UserAPICall apiInterface = RetroFitEngine.getRetrofit().create(UserAPICall.class);
            // The token from the session manager is the first argument and the request body is the
            // second.
            Call<Message> call = apiInterface.productSave(sessionManager.getToken(this),productRequest);
            // The call runs in the background and its callbacks come back on the main thread, so
            // they can update the UI.
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {

                    // A null body, such as for an error status, leads to no toast, only to the
                    // dialog being closed.
                    if (response.body() != null) {
                        if(response.body().getMessage()!=null){
                            Toast.makeText(Activity_Add_Product.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }else{
                            // A response with no message text is shown as "Failed".
                            Toast.makeText(Activity_Add_Product.this, "Failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    // The dialog is closed before the toast, so the error text is not covered by
                    // it.
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                    Toast.makeText(Activity_Add_Product.this, t.getMessage(), Toast.LENGTH_SHORT).show();

                }
            });
        }else{
            iFiveEngine.myInstance.snackbarNoInternet(this);
        }
    }
}
