/*
 * Collects one travel claim made of a start date, the weekday of that date, visit details and a
 * list of travel rows, then posts the claim and its attached bills to the server. onCreateView
 * binds the views, seeds rowList with one empty ClaimData, and hands rowList and bills to
 * TrainAirAdapter. The adapter writes row edits back through setFromTA, setToData and setAmount,
 * and opens file pickers through the showChooser methods. Picked files arrive in onActivityResult,
 * which appends their URIs to bills. Submitting runs send, and only a SUCCESS reply to the claim
 * request leads on to uploadFiles, which posts bills in a second request and then moves the
 * ViewPager to page 1.
 */
package com.gardenex.easunmr.ui.claims.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.gardenex.easunmr.ui.claims.Adapter.TrainAirAdapter;
import com.gardenex.easunmr.ui.claims.Model.ClaimData;
import com.gardenex.easunmr.ui.claims.Model.SendClaimReq;
import com.gardenex.easunmr.ui.issuestatus.Activity_Issue_List_Update;
import com.gardenex.easunmr.ui.issuestatus.FileUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tab for entering train or air claim rows. The header fields are bound by ButterKnife. The rows
 * live in rowList and are edited through TrainAirAdapter, which calls back into the set* and
 * showChooser methods.
 */
public class TrainAirFragment extends Fragment {
    @BindView(R.id.frm_date)
    Button fromDate;
    @BindView(R.id.to_date)
    Button day;
    @BindView(R.id.location)
    EditText loction;
    @BindView(R.id.client_visit)
    EditText clientVisit;
    @BindView(R.id.purpose)
    EditText purpose;
    @BindView(R.id.image_view)
    ImageView imageView;
    ActionBar actionBar;
    ProgressDialog pDialog;
    private ImageView buttonInsert;
    private ImageView buttonNext;
    Button submit;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private Calendar toCalendar;
    Calendar fromCalendar;
    SessionManager sessionManager;
    /**
     * Travel rows edited through the adapter. It starts with one empty row so that the last-index
     * checks in insertItem and send have an element to read.
     */
    ArrayList<ClaimData> rowList = new ArrayList<>();
    Context mContext;
    private List<ClaimData> claimData;
    ArrayList<ClaimData> claimRows;
    /**
     * These fin* fields hold the most recent value and row index passed to the matching set
     * method. The rows themselves are updated separately through rowList.
     */
    String finFrom;
    String finTo;
    String finAmount;
    Bitmap finBitmap;
    int finFromPos;
    int finToPos;
    int finAmountPos;
    int finImgpos;
    DatePickerDialog.OnDateSetListener datePicker;
    LinearLayoutManager layoutManager, manager;
    private Uri filePath1, filePath2, filePath3, filePath4;
    private int PICK_IMAGE_REQUEST1 = 1, PICK_IMAGE_REQUEST2 = 2, PICK_IMAGE_REQUEST3 = 3, PICK_IMAGE_REQUEST4 = 4;
    private static final String TAG = Activity_Issue_List_Update.class.getSimpleName();
    /**
     * Request codes for the three showChooser variants. onActivityResult treats all three the same
     * way.
     */
    private static final int REQUEST_CODE = 28, REQUEST_CODE2 = 23, REQUEST_CODE3 = 10;
    private static final int STORAGE_PERMISSION_CODE = 123;
    double totalAmount;
    /**
     * URIs of every picked file, in pick order. uploadFiles turns each one into a multipart part.
     */
    private ArrayList<Uri> bills;
    /**
     * bitmap1 holds the image decoded from the most recent single-file pick. viewImg previews it
     * and each rebuilt adapter receives it.
     */
    private Bitmap bitmap1, bitmap2, bitmap3, bitmap4;
    int finkm;
    String finkmm;
SendClaimReq sendClaimReq;
ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_train_air, container, false);
        ButterKnife.bind(this, view);
        buttonInsert = view.findViewById(R.id.add_item);
        buttonNext = view.findViewById(R.id.next);
        submit = view.findViewById(R.id.submit_data);
        mRecyclerView = view.findViewById(R.id.train_air_recycler);
        // fromCalendar starts at the current moment, so the date button and the weekday label
        // first show today.
        fromCalendar = Calendar.getInstance();
        sessionManager = new SessionManager();
        toCalendar = Calendar.getInstance();
        pDialog = iFiveEngine.getProgDialog(getContext());
        bills = new ArrayList<>();
        fromDate.setText(iFiveEngine.myInstance.getSimpleCalenderDate(fromCalendar));
        toDate();
        fromCalendar.getTime();
        claimData = new ArrayList<>();
        rowList.add(new ClaimData());
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getContext());
        // bitmap1 is still null here, because no pick has happened yet.
        mAdapter = new TrainAirAdapter(getContext(), this, rowList, bills, bitmap1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        sendClaimReq = new SendClaimReq();
        // claimRows is the same list object as rowList, not a copy. Edits made through
        // setFromTA, setToData and setAmount are therefore what send() posts.
        claimRows = rowList;
        buttonInsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("listdata", "onClick: "+rowList);
                // The list size is the index the new row will take, which is why it is passed as
                // the insert position.
                int position = rowList.size();
                insertItem(position);

            }
        });
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager = getActivity().findViewById(R.id.pager);
                // Moves the pager to its second page without sending anything.
                viewPager.setCurrentItem(1);
                Bundle bundle = new Bundle();

                bundle.putSerializable("traindata", claimRows);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                // An empty mailId is passed on, unchanged, to uploadFiles.
                send("");
            }
        });
        return view;
    }

    public void insertItem(int pos) {
        // Only the last row is checked, and only for null. An empty string passes, and earlier
        // rows are not re-checked. A new row can be added only after the current last row has
        // from, to and amount set.
        int last = claimRows.size() - 1;
        if (claimRows.get(last).getFrom() != null && claimRows.get(last).getTo() != null && claimRows.get(last).getAmount() != null) {
            rowList.add(new ClaimData());

            // pos is the old size, which is the index of the row just appended.
            mAdapter.notifyItemInserted(pos);
        } else {
            Toast.makeText(getContext(), "All Fields Are Required", Toast.LENGTH_SHORT).show();
        }
    }
    public void send(String mailId){
        // Turns the English weekday label that toDate wrote into a digit counted from Sunday, e.g.
        // "Wednesday" becomes "3". A label matching none of the seven names leaves the value
        // empty.
        String weekday = "";
        if (day.getText().toString().equals("Sunday")) {
            weekday = "0";
        } else if (day.getText().toString().equals("Monday")) {
            weekday = "1";
        } else if (day.getText().toString().equals("Tuesday")) {
            weekday = "2";
        } else if (day.getText().toString().equals("Wednesday")) {
            weekday = "3";
        } else if (day.getText().toString().equals("Thursday")) {
            weekday = "4";
        } else if (day.getText().toString().equals("Friday")) {
            weekday = "5";
        } else if (day.getText().toString().equals("Saturday")) {
            weekday = "6";
        }

        int last = claimRows.size() - 1;
        // Same last-row rule as insertItem. On failure no request is made and the dialog is not
        // shown.
        if (claimRows.get(last).getFrom() != null && claimRows.get(last).getTo() != null && claimRows.get(last).getAmount() != null) {
            // Every callback path below dismisses this dialog before returning, except the early
            // return when the activity is gone.
            pDialog.show();
            UserAPICall apiCall = RetroFitEngine.getRetrofit()
                    .create(UserAPICall.class);
            sendClaimReq.setClaimData(claimRows);
            sendClaimReq.setFromDate(fromDate.getText().toString());
            // The to-date field of the request carries the weekday digit, not a date.
            sendClaimReq.setToDate(weekday);
            sendClaimReq.setSourse("1");
            sendClaimReq.setPurposeOfVisit(purpose.getText().toString().trim());
            sendClaimReq.setClientvisit(clientVisit.getText().toString().trim());
            sendClaimReq.setLocationvisit(loction.getText().toString().trim());

            apiCall.sendClaim(sessionManager.getToken(getContext()), sendClaimReq).enqueue(new Callback<Message>() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    // A reply that comes after the screen is gone is dropped.
                    if (getActivity() == null) return;
                    // The message must equal "SUCCESS" exactly. A null body falls to the else
                    // branch, which shows the HTTP status message instead.
                    if (response.body() != null && "SUCCESS".equals(response.body().getMessage())) {
                        pDialog.dismiss();

                        // The file upload starts only after the claim itself is accepted.
                        // uploadFiles shows the progress dialog again.
                        uploadFiles(mailId);
                    } else {
                        pDialog.dismiss();
                        Toast.makeText(getContext(), response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    if (getActivity() == null) return;
                    pDialog.dismiss();
                    Toast.makeText(getContext(), "Network Problem", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(getContext(), "All Fields Are Required", Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.frm_date)
    public void fromDate() {
        // One second before now is the picker's maximum, so today can be chosen but no later day.
        long now = System.currentTimeMillis() - 1000;
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                fromCalendar.set(Calendar.YEAR, year);
                fromCalendar.set(Calendar.MONTH, month);
                fromCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                fromDate.setText(iFiveEngine.myInstance.getSimpleCalenderDate(fromCalendar));
                // Refreshes the weekday label so that it matches the newly picked date.
                toDate();

            }

        }, fromCalendar.get(Calendar.YEAR), fromCalendar.get(Calendar.MONTH), fromCalendar.get(Calendar.DAY_OF_MONTH));
        // Runs before the dialog opens, so the label reflects fromCalendar even if the user then
        // cancels.
        toDate();
        datePickerDialog.getDatePicker().setMaxDate(now);
        datePickerDialog.show();
    }

    @OnClick(R.id.to_date)
    public void toDate() {
       // Reads the date from fromCalendar, not from the day button, so tapping the button only
       // re-derives its own label.
       int year = fromCalendar.get(Calendar.YEAR);
        int month = fromCalendar.get(Calendar.MONTH);
        int dayOfMonth = fromCalendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based, hence month+1. For example, month index 2 becomes "3",
        // which the single-letter "M" pattern below reads back as March.
        String text = String.format("%d-%d-%d", year, month+1, dayOfMonth);
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-M-d").parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The English locale keeps the weekday names in the form that the comparisons in send
        // expect.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        String day = sdf.format(date);
        this.day.setText(day);
        System.out.println(day);
    }

    /**
     * pos must be an existing index in rowList, or get(pos) throws.
     */
    public void setFromTA(int pos, String fromData) {
        // The adapter calls this when a row's from field changes. pos must be an existing index in
        // rowList, or get(pos) throws.
        finFromPos = pos;
        finFrom = fromData;
        rowList.get(pos).setFrom(finFrom);
        Log.d("from",""+finFrom);
    }

    /**
     * Same pattern as setFromTA, for the row's to field.
     */
    public void setToData(int pos, String toData) {
        finToPos = pos;
        finTo = toData;
        rowList.get(pos).setTo(finTo);
        Log.d("to",""+finTo);
    }

    /**
     * Same pattern, for the amount. The value is stored as text, and insertItem and send only
     * check it for null.
     */
    public void setAmount(int pos, String amount) {
        finAmountPos = pos;
        finAmount = amount;
        rowList.get(pos).setAmount(finAmount);
        Log.d("amount",""+finAmount);
    }

    /**
     * The picked file comes back to onActivityResult under REQUEST_CODE. If no app can open the
     * chooser, nothing happens.
     */
    public void showChooser(int pos) {
        // Use the GET_CONTENT intent from the utility class
        Intent target = FileUtils.createGetContentIntent();
        // Create the chooser Intent
        Intent intent = Intent.createChooser(
                target, getString(R.string.chooser_title));
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            // No activity can handle the chooser; ignore
        }
    }

    /**
     * Same as showChooser, but the result comes back under REQUEST_CODE2.
     */
    public void showChooser2(int pos) {
        // Use the GET_CONTENT intent from the utility class
        Intent target = FileUtils.createGetContentIntent();
        // Create the chooser Intent
        Intent intent = Intent.createChooser(
                target, getString(R.string.chooser_title));
        try {
            startActivityForResult(intent, REQUEST_CODE2);
        } catch (ActivityNotFoundException e) {
            // No activity can handle the chooser; ignore
        }
    }

    /**
     * Same as showChooser, but the result comes back under REQUEST_CODE3.
     */
    public void showChooser3(int pos) {
        // Use the GET_CONTENT intent from the utility class
        Intent target = FileUtils.createGetContentIntent();
        // Create the chooser Intent
        Intent intent = Intent.createChooser(
                target, getString(R.string.chooser_title));
        try {
            startActivityForResult(intent, REQUEST_CODE3);
        } catch (ActivityNotFoundException e) {
            // No activity can handle the chooser; ignore
        }
    }
    @OnClick(R.id.image_view)
    public void viewImg(){
        Toast.makeText(getContext(),"click",Toast.LENGTH_SHORT).show();
        final Dialog nagDialog = new Dialog(getActivity(), android.R.style.Widget_Holo_Light_ActionBar_Solid);
        nagDialog.requestWindowFeature(Window.FEATURE_ACTION_BAR);
        nagDialog.setContentView(R.layout.pre_image);
        Button btnClose = nagDialog.findViewById(R.id.btnIvClose);
        ImageView ivPreview = nagDialog.findViewById(R.id.iv_preview_image);

        // bitmap1 is set only by a single-file pick. Before one has happened it is null, and the
        // preview shows no image.
        ivPreview.setImageBitmap(bitmap1);

        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                nagDialog.dismiss();
            }
        });
        nagDialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Picks made through any of the three choosers are handled alike.
        switch (requestCode) {
            case REQUEST_CODE2:
            case REQUEST_CODE3:
            case REQUEST_CODE:
                // A cancelled pick changes nothing.
                if (resultCode == Activity.RESULT_OK) {
                    // ClipData is filled when several files are returned at once. Those URIs are
                    // added to bills, but no bitmap is decoded, so bitmap1 and imageView stay as
                    // they were.
                    if (data.getClipData() != null) {
                        int count = data.getClipData().getItemCount();
                        int currentItem = 0;
                        while (currentItem < count) {
                            Uri imageUri = data.getClipData().getItemAt(currentItem).getUri();
                            currentItem = currentItem + 1;
                            Log.d("Uri Selected", imageUri.toString());

                            try {

                                // getPath runs before bills.add. If it throws, that URI is skipped
                                // and the loop carries on with the next item.
                                final String path = FileUtils.getPath(getContext(), imageUri);
                                Log.d("Multiple File Selected", path);
                                bills.add(imageUri);
                                // The adapter is rebuilt after each added URI so it receives the
                                // current bills and bitmap1.
                                mAdapter = new TrainAirAdapter(getContext(), this, rowList, bills, bitmap1);
                                mRecyclerView.setLayoutManager(mLayoutManager);
                                mRecyclerView.setAdapter(mAdapter);

                            } catch (Exception e) {
                                Log.e(TAG, "File select error", e);
                            }
                        }
                    } else if (data.getData() != null) {

                        // This is the selected uri
                        final Uri uri = data.getData();
                        Log.i(TAG, "Uri = " + uri.toString());
                        try {
                            // If decoding fails, the exception is caught below before bills.add
                            // runs, so that file is not queued.
                            bitmap1 = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), uri);
                            imageView.setImageBitmap(bitmap1);
                            // Get the file path from the URI
                            final String path = FileUtils.getPath(getContext(), uri);
                            Log.d("Single File Selected", path);
                            // Every picked URI, single or multiple, is queued in bills for
                            // uploadFiles.
                            bills.add(uri);

                            mAdapter = new TrainAirAdapter(getContext(), this, rowList, bills, bitmap1);
                            mRecyclerView.setLayoutManager(mLayoutManager);
                            mRecyclerView.setAdapter(mAdapter);
                            Log.d("sizses", "" + bills.size());
                        } catch (Exception e) {
                            Log.e(TAG, "File select error", e);
                        }
                    }
                }
        }

        // Runs for every request code, including ones this fragment did not start.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Sends every URI in bills as a "files[]" multipart part, keyed to mailId, in one request.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void uploadFiles(String mailId) {
        // Shown again here, because send dismissed it before calling this method.
        pDialog.show();
        List<MultipartBody.Part> partList = new ArrayList<>();

        if (bills != null) {

            // Every file goes under the same part name "files[]", so the server receives them as
            // one array. An empty bills list still sends the request, with no file parts.
            for (int i = 0; i < bills.size(); i++) {
                partList.add(prepareFilePart("files[]", bills.get(i)));
                Log.d("mkdhfjdfgzhjfg:", String.valueOf(bills.get(i)));
            }
        }
        List<RequestBody> partList2 = new ArrayList<>();

        // Plain-text form fields that travel with the files.
        RequestBody description1 = createPartFromString("files[]");
        RequestBody ticketGenerateId = createPartFromString("1");
        Log.d("imagesize", "" + partList);
        Log.d("imagesizes", "" + bills.size());
        UserAPICall apiCall = RetroFitEngine.getRetrofit()
                .create(UserAPICall.class);
        retrofit2.Call<Message> call = apiCall.uploadFiles(sessionManager.getToken(getContext()), mailId, "1", description1, partList, ticketGenerateId);
        Log.d("imagesize2", "" + partList);
        Log.d("imagesizes2", "" + bills.size());
        call.enqueue(new retrofit2.Callback<Message>() {
            @Override
            public void onResponse(Call<Message> call, retrofit2.Response<Message> response) {
                if (getActivity() == null) return;

                // Success needs HTTP 200 and any non-null message. Unlike send, the message text
                // itself is not checked.
                if (response.code() == 200) {
                    if (response.body().getMessage() != null) {
                        pDialog.dismiss();
                        Toast.makeText(getContext(), "Success", Toast.LENGTH_SHORT).show();
                        // After a successful upload the user is moved to the pager's second page.
                        viewPager = getActivity().findViewById(R.id.pager);
                        viewPager.setCurrentItem(1);
                    } else {
                        pDialog.dismiss();
                        Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    pDialog.dismiss();
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(Call<Message> call, Throwable t) {
                if (getActivity() == null) return;
                pDialog.dismiss();
                // The toast shows the exception's own text.
                Toast.makeText(getContext(), t.toString(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {
        // use the FileUtils to get the actual file by uri
        File file = FileUtils.getFile(getContext(), fileUri);
        // create RequestBody instance from file

        String mediaType = getActivity().getContentResolver().getType(fileUri);

        RequestBody fileBody =
                RequestBody.create(mediaType == null ? null : MediaType.parse(mediaType), file);
        // The server sees the file's own name as the upload filename.
        return MultipartBody.Part.createFormData(partName, file.getName(), fileBody);
    }

    @NonNull
    private RequestBody createPartFromString(String descriptionString) {
        // FORM is multipart/form-data, used here for the text fields that travel alongside the
        // files.
        return RequestBody.create(
                MultipartBody.FORM, descriptionString);
    }

}
