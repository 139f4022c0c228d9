/*
 * Shows one assigned service issue from its intent extras and lets the engineer set its status,
 * fixed date, work description, spares and new attachments, then submit them. onCreate fills the
 * views, shows the existing attachment either as an image loaded by Glide or as a tappable file
 * name, and calls loadSpareList, which replaces listOfSpareResponse. On submit, three fields are
 * checked and addIssueStatus posts the update with every spare whose requested quantity is
 * non-zero. Only a reply that carries a message goes on to uploadFiles, which sends each Uri in
 * fileUris and then opens Activity_Issue_Status whatever the outcome. pDialog is shared: each
 * network step shows it and its callbacks dismiss it.
 */
package com.gardenex.easunmr.ui.issuestatus;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.realm_models.AllTown;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.datas.models.responses.Message;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.AttachmentPreview;
import com.gardenex.easunmr.ui.base.BaseActivity;
import com.gardenex.easunmr.ui.complaint.models.ProductList;
import com.gardenex.easunmr.ui.issuestatus.adapter.AttachAdapter;
import com.gardenex.easunmr.ui.issuestatus.adapter.ProductListSpinnerAdapter;
import com.gardenex.easunmr.ui.issuestatus.model.FileAttach;
import com.gardenex.easunmr.ui.issuestatus.model.IssueStatusUpdateRequest;
import com.gardenex.easunmr.ui.issuestatus.model.ListOfSpare;
import com.gardenex.easunmr.ui.issuestatus.model.ListOfSpareResponse;
import com.gardenex.easunmr.ui.issuestatus.model.SpareSelected;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for updating one issue. Extras must be set by the caller before launch, because onCreate
 * reads them once and later steps rely on the copied fields.
 */
public class Activity_Issue_List_Update extends BaseActivity {
    private static final String TAG = Activity_Issue_List_Update.class.getSimpleName();
    private RecyclerView mRecyclerView;
    /**
     * Replaced with a new AttachAdapter after each file pick, so the recycler view always holds
     * the latest instance.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Both are rebuilt on every tap of the spare count, and the done button dismisses whichever
     * dialog was built last.
     */
    AlertDialog.Builder spareDialogBuilder;
    AlertDialog spareDialog;
    @BindView(R.id.submit_issue_status)
    Button submitIssueStatus;
    @BindView(R.id.issue_status_product)
    TextView issueStatusProduct;
    @BindView(R.id.market_menu)
    LinearLayout marketMenu;

    @BindView(R.id.attachements)
    LinearLayout attaches;
    @BindView(R.id.spare_check)
    CheckBox spareCheck;
    @BindView(R.id.spare_count)
    TextView spareCount;
    @BindView(R.id.spare_radio)
    RadioButton spareRadio;
    @BindView(R.id.issue_status_customer)
    TextView issueStatusCustomer;
    @BindView(R.id.issue_status_descriptions)
    EditText issueStatusDescriptions;
    @BindView(R.id.issue_status_description)
    TextView issueStatusDescription;
    @BindView(R.id.issue_status_assingdate)
    TextView issueStatusAssingdate;
    @BindView(R.id.issue_status_issuefixeddate)
    TextView issueStatusIssuefixeddate;
    @BindView(R.id.attach_desc)
    TextView attach_desc;
    @BindView(R.id.issue_status_serialno)
    TextView issueStatusSerialno;
    @BindView(R.id.issue_status_type)
    TextView issueStatusType;
    @BindView(R.id.contact)
    TextView contacts;
    @BindView(R.id.issue_status_engineer)
    TextView issueStatusEngineer;
    /**
     * Its entries come from R.array.issue_status, and spinnerItemSelected maps the selected text
     * to statusId.
     */
    @BindView(R.id.issue_status_status)
    Spinner issueStatusStatus;
    SessionManager sessionManager;
    IssueStatusUpdateRequest issueStatusUpdateRequest;
    ProgressDialog pDialog;
    /**
     * Starts at the current time and holds the date shown as the fixed date; the date picker
     * writes into it.
     */
    Calendar assignDate;
    DatePickerDialog.OnDateSetListener assignDatePicker;
    /**
     * sampleid is passed to ProductListSpinnerAdapter. statusId stays 0 until "Pending" (1) or
     * "Finished" (2) is selected.
     */
    int sampleid = 0, statusId = 0;
    private ArrayList<Bitmap> bitmapArrayList;
    private List<AllTown> productsList;
    private List<ProductList> itemPurchaseLists;
    private List<FileAttach> claimData;
    /**
     * Shared with every AttachAdapter built here and uploaded in pick order by uploadFiles;
     * onActivityResult appends to it.
     */
    private ArrayList<Uri> fileUris;
    /**
     * Starts as an empty response so the field is never null, and loadSpareList swaps in the
     * server body when one arrives.
     */
    private ListOfSpareResponse listOfSpareResponse;

