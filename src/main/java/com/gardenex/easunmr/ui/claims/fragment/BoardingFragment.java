/*
 * Runs the boarding tab of the claim form. It keeps a list of BadModel rows and a list of picked
 * bill URIs, and hands both lists and this fragment to BoardingAdapter. setlocation, setDesc and
 * setAmount write values into rows by index. Submitting checks the last row and posts a
 * SendClaimReq with source "4" and two dates. Only when the server answers "SUCCESS" are the bills
 * uploaded as multipart file parts, and a successful upload moves the shared pager to page 4.
 * rowList and claimRows are one list, so the adapter, the request and the checks all see the same
 * rows.
 */
package com.gardenex.easunmr.ui.claims.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.datas.models.responses.Message;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.claims.Adapter.BoardingAdapter;
import com.gardenex.easunmr.ui.claims.Model.BadModel;
import com.gardenex.easunmr.ui.claims.Model.ClaimData;
import com.gardenex.easunmr.ui.claims.Model.LeModel;
import com.gardenex.easunmr.ui.claims.Model.SendClaimReq;
import com.gardenex.easunmr.ui.claims.Model.TravelModel;
import com.gardenex.easunmr.ui.issuestatus.Activity_Issue_List_Update;
import com.gardenex.easunmr.ui.issuestatus.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoardingFragment extends Fragment {

    /**
     * The log tag is the simple name of Activity_Issue_List_Update, so log lines from this
     * fragment carry that name.
     */
    private static final String TAG = Activity_Issue_List_Update.class.getSimpleName();
    /**
     * Marks the chooser launched by showChooser; onActivityResult handles only results that carry
     * this code.
     */
    private static final int REQUEST_CODE = 28;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    ArrayList<BadModel> rowList = new ArrayList<>();
    private ImageView buttonInsert;
    private ImageView buttonNext;
    List<BadModel> claimRows;
    private Uri filePath1,filePath2,filePath3,filePath4;
    private Bitmap bitmap1,bitmap2,bitmap3,bitmap4;
    ViewPager viewPager;
    /**
     * Picked bill URIs in pick order. The same list object goes to every BoardingAdapter built
     * here and is the source for uploadFiles.
     */
    private ArrayList<Uri> bills;
    String finkmm;
    /**
     * These and the position fields below record the last value and row index given to each
     * setter; in this class nothing reads them except the log calls.
     */
    String finAmount,finFrom,finTo;
    int finFromPos,finToPos,finAmountPos,finkm;
    int finImgpos;
    Bitmap finBitmap;
    Button submit;
    ProgressDialog pDialog;
    SendClaimReq sendClaimReq;
    SessionManager sessionManager;
    private int PICK_IMAGE_REQUEST1 = 1;
    private int PICK_IMAGE_REQUEST2 = 2;
    private int PICK_IMAGE_REQUEST3 = 3;
    private int PICK_IMAGE_REQUEST4 = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.tab_boarding_loading, container, false);

        ButterKnife.bind(this, rootView);
        buttonInsert = rootView.findViewById(R.id.add_item);
        mRecyclerView = rootView.findViewById(R.id.bad_recycler);
        buttonNext = rootView.findViewById(R.id.next);
        // Both calendars take the current time here and are not reassigned in this class, so the
        // from and to dates sent by send fall on the same day.
        fromCalendar = Calendar.getInstance();
        sessionManager = new SessionManager();
        toCalendar = Calendar.getInstance();
        sendClaimReq = new SendClaimReq();

        // Seeds one blank row, so the form opens with a row to fill and claimRows.get(size - 1) in
        // send and insertItem always has an element.
        rowList.add(new BadModel());
        bills = new ArrayList<>();


        // The same dialog is shown during both the claim post and the file upload.
        pDialog = iFiveEngine.getProgDialog(getContext());
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getContext());
        // onActivityResult rebuilds this adapter with the same arguments after each picked file.
        mAdapter = new BoardingAdapter(getContext(), this, rowList, bills);


        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Aliases rowList, so rows added later also reach the request and the validation
        // checks.
        claimRows=rowList;
        submit = rootView.findViewById(R.id.submit_data);

        sessionManager = new SessionManager();
        sendClaimReq = new SendClaimReq();

        // Rows from earlier tabs come from the hosting activity's intent. getSerializableExtra
        // returns null when an extra is missing, so any of these three may be null.
        ArrayList<ClaimData> trainRows = (ArrayList<ClaimData>) getActivity().getIntent().getSerializableExtra("traindata");
        ArrayList<TravelModel> travelRows = (ArrayList<TravelModel>) getActivity().getIntent().getSerializableExtra("traveldata");

        ArrayList<LeModel> localRows = (ArrayList<LeModel>) getActivity().getIntent().getSerializableExtra("ledata");

        buttonInsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old size is the index the new row will take: with 3 rows, position is 3 and
                // the new row lands at index 3.
                int position = rowList.size();
                insertItem(position);
            }
        });
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager = getActivity().findViewById(R.id.pager);

                // Stores the live row list in the request, then moves the pager to page index 4,
                // which is the fifth page.
                sendClaimReq.setBadModels(claimRows);
                viewPager.setCurrentItem(4);
                Intent local=new Intent(getActivity(), OtherExpFragment.class);
                local.putExtra("baddata", (Serializable) claimRows);
                local.putExtra("traindata", trainRows);
                local.putExtra("traveldata", travelRows);
                local.putExtra("ledata", localRows);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                // Passes an empty mailId, which send forwards to uploadFiles as the id argument of
                // the upload call.
                send("");
            }
        });

        return rootView;
    }

    public void send(String mailId) {
        // Only the last row is checked here; earlier rows passed the same check when insertItem
        // appended a row after them. A field that holds an empty string is not null, so it passes.
        if (claimRows.get(claimRows.size() - 1).getLocation() != null
                && claimRows.get(claimRows.size() - 1).getDesc() != null
                && claimRows.get(claimRows.size() - 1).getAmount() != null) {
                pDialog.show();
                UserAPICall apiCallClaim = RetroFitEngine.getRetrofit().create(UserAPICall.class);
                sendClaimReq.setBadModels(claimRows);
                // The same "4" is sent again as a plain argument in uploadFiles.
                sendClaimReq.setSourse("4");
                sendClaimReq.setFromDate(iFiveEngine.myInstance.getSimpleCalenderDate(fromCalendar));
                sendClaimReq.setToDate(iFiveEngine.myInstance.getSimpleCalenderDate(toCalendar));


                Call<Message> call = apiCallClaim.sendClaim(sessionManager.getToken(getContext()),sendClaimReq);
                call.enqueue(new Callback<Message>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onResponse(Call<Message> call, Response<Message> response) {
                        // A reply that comes after the screen is gone is dropped.
                        if (getActivity() == null) return;
                        // Files upload only after the server replies with exactly "SUCCESS"; any
                        // other reply, or an error status with no body, is shown instead.
                        if (response.body() != null && "SUCCESS".equals(response.body().getMessage())) {
                            // The dialog is dismissed here and shown again at the start of
                            // uploadFiles.
                            pDialog.dismiss();
                            uploadFiles(mailId);
                        } else {
                            pDialog.dismiss();
                            // A reply with a body shows the server's message; a reply without one
                            // shows the HTTP status text.
                            Toast.makeText(getContext(), response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Message> call, Throwable t) {
                        if (getActivity() == null) return;
                        pDialog.dismiss();
                        Toast.makeText(getContext(), t.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
        } else Toast.makeText(getContext(), "All Fields Are Required", Toast.LENGTH_SHORT).show();
    }
    /**
     * Appends a blank row only when the last row has a location, a description and an amount.
     * position must be the old size, which the add button passes, because notifyItemInserted uses
     * it as the new row's index.
     */
    public void insertItem(int position) {
        if (claimRows.get(claimRows.size() - 1).getLocation() != null
                && claimRows.get(claimRows.size() - 1).getDesc() != null
                && claimRows.get(claimRows.size() - 1).getAmount() != null) {
        rowList.add(new BadModel());
            mAdapter.notifyItemInserted(position);
        } else {

            Toast.makeText(getContext(), "All Fields Are Required", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Writes a location into the row at that index of rowList, the same list claimRows points to.
     * An index outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public void setlocation(int finFromPos,String finFrom){
        this.finFromPos=finFromPos;
        this.finFrom = finFrom;

        rowList.get(finFromPos).setLocation(finFrom);

        Log.d("from", ""+this.finFrom);
    }
    /**
     * Same pattern as setlocation, for the row's description.
     */
    public void setDesc(int finToPos,String finTo){
        this.finToPos=finToPos;
        this.finTo = finTo;

        rowList.get(finToPos).setDesc(finTo);

        Log.d("to", ""+this.finTo);
    }
    /**
     * Same pattern again; the amount stays a String, which is the type BadModel's setter takes.
     */
    public void setAmount(int finAmountPos,String finAmount){
        this.finAmountPos=finAmountPos;
        this.finAmount = finAmount;

        rowList.get(finAmountPos).setAmount(finAmount);
        Log.d("amount", ""+this.finAmount);
    }

    Calendar fromCalendar;
    private Calendar toCalendar;
    /**
     * imgpos is ignored; every pick goes to the shared bills list.
     */
    public void showChooser(int imgpos) {
        // FileUtils builds the get-content intent, and the chooser lets the user pick which app
        // supplies the file.
        Intent target = FileUtils.createGetContentIntent();
        Intent intent = Intent.createChooser(target, getString(R.string.chooser_title));
        // If no app can handle the intent, the exception is caught and nothing happens, with no
        // message to the user.
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
        }


    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A multi-select result arrives as ClipData and is handled first; a single pick comes
        // through getData.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getClipData() != null) {
                    int count = data.getClipData().getItemCount();
                    int currentItem = 0;
                    while (currentItem < count) {
                        // Each item is appended to bills, and a fresh BoardingAdapter is built and
                        // set after each one, so picking 3 files builds 3 adapters and the last
                        // one stays.
                        Uri imageUri = data.getClipData().getItemAt(currentItem).getUri();
                        currentItem = currentItem + 1;
                        Log.d("Uri Selected", imageUri.toString());
                        try {
                            // The path is only logged, but bills.add comes after this call, so a
                            // URI whose lookup throws is logged as an error and skipped.
                            String path = FileUtils.getPath(getContext(), imageUri);
                            Log.d("Multiple File Selected", path);
                            bills.add(imageUri);
                            // Replacing mAdapter also redirects later notifyItemInserted calls
                            // from insertItem to the new adapter.
                            mAdapter = new BoardingAdapter(getContext(), this, rowList, bills);
                            mRecyclerView.setLayoutManager(mLayoutManager);
                            mRecyclerView.setAdapter(mAdapter);
                        } catch (Exception e) {
                            Log.e(TAG, "File select error", e);
                        }
                    }

                } else if (data.getData() != null) {
                    Uri uri = data.getData();
                    Log.i(TAG, "Uri = " + uri.toString());
                    try {
                        String path = FileUtils.getPath(getContext(), uri);
                        Log.d("Single File Selected", path);
                        // Same steps as for one ClipData item: append the URI, then rebuild and
                        // set the adapter.
                        bills.add(uri);
                        mAdapter = new BoardingAdapter(getContext(), this, rowList, bills);
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        mRecyclerView.setAdapter(mAdapter);
                        Log.d("sizses", "" + bills.size());

                    } catch (Exception e) {
                        Log.e(TAG, "File select error", e);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void uploadFiles(String id) {
        pDialog.show();
        List<MultipartBody.Part> files = new ArrayList<MultipartBody.Part>();
        if (bills != null) {
            // One part per bill, all under the name "files[]" and in pick order; an empty bills
            // list sends no file parts.
            for (int index = 0; index < bills.size(); index++) {
                files.add(prepareFilePart("files[]", bills.get(index)));
            }
        }

        // The description part carries the literal text "files[]".
        RequestBody desc = createPartFromString("files[]");
        // The trailing "1" sent as ticketGenerateId is a fixed form value.
        RequestBody ticketGenerateId = createPartFromString("1");
        UserAPICall apiCall = RetroFitEngine.getRetrofit().create(UserAPICall.class);

        // The arguments are the token, the id passed in from send, the same "4" source used in
        // send, the description part, the file parts and the ticket part.
        Call<Message> call = apiCall.uploadFiles(sessionManager.getToken(getContext()), id, "4", desc, files,ticketGenerateId);
        RequestBody img = createPartFromString("1");
        call.enqueue(new Callback<Message>() {
            @Override
            public void onResponse(Call<Message> call, Response<Message> response) {
                if (getActivity() == null) return;
                // A null body (an error status) falls through to the else branch.
                if (response.body() != null && response.body().getMessage() != null) {
                    // Any non-null message counts as success here, unlike send, which needs
                    // exactly "SUCCESS".
                    Toast.makeText(getContext(), "Success", Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                    // Success moves the pager to page index 4, the last of the five tabs ClaimNew
                    // sets up.
                    viewPager = getActivity().findViewById(R.id.pager);
                    viewPager.setCurrentItem(4);

                } else {
                    pDialog.dismiss();
                    // response.message() is the HTTP status text, not a message from the server.
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Message> call, Throwable t) {
                if (getActivity() == null) return;
                pDialog.dismiss();
                Toast.makeText(getContext(), t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Looks up the File through FileUtils and reads the content type from the content resolver.
     * The part is named partName and carries the file's own name.
     */
    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {
        // use the FileUtils to get the actual file by uri
        File file = FileUtils.getFile(getContext(), fileUri);
        // create RequestBody instance from file
        String type= getActivity().getContentResolver().getType(fileUri);
        // A provider that reports no type gives a part with no content type.
        RequestBody requestFile =
                RequestBody.create(
                        type == null ? null : MediaType.parse(type),
                        file
                );

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Wraps a plain string as a multipart/form-data body for a text field.
     */
    @NonNull
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MultipartBody.FORM, descriptionString);
    }

    /**
     * Builds eight ClaimData rows whose amounts are the strings "0" through "7".
     */
    private ArrayList<ClaimData> populateList() {
        ArrayList<ClaimData> list = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            ClaimData data = new ClaimData();
            data.setAmount(String.valueOf(i));
            list.add(data);
        }
        return list;
    }
}
