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

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.datas.models.responses.Message;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.claims.Adapter.TravelBetaAdapter;
import com.gardenex.easunmr.ui.claims.Model.ClaimData;
import com.gardenex.easunmr.ui.claims.Model.SendClaimReq;
import com.gardenex.easunmr.ui.claims.Model.TravelModel;
import com.gardenex.easunmr.ui.issuestatus.Activity_Issue_List_Update;
import com.gardenex.easunmr.ui.issuestatus.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment for entering travel claim rows and attaching files. The rows are held in rowList
 * and the chosen file URIs in bills. The same two lists are shared with TravelBetaAdapter, so
 * any change to them shows up in the adapter.
 */
public class TravelBetaFragment extends Fragment {
    ArrayList<TravelModel> rowList = new ArrayList<>();

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    ViewPager viewPager;

    private ImageView buttonInsert,buttonNext;

    private static final String TAG =
            Activity_Issue_List_Update.class.getSimpleName();

    private static final int REQUEST_CODE = 28;
    private ArrayList<Uri>bills;

    Calendar fromCalendar;
    private Calendar toCalendar;

    Button submit;
    SessionManager sessionManager;
    ProgressDialog pDialog;
    SendClaimReq sendClaimReq;
    private int PICK_IMAGE_REQUEST1 = 1;
    private int PICK_IMAGE_REQUEST2 = 2;
    private int PICK_IMAGE_REQUEST3 = 3;
    private int PICK_IMAGE_REQUEST4 = 4;

    List<TravelModel> claimRows;


    String finFrom,finTo,finAmount,finkmm;
    int finFromPos,finToPos,finAmountPos,finkm,finImgpos;

    Bitmap finBitmap;

