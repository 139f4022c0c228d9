/*
 * Collects other-expense rows and picked bill files, then posts them in two steps. The
 * RecyclerView adapter shares rowList and bills with this fragment and writes typed text back by
 * row position through setDescription and setAmount. showChooser starts the picker, and
 * onActivityResult appends the chosen Uris to bills. Submitting first sends the rows as a claim;
 * only when the server answers "SUCCESS" are the bills uploaded as multipart parts, with the
 * progress dialog shown during each call.
 */
package com.gardenex.easunmr.ui.claims.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.datas.models.responses.Message;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.claims.Adapter.OtherExpAdapter;
import com.gardenex.easunmr.ui.claims.Model.OtherModel;
import com.gardenex.easunmr.ui.claims.Model.SendClaimReq;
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
 * Last tab of ClaimNew: other expense rows (description, amount) and their bills, sent with
 * source "5".
 */
public class OtherExpFragment extends Fragment {

    /**
     * Tags the picker request so onActivityResult acts only on its own result.
     */
    private static final int REQUEST_CODE = 28;
    /**
     * The adapter edits this same list instance. As a field it outlives a rebuilt view, so typed
     * rows are kept.
     */
    private final ArrayList<OtherModel> rowList = new ArrayList<>();
    /**
     * Every file picked on this tab, shared by all rows. It is uploaded only after the claim is
     * accepted.
     */
    private final ArrayList<Uri> bills = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private ProgressDialog pDialog;
    private final SessionManager sessionManager = new SessionManager();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_other_exp, container, false);
        mRecyclerView = view.findViewById(R.id.other_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        pDialog = iFiveEngine.getProgDialog(getContext());
        // Seeding one blank row keeps rowList non-empty, which lastRowComplete needs for get(size
        // - 1). The isEmpty check stops a second blank row being added when the view is rebuilt.
        if (rowList.isEmpty()) {
            rowList.add(new OtherModel());
        }
        setAdapter();
        view.findViewById(R.id.add_item).setOnClickListener(v -> {
            // A row is added only when the last row has both fields set. After the add, a size of
            // 3 gives notifyItemInserted(2), the new last index.
            if (lastRowComplete()) {
                rowList.add(new OtherModel());
                mRecyclerView.getAdapter().notifyItemInserted(rowList.size() - 1);
            }
        });
        view.findViewById(R.id.submit_data).setOnClickListener(v -> send());
        return view;
    }

    /**
     * A fresh adapter is built on each call, so every row and every bill is bound again.
     */
    private void setAdapter() {
        mRecyclerView.setAdapter(new OtherExpAdapter(getContext(), this, rowList, bills));
    }

    /**
     * Only the last row is checked, because each earlier row had to pass this check before a row
     * could be added after it. A field counts as missing only while it is null, so an empty string
     * passes.
     */
    private boolean lastRowComplete() {
        OtherModel last = rowList.get(rowList.size() - 1);
        if (last.getDescription() == null || last.getAmount() == null) {
            Toast.makeText(getContext(), "All Fields Are Required", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * pos must be a valid index into rowList, or get throws IndexOutOfBoundsException.
     */
    public void setDescription(int pos, String description) {
        rowList.get(pos).setDescription(description);
    }

    public void setAmount(int pos, String amount) {
        rowList.get(pos).setAmount(amount);
    }

    public void showChooser(int pos) {
        Intent intent = Intent.createChooser(FileUtils.createGetContentIntent(), getString(R.string.chooser_title));
        // If no installed app handles the chooser, the exception is caught and the tap does
        // nothing.
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            // no app can pick a file
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A multi-select pick arrives as ClipData and a single pick through getData, so
            // ClipData is read first. Picking the same file twice adds it twice.
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    bills.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                bills.add(data.getData());
            }
            // Rebuilding the adapter lets it see the newly added bills.
            setAdapter();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void send() {
        if (!lastRowComplete()) {
            return;
        }
        pDialog.show();
        Calendar today = Calendar.getInstance();
        SendClaimReq sendClaimReq = new SendClaimReq();
        sendClaimReq.setOtherModels(rowList);
        // The claim goes out with source "5", and both its from and to dates are set to today's
        // date.
        sendClaimReq.setSourse("5");
        sendClaimReq.setFromDate(iFiveEngine.myInstance.getSimpleCalenderDate(today));
        sendClaimReq.setToDate(iFiveEngine.myInstance.getSimpleCalenderDate(today));
        UserAPICall apiCall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
        apiCall.sendClaim(sessionManager.getToken(getContext()), sendClaimReq).enqueue(new Callback<Message>() {
            @Override
            public void onResponse(Call<Message> call, Response<Message> response) {
                // The dialog is closed here, and uploadFiles shows it again for the second call.
                pDialog.dismiss();
                // The match is exact and case-sensitive. Any other message is shown as a toast,
                // and a null body ends silently with the dialog closed.
                if (response.body() != null && "SUCCESS".equals(response.body().getMessage())) {
                    uploadFiles();
                } else if (response.body() != null) {
                    Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Message> call, Throwable t) {
                pDialog.dismiss();
                Toast.makeText(getContext(), "Network Problem", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void uploadFiles() {
        pDialog.show();
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Each bill becomes one "files[]" part, typed by the ContentResolver and named after the
        // local file. With no bills the parts list is empty and the call is still made.
        for (Uri uri : bills) {
            File file = FileUtils.getFile(getContext(), uri);
            RequestBody body = RequestBody.create(MediaType.parse(getActivity().getContentResolver().getType(uri)), file);
            parts.add(MultipartBody.Part.createFormData("files[]", file.getName(), body));
        }
        UserAPICall apiCall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
        apiCall.uploadFiles(sessionManager.getToken(getContext()), "", "5", RequestBody.create(MultipartBody.FORM, "files[]"),
                parts, RequestBody.create(MultipartBody.FORM, "1")).enqueue(new Callback<Message>() {
            @Override
            public void onResponse(Call<Message> call, Response<Message> response) {
                pDialog.dismiss();
                // Any non-null body counts as success whatever its message. A null body shows the
                // HTTP status message instead.
                Toast.makeText(getContext(), response.body() != null ? "Success" : response.message(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<Message> call, Throwable t) {
                pDialog.dismiss();
                Toast.makeText(getContext(), t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
