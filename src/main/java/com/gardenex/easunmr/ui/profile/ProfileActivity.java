/*
 * Loads the signed-in user's profile when the screen opens, fills the form from it, sends the
 * edited name, mobile number and town back, and uploads a picked picture as the new profile image.
 * Loading and saving share one callback that copies the reply body into userDetails and into the
 * form, so after each reply that has a body the form shows what the server last returned. Every
 * request reads the session token and shows the one progress dialog, which its callbacks dismiss.
 */
package com.gardenex.easunmr.ui.profile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.base.BaseActivity;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Shows the signed-in user's details, saves edits to them and changes the profile picture. */
public class ProfileActivity extends BaseActivity {

    /**
     * Request code for the picture chooser; onActivityResult acts only on results that carry this
     * code.
     */
    static final int PICK_IMAGE = 1;
    ImageView userImage;
    EditText employeeName;
    EditText mobileNo;
    EditText townName;
    TextView imeiNumber;
    /**
     * One dialog shared by load, save and upload: each request shows it before enqueueing, and
     * both the success and failure callbacks dismiss it.
     */
    ProgressDialog pDialog;
    SessionManager sessionManager = new SessionManager();
    /**
     * Starts empty and is replaced by each reply body, so saveDetails sends the last received
     * object with only the three form fields overwritten; password, IMEI and profile image go back
     * as they were received.
     */
    UserDetails userDetails = new UserDetails();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getSupportActionBar().setTitle(iFiveEngine.myInstance.getTitleSpan("My Profile", this));
        userImage = findViewById(R.id.user_image);
        employeeName = findViewById(R.id.employee_name);
        mobileNo = findViewById(R.id.mobile_no);
        townName = findViewById(R.id.town_name);
        imeiNumber = findViewById(R.id.imei_number);
        pDialog = iFiveEngine.getProgDialog(this);
        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
            }
        });
        findViewById(R.id.save_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDetails();
            }
        });
        // Runs after every view is bound, because the callback writes straight into these fields.
        getDetails();
    }

    private void getDetails() {
        // Without a network only a snackbar shows and nothing is requested, so the form stays
        // empty.
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            pDialog.show();
            RetroFitEngine.getRetrofit().create(UserAPICall.class).getUserDetails(sessionManager.getToken(this))
                    .enqueue(detailsCallback(null));
        } else {
            iFiveEngine.myInstance.snackbarNoInternet(this);
        }
    }

    private void saveDetails() {
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            pDialog.show();
            // Values are trimmed, so a name typed as "  abc " is sent as "abc".
            userDetails.setEmployeeName(employeeName.getText().toString().trim());
            userDetails.setMobileNo(mobileNo.getText().toString().trim());
            userDetails.setTownName(townName.getText().toString().trim());
            // The reply to the edit is handled like a load: its body repopulates the form, and the
            // "Profile Updated" toast appears only when a body came back.
            RetroFitEngine.getRetrofit().create(UserAPICall.class).editUserDetails(sessionManager.getToken(this), userDetails)
                    .enqueue(detailsCallback("Profile Updated"));
        } else {
            iFiveEngine.myInstance.snackbarNoInternet(this);
        }
    }

    /** Shows the details a reply carries, then the given toast if any. */
    private Callback<UserDetails> detailsCallback(final String done) {
        return new Callback<UserDetails>() {
            @Override
            public void onResponse(Call<UserDetails> call, Response<UserDetails> response) {
                pDialog.dismiss();
                // A reply without a body, such as one with an HTTP error status, leaves the form
                // and userDetails untouched and shows no toast.
                if (response.body() != null) {
                    userDetails = response.body();
                    employeeName.setText(userDetails.getEmployeeName());
                    mobileNo.setText(userDetails.getMobileNo());
                    townName.setText(userDetails.getTownName());
                    imeiNumber.setText("IMEI: " + userDetails.getImei());
                    showImage(userDetails.getProfileImage());
                    if (done != null) {
                        Toast.makeText(ProfileActivity.this, done, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserDetails> call, Throwable t) {
                pDialog.dismiss();
                // Network or conversion failures show the throwable's message as the toast text;
                // the form keeps its current values.
                Toast.makeText(ProfileActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };
    }

    private void showImage(String fileName) {
        // The URL is baseUrl followed by "public/images/user_images/" and the file name, so
        // "u7.jpg" loads from that folder under baseUrl. Memory and disk caching are both off, so
        // each call fetches again and a picture replaced on the server still shows under an
        // unchanged name. The default profile drawable stands in while loading or on error, and
        // the result is cropped to a circle.
        Glide.with(this).load(Uri.parse(RetroFitEngine.baseUrl + "public/images/user_images/" + fileName))
                .apply(new RequestOptions().placeholder(R.drawable.profile).error(R.drawable.profile))
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .apply(RequestOptions.circleCropTransform())
                .into(userImage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or a result without an intent does nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            uploadImage(data.getData());
        }
    }

    private void uploadImage(Uri uri) {
        if (!iFiveEngine.myInstance.isNetworkAvailable(this)) {
            iFiveEngine.myInstance.snackbarNoInternet(this);
            return;
        }
        byte[] bytes;
        try {
            // The whole picture is read into memory before the dialog shows; a read failure toasts
            // and returns before any request is made.
            bytes = Okio.buffer(Okio.source(getContentResolver().openInputStream(uri))).readByteArray();
        } catch (IOException e) {
            Toast.makeText(this, "Cannot read the picture", Toast.LENGTH_SHORT).show();
            return;
        }
        pDialog.show();
        // The multipart request carries a fixed text part, plus the bytes under the form field
        // "image", named after the URI's last path segment.
        RequestBody name = RequestBody.create(MediaType.parse("text/plain"), "profile image");
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", uri.getLastPathSegment(),
                RequestBody.create(MediaType.parse("image/*"), bytes));
        RetroFitEngine.getRetrofit().create(UserAPICall.class).uploadFile(sessionManager.getToken(this), name, image)
                .enqueue(new Callback<ImageResponse>() {
                    @Override
                    public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                        pDialog.dismiss();
                        if (response.body() != null) {
                            // The returned file name is stored in the session as well as shown, so
                            // the session holds the new name and not only this screen.
                            sessionManager.setProfileImage(ProfileActivity.this, response.body().getImage());
                            showImage(response.body().getImage());
                            Toast.makeText(ProfileActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ImageResponse> call, Throwable t) {
                        pDialog.dismiss();
                        Toast.makeText(ProfileActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
