/*
 * Collects a customer's name, email, address and contact number from four text fields and posts
 * them to the server as a CustomerRequest when the submit button is clicked. onCreate inflates the
 * layout, binds the views with ButterKnife, and sets up the session manager and progress dialog
 * that saveCustomer later uses. saveCustomer checks connectivity, shows the dialog, builds the
 * request and enqueues a Retrofit call. Its callbacks report the server's message in a toast and
 * dismiss the dialog, and the activity stays open with its fields unchanged.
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
import com.gardenex.easunmr.ui.master.model.CustomerRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Add_Customer extends BaseActivity {
    @BindView(R.id.customer_name)
    EditText customerName;

    @BindView(R.id.customer_email)
    EditText customerEmail;

    @BindView(R.id.customer_address)
    EditText customerAddress;

    @BindView(R.id.customer_contactNo)
    EditText customerContactNo;

    @BindView(R.id.cust_submit)
    Button custSubmit;

    /**
     * Created once in onCreate and shown before each request; both callbacks dismiss it only if it
     * is still showing.
     */
    ProgressDialog pDialog;
    SessionManager sessionManager;
    /**
     * Replaced by a new object on every submit, so it only ever holds the most recent request.
     */
    CustomerRequest customerRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout and a missing required view throws.
        ButterKnife.bind(this);
        sessionManager = new SessionManager();
        pDialog = iFiveEngine.myInstance.getProgDialog(this);
    }

    /**
     * Reached through the click listener that the binding attaches to the submit button.
     */
    @OnClick(R.id.cust_submit)
    public void submitRequest(){
        saveCustomer();
    }

    private void saveCustomer() {
        // Without a connection nothing is sent and only the no-internet snackbar is shown.
        if(iFiveEngine.myInstance.isNetworkAvailable(this)) {
            pDialog.show();
            customerRequest = new CustomerRequest();
            // Text is copied exactly as typed, with no trimming or checks, so an empty field is
            // sent as an empty string.
            customerRequest.setContactNumber(customerContactNo.getText().toString());
            customerRequest.setCustomerName(customerName.getText().toString());
            customerRequest.setAddress(customerAddress.getText().toString());
            customerRequest.setEmail(customerEmail.getText().toString());

            UserAPICall apiInterface = RetroFitEngine.getRetrofit().create(UserAPICall.class);
            // The session token goes in as the first argument of customerSave, alongside the
            // request body.
            Call<Message> call = apiInterface.customerSave(sessionManager.getToken(this),customerRequest);
            // enqueue sends the request asynchronously, and on Android Retrofit runs these
            // callbacks on the main thread, so they can show toasts and touch the dialog directly.
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {

                    // When Retrofit gives no body, as it does for an unsuccessful HTTP status, no
                    // toast is shown and the dialog is just dismissed.
                    if (response.body() != null) {
                        if(response.body().getMessage()!=null){
                            Toast.makeText(Activity_Add_Customer.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }else{
                            // A body that arrives without a message text is reported as "Failed".
                            Toast.makeText(Activity_Add_Customer.this, "Failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                    // onFailure covers network and conversion errors; the exception's own message
                    // is shown to the user.
                    Toast.makeText(Activity_Add_Customer.this, t.getMessage(), Toast.LENGTH_SHORT).show();

                }
            });
        }else{
            iFiveEngine.myInstance.snackbarNoInternet(this);
        }
    }

}