    @BindView(R.id.attachmentview)
    ImageView attachmentview;
    @BindView(R.id.pdfView)
    TextView pdfView;
    File file;
    /**
     * Rows of the attachment list. The same list object goes to the adapter, so adding to it here
     * shows up there after a notify call.
     */
    ArrayList<FileAttach> attachments = new ArrayList<>();

    /**
     * Copied from extras in onCreate. prod_id, engineer_id and issue_id must hold decimal
     * integers, because addIssueStatus parses them with Integer.parseInt.
     */
    String issue_id, engineer_id, customer_id, prod_id;
    /**
     * Ties the chooser started in showChooser to the matching case in onActivityResult.
     */
    private static final int REQUEST_CODE = 28;
    private ImageView buttonInsert;
    private ImageView buttonNext;
    /**
     * File name of the issue's existing attachment. Its last three characters pick how it is
     * shown, and it is appended to the upload folder URL for viewing and download.
     */
    String attachment;
    /**
     * The "type_id" extra overwrites this default in onCreate, and addIssueStatus parses it as an
     * integer.
     */
    String type_id = "0";

    /**
     * Binds the views, builds the attachment list and spinner, copies the extras into fields and
     * views, starts loading the existing attachment, and finally requests the spare list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.issue_list_spare_update);
        // Must follow setContentView; binding earlier would find none of the annotated views.
        ButterKnife.bind(this);
        productsList = new ArrayList<>();
        itemPurchaseLists = new ArrayList<>();
        fileUris = new ArrayList<>();
        // Created before the Glide load and loadSpareList below, because both show it straight
        // away.
        pDialog = iFiveEngine.myInstance.getProgDialog(this);
        assignDate = Calendar.getInstance();
        buttonInsert = findViewById(R.id.add_attach);
        mRecyclerView = findViewById(R.id.attach_recyclerview);
        listOfSpareResponse = new ListOfSpareResponse();
        claimData = new ArrayList<>();
        // The attachment list starts with one empty row, and each tap on the add button appends
        // another; closing an attachment removes its row.
        attachments.add(new FileAttach());
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        // The adapter gets the same attachments and fileUris lists, so insertItem and
        // onActivityResult change what it displays.
        mAdapter = new AttachAdapter(getBaseContext(), this, attachments, fileUris);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        sessionManager = new SessionManager();

        Intent intent = getIntent();
        String product = intent.getStringExtra("pro_name");
        String customer = intent.getStringExtra("cname");
        String description = intent.getStringExtra("desc");
        String assing_date = intent.getStringExtra("ass_date");
        String sNo = intent.getStringExtra("sNo");
        String types = intent.getStringExtra("type");
        type_id = intent.getStringExtra("type_id");
        String contact = intent.getStringExtra("contact");
        // Log.d throws on a null message, so a missing "ass_date" extra is logged as "null".
        Log.d("viswasss", "" + assing_date);
        String engineer = intent.getStringExtra("engineer");
        String fixed_date = intent.getStringExtra("assign_date");
        attachment = intent.getStringExtra("attachment");
        customer_id = intent.getStringExtra("customer_id");
        prod_id = intent.getStringExtra("prod_id");
        engineer_id = intent.getStringExtra("engineer_id");
        issue_id = intent.getStringExtra("issue_id");

        Log.d("viswa_isue_id", "" + issue_id);

        // The fixed date starts as today, so the fixed-date check in submitIssue passes unless the
        // text is cleared.
        issueStatusIssuefixeddate.setText(iFiveEngine.myInstance.getSimpleCalenderDate(assignDate));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.issue_status));
        issueStatusStatus.setAdapter(dataAdapter);

        // Takes the last three characters of the name: "photo.png" gives "png" and "report.pdf"
        // gives "pdf". The match is case-sensitive, so "PHOTO.JPG" gives "JPG", and "photo.jpeg"
        // gives "peg"; both fall through to the file-name display.
        String end = attachment.substring(attachment.length() - 3);

        // The progress dialog stays up until Glide calls one of the listener methods. Memory and
        // disk caching are both turned off, so each opening fetches the image again.
        if (end.equals("png")) {
            pDialog.show();
            pdfView.setVisibility(View.GONE);
            Glide.with(this)
                    .load(Uri.parse(RetroFitEngine.baseUrl + "public/uploads/issue/" + issue_id + "/" + attachment))
                    .apply(new RequestOptions().placeholder(R.drawable.noimage)
                            .error(R.drawable.noimage)).apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.centerCropTransform())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            pDialog.dismiss();
                            // Returning false lets Glide carry on with its own failure handling,
                            // so the error drawable is still shown.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            pDialog.dismiss();
                            // Returning false lets Glide set the drawable into attachmentview as
                            // usual.
                            return false;

                        }
                    })
                    .into(attachmentview);
        } else if (end.equals("jpg")) {
            pDialog.show();
            pdfView.setVisibility(View.GONE);
            Glide.with(this)
                    .load(Uri.parse(RetroFitEngine.baseUrl + "public/uploads/issue/" + issue_id + "/" + attachment))
                    .apply(new RequestOptions().placeholder(R.drawable.noimage)
                            .error(R.drawable.noimage)).apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.centerCropTransform())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            pDialog.dismiss();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            pDialog.dismiss();
                            return false;

                        }
                    })
                    .into(attachmentview);
        } else {
            // Anything that is not png or jpg is shown only as its file name. Tapping that name
            // starts the download in downloadAttachment.
            attachmentview.setVisibility(View.GONE);
            pdfView.setText(attachment);
        }

        issueStatusProduct.setText(product);
        issueStatusCustomer.setText(customer);
        issueStatusDescription.setText(description);
        // The assigned date comes from the "ass_date" extra and is shown through formatDateOnly;
        // this display text is what addIssueStatus later sends.
        issueStatusAssingdate.setText(iFiveEngine.myInstance.formatDateOnly(assing_date));
        issueStatusSerialno.setText(sNo);
        issueStatusType.setText(types);
        issueStatusEngineer.setText(engineer);
        contacts.setText(contact);

        // The picker's month is zero-based like Calendar.MONTH, so it is stored unchanged. The
        // fixed-date text is then redrawn from assignDate.
        assignDatePicker = (view1, year, month, dayOfMonth) -> {
            assignDate.set(Calendar.YEAR, year);
            assignDate.set(Calendar.MONTH, month);
            assignDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            issueStatusIssuefixeddate.setText(iFiveEngine.myInstance.getSimpleCalenderDate(assignDate));
        };

        // Passes the current size as the position, so the new row's index matches the one notified
        // in insertItem.
        buttonInsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("listdata", "onClick: " + attachments);
                insertItem(attachments.size());
            }
        });
        // Runs last, so the views and pDialog it uses already exist.
        loadSpareList();
    }

    /**
     * Opens a full preview. The extra is the path relative to the issue upload folder, the same
     * "issue_id/attachment" that ends the Glide URL.
     */
    @OnClick(R.id.attachmentview)
    public void imgView() {

        Intent i = new Intent(this, AttachmentPreview.class);
        i.putExtra("imageUri", issue_id + "/" + attachment);
        Log.d("asdfjhkhdkhhjdfff", attachment);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }


