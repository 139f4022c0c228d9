/*
 * Lets an engineer report a defective material against an issue, optionally with a photo, and
 * lists their returns with a Mark Sent button on rows whose status is "reported". A report runs as
 * a chain: the form fields post through meterial, then the copied photo file uploads if one was
 * picked, and the list reloads at the end of either path. The picked photo is copied into the
 * cache directory and kept in file, whose name the report sends and which is cleared once its
 * upload starts.
 */
package com.gardenex.easunmr.ui.spare;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.datas.models.responses.Message;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ZOFD return, engineer side: reports a defective material with a photo, lists the engineer's
 * returns and marks a reported one as sent.
 */
public class SpareActivity extends BaseActivity {

    EditText issueId, spareName, spareQty, spareRemarks;
    TextView sparePhoto, hideView;
    ImageView spareImage;
    RecyclerView spareListView;
    ProgressDialog pDialog;
    SessionManager sessionManager;
    /**
     * Holds the cached copy of the picked photo; null means no photo. onActivityResult sets it,
     * report reads it and uploadPhoto clears it.
     */
    File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spare);
        getSupportActionBar().setTitle(iFiveEngine.myInstance.getTitleSpan("ZOFD Return", this));
        sessionManager = new SessionManager();
        pDialog = iFiveEngine.getProgDialog(this);
        issueId = findViewById(R.id.spare_issue_id);
        spareName = findViewById(R.id.spare_name);
        spareQty = findViewById(R.id.spare_qty);
        spareRemarks = findViewById(R.id.spare_remarks);
        sparePhoto = findViewById(R.id.spare_photo);
        spareImage = findViewById(R.id.spare_image);
        hideView = findViewById(R.id.hide_view);
        spareListView = findViewById(R.id.spare_list);
        spareListView.setLayoutManager(new LinearLayoutManager(this));
        sparePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
                // Request code 1 here must match the check in onActivityResult.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
            }
        });
        findViewById(R.id.spare_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report();
            }
        });
        getSpareList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The current time in milliseconds gives each picked copy its own name, and that name
            // is what the report sends as photo and the upload sends as the file name.
            file = new File(getCacheDir(), "zofd_" + System.currentTimeMillis() + ".jpg");
            // Try-with-resources closes both streams, even when the copy fails part way.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream, which ends the loop; a 20000-byte photo copies
                // in chunks of 8192, 8192 and 3616 bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // On a failed copy file is reset, so a later report goes without a photo rather
                // than naming a partial file.
                file = null;
                Toast.makeText(this, "Could not read the photo", Toast.LENGTH_SHORT).show();
                return;
            }
            sparePhoto.setText(file.getName());
            // The preview decodes the cached copy, not the original URI.
            spareImage.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        }
    }

    private void report() {
        // Checks issue id, spare name and quantity in that order and stops at the first blank one;
        // with the issue id filled and the name blank, only the name field gets the error and
        // focus. Remarks and photo are optional.
        for (EditText field : new EditText[]{issueId, spareName, spareQty}) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError("Required");
                field.requestFocus();
                return;
            }
        }
        if (!iFiveEngine.myInstance.isNetworkAvailable(this)) {
            iFiveEngine.myInstance.snackbarNoInternet(this);
            return;
        }
        SpareModel spareModel = new SpareModel();
        // Issue id and quantity are parsed by iFiveEngine's convertStringToInt from the untrimmed
        // text.
        spareModel.setIssueId(iFiveEngine.myInstance.convertStringToInt(issueId.getText().toString()));
        spareModel.setSpareName(spareName.getText().toString().trim());
        spareModel.setQuantity(iFiveEngine.myInstance.convertStringToInt(spareQty.getText().toString()));
        spareModel.setRemarks(spareRemarks.getText().toString().trim());
        // Sends only the file name; the bytes follow in uploadPhoto after this request is
        // answered, under the same name.
        spareModel.setPhoto(file == null ? null : file.getName());
        pDialog.show();
        RetroFitEngine.getRetrofit().create(UserAPICall.class)
                .meterial(sessionManager.getToken(this), spareModel)
                .enqueue(new Callback<Message>() {
                    @Override
                    public void onResponse(Call<Message> call, Response<Message> response) {
                        pDialog.dismiss();
                        // Runs on any answered reply, even one without a body, so an error status
                        // still goes on to the upload or the reload.
                        showMessage(response);
                        if (file != null) {
                            uploadPhoto();
                        } else {
                            getSpareList();
                        }
                    }

                    @Override
                    public void onFailure(Call<Message> call, Throwable t) {
                        pDialog.dismiss();
                        Toast.makeText(SpareActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Reached only from report's response, and only while file is set.
     */
    private void uploadPhoto() {
        pDialog.show();
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // The form field is named "files[]" and the part's file name is the cached copy's name,
        // the same name already sent with the report; a separate text part repeats it.
        MultipartBody.Part body = MultipartBody.Part.createFormData("files[]", file.getName(), requestFile);
        RequestBody name = RequestBody.create(MediaType.parse("text/plain"), file.getName());
        // Cleared after its name and contents are captured in the request bodies and before
        // enqueueing, so a later report without a new pick sends no photo and does not upload this
        // one again.
        file = null;
        RetroFitEngine.getRetrofit().create(UserAPICall.class)
                .uploadPhoto(sessionManager.getToken(this), body, name)
                .enqueue(new Callback<Message>() {
                    @Override
                    public void onResponse(Call<Message> call, Response<Message> response) {
                        pDialog.dismiss();
                        showMessage(response);
                        getSpareList();
                    }

                    @Override
                    public void onFailure(Call<Message> call, Throwable t) {
                        pDialog.dismiss();
                        // Upload failures show a fixed connection message instead of the
                        // throwable's text, and the list is not reloaded.
                        Toast.makeText(SpareActivity.this, "Please Check Your Connection", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Posts the row id through meterial_sent; after any answered reply the list reloads so the
     * row's status and button update.
     */
    private void markSent(SpareList spare) {
        MeterialModel meterialModel = new MeterialModel();
        meterialModel.setId(spare.getId());
        pDialog.show();
        RetroFitEngine.getRetrofit().create(UserAPICall.class)
                .meterial_sent(sessionManager.getToken(this), meterialModel)
                .enqueue(new Callback<Message>() {
                    @Override
                    public void onResponse(Call<Message> call, Response<Message> response) {
                        pDialog.dismiss();
                        showMessage(response);
                        getSpareList();
                    }

                    @Override
                    public void onFailure(Call<Message> call, Throwable t) {
                        pDialog.dismiss();
                        Toast.makeText(SpareActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The "" prefix turns a null message into the text "null" rather than failing; replies without
     * a body show nothing.
     */
    private void showMessage(Response<Message> response) {
        if (response.body() != null) {
            Toast.makeText(this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * No progress dialog; the adapter is replaced only when the reply holds a non-null list, and
     * hideView shows in place of rows when that list is empty.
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
                            hideView.setVisibility(response.body().getSpareList().isEmpty() ? View.VISIBLE : View.GONE);
                            spareListView.setAdapter(new SpareAdapter(SpareActivity.this, response.body().getSpareList(),
                                    "reported", "Mark Sent", new SpareAdapter.OnAction() {
                                        @Override
                                        public void onAction(SpareList spare) {
                                            markSent(spare);
                                        }
                                    }));
                        }
                    }

                    @Override
                    public void onFailure(Call<SpareResponse> call, Throwable t) {
                        Toast.makeText(SpareActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
