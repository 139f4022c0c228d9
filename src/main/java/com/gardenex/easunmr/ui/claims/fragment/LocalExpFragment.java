/*
 * Collects local expense rows in a list screen, posts them as a claim and then uploads picked bill
 * files. Each row is a LeModel in rowList, which claimRows also points to; the public setters
 * write a row's description, to and amount by position, and insertItem only adds a new row once
 * the last row has all three filled. Submit calls send, which posts every row with source "3";
 * only a "SUCCESS" reply leads on to uploadFiles, which sends the shared bills list as multipart
 * parts. Files reach bills through showChooser and onActivityResult, and one progress dialog spans
 * both network calls.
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

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.datas.models.responses.Message;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.claims.Adapter.LocalExpAdapter;
import com.gardenex.easunmr.ui.claims.Model.ClaimData;
import com.gardenex.easunmr.ui.claims.Model.LeModel;
import com.gardenex.easunmr.ui.claims.Model.SendClaimReq;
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

public class LocalExpFragment extends Fragment
{
    /**
     * Hold the most recent position and value written by each setter; every setter call overwrites
     * them.
     */
    String finFrom, finTo, finAmount;
    int finFromPos, finToPos, finAmountPos, finImgpos;
    Calendar fromCalendar;
    private Calendar toCalendar;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private static final String TAG = Activity_Issue_List_Update.class.getSimpleName();
    /**
     * These URI, bitmap and request-code fields are not read or written by any method shown here.
     */
    private Uri filePath1,filePath2,filePath3,filePath4;
    List<LeModel> claimRows;
    ArrayList<LeModel> rowList = new ArrayList<>();
    private Bitmap bitmap1,bitmap2,bitmap3,bitmap4;
    private int PICK_IMAGE_REQUEST1 = 1;
    private int PICK_IMAGE_REQUEST2 = 2;
    private int PICK_IMAGE_REQUEST3 = 3;
    private int PICK_IMAGE_REQUEST4 = 4;
    /**
     * Passed to startActivityForResult in showChooser; onActivityResult only handles results that
     * carry this code.
     */
    private static final int REQUEST_CODE = 28;
    /**
     * URIs of picked files, shared by all rows; onActivityResult appends to it and uploadFiles
     * turns each entry into a part, in list order.
     */
    private ArrayList<Uri> bills;
    private ImageView buttonInsert,buttonNext;
    ViewPager viewPager;
    Button submit;
    String finkmm;
    int finkm;
    Bitmap finBitmap;
    SendClaimReq sendClaimReq;
    SessionManager sessionManager;
    /**
     * One dialog for both network steps: send shows it, and uploadFiles shows it again after send
     * has dismissed it.
     */
    ProgressDialog pDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.tab_local_exp, container, false);
        buttonInsert = view.findViewById(R.id.add_item);
        buttonNext = view.findViewById(R.id.next);
        //getting the recyclerview from xml
        mRecyclerView = view.findViewById(R.id.local_recycler);


        // claimRows and rowList are the same list object, so rows added by insertItem and
        // values written by the setters are what send() validates and posts.
        claimRows = rowList;
        fromCalendar = Calendar.getInstance();
        sessionManager = new SessionManager();
        toCalendar = Calendar.getInstance();
        // The dialog comes from the shared engine instance and is built against this fragment's
        // context.
        pDialog = iFiveEngine.myInstance.getProgDialog(getContext());

        // Starts the list with one empty row, so claimRows.get(size - 1) in send and insertItem
        // always finds a last row; on an empty list that call would throw.
        rowList.add(new LeModel());
        bills = new ArrayList<>();

        submit = view.findViewById(R.id.submit_data);
        sessionManager = new SessionManager();
        sendClaimReq = new SendClaimReq();


        mRecyclerView.setHasFixedSize(true);

        //creating recyclerview layout manager
        mLayoutManager = new LinearLayoutManager(getContext());

        //setting layout manager to recyclerview
        mAdapter = new LocalExpAdapter(getContext(), LocalExpFragment.this, rowList, bills);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The train and travel rows come from the host activity's intent extras; the Next listener
        // captures them, and they are null when the extra is absent.
        ArrayList trainRows = (ArrayList) getActivity().getIntent().getSerializableExtra("traindata");
        ArrayList travelRows = (ArrayList) getActivity().getIntent().getSerializableExtra("traveldata");


        buttonInsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size before the insert is the position the new row takes. For example, with
                // 2 rows the index is 2, the row lands at position 2, and notifyItemInserted(2)
                // matches it.
                final int index = rowList.size();
                insertItem(index);
            }
        });

        buttonNext.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager is looked up in the host activity on every click and moved to page
                // index 3.
                viewPager = getActivity().findViewById(R.id.pager);
                viewPager.setCurrentItem(3);
                Intent intent = new Intent(getActivity(), ClaimNew.class);

                // claimRows is an ArrayList, so the Serializable cast holds.
                intent.putExtra("ledata", (Serializable) claimRows);
                intent.putExtra("traindata", trainRows);
                intent.putExtra("traveldata", travelRows);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                // Submit always passes an empty mailId, which send later hands on to uploadFiles
                // unchanged.
                send("");
            }
        });




        return view;
    }
    /**
     * Sends all rows of claimRows with source "3" and the dates from fromCalendar and
     * toCalendar, which are set to the current time in onCreateView.
     */
    public void send(String mailId){
        // Only the last row is checked, and only for null; a field is null until its setter has
        // run, so an empty string passes. For example, if row 1 of rows 0 and 1 has no amount, a
        // toast appears and nothing is sent.
        if (claimRows.get(claimRows.size()-1).getDescription() == null || claimRows.get(claimRows.size()-1).getTo() == null || claimRows.get(claimRows.size()-1).getAmount() == null){
            Toast.makeText(getContext(), "All Fields Are Required", Toast.LENGTH_SHORT).show();
        }else {
            // The dialog opens before the async call; each callback branch that runs while the
            // activity exists dismisses it.
            pDialog.show();
            UserAPICall userAPICall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
            sendClaimReq.setLeModels(claimRows);
            sendClaimReq.setSourse("3");
            sendClaimReq.setFromDate(iFiveEngine.myInstance.getSimpleCalenderDate(fromCalendar));
            sendClaimReq.setToDate(iFiveEngine.myInstance.getSimpleCalenderDate(toCalendar));

            // The session token goes with the request. Retrofit on Android delivers these
            // callbacks on the main thread, which is why they can show toasts directly.
            userAPICall.sendClaim(sessionManager.getToken(getContext()), sendClaimReq).enqueue(new Callback<Message>() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onResponse(Call<Message> call, final Response<Message> response) {
                    // A reply that comes after the screen is gone is dropped.
                    if (getActivity() == null) return;
                    // Any other answer, or an error status with no body, closes the dialog and is
                    // shown.
                    if (response.body() != null && response.body().getMessage().equals("SUCCESS")) {
                        pDialog.dismiss();
                        // Files go up only after the claim rows are accepted, so a failed claim
                        // never uploads bills.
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
                    Toast.makeText(getContext(), t.toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    public void insertItem(int index) {

        if (claimRows.get(claimRows.size()-1).getDescription() == null || claimRows.get(claimRows.size()-1).getTo() == null || claimRows.get(claimRows.size()-1).getAmount() == null){
            Toast.makeText(getContext(), "All Fields Are Required", Toast.LENGTH_SHORT).show();
        }else {
            rowList.add(new LeModel());
            // The new row only appears when the adapter is told about the insert at its exact
            // position.
            mAdapter.notifyItemInserted(index);
        }




    }
    /**
     * pos is a row position from the adapter and must be within rowList, or get(pos) throws;
     * this setter stores the value as the row's description.
     */
    public void setDescription(int pos, String value){
        finFromPos = pos;
        finFrom = value;
        rowList.get(finFromPos).setDescription(finFrom);
        Log.d("from",""+finFrom);
    }

    /**
     * Same pattern as setDescription, writing the row's to value; pos must be a valid index into
     * rowList.
     */
    public void setToData(int pos, String value){
        finToPos = pos;
        finTo = value;
        rowList.get(finToPos).setTo(finTo);
        Log.d("to",""+finTo);
    }
    /**
     * For example, setAmount(1, "250") stores "250" on row 1, which send then checks if row 1 is
     * the last row.
     */
    public void setAmount(int pos, String value){
        finAmountPos = pos;
        finAmount = value;
        rowList.get(finAmountPos).setAmount(finAmount);
        Log.d("amount",""+finAmount);
    }

    /**
     * pos is not used; every picked file goes into one shared list for all rows, not into a
     * row-specific slot.
     */
    public void showChooser(int pos) {
        // Use the GET_CONTENT intent from the utility class
        Intent target = FileUtils.createGetContentIntent();
        // Create the chooser Intent
        Intent intent = Intent.createChooser(
                target, getString(R.string.chooser_title));
        // Whatever the user picks returns through onActivityResult under REQUEST_CODE.
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            // no app can handle the chooser; ignored
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK){
            // Clip data is present when several items were picked at once; otherwise a single pick
            // arrives through getData.
            if (data.getClipData() != null) {
                int count = data.getClipData().getItemCount();
                int currentItem = 0;
                while (currentItem < count) {
                    Uri imageUri = data.getClipData().getItemAt(currentItem).getUri();
                    Log.d("Uri Selected", imageUri.toString());
                    try {
                        // getPath runs before bills.add inside the try, so if it throws, that file
                        // is logged as an error and is not added.
                        Log.d("Multiple File Selected", FileUtils.getPath(getContext(), imageUri));
                        bills.add(imageUri);
                        // A new adapter is built per added file so the list shows the updated
                        // bills; with n files picked at once, n adapters are created in turn.
                        mAdapter = new LocalExpAdapter(getContext(), LocalExpFragment.this, rowList, bills);
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        mRecyclerView.setAdapter(mAdapter);

                    } catch (Exception e) {
                        Log.e(TAG, "File select error", e);
                    }


                    currentItem = currentItem + 1;

                }
            } else if (data.getData() != null) {
                // This is the case where a user would select just one picture
                Uri uri = data.getData();
                Log.i(TAG, "Uri = " + uri.toString());
                try {
                    // As in the multi-pick branch, a failing getPath skips the add and the adapter
                    // rebuild.
                    Log.d("Single File Selected", FileUtils.getPath(getContext(), uri));
                    bills.add(uri);
                    mAdapter = new LocalExpAdapter(getContext(), LocalExpFragment.this, rowList, bills);
                    mRecyclerView.setLayoutManager(mLayoutManager);
                    mRecyclerView.setAdapter(mAdapter);
                    Log.d("sizses",""+bills.size());
                } catch (Exception e) {
                    Log.e(TAG, "File select error", e);
                }
            }
        }
        // The superclass sees every result, including request codes this method does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void uploadFiles(String mailId) {
        // The dialog is shown again because send dismissed it before calling this method.
        pDialog.show();

        // create list of file parts (photo, video, ...)
        List<MultipartBody.Part> parts = new ArrayList<>();
        // bills is assigned in onCreateView, so the check only matters if this runs before the
        // view exists. With zero bills the request still goes out with an empty parts list.
        if (bills != null) {
            for (int i = 0; i < bills.size(); i++) {
                // create part for file (photo, video, ...)
                parts.add(prepareFilePart("files[]", bills.get(i)));
            }
        }

        createPartFromString(String.valueOf(claimRows));
        // The description body carries the literal text "files[]", and the ticket body carries
        // "1".
        RequestBody description = createPartFromString("files[]");
        RequestBody ticketGenerateId = createPartFromString("1");
        RequestBody reason = createPartFromString(String.valueOf("5"));
        RequestBody inProgress = createPartFromString(String.valueOf(""));
        RequestBody doc_no = createPartFromString(String.valueOf(""));


        // finally, execute the request
        UserAPICall userAPICall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
        // The request carries the token, mailId, source "3", the description body, the file parts
        // and the ticket body.
        userAPICall.uploadFiles(sessionManager.getToken(getContext()), mailId, "3", description, parts, ticketGenerateId).enqueue(new Callback<Message>() {
            @Override
            public void onResponse(Call<Message> call, Response<Message> response) {
                if (getActivity() == null) return;
                // Any non-null message counts as success here, unlike send, which needs exactly
                // "SUCCESS". On success the pager moves to page 3.
                if (response.body() != null && response.body().getMessage() != null){
                    pDialog.dismiss();
                    Toast.makeText(getContext(), "Success", Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                    viewPager = getActivity().findViewById(R.id.pager);
                    viewPager.setCurrentItem(3);
                }else {
                    pDialog.dismiss();
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Message> call, Throwable t) {
                // A failure after the screen is gone is dropped; otherwise the dialog closes and
                // the throwable's text is shown.
                if (getActivity() == null) return;
                pDialog.dismiss();
                Toast.makeText(getContext(), t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The MIME type comes from the content resolver for the Uri (none when it reports none), and
     * the part keeps the file's own name as its filename.
     */
    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {
        // use the FileUtils to get the actual file by uri
        File file = FileUtils.getFile(getContext(), fileUri);

        // create RequestBody instance from file
        String type = getActivity().getContentResolver().getType(fileUri);
        // OkHttp accepts a null media type, and the file's bytes are read when the request body is
        // written.
        RequestBody requestFile = RequestBody.create(
                type == null ? null : MediaType.parse(type),
                file
        );
        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }


    /**
     * Wraps plain text as a multipart/form-data body, for the non-file fields of uploadFiles.
     */
    @NonNull
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MultipartBody.FORM, descriptionString);
    }

    /**
     * Builds 8 ClaimData entries whose amounts are "0" through "7", one per loop pass from i = 0
     * to i = 7.
     */
    private ArrayList<ClaimData> populateList(){

        ArrayList<ClaimData> list = new ArrayList<>();

        for(int i = 0; i < 8; i++){
            ClaimData dummyData = new ClaimData();
            dummyData.setAmount(String.valueOf(i));

            list.add(dummyData);
        }

        return list;
    }


}