    /**
     * Tapping the file name starts the download. The returned flag is not read, so the user learns
     * of a failure only from the toast.
     */
    @OnClick(R.id.pdfView)
    public void pdfView() {
        downloadAttachment();


    }

    // Enqueues the attachment download; the system notification shows its progress and end.
    protected Boolean downloadAttachment(String... args) {
        Boolean flag = true;
        try {
            Uri Download_Uri = Uri.parse(RetroFitEngine.baseUrl + "public/uploads/issue/" + issue_id + "/" + attachment);
            DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
            String name = attachment;
            Log.d(TAG, "doInBackground: " + request);
            request.setTitle(name);
            // The scan and notification settings sit behind a Honeycomb check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }
            // Saves into the public Downloads folder under the attachment's own name.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
            DownloadManager manager = (DownloadManager) getApplicationContext().getSystemService(DOWNLOAD_SERVICE);
            // The MIME type follows the attachment's extension; an unknown one is left unset.
            request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT)));
            request.allowScanningByMediaScanner();
            // Lets the download use both mobile data and Wi-Fi.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            manager.enqueue(request);
        } catch (Exception e) {
            // Any exception, including a null manager, reports false and is shown to the user.
            flag = false;
            Toast.makeText(this, "Download failed", Toast.LENGTH_SHORT).show();
        }


        return flag;
    }

    /**
     * position must equal the list size before the add, so the notified index is the new last row.
     */
    public void insertItem(int position) {
        //Insert New Item
        attachments.add(new FileAttach());
        mAdapter.notifyItemInserted(position);
    }

    /**
     * Shows or hides the spare section. The same check also decides whether addIssueStatus sends
     * any spares.
     */
    @OnClick(R.id.spare_check)
    public void check(View view) {
        if (spareCheck.isChecked()) {
            marketMenu.setVisibility(View.VISIBLE);
        } else {
            marketMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the spare list with the session token. Without a network it shows the no-internet
     * snackbar and sends no request.
     */
    public void loadSpareList() {
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            pDialog.show();

            RetroFitEngine.getRetrofit().create(UserAPICall.class)
                    .getProductUtilizedList(sessionManager.getToken(this))
                    .enqueue(new Callback<ListOfSpareResponse>() {
                        @Override
                        public void onResponse(Call<ListOfSpareResponse> call, Response<ListOfSpareResponse> response) {
                            // A null body keeps the previous response, which at first is the empty
                            // object made in onCreate.
                            if (response.body() != null) {
                                listOfSpareResponse = response.body();
                            }

                            pDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<ListOfSpareResponse> call, Throwable t) {
                            Toast.makeText(Activity_Issue_List_Update.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                            pDialog.dismiss();
                        }
                    });
        } else {
            iFiveEngine.myInstance.snackbarNoInternet(this);
        }
    }

    /**
     * Counts spares with a non-null, non-zero requested quantity. For example, quantities [2,
     * null, 0, 5] give 2. This assumes loadSpareList has already filled the list, because the
     * initial response object may hold no list.
     */
    public void setSpareCount() {
        int count = 0;
        for (ListOfSpare spare : listOfSpareResponse.getListOfSpare()) {
            if (spare.getRequestedQuantity() != null && spare.getRequestedQuantity() != 0) {
                count = count + 1;
            }
        }
        // The count is turned into a string, because an int passed to setText would be read as a
        // resource id.
        spareCount.setText(count + "");
    }

    /**
     * Builds a fresh dialog on each tap, listing the spares in a RecyclerView.
     */
    @OnClick(R.id.spare_count)
    public void showSpareList() {
        final View dialogView = LayoutInflater.from(Activity_Issue_List_Update.this).inflate(R.layout.spare_product, null);
        spareDialogBuilder = new AlertDialog.Builder(this);

        spareDialogBuilder.setView(dialogView);
        spareDialog = spareDialogBuilder.show();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        spareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final RecyclerView productListView = dialogView.findViewById(R.id.productList);
        final TextView titleView = dialogView.findViewById(R.id.text_titles);
        final Button doneButton = dialogView.findViewById(R.id.done_button);
        final EditText searchType = dialogView.findViewById(R.id.search_type);
        titleView.setText("Product List");

        // The dialog shares the response's spare list with the adapter, so edits made in the
        // dialog affect the counts that setSpareCount later reads.
        productListView.setAdapter(new ProductListSpinnerAdapter(Activity_Issue_List_Update.this, listOfSpareResponse.getListOfSpare(), Activity_Issue_List_Update.this, sampleid));
        productListView.setLayoutManager(new LinearLayoutManager(Activity_Issue_List_Update.this));
        productListView.setItemAnimator(new DefaultItemAnimator());

        // Done only closes the dialog; the quantities entered stay in the shared list for
        // addIssueStatus.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spareDialog.dismiss();

            }
        });
    }

    public void close(int id) {

    }

    /**
     * Compares the selected text, not the position. Any label other than "Pending" or "Finished"
     * keeps the previous statusId: picking "Finished" sets 2, and a later other label leaves it at
     * 2.
     */
    @OnItemSelected(R.id.issue_status_status)
    public void spinnerItemSelected(Spinner spin, int position) {
        if (issueStatusStatus.getSelectedItem().equals("Pending")) {
            statusId = 1;
        }
        if (issueStatusStatus.getSelectedItem().equals("Finished")) {
            statusId = 2;
        }
    }

    /**
     * Opens at the date held in assignDate. Its listener updates the fixed-date text, not the
     * assigned-date view that was tapped.
     */
    @OnClick(R.id.issue_status_assingdate)
    public void fromDate() {
        new DatePickerDialog(this, assignDatePicker, assignDate.get(Calendar.YEAR), assignDate.get(Calendar.MONTH),
                assignDate.get(Calendar.DAY_OF_MONTH)).show();
    }


    /**
     * Copies the view text and extras into one request and posts it. On a reply with a message it
     * hands over to uploadFiles while the progress dialog is still showing.
     */
    private void addIssueStatus() {
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            pDialog.show();

            issueStatusUpdateRequest = new IssueStatusUpdateRequest();
            // Integer.parseInt throws NumberFormatException for null or non-numeric text, before
            // any request is sent; customer_id is sent as text unparsed.
            issueStatusUpdateRequest.setProductId(Integer.parseInt(prod_id));
            issueStatusUpdateRequest.setCustomerId(customer_id);
            issueStatusUpdateRequest.setEngineerId(Integer.parseInt(engineer_id));
            issueStatusUpdateRequest.setDescription(issueStatusDescription.getText().toString());
            // setMk16 carries the attachment description text, which submitIssue requires to be
            // non-empty.
            issueStatusUpdateRequest.setMk16(attach_desc.getText().toString());

            issueStatusUpdateRequest.setAssignDate(issueStatusAssingdate.getText().toString());
            issueStatusUpdateRequest.setFixedDate(issueStatusIssuefixeddate.getText().toString());
            // Sends 0 when the spinner never reached "Pending" or "Finished".
            issueStatusUpdateRequest.setStatus(statusId);
            issueStatusUpdateRequest.setIssueDescription(issueStatusDescriptions.getText().toString());
            issueStatusUpdateRequest.setTypeId(Integer.parseInt(type_id));
            issueStatusUpdateRequest.setIssueId(Integer.parseInt(issue_id));
            issueStatusUpdateRequest.setSerialNo(issueStatusSerialno.getText().toString());
            // For example, with the box checked and quantities A=2, B=null, C=0, only A goes out,
            // with quantity 2. An unchecked box or a missing list sends an empty list.
            List<SpareSelected> spares = new ArrayList<>();
            if (spareCheck.isChecked() && listOfSpareResponse.getListOfSpare() != null) {
                for (ListOfSpare spare : listOfSpareResponse.getListOfSpare()) {
                    if (spare.getRequestedQuantity() != null && spare.getRequestedQuantity() != 0) {
                        SpareSelected selected = new SpareSelected();
                        selected.setSpareId(spare.getSpareId());
                        selected.setQuantity(spare.getRequestedQuantity());
                        spares.add(selected);
                    }
                }
            }
            issueStatusUpdateRequest.setSpare(spares);

            RetroFitEngine.getRetrofit().create(UserAPICall.class)
                    .issueUpdate(sessionManager.getToken(Activity_Issue_List_Update.this), issueStatusUpdateRequest)
                    .enqueue(new Callback<Message>() {
                        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                        @Override
                        public void onResponse(final Call<Message> call, final Response<Message> response) {
                            // A null body, such as an error status, closes the progress dialog and
                            // shows "Failed".
                            if (response.body() != null) {
                                if (response.body().getMessage() != null) {
                                    Toast.makeText(Activity_Issue_List_Update.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                                    // pDialog is left showing here; uploadFiles shows it again and
                                    // its callbacks dismiss it.
                                    uploadFiles();
                                } else {
                                    Toast.makeText(Activity_Issue_List_Update.this, "Failed", Toast.LENGTH_SHORT).show();
                                    pDialog.dismiss();
                                }

                            } else {
                                Toast.makeText(Activity_Issue_List_Update.this, "Failed", Toast.LENGTH_SHORT).show();
                                pDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<Message> call, Throwable t) {
                            pDialog.dismiss();
                            Toast.makeText(Activity_Issue_List_Update.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            iFiveEngine.myInstance.snackbarNoInternet(this);
        }
    }

    /**
     * Checks the fields in order and marks only the first empty one, so later empty fields get no
     * error until that one is filled.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick(R.id.submit_issue_status)
    public void submitIssue() {

        if (attach_desc.getText().toString().equals("")) {
            attach_desc.setError("Required");
        } else if (issueStatusIssuefixeddate.getText().toString().equals("")) {
            issueStatusIssuefixeddate.setError("Required");
        } else if (issueStatusDescriptions.getText().toString().equals("")) {
            issueStatusDescriptions.setError("Required");
        } else {

            addIssueStatus();
        }


    }

    /**
     * The picked files come back through onActivityResult with REQUEST_CODE. If no app can handle
     * the intent, the exception is caught and nothing happens.
     */
    public void showChooser(int type) {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQUEST_CODE:
                // If the file selection was successful
                if (resultCode == RESULT_OK) {
                    if (data.getClipData() != null) {
                        int count = data.getClipData().getItemCount();
                        int currentItem = 0;
                        while (currentItem < count) {
                            Uri imageUri = data.getClipData().getItemAt(currentItem).getUri();
                            currentItem = currentItem + 1;
                            Log.d("Uri Selected", imageUri.toString());

                            try {
                                String path = FileUtils.getPath(this, imageUri);
                                Log.d("Multiple File Selected", path);
                                fileUris.add(imageUri);

                                // A new adapter is set for every added Uri, so the list redraws
                                // with all of fileUris.
                                mAdapter = new AttachAdapter(getApplicationContext(), this, attachments, fileUris);
                                Log.d("aksdf1", "" + fileUris);
                                Log.d("aksdff1", "" + fileUris.size());
                                mRecyclerView.setLayoutManager(mLayoutManager);
                                mRecyclerView.setAdapter(mAdapter);

                            } catch (Exception e) {
                                Log.e(TAG, "File select error", e);
                            }
                        }
                    } else if (data.getData() != null) {
                        Uri fileUri = data.getData();
                        Log.i(TAG, "Uri = " + fileUri.toString());
                        try {
                            String path = FileUtils.getPath(this, fileUri);
                            Log.d("Single File Selected", path);
                            fileUris.add(fileUri);
                            mAdapter = new AttachAdapter(getApplicationContext(), this, attachments, fileUris);
                            mRecyclerView.setLayoutManager(mLayoutManager);
                            mRecyclerView.setAdapter(mAdapter);
                            Log.d("aksdf2", "" + fileUris);
                            Log.d("aksdff2", "" + fileUris.size());
                            Log.d("sizses", "" + fileUris.size());
                        } catch (Exception e) {
                            Log.e(TAG, "File select error", e);
                        }

                    }

                }
                break;
        }
        // Called for every request code, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void uploadFiles() {
        pDialog.show();

        List<MultipartBody.Part> list = new ArrayList<>();
        if (fileUris != null) {
            for (int i = 0; i < fileUris.size(); i++) {

                list.add(prepareFilePart("files[]", fileUris.get(i)));
            }
        }
        RequestBody description = createPartFromString("files[]");
        RequestBody id = createPartFromString(issue_id);
        RetroFitEngine.getRetrofit().create(UserAPICall.class)
                   .uploadMultiple(sessionManager.getToken(this),description,list,id)
                   .enqueue(new Callback<Message>() {
            @Override
            public void onResponse(Call<Message> call, Response<Message> response) {
                Message message = response.body();
                // Success needs both code 200 and exactly the text "File Uploaded Successfully";
                // anything else shows the status text instead of "Success".
                if (response.code() == 200) {
                    if (message != null && "File Uploaded Successfully".equals(message.getMessage())) {
                        pDialog.dismiss();
                        Toast.makeText(Activity_Issue_List_Update.this, "Success", Toast.LENGTH_SHORT).show();
                        // This screen stays on the back stack, since it is not finished before the
                        // status list opens.
                        Intent intent = new Intent(Activity_Issue_List_Update.this, Activity_Issue_Status.class);
                        startActivity(intent);

                    } else {
                        pDialog.dismiss();
                        Toast.makeText(Activity_Issue_List_Update.this,response.message(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Activity_Issue_List_Update.this, Activity_Issue_Status.class);
                        startActivity(intent);

                    }
                } else {
                    // A non-200 code dismisses the progress dialog and shows the status text before
                    // navigating away.
                    pDialog.dismiss();
                    Toast.makeText(Activity_Issue_List_Update.this, response.message(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Activity_Issue_List_Update.this, Activity_Issue_Status.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<Message> call, Throwable t) {
                // Shows the whole throwable text, not just its message, and still moves on to the
                // status list.
                Toast.makeText(Activity_Issue_List_Update.this, t.toString(), Toast.LENGTH_SHORT).show();
                pDialog.dismiss();
                Intent intent = new Intent(Activity_Issue_List_Update.this, Activity_Issue_Status.class);
                startActivity(intent);
            }
        });
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {
        // use the FileUtils to get the actual file by uri
        File file = FileUtils.getFile(this, fileUri);

        // create RequestBody instance from file; a type the resolver cannot report is left unset
        String type = getContentResolver().getType(fileUri);
        // A type the resolver cannot report gives a body with no media type.
        RequestBody requestFile =
                RequestBody.create(
                         type == null ? null : MediaType.parse(type),
                        file);
        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    @NonNull
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MultipartBody.FORM, descriptionString);
    }

    /**
     * Queries MediaStore for the DATA column of the Uri, reads its first row and closes the
     * cursor. loadInBackground runs on the calling thread.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }
}
