/*
 * Shows the signed-in user's profile and attendance list for one month. It also lets the user
 * download or share that month's report file and change their password. The shared state is the
 * month held in startCalendar. onCreate and the year-month picker both set it and then call
 * getMyAttendanceList, and the share and download handlers send the same month in their report
 * requests. Each server call checks the network, shows the shared pDialog, enqueues a Retrofit
 * call with the session token, and dismisses the dialog in its callback. Report bytes are written
 * on an AsyncTask background thread to the public Downloads folder, then passed to another app as
 * a file Uri.
 */
package com.gardenex.easunmr.ui.utility;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.datas.models.responses.Message;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.base.BaseActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.twinkle94.monthyearpicker.picker.YearMonthPickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UtilityActivity extends BaseActivity {

    /**
     * Used as the tag for every Log.d call in this activity.
     */
    final String TAG = "Daily Report";
    RecyclerView.LayoutManager mLayoutManager;
    @BindView(R.id.attendance_datas)
    RecyclerView attendanceDatas;
    ActionBar actionBar;
    @BindView(R.id.month_year)
    LinearLayout monthYear;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone_number)
    TextView phoneNumber;
    @BindView(R.id.area_name)
    TextView areaName;
    @BindView(R.id.imei_number)
    TextView imeiNumber;
    @BindView(R.id.year)
    TextView yearTxt;
    @BindView(R.id.month)
    TextView monthTxt;
    @BindView(R.id.profile_image)
    ImageView profileImage;
    LinearLayoutManager manager;
    SessionManager sessionManager;
    ProgressDialog pDialog;
    /**
     * Gives the four-digit year of startCalendar for the year label.
     */
    SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    /**
     * The pattern MMMM gives the full month name in the default locale, not a number.
     */
    SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM");
    ListMyAttendanceAdapter listMyAttendanceAdapter;
    /**
     * Replaced by a new request on each server call, and only its month is set.
     */
    MyAttendanceListRequest myAttendanceListRequest;
    private AttendanceDataResponse attendanceDataResponse;
    YearMonthPickerDialog yearMonthPickerDialog;
    /**
     * Holds the month that every request uses. It starts at the current time, and the picker
     * changes only YEAR and MONTH, so the day and time of day stay as they were at creation.
     */
    Calendar startCalendar;
    /**
     * Set by writeResponseBodyToDisk and read later in onPostExecute to rebuild the same path, so
     * the write must happen before the read.
     */
    String fileName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_utility);
        // Must run after setContentView so the bound views exist, and before any use of
        // attendanceDatas or the label views below.
        ButterKnife.bind(this);
        // An empty builder replaces the VM policy with one that has no checks, which allows the
        // file Uris built later with Uri.fromFile to be placed in intents.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        actionBar = getSupportActionBar();
        actionBar.setTitle(iFiveEngine.myInstance.getTitleSpan("Utility", UtilityActivity.this));
        actionBar.hide();
        sessionManager = new SessionManager();
        mLayoutManager = new LinearLayoutManager(this);
        startCalendar = Calendar.getInstance();
        // One progress dialog is shared by all server calls, and each callback dismisses it only
        // if it is still showing.
        pDialog = iFiveEngine.getProgDialog(UtilityActivity.this);
        manager = new LinearLayoutManager(UtilityActivity.this);
        attendanceDatas.setLayoutManager(manager);
        // On each pick, updates the calendar, redraws the year and month labels, and reloads the
        // list for the new month.
        yearMonthPickerDialog = new YearMonthPickerDialog(UtilityActivity.this, new YearMonthPickerDialog.OnDateSetListener() {
            @Override
            public void onYearMonthSet(int year, int month) {
                startCalendar.set(Calendar.YEAR, year);
                startCalendar.set(Calendar.MONTH, month);
                yearTxt.setText(yearFormat.format(startCalendar.getTime()));
                monthTxt.setText(monthFormat.format(startCalendar.getTime()));
                getMyAttendanceList();
            }
        });
        // The request is only enqueued here, so the labels set next appear before its response
        // arrives.
        getMyAttendanceList();
        yearTxt.setText(yearFormat.format(startCalendar.getTime()));
        monthTxt.setText(monthFormat.format(startCalendar.getTime()));
        // Asks for storage access up front because both report actions write into the public
        // Downloads folder.
        checkStoragePermission();
    }


    /**
     * Fetches the report for the selected month and offers it through a share chooser. It differs
     * from downloadExcel only in its intent: ACTION_SEND with the file as EXTRA_STREAM.
     */
    @OnClick(R.id.share_excel)
    public void shareExcel() {
        if (iFiveEngine.myInstance.isNetworkAvailable(UtilityActivity.this)) {
            pDialog.show();
            myAttendanceListRequest = new MyAttendanceListRequest();
            myAttendanceListRequest.setMonthSelected(iFiveEngine.myInstance.getServerDate(startCalendar));

            // The body is kept as raw bytes so it can be streamed to a file instead of parsed.
            Call<ResponseBody> reportCall = RetroFitEngine.getRetrofit()
                    .create(UserAPICall.class)
                    .attendanceReport(sessionManager.getToken(UtilityActivity.this), myAttendanceListRequest);
            reportCall.enqueue(new Callback<ResponseBody>() {
                @Override
                @SuppressLint("StaticFieldLeak")
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    // Only a 2xx response is written to disk. Any other status produces just a log
                    // line and no message for the user.
                    if (response.isSuccessful()) {

                        // File writing happens on a background thread. onPostExecute then runs on
                        // the main thread, where starting an activity and showing toasts are
                        // allowed.
                        new AsyncTask<Void, Void, Void>() {
                            // Set in doInBackground and read in onPostExecute, which AsyncTask
                            // runs after doInBackground has returned.
                            boolean writtenToDisk = false;
                            @Override
                            protected Void doInBackground(Void... voids) {
                                writtenToDisk =  writeResponseBodyToDisk(response.body());
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void aVoid) {
                                super.onPostExecute(aVoid);
                                if (writtenToDisk) {

                                    // Rebuilds the same path that writeResponseBodyToDisk wrote,
                                    // using the fileName it set.
                                    String downloadLocation = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName;
                                    Uri contentUri = Uri.fromFile(new File(downloadLocation));
                                    Intent shareFile = new Intent(Intent.ACTION_SEND);
                                    shareFile.putExtra(Intent.EXTRA_STREAM, contentUri);
                                    shareFile.setDataAndType(contentUri, "application/vnd.ms-excel");
                                    // If no app can take the chooser intent, the saved path is
                                    // shown in a toast instead.
                                    try {
                                        startActivity(Intent.createChooser(shareFile, "Share User Report"));
                                    }
                                    catch (ActivityNotFoundException e) {
                                        Toast.makeText(UtilityActivity.this, "Download Location " + downloadLocation, Toast.LENGTH_SHORT).show();
                                        Log.d(TAG, "ActivityNotFoundException : ", e);
                                    }
                                } else {
                                    Toast.makeText(UtilityActivity.this, "Download Failed", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }.execute();
                        
                    } else {
                        Log.d(TAG, "server contact failed");
                    }
                    // Runs as soon as the write task has been started, so the dialog disappears
                    // before the file is finished.
                    if(pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Network or parsing failures show the throwable's message directly.
                    Toast.makeText(UtilityActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    if(pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            });
        } else {
            // With no network, no request is made and only the snackbar appears.
            iFiveEngine.myInstance.snackbarNoInternet(UtilityActivity.this);
        }



    }

    /**
     * Sends the same request and performs the same file write as shareExcel, then opens the saved
     * file with an ACTION_VIEW intent typed as an Excel sheet.
     */
    @OnClick(R.id.download_excel)
    public void downloadExcel() {
        if (iFiveEngine.myInstance.isNetworkAvailable(UtilityActivity.this)) {
            pDialog.show();
            myAttendanceListRequest = new MyAttendanceListRequest();
            myAttendanceListRequest.setMonthSelected(iFiveEngine.myInstance.getServerDate(startCalendar));

            Call<ResponseBody> reportCall = RetroFitEngine.getRetrofit()
                    .create(UserAPICall.class)
                    .attendanceReport(sessionManager.getToken(UtilityActivity.this), myAttendanceListRequest);
            reportCall.enqueue(new Callback<ResponseBody>() {
                @Override
                @SuppressLint("StaticFieldLeak")
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    if (response.isSuccessful()) {

                        new AsyncTask<Void, Void, Void>() {
                            boolean writtenToDisk = false;
                            @Override
                            protected Void doInBackground(Void... voids) {
                                writtenToDisk =  writeResponseBodyToDisk(response.body());
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void aVoid) {
                                super.onPostExecute(aVoid);
                                if (writtenToDisk) {

                                    String downloadLocation = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName;
                                    Uri contentUri = Uri.fromFile(new File(downloadLocation));
                                    // No chooser is built here, so the system picks a viewer for
                                    // the Excel MIME type or asks the user to choose one.
                                    Intent viewFile = new Intent(Intent.ACTION_VIEW);
                                    viewFile.setDataAndType(contentUri, "application/vnd.ms-excel");
                                    try {
                                        startActivity(viewFile);
                                    }
                                    catch (ActivityNotFoundException e) {
                                        Toast.makeText(UtilityActivity.this, "Download Location " + downloadLocation, Toast.LENGTH_SHORT).show();
                                        Log.d(TAG, "ActivityNotFoundException : ", e);
                                    }
                                } else {
                                    Toast.makeText(UtilityActivity.this, "Download Failed", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }.execute();

                    } else {
                        Log.d(TAG, "server contact failed");
                    }
                    if(pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(UtilityActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    if(pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            });
        } else {
            iFiveEngine.myInstance.snackbarNoInternet(UtilityActivity.this);
        }
    }


    /**
     * Streams the body into Downloads/Expense.xlsx, overwriting any earlier file. It returns true
     * only when the whole stream was copied and both streams closed; any IOException while
     * opening, copying or closing gives false. It runs on the AsyncTask thread and sets fileName
     * as a side effect for the caller's onPostExecute.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            fileName = "Expense.xlsx";
            File reportFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] buffer = new byte[4096];
                // OkHttp reports -1 when the server sends no length, so this value is used only in
                // the progress log.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(reportFile);
                while (true) {
                    // Reads up to 4096 bytes per pass. For a 10000-byte body, the passes write
                    // 4096, 4096 and then 1808 bytes, and the fourth read returns -1.
                    int read = inputStream.read(buffer);
                    if (read == -1)
                        break;
                    outputStream.write(buffer, 0, read);
                    fileSizeDownloaded += read;
                    Log.d(TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * Overridden so the drawer_icon click can be bound to the drawer handling in BaseActivity.
     */
    @OnClick(R.id.drawer_icon)
    @Override
    public void openDrawer() {
        super.openDrawer();
    }


    /**
     * Shows a dialog with old and new password fields. The change button checks the fields and
     * sends the request, and the dismiss button only closes the dialog.
     */
    @OnClick(R.id.change_password)
    public void changePassword(View view) {

        View dialogView = LayoutInflater.from(UtilityActivity.this).inflate(R.layout.change_password, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(UtilityActivity.this);
        builder.setView(dialogView);
        // builder.show creates and displays the dialog, and its handle is kept so the buttons can
        // close it.
        final AlertDialog alertDialog = builder.show();
        EditText oldPassword = dialogView.findViewById(R.id.old_password);
        EditText newPassword = dialogView.findViewById(R.id.new_password);
        Button dimiss = dialogView.findViewById(R.id.dismiss_item);
        Button change = dialogView.findViewById(R.id.add_item);

        dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The two checks are independent. An empty old field gets an error even when the
                // new one is filled, and the request is sent only when both fields are non-empty
                // after trimming.
                if (oldPassword.getText().toString().trim().equals(""))
                    oldPassword.setError("Please Enter Old Password!");
                if ((newPassword.getText().toString().trim().equals("")))
                    newPassword.setError("Please Enter New Password!");

                else if (!oldPassword.getText().toString().trim().equals("")) {
                    // The server checks the old password and its message is shown.
                    ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();
                    changePasswordRequest.setOldPassword(oldPassword.getText().toString().trim());
                    changePasswordRequest.setNewPassword(newPassword.getText().toString().trim());
                    changePasswordServer(changePasswordRequest);
                    // The dialog closes right after the request is queued, before the server
                    // replies, so the result can only arrive as a toast.
                    alertDialog.dismiss();
                }

            }
        });
    }

    /**
     * Shows the server's message whenever the response has a body. A response with no body shows
     * nothing but still dismisses the progress dialog.
     */
    private void changePasswordServer(ChangePasswordRequest changePasswordRequest) {
        if (iFiveEngine.myInstance.isNetworkAvailable(UtilityActivity.this)) {
            pDialog.show();
            Call<Message> passwordCall = RetroFitEngine.getRetrofit()
                    .create(UserAPICall.class)
                    .changePassword(sessionManager.getToken(UtilityActivity.this), changePasswordRequest);
            passwordCall.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    if (response.body() != null) {
                        Toast.makeText(UtilityActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    if(pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    if(pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    Toast.makeText(UtilityActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            iFiveEngine.myInstance.snackbarNoInternet(UtilityActivity.this);
        }
    }

    /**
     * Only opens the picker. The chosen month is handled by the listener set up in onCreate.
     */
    @OnClick(R.id.month_year)
    public void startDate() {
        yearMonthPickerDialog.show();
    }

    /**
     * Loads the profile and attendance rows for startCalendar's month. When a body arrives, it
     * fills the header views, warns if there are no rows, and replaces the adapter. It is called
     * at start and after each month pick.
     */
    public void getMyAttendanceList() {
        if (iFiveEngine.myInstance.isNetworkAvailable(UtilityActivity.this)) {
            pDialog.show();
            myAttendanceListRequest = new MyAttendanceListRequest();
            myAttendanceListRequest.setMonthSelected(iFiveEngine.myInstance.getServerDate(startCalendar));

            Call<AttendanceDataResponse> attendanceCall = RetroFitEngine.getRetrofit()
                    .create(UserAPICall.class)
                    .myAttendanceList(sessionManager.getToken(UtilityActivity.this), myAttendanceListRequest);
            attendanceCall.enqueue(new Callback<AttendanceDataResponse>() {
                @Override
                public void onResponse(Call<AttendanceDataResponse> call, Response<AttendanceDataResponse> response) {

                    // Only the body is checked, so an error status with no body leaves the
                    // previous month's header and rows on screen.
                    if (response.body() != null) {
                        attendanceDataResponse = response.body();
                        setTheTitles();
                        // An empty list still goes to setItemsRecycler, which removes the previous
                        // rows by installing an adapter over the empty list.
                        if (attendanceDataResponse.getAttendanceData().size() == 0) {
                            Toast.makeText(UtilityActivity.this, "No Record", Toast.LENGTH_SHORT).show();
                        }
                        setItemsRecycler();
                    }
                    if(pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<AttendanceDataResponse> call, Throwable t) {
                    if(pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    Toast.makeText(UtilityActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            iFiveEngine.myInstance.snackbarNoInternet(UtilityActivity.this);
        }
    }

    private void setTheTitles() {
        name.setText(attendanceDataResponse.getUserDetails().getEmployeeName());
        phoneNumber.setText(attendanceDataResponse.getUserDetails().getMobileNo());
        areaName.setText(attendanceDataResponse.getUserDetails().getTownName());
        imeiNumber.setText(attendanceDataResponse.getUserDetails().getImei());
        // The image URL is built from the base URL, a fixed uploads path and the file name from
        // the response. Both memory and disk caches are skipped so the picture is fetched again on
        // each load, and the profile drawable shows while loading and on error.
        Glide.with(UtilityActivity.this)
                .load(Uri.parse(RetroFitEngine.baseUrl + "easunmr_new/public/uploads/user_images/" + attendanceDataResponse.getUserDetails().getProfileImage()))
                .apply(RequestOptions.circleCropTransform())
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.profile)
                        .error(R.drawable.profile))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(profileImage);

    }


    /**
     * A new adapter is built on every response rather than updating the old one, so the list
     * always matches the latest data.
     */
    private void setItemsRecycler() {
        listMyAttendanceAdapter = new ListMyAttendanceAdapter(UtilityActivity.this, attendanceDataResponse.getAttendanceData());
        attendanceDatas.setAdapter(listMyAttendanceAdapter);
        attendanceDatas.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Requests read and write access to external storage, which the report file in the Downloads
     * folder depends on.
     */
    private void checkStoragePermission() {
        Dexter.withActivity(this).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Asks again while some permission is denied but none is permanently denied. It
                // stops once all are granted or any one is permanently denied.
                if (!report.areAllPermissionsGranted() && !report.isAnyPermissionPermanentlyDenied()) {
                    checkStoragePermission();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Goes straight on to the system prompt without showing the user a rationale.
                token.continuePermissionRequest();
            }
        }).
                onSameThread().check();
    }
}
