/*
 * Collects a whole claim from one screen and posts it with the session token. Two calendars back
 * the date buttons. Each of the four attach areas starts a file chooser whose request code is its
 * slot, and the result is stored in bills and previewed with Glide. submit copies every field into
 * a ClaimRequest. Only when the reply has a body does uploadBills send each picked bill in its own
 * upload call, tagged with that slot's entry in BILL_SOURCES.
 */
package com.gardenex.easunmr.ui.claims;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.datas.models.responses.Message;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.base.BaseActivity;
import com.gardenex.easunmr.ui.issuestatus.FileUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single-form claim: dates, the five expense sections and four bills (train, local, boarding,
 * other). The bills go up after the claim, each under its section's source.
 */
public class ClaimActivity extends BaseActivity {

    /**
     * The upload source for each bill slot, by index: slot 0 (train) sends "1", slot 1 (local)
     * "3", slot 2 (boarding) "4" and slot 3 (other) "5".
     */
    private static final String[] BILL_SOURCES = {"1", "3", "4", "5"};
    Button fromDate, toDate, submit_expense;
    EditText train_amount, train_from_location, train_to_location, travel_from_location, travel_to_location, travel_amount,
            local_location, local_to_location, local_amount, bording_location, bording_amount, bording_description,
            other_desc, other_amount;
    LinearLayout bill_attach, bill_attach2, bill_attach3, attachs;
    ImageView trainBill, localBill, bording_bill, other_bill;
    /**
     * Both dates start at today and keep the last picked day, which is also where the picker
     * reopens.
     */
    private final Calendar fromCalendar = Calendar.getInstance();
    private final Calendar toCalendar = Calendar.getInstance();
    /**
     * The picked bill for each slot; a slot that is still null is skipped when uploading.
     */
    private final Uri[] bills = new Uri[4];
    private ImageView[] billViews;
    private ProgressDialog pDialog;
    private final SessionManager sessionManager = new SessionManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(iFiveEngine.myInstance.getTitleSpan("Claim Form", this));
        pDialog = iFiveEngine.getProgDialog(this);
        fromDate.setText(iFiveEngine.myInstance.getSimpleCalenderDate(fromCalendar));
        toDate.setText(iFiveEngine.myInstance.getSimpleCalenderDate(toCalendar));
        // The slot order here, in attaches and in BILL_SOURCES must stay the same, because the
        // slot index is also the request code.
        billViews = new ImageView[]{trainBill, localBill, bording_bill, other_bill};
        LinearLayout[] attaches = {bill_attach, bill_attach2, bill_attach3, attachs};
        for (int i = 0; i < attaches.length; i++) {
            final int slot = i;
            // The slot becomes the request code. For example, bill_attach3 starts request 2, whose
            // result goes to bills[2] and is previewed in bording_bill.
            attaches[i].setOnClickListener(v -> startActivityForResult(
                    Intent.createChooser(FileUtils.createGetContentIntent(), getString(R.string.chooser_title)), slot));
        }
    }

    void fromDate() {
        pickDate(fromCalendar, fromDate);
    }

    void toDate() {
        pickDate(toCalendar, toDate);
    }

    private void pickDate(Calendar calendar, Button button) {
        // The listener writes the picked day back into the same Calendar, and submit later reads
        // the date from the button's text.
        new DatePickerDialog(this, (view, year, month, day) -> {
            calendar.set(year, month, day);
            button.setText(iFiveEngine.myInstance.getSimpleCalenderDate(calendar));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes below 4 touch the slot arrays. A cancelled pick leaves the earlier
        // bill in its slot.
        if (requestCode < bills.length && resultCode == RESULT_OK && data.getData() != null) {
            bills[requestCode] = data.getData();
            Glide.with(this).load(data.getData()).into(billViews[requestCode]);
        }
    }

    void submit() {
        ClaimRequest request = new ClaimRequest();
        // The dates are sent as the button text, in getSimpleCalenderDate's format. The other
        // fields are trimmed, so a blank field is sent as an empty string.
        request.setFromDate(fromDate.getText().toString());
        request.setToDate(toDate.getText().toString());
        request.setTrainFrom(train_from_location.getText().toString().trim());
        request.setTrainTo(train_to_location.getText().toString().trim());
        request.setTrainAmount(train_amount.getText().toString().trim());
        request.setTravelFrom(travel_from_location.getText().toString().trim());
        request.setTravelTo(travel_to_location.getText().toString().trim());
        request.setTravelAmount(travel_amount.getText().toString().trim());
        request.setLocalFrom(local_location.getText().toString().trim());
        request.setLocalTo(local_to_location.getText().toString().trim());
        request.setLocalAmount(local_amount.getText().toString().trim());
        request.setBordingLocation(bording_location.getText().toString().trim());
        request.setBordingDesc(bording_description.getText().toString().trim());
        request.setBordingAmount(bording_amount.getText().toString().trim());
        request.setOtherDesc(other_desc.getText().toString().trim());
        request.setOtherAmount(other_amount.getText().toString().trim());
        // The dialog is shown before the call is queued and dismissed in both callbacks.
        pDialog.show();
        RetroFitEngine.getRetrofit().create(UserAPICall.class).claimPost(sessionManager.getToken(this), request).enqueue(new Callback<Message>() {
            @Override
            public void onResponse(Call<Message> call, Response<Message> response) {
                pDialog.dismiss();
                // When the reply has no body, as with an error status, the error body is parsed as
                // a Message, so a message is shown either way.
                Message message = response.body() != null ? response.body()
                        : new Gson().fromJson(response.errorBody().charStream(), Message.class);
                Toast.makeText(ClaimActivity.this, message.getMessage(), Toast.LENGTH_SHORT).show();
                // Bills are uploaded only after the claim comes back with a body.
                if (response.body() != null) {
                    uploadBills();
                }
            }

            @Override
            public void onFailure(Call<Message> call, Throwable t) {
                pDialog.dismiss();
                Toast.makeText(ClaimActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void uploadBills() {
        // Each picked bill gets its own upload call. The calls are queued together, with no order
        // between them.
        for (int i = 0; i < bills.length; i++) {
            if (bills[i] == null) {
                continue;
            }
            // FileUtils turns the content Uri into a File; the upload's media type comes from the
            // content resolver's type for the same Uri.
            File file = FileUtils.getFile(this, bills[i]);
            RequestBody body = RequestBody.create(MediaType.parse(getContentResolver().getType(bills[i])), file);
            RetroFitEngine.getRetrofit().create(UserAPICall.class).uploadFiles(sessionManager.getToken(this), "", BILL_SOURCES[i],
                    RequestBody.create(MultipartBody.FORM, "files[]"),
                    Collections.singletonList(MultipartBody.Part.createFormData("files[]", file.getName(), body)),
                    RequestBody.create(MultipartBody.FORM, "1")).enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    // Only failures are shown. A failed bill does not stop the others, which are
                    // already queued.
                    Toast.makeText(ClaimActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