    private Uri filePath1,filePath2,filePath3,filePath4;
    private Bitmap bitmap1,bitmap2,bitmap3,bitmap4;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab_travel_beta, container, false);
        buttonInsert = v.findViewById(R.id.add_item);
        mRecyclerView = v.findViewById(R.id.travel_recycler);
        buttonNext = v.findViewById(R.id.next);
        submit = v.findViewById(R.id.submit_data);

        pDialog = iFiveEngine.myInstance.getProgDialog(getContext());


         bills = new ArrayList<>();

        fromCalendar = Calendar.getInstance();
        sessionManager = new SessionManager();

        toCalendar = Calendar.getInstance();
        sendClaimReq = new SendClaimReq();




        // The list starts with one blank row. The size() - 1 lookups in the insert and submit
        // handlers depend on this, because they would throw on an empty list.
        rowList.add(new TravelModel());



        final ArrayList trainRows = (ArrayList) getActivity().getIntent().getSerializableExtra("traindata");
        Log.d("modell12345", "" + trainRows);

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getContext());

        // specify an adapter
        mAdapter = new TravelBetaAdapter(getContext(),this, rowList,bills);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);



        // claimRows is the same list object as rowList, not a copy. Rows added by insertItem
        // or edited by setFromTA, setToData and setAmount are therefore the rows checked and sent
        // by send.
        claimRows = rowList;
        SendClaimReq example = new SendClaimReq();
        example.getClaimData();
        example.getFromDate();

        Log.d("modell1234", "" + example.getClaimData());
        Log.d("modell123", "" + example.getFromDate());

        buttonInsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the last row is checked. A new row is added only after it has from, to and
                // amount set, so the earlier rows were already checked when they were last.
                if (claimRows.get(claimRows.size() - 1).getFrom() != null && claimRows.get(claimRows.size() - 1).getTo() != null && claimRows.get(claimRows.size() - 1).getAmount() != null) {
                    int  position = rowList.size();

                    // The old size is the index of the row about to be appended. For example, with
                    // 2 rows the new row goes in at position 2.
                    insertItem(position);


                } else {
                    Toast.makeText(getContext(), "All Fields Are Required", Toast.LENGTH_SHORT).show();

                }

            }
        });



        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                viewPager = getActivity().findViewById(R.id.pager);
                viewPager.setCurrentItem(2);
                Intent intent = new Intent(getActivity(), ClaimNew.class);
                intent.putExtra("traveldata", "Alex");
                intent.putExtra("traindata", trainRows);

            }
        });


        submit.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {

                send("");

            }
        });


        return v;
    }



    /**
     * Sends the claim first. Files are uploaded only when the server message equals "SUCCESS". Any
     * other message, or an error, closes the progress dialog and is shown.
     */
    public void send(String mailId) {

        if (claimRows.get(claimRows.size() - 1).getFrom() != null && claimRows.get(claimRows.size() - 1).getTo() != null && claimRows.get(claimRows.size() - 1).getAmount() != null) {
            pDialog.show();

            UserAPICall apiCall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
            // The whole row list is sent, including the last row that was just checked.
            sendClaimReq.setTravelModels(claimRows);
            sendClaimReq.setSourse("2");

            sendClaimReq.setFromDate(iFiveEngine.myInstance.getSimpleCalenderDate(fromCalendar));
            sendClaimReq.setToDate(iFiveEngine.myInstance.getSimpleCalenderDate(toCalendar));
            apiCall.sendClaim(sessionManager.getToken(getContext()),
                    sendClaimReq).enqueue(new retrofit2.Callback<Message>() {

                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onResponse(@NonNull Call<Message> call, @NonNull Response<Message> response) {
                    // A reply that comes after the screen is gone is dropped.
                    if (getActivity() == null) return;

                    // response.body() is null for HTTP error responses; those, like any message
                    // other than "SUCCESS", are shown instead.
                    if (response.body() != null && "SUCCESS".equals(response.body().getMessage())) {
                        pDialog.dismiss();
                        // The same value mailId is passed on as the upload's claim argument. The submit
                        // button always passes an empty string.
                        uploadFiles(mailId);


                    } else {
                        pDialog.dismiss();
                        Toast.makeText(getContext(), response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(@NonNull Call<Message> call, @NonNull Throwable t) {
                    if (getActivity() == null) return;
                    pDialog.dismiss();
                    Toast.makeText(getContext(), t.toString(), Toast.LENGTH_SHORT).show();

                }
            });


        } else {
            Toast.makeText(getContext(), "All Fields Are Required", Toast.LENGTH_SHORT).show();

        }


    }

    /**
     * pos must be a valid index into rowList, or get(pos) throws. The fin* fields only keep
     * the most recent edit and are used here just for logging.
     */
    public void setFromTA(int pos, String s) {
        finFromPos = pos;
        finFrom = s;
        rowList.get(pos).setFrom(s);
        Log.d("from", "" + finFrom);
    }

    public void setToData(int pos, String s) {
        finToPos = pos;
        finTo = s;
        rowList.get(pos).setTo(s);
        Log.d("to", "" + finTo);

    }

    public void setAmount(int pos, String s) {
        finAmountPos = pos;
        finAmount = s;
        rowList.get(pos).setAmount(s);
        Log.d("amount", "" + finAmount);

    }


    /**
     * position must equal the index of the appended row, so the adapter animates the right slot.
     */
    public void insertItem(int position) {
        rowList.add(new TravelModel());
        mAdapter.notifyItemInserted(position);
    }


    /**
     * The result comes back to onActivityResult under REQUEST_CODE. If no app can handle the
     * chooser, the exception is caught and nothing happens.
     */
    public void showChooser(int position) {
        // Use the GET_CONTENT intent from the utility class
        Intent target = FileUtils.createGetContentIntent();
        // Create the chooser Intent
        Intent intent = Intent.createChooser(
                target, getString(R.string.chooser_title));
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
        }



    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case REQUEST_CODE:

                // If the file selection was successful
                if (resultCode == Activity.RESULT_OK) {

                    // Picking several files returns them in ClipData, while picking one returns
                    // them through getData. Both branches are needed to cover both cases.
                    if (data.getClipData() != null) {

                        int count = data.getClipData().getItemCount();

                        int currentItem = 0;
                        while (currentItem < count) {
                            Uri fileUri = data.getClipData().getItemAt(currentItem).getUri();


                            Log.d("Uri Selected", fileUri.toString());

                            try {
                                // Get the file path from the URI
                                final String path = FileUtils.getPath(getContext(), fileUri);
                                // Log.d throws if path is null. The catch block then skips this
                                // URI, so it is never added to bills.
                                Log.d("Multiple File Selected", path);
                                bills.add(fileUri);


                                // The adapter is rebuilt after every file so the list shows the
                                // new attachment. Any state held only inside the adapter is reset
                                // when this happens.
                                mAdapter = new TravelBetaAdapter(getContext(), this, rowList, bills);
                                mRecyclerView.setLayoutManager(mLayoutManager);
                                mRecyclerView.setAdapter(mAdapter);

                            } catch (Exception e) {
                                Log.e(TAG, "File select error", e);
                            }
                            currentItem = currentItem + 1;
                        }

                    } else if (data.getData() != null) {

                        // Get the URI of the selected file
                        final Uri uri = data.getData();
                        Log.i(TAG, "Uri = " + uri.toString());
                        try {
                            // Get the file path from the URI
                            final String path = FileUtils.getPath(getContext(), uri);
                            Log.d("Single File Selected", path);
                            bills.add(uri);


                            mAdapter = new TravelBetaAdapter(getContext(), this, rowList, bills);
                            mRecyclerView.setLayoutManager(mLayoutManager);
                            mRecyclerView.setAdapter(mAdapter);
                            Log.d("sizses", "" + bills.size());

                        } catch (Exception e) {
                            Log.e(TAG, "File select error", e);
                        }
                    }
                }
                break;

        }
        // Passed to the superclass for every request code, so results not handled here still reach
        // Fragment.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void uploadFiles(String mailId) {

        // Shown again here because send dismisses it before calling this method; every reply or
        // failure dismisses it.
        pDialog.show();

        List<MultipartBody.Part> partArrayList = new ArrayList<>();
        // Every chosen URI becomes its own "files[]" part. If no files were chosen, the list is
        // empty and the request is still sent.
        if(bills !=null) {
            for (int i = 0; i < bills.size(); i++) {
                partArrayList.add(prepareFilePart("files[]", bills.get(i)));
            }
        }
        RequestBody description = createPartFromString("files[]");
        RequestBody ticketGenerateId = createPartFromString("1");


        Call<Message> uploadCall = RetroFitEngine.getRetrofit().create(com.gardenex.easunmr.datas.models.remote.UserAPICall.class)
                .uploadFiles(sessionManager.getToken(getContext()), mailId, "2", description, partArrayList, ticketGenerateId);


        UserAPICall call1 = RetroFitEngine.getRetrofit().create(UserAPICall.class);
        createPartFromString(String.valueOf(sendClaimReq));



        uploadCall.enqueue(new Callback<Message>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<Message> call, @NonNull Response<Message> response) {
                if (getActivity() == null) return;

                // An HTTP error status gives a null body, which falls through to the else branch.
                if (response.body() != null && response.body().getMessage() != null) {
                    pDialog.dismiss();

                    Toast.makeText(getContext(), "Success", Toast.LENGTH_SHORT).show();
                    // Moves to page 2 of the activity's pager after a successful upload. This
                    // assumes the host activity has R.id.pager.
                    viewPager = getActivity().findViewById(R.id.pager);
                    viewPager.setCurrentItem(2);

                } else {
                    pDialog.dismiss();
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
     * The part's content type comes from the ContentResolver; a provider that reports no type
     * gives a part with no content type.
     */
    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {

        // use the FileUtils to get the actual file by uri
        File file = FileUtils.getFile(getContext(), fileUri);

        // create RequestBody instance from file
        String type = getActivity().getContentResolver().getType(fileUri);
        RequestBody requestFile =
                RequestBody.create(
                        type == null ? null : MediaType.parse(type),
                        file
                );

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }


    /**
     * Builds a multipart form text part from a plain string value.
     */
    @NonNull
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                okhttp3.MultipartBody.FORM, descriptionString);
    }


    /**
     * Builds 8 ClaimData rows whose amounts are "0" through "7".
     */
    private ArrayList<ClaimData> populateList() {
        ArrayList<ClaimData> ret = new ArrayList<ClaimData>();
        for (int i = 0; i < 8; i++) {
            ClaimData ds = new ClaimData();
            ds.setAmount(String.valueOf(i));
            ret.add(ds);
        }
        return ret;
    }
}
