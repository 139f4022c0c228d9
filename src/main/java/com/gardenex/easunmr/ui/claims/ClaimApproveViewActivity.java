/*
 * Shows one expense claim read-only from Intent extras and lets the user accept or reject it on
 * the server. onCreate binds the views, reads the claim id and every amount, location,
 * description, date and name extra, and copies each into its matching field. Accept and reject
 * both build a ClaimApprovreRequest from the parsed claim id and a status code (1 or 2). They send
 * it through UserAPICall.claimApprove with the session token and open DashboardActivity when the
 * reply carries a message. claim_id and pDialog are set in onCreate and are read later by both
 * button handlers.
 */
package com.gardenex.easunmr.ui.claims;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.gardenex.easunmr.ui.dashboard.DashboardActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClaimApproveViewActivity extends BaseActivity {

    @BindView(R.id.frm_date)
    Button fromDate;
    @BindView(R.id.to_date)
    Button toDate;
    @BindView(R.id.train_amount)
    EditText train_amount;
    @BindView(R.id.bill_attach)
    LinearLayout bill_attach;
    @BindView(R.id.bill_attach2)
    LinearLayout bill_attach2;
    @BindView(R.id.bill_attach3)
    LinearLayout bill_attach3;
    @BindView(R.id.attachs)
    LinearLayout attachs;
    @BindView(R.id.trainBill)
    ImageView trainBill;
    @BindView(R.id.localBill)
    ImageView localBill;
    @BindView(R.id.bording_bill)
    ImageView bording_bill;
    @BindView(R.id.other_bill)
    ImageView other_bill;
    @BindView(R.id.train_from_location)
    EditText train_from_location;
    @BindView(R.id.train_to_location)
    EditText train_to_location;
    @BindView(R.id.travel_from_location)
    EditText travel_from_location;
    @BindView(R.id.travel_to_location)
    EditText travel_to_location;
    @BindView(R.id.travel_amount)
    EditText travel_amount;
    @BindView(R.id.local_location)
    EditText local_location;
    @BindView(R.id.local_to_location)
    EditText local_to_location;
    @BindView(R.id.local_amount)
    EditText local_amount;
    @BindView(R.id.bording_location)
    EditText bording_location;
    @BindView(R.id.bording_amount)
    EditText bording_amount;
    @BindView(R.id.bording_description)
    EditText bording_description;
    @BindView(R.id.other_desc)
    EditText other_desc;
    @BindView(R.id.other_amount)
    EditText other_amount;
    @BindView(R.id.t_amount)
    EditText t_amount;
    @BindView(R.id.eng_name)
    TextView eng_name;
    @BindView(R.id.accept)
    Button accept;
    @BindView(R.id.reject)
    Button reject;
    ActionBar actionBar;
    SessionManager sessionManager;
    /**
     * Created once in onCreate and reused by both requests: it is shown before a call is enqueued
     * and dismissed in onResponse or onFailure.
     */
    ProgressDialog pDialog;
    /**
     * Kept from the Intent so the click handlers can parse it later; it must hold a decimal
     * integer string for either request to be built.
     */
    String claim_id;
    /**
     * Replaced on every accept or reject, so it only holds the most recent request body.
     */
    ClaimApprovreRequest claimRequest;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.claim_approve_activity);
        // Must follow setContentView, because the lookups need the inflated layout; until this
        // runs every @BindView field is null.
        ButterKnife.bind(this);
        sessionManager = new SessionManager();
        // The activity's theme must supply an action bar; getSupportActionBar returns null
        // otherwise and the setTitle call would throw.
        actionBar = getSupportActionBar();
        actionBar.setTitle(iFiveEngine.myInstance.getTitleSpan("Issue List", this));
        pDialog = iFiveEngine.myInstance.getProgDialog(this);
        // Every extra is read as a String; a missing one yields null, and TextView.setText(null)
        // then shows an empty field.
        Intent intent=getIntent();
        claim_id=intent.getStringExtra("claim_id");
        String bording_amounts=   intent.getStringExtra("bording_amount") ;
        String bording_desc=   intent.getStringExtra("bording_desc") ;
        String bording_location=   intent.getStringExtra("bording_location") ;
        String local_amount=   intent.getStringExtra("local_amount") ;
        String local_from=   intent.getStringExtra("local_from") ;
        String local_to=   intent.getStringExtra("local_to") ;
        String other_amounts=   intent.getStringExtra("other_amount") ;
        String other_desc=   intent.getStringExtra("other_desc") ;
        String train_amount=   intent.getStringExtra("train_amount") ;
        String train_from=   intent.getStringExtra("train_from") ;
        String train_to=   intent.getStringExtra("train_to") ;
        String from_date=   intent.getStringExtra("from_date") ;
        String travel_amount=   intent.getStringExtra("travel_amount") ;
        String travel_from=   intent.getStringExtra("travel_from") ;
        String travel_to=   intent.getStringExtra("travel_to") ;
        String to_date=   intent.getStringExtra("to_date") ;
        String total_amount=   intent.getStringExtra("total_amount") ;
        String first_name=intent.getStringExtra("first_name");
        // Several locals share a bound field's name and shadow it, so those views are reached
        // through this. (e.g. this.local_amount versus the local string local_amount).
        bording_amount.setText(bording_amounts);
        bording_description.setText(bording_desc);
        this.bording_location.setText(bording_location);
        this.local_amount.setText(local_amount);
        local_location.setText(local_from);
        local_to_location.setText(local_to);
        other_amount.setText(other_amounts);
        this.other_desc.setText(other_desc);
        this.train_amount.setText(train_amount);
        train_from_location.setText(train_from);
        train_to_location.setText(train_to);
        fromDate.setText(from_date);
        this.travel_amount.setText(travel_amount);
        travel_from_location.setText(travel_from);
        travel_to_location.setText(travel_to);
        toDate.setText(to_date);
        t_amount.setText(total_amount);
        eng_name.setText(first_name);
    }

    @OnClick(R.id.accept)
    public void accept() {
        claimApprove();
    }

    @OnClick(R.id.reject)
    public void reject() {
        claimReject();
    }

    /**
     * When offline it only shows a no-internet snackbar; otherwise it shows the dialog and sends
     * status 1 for claim_id. Integer.parseInt throws NumberFormatException if claim_id is null or
     * not numeric.
     */
    private void claimApprove() {
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            pDialog.show();
            claimRequest=new ClaimApprovreRequest();
            UserAPICall apiCall= RetroFitEngine.getRetrofit().create(UserAPICall.class);
            claimRequest.setClaimId(Integer.parseInt(claim_id));
            claimRequest.setStatus(1);
            UserAPICall call=RetroFitEngine.getRetrofit().create(UserAPICall.class);
            // enqueue runs the call off the main thread, and Retrofit on Android delivers both
            // callbacks back on the main thread, so the Toasts and startActivity can run directly
            // inside them.
            call.claimApprove(sessionManager.getToken(this),claimRequest).enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    // Retrofit leaves body() null for non-2xx responses too; in that case no Toast
                    // appears, only the dialog is dismissed, and the screen stays open.
                    if(response.body()!=null) {
                        if (response.body().getMessage() != null) {
                            Toast.makeText(ClaimApproveViewActivity.this,""+response.body().getMessage(),Toast.LENGTH_SHORT).show();
                            // The dashboard is started without finishing this activity, so this
                            // screen remains on the back stack below it.
                            Intent intent=new Intent(ClaimApproveViewActivity.this, DashboardActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(ClaimApproveViewActivity.this, "Failed", Toast.LENGTH_SHORT).show();

                        }
                    }
                    // Runs after both branches, and the isShowing check skips a dialog that is
                    // already gone.
                    if(pDialog!=null &&pDialog.isShowing())
                        pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    if(pDialog!=null && pDialog.isShowing())
                        pDialog.dismiss();
                    Toast.makeText(ClaimApproveViewActivity.this,t.getMessage(),Toast.LENGTH_SHORT).show();
                }
            });
        } else { iFiveEngine.myInstance.snackbarNoInternet(this);
        }
    }


    /**
     * Follows the same flow as claimApprove with status 2; the callbacks are identical, so a
     * change to one handler usually belongs in both.
     */
    private void claimReject() {
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            pDialog.show();
            claimRequest=new ClaimApprovreRequest();
            UserAPICall apiCall= RetroFitEngine.getRetrofit().create(UserAPICall.class);
            claimRequest.setClaimId(Integer.parseInt(claim_id));
            claimRequest.setStatus(2);
            UserAPICall call=RetroFitEngine.getRetrofit().create(UserAPICall.class);
            // The reject request goes through the same claimApprove call; the only difference in
            // the body is the status value.
            call.claimApprove(sessionManager.getToken(this),claimRequest).enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    if(response.body()!=null) {
                        if (response.body().getMessage() != null) {
                            Toast.makeText(ClaimApproveViewActivity.this,""+response.body().getMessage(),Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent(ClaimApproveViewActivity.this, DashboardActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(ClaimApproveViewActivity.this, "Failed", Toast.LENGTH_SHORT).show();

                        }
                    }
                    if(pDialog!=null && pDialog.isShowing())
                        pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    if(pDialog!=null&&pDialog.isShowing())
                        pDialog.dismiss();
                    Toast.makeText(ClaimApproveViewActivity.this,t.getMessage(),Toast.LENGTH_SHORT).show();
                }
            });
        } else { iFiveEngine.myInstance.snackbarNoInternet(this);
        }
    }

}
