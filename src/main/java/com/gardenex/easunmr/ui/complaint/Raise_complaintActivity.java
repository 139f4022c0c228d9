/*
 * Shows a complaint form, fills it from the launching intent's extras, and posts it to the server.
 * Two date pickers write into the assignDate and cmpDate calendars and then into their fields. The
 * engineer and product fields open searchable list dialogs built from API responses; the adapters
 * report the picked item back through setEngineerPreference or setProductPreference, which store
 * its id. submit validates the fields and postComplaint posts them. Only when that post returns
 * a message does uploadAttachment upload the chosen image, if any, and then open the complaint
 * list.
 */
package com.gardenex.easunmr.ui.complaint;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.datas.models.responses.Message;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.helpers.CustomTypefaceSpan;
import com.gardenex.easunmr.ui.base.BaseActivity;
import com.gardenex.easunmr.ui.complaint.adapter.CustomerAdapter;
import com.gardenex.easunmr.ui.complaint.adapter.EmpAdapter;
import com.gardenex.easunmr.ui.complaint.adapter.ProductAdapter;
import com.gardenex.easunmr.ui.complaint.models.AssingListResponse;
import com.gardenex.easunmr.ui.complaint.models.ComplientPost;
import com.gardenex.easunmr.ui.complaint.models.CustomerListResponse;
import com.gardenex.easunmr.ui.complaint.models.ProductListResponse;
import com.gardenex.easunmr.ui.dashboard.DashboardActivity;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields marked with BindView are null until ButterKnife.bind runs in onCreate, so no handler may
 * touch them earlier.
 */
public class Raise_complaintActivity extends BaseActivity {

    @BindView(R.id.cmp_cName)
    EditText cmpCName;
    @BindView(R.id.cmp_Address)
    EditText cmpAddress;
    @BindView(R.id.cmp_desc)
    EditText cmpDesc;
    @BindView(R.id.cmp_date)
    EditText complaintDate;
    @BindView(R.id.cmp_sNo)
    EditText cmpSNo;
    @BindView(R.id.cmp_prod)
    EditText cmpProd;
    @BindView(R.id.cmp_mailId)
    EditText cmpMailId;
    @BindView(R.id.cmp_phone)
    EditText cmpPhone;
    @BindView(R.id.cmp_scheduled)
    EditText cmpScheduled;
    @BindView(R.id.cmp_assignTo)
    EditText assignTo;
    @BindView(R.id.cmp_submit)
    Button cmpSubmit;

    /**
     * Both calendars start at the current date and keep the last chosen date, so each picker
     * reopens where the user left it.
     */
    Calendar assignDate, cmpDate;

    @BindView(R.id.cmp_warranty)
    Spinner cmpWarranty;

    /**
     * Each listener is created in onCreate and handed to its DatePickerDialog; it copies the
     * picked date into its calendar and then formats it into the matching field.
     */
    DatePickerDialog.OnDateSetListener assignDatePicker, cmpdatepicker;

    Context mContext;
    ActionBar actionBar;
    String others_value;
    RecyclerView.LayoutManager mLayoutManager;

    private int fromTownID = 0;
    Realm realm;

    SessionManager sessionManager;
    private AssingListResponse assingListResponse;
    private ProductListResponse productListResponse;
    private CustomerListResponse customerListResponse;

    /**
     * Each id stays 0 until an item is picked from a list dialog. The product field can be
     * prefilled from the intent, so submit also asks for a product while prodId is 0.
     */
    int assignId = 0;
    int prodId = 0;
    int custId = 0;
    /**
     * Holds 1, 2 or 3 from the warranty spinner, and 0 if no matching label has been selected yet.
     */
    int typId = 0;
    /**
     * Passed unchanged to every list adapter; nothing in this class assigns it, so it stays 0.
     */
    int selectedId = 0;
    ComplientPost complientPost;
    AlertDialog.Builder pickerBuilder;
    /**
     * Holds whichever list dialog opened last, so dismissAlert closes only that one.
     */
    AlertDialog pickerDialog;
    ProgressDialog pDialog;
    @BindView(R.id.img_file)
    ImageView imageView;
    @BindView(R.id.img_upload)
    TextView imgBtn;
    @BindView(R.id.notify_id)
    EditText notify_id;

    /**
     * The picked image is kept in three forms: the bitmap for previews, the content uri, and the
     * resolved file used for the upload.
     */
    private Bitmap bitmap1;
    private Uri filePath1;
    /**
     * Request code that onActivityResult matches to recognise the gallery pick.
     */
    private int PICK_IMAGE_REQUEST1 = 1;
    /**
     * Becomes non-empty only after an image has been picked and loaded; uploadAttachment uploads
     * only when it is non-empty.
     */
    String value = "";
    Message message;
    File file;
    @BindView(R.id.issue_id)
    EditText issueId;
    Typeface typeface;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.raise_complaint_activity);
        ButterKnife.bind(this);
        typeface=iFiveEngine.myInstance.getCommonTypeFace(Raise_complaintActivity.this);

        // The span covers the whole title, from 0 to its length, so every character is drawn in
        // the shared typeface.
        SpannableString s = new SpannableString("Complaint");
        s.setSpan(new CustomTypefaceSpan("", typeface), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        actionBar = getSupportActionBar();
        actionBar.setTitle(s);

        realm = Realm.getDefaultInstance();
        assignDate = Calendar.getInstance();
        cmpDate = Calendar.getInstance();
        sessionManager = new SessionManager();
        pDialog = iFiveEngine.myInstance.getProgDialog(this);

        // The spinner shows the warranty_dtl string array; spinnerItemSelected compares the
        // selected entry against literal labels, so those labels must match the array text
        // exactly.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.warranty_dtl));
        cmpWarranty.setAdapter(arrayAdapter);

        // month is zero-based as DatePicker passes it, which is the same convention Calendar.MONTH
        // uses, so it is stored without adjustment.
        assignDatePicker = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                assignDate.set(Calendar.YEAR, year);
                assignDate.set(Calendar.MONTH, month);
                assignDate.set(Calendar.DAY_OF_MONTH, day);
                cmpScheduled.setText(iFiveEngine.myInstance.getSimpleCalenderDate(assignDate));
            }

        };

        cmpdatepicker = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                cmpDate.set(Calendar.YEAR, year);
                cmpDate.set(Calendar.MONTH, month);
                cmpDate.set(Calendar.DAY_OF_MONTH, day);
                complaintDate.setText(iFiveEngine.myInstance.getSimpleCalenderDate(cmpDate));
            }

        };

        // Any missing extra comes back as null, and setText(null) leaves that field empty, so the
        // form still opens. The "date" extra fills the scheduled field, not the complaint date
        // field.
        Intent intent = getIntent();
        String cust_name = intent.getStringExtra("cust_name");
        String sl_no = intent.getStringExtra("sl_no");
        String war_det = intent.getStringExtra("war_det");
        String address = intent.getStringExtra("address");
        String date = intent.getStringExtra("date");
        String email = intent.getStringExtra("email");
        String desc = intent.getStringExtra("desc");
        String phone = intent.getStringExtra("phone");
        String product = intent.getStringExtra("product");
        String issue_id = intent.getStringExtra("issue_id");
        cmpSNo.setText(sl_no);
        cmpCName.setText(cust_name);
        cmpAddress.setText(address);
        cmpDesc.setText(desc);
        cmpMailId.setText(email);
        cmpPhone.setText(phone);
        cmpProd.setText(product);
        cmpScheduled.setText(date);
        issueId.setText(issue_id);

    }

    /**
     * Seeds the dialog with assignDate's fields; the date the user picks goes to assignDatePicker,
     * which updates both the calendar and cmpScheduled.
     */
    @OnClick(R.id.cmp_scheduled)
    public void fromDate() {
        new DatePickerDialog(Raise_complaintActivity.this, assignDatePicker, assignDate.get(Calendar.YEAR), assignDate.get(Calendar.MONTH),
                assignDate.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Same pattern as fromDate, but it uses cmpDate and cmpdatepicker to fill the complaint date
     * field.
     */
    @OnClick(R.id.cmp_date)
    public void cmpDate() {
        new DatePickerDialog(Raise_complaintActivity.this, cmpdatepicker, cmpDate.get(Calendar.YEAR), cmpDate.get(Calendar.MONTH),
                cmpDate.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The checks are exact and case-sensitive, and typId is never reset here. Choosing
     * "Chargeable" sets 2, and any later label that matches none of the three leaves it at 2.
     */
    @OnItemSelected(R.id.cmp_warranty)
    public void spinnerItemSelected(Spinner spinner, int position) {
        if (cmpWarranty.getSelectedItem().equals("Under Warranty")) {
            typId = 1;

        }

        if (cmpWarranty.getSelectedItem().equals("Chargeable")) {
            typId = 2;
        }

        if (cmpWarranty.getSelectedItem().equals("Good will")) {
            typId = 3;
        }

    }


    /**
     * Fetches the engineer list and opens the picker. A body with a list stores it and calls
     * engineerApi; a null body shows a toast; a body whose list is null shows nothing. The progress
     * dialog is dismissed on every path after the request starts.
     */
    @OnClick(R.id.cmp_assignTo)
    public void shedule() {

        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            pDialog.show();
            final UserAPICall apiService =
                    RetroFitEngine.getRetrofit().create(UserAPICall.class);

            // The session token is passed with every request; the same token is reused for the
            // product list, the complaint post and the attachment upload.
            Call<AssingListResponse> call = apiService.getAssignEng(sessionManager.getToken(this));
            call.enqueue(new Callback<AssingListResponse>() {
                @Override
                public void onResponse(Call<AssingListResponse> call, Response<AssingListResponse> response) {
                    if (response.body() != null) {
                        if (response.body().getAssingList() != null) {
                            assingListResponse = response.body();
                            engineerApi();
                        }
                    } else {
                        Toast.makeText(Raise_complaintActivity.this, "No Eng Found", Toast.LENGTH_SHORT).show();
                    }
                    pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<AssingListResponse> call, Throwable t) {
                    Toast.makeText(Raise_complaintActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                }
            });
        } else {
            iFiveEngine.myInstance.snackbarNoInternet(Raise_complaintActivity.this);
        }
    }

    /**
     * Same flow as shedule, but it loads products and opens productApi.
     */
    @OnClick(R.id.cmp_prod)
    public void prod() {
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            pDialog.show();
            final UserAPICall apiService =
                    RetroFitEngine.getRetrofit().create(UserAPICall.class);

            Call<ProductListResponse> call = apiService.getProdlist(sessionManager.getToken(this));
            call.enqueue(new Callback<ProductListResponse>() {
                @Override
                public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                    if (response.body() != null) {
                        if (response.body().getProductList() != null) {
                            productListResponse = response.body();
                            productApi();
                        }
                    } else {
                        Toast.makeText(Raise_complaintActivity.this, "No Product Found", Toast.LENGTH_SHORT).show();
                    }
                    pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ProductListResponse> call, Throwable t) {
                    Toast.makeText(Raise_complaintActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                }
            });
        } else {
            iFiveEngine.myInstance.snackbarNoInternet(Raise_complaintActivity.this);
        }
    }

    /**
     * Safe to call when no dialog was ever opened; it dismisses only a dialog that is currently
     * showing.
     */
    public void dismissAlert() {
        if (pickerDialog != null) {
            if (pickerDialog.isShowing()) {
                pickerDialog.dismiss();
            }
        }
    }

    /**
     * assingListResponse must be set before this runs, which shedule's callback guarantees. Each
     * call builds a fresh dialog and replaces pickerDialog.
     */
    public void engineerApi() {
        View view = LayoutInflater.from(this).inflate(R.layout.autosearch_recycler, null);
        pickerBuilder = new AlertDialog.Builder(this);
        pickerBuilder.setView(view);

        // show() builds and displays the dialog in one step; its window is made transparent so
        // that only the inflated layout's own background is drawn.
        pickerDialog = pickerBuilder.show();
        pickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        RecyclerView recyclerView = view.findViewById(R.id.items_data_list);
        EditText search_type = view.findViewById(R.id.search_type);
        TextView text_titile = view.findViewById(R.id.text_title);
        text_titile.setText("Assigned to");

        // The adapter gets this activity, and picking a row ends in setEngineerPreference, which
        // closes this dialog.
        EmpAdapter itemShowAdapter = new EmpAdapter(Raise_complaintActivity.this, assingListResponse.getAssingList(), Raise_complaintActivity.this, selectedId);
        recyclerView.setAdapter(itemShowAdapter);

        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        search_type.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is lowercased with the default locale on every edit, and the adapter
                // does the matching; typing "Ram" filters with "ram".
                String text = search_type.getText().toString().toLowerCase(Locale.getDefault());
                itemShowAdapter.filter(text);
            }
        });


    }

    /**
     * Same dialog as engineerApi, filled from productListResponse; a picked row ends in
     * setProductPreference.
     */
    public void productApi() {
        View view = LayoutInflater.from(this).inflate(R.layout.autosearch_recycler, null);
        pickerBuilder = new AlertDialog.Builder(this);
        pickerBuilder.setView(view);

        pickerDialog = pickerBuilder.show();
        pickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        RecyclerView recyclerView = view.findViewById(R.id.items_data_list);
        EditText search_type = view.findViewById(R.id.search_type);
        TextView text_titile = view.findViewById(R.id.text_title);
        text_titile.setText("Product List");

        ProductAdapter itemShowAdapter = new ProductAdapter(Raise_complaintActivity.this, productListResponse.getProductList(), Raise_complaintActivity.this, selectedId);
        recyclerView.setAdapter(itemShowAdapter);

        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        search_type.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = search_type.getText().toString().toLowerCase(Locale.getDefault());
                itemShowAdapter.filter(text);
            }
        });


    }

    /**
     * Same dialog pattern for customers; customerListResponse must be non-null before this is
     * called, because its list is read straight away.
     */
    public void customerApi() {
        View view = LayoutInflater.from(this).inflate(R.layout.autosearch_recycler, null);
        pickerBuilder = new AlertDialog.Builder(this);
        pickerBuilder.setView(view);

        pickerDialog = pickerBuilder.show();
        pickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        RecyclerView recyclerView = view.findViewById(R.id.items_data_list);
        EditText search_type = view.findViewById(R.id.search_type);
        TextView text_titile = view.findViewById(R.id.text_title);
        text_titile.setText("Customer List");

        CustomerAdapter itemShowAdapter = new CustomerAdapter(Raise_complaintActivity.this, customerListResponse.getCustomerList(), Raise_complaintActivity.this, selectedId);
        recyclerView.setAdapter(itemShowAdapter);

        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        search_type.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = search_type.getText().toString().toLowerCase(Locale.getDefault());
                itemShowAdapter.filter(text);
            }
        });


    }

    /**
     * Called when an engineer row is picked: it closes the picker first, then stores the id that
     * postComplaint sends as the engineer id and shows the name.
     */
    public void setEngineerPreference(int id, String name) {
        dismissAlert();
        assignId = id;
        assignTo.setText(name);
    }

    /**
     * Product counterpart of setEngineerPreference; prodId is later sent as the product id.
     */
    public void setProductPreference(int id, String name) {
        dismissAlert();
        prodId = id;
        cmpProd.setText(name);
    }

    /**
     * Stores custId and overwrites the customer name field with the picked name.
     */
    public void setCustomerPreference(int id, String name) {
        dismissAlert();
        custId = id;
        cmpCName.setText(name);
    }

    /**
     * Builds the post from whatever the fields hold at this moment; the customer id is filled from
     * the name field's text, not from custId.
     */
    private void postComplaint() {

        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            pDialog.show();
            complientPost = new ComplientPost();
            complientPost.setAssingnedDate(cmpScheduled.getText().toString());
            complientPost.setCompDate(complaintDate.getText().toString());
            complientPost.setCustomerId(cmpCName.getText().toString());
            complientPost.setDescription(cmpDesc.getText().toString());
            complientPost.setEngineerId(assignId);
            complientPost.setAddress(cmpAddress.getText().toString());
            complientPost.setEmail(cmpMailId.getText().toString());
            complientPost.setContact(cmpPhone.getText().toString());
            complientPost.setProductId(prodId);
            // Only the notification number is trimmed; every other text value is sent exactly as
            // typed.
            complientPost.setNotificationNumber(notify_id.getText().toString().trim());
            complientPost.setIssueid(issueId.getText().toString());
            // The employee id from the stored user data is turned into a string by concatenating
            // it with an empty string.
            complientPost.setAssigner(sessionManager.getUserData(Raise_complaintActivity.this).getEmployeeId() + "");

            complientPost.setSerialNo(cmpSNo.getText().toString());
            complientPost.setType(typId);
            final UserAPICall apiService1 =
                    RetroFitEngine.getRetrofit().create(UserAPICall.class);

            Call<Message> call1 = apiService1.complientPost(sessionManager.getToken(this), complientPost);
            call1.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    // The image step runs only when the body and its message are both non-null. A
                    // null body, such as an error status, shows no toast and only closes the
                    // progress dialog.
                    if (response.body() != null) {
                        if (response.body().getMessage() != null) {
                            uploadAttachment();
                        } else {
                            Toast.makeText(Raise_complaintActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Guarded, because uploadAttachment may have shown the same progress dialog
                    // again by this point.
                    if (pDialog != null) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    if (pDialog != null) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    Toast.makeText(Raise_complaintActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            iFiveEngine.myInstance.snackbarNoInternet(Raise_complaintActivity.this);
        }
    }

    /**
     * Checks the fields in a fixed order and marks only the first empty one, so the user fixes one
     * error per tap; the product counts as empty until one is picked from its list. Email, warranty
     * and image are not required. A value of only spaces passes, because the comparison with "" is
     * made before any trimming.
     */
    @OnClick(R.id.cmp_submit)
    public void submit() {
        if (notify_id.getText().toString().equals("")) {
            notify_id.setError("Required");
        } else if (cmpSNo.getText().toString().equals("")) {
            cmpSNo.setError("Required");
        } else if (cmpCName.getText().toString().equals("")) {
            cmpCName.setError("Required");
        } else if (cmpProd.getText().toString().equals("") || prodId == 0) {
            cmpProd.setError("Required");
        } else if (cmpPhone.getText().toString().equals("")) {
            cmpPhone.setError("Required");
        } else if (cmpAddress.getText().toString().equals("")) {
            cmpAddress.setError("Required");
        } else if (cmpScheduled.getText().toString().equals("")) {
            cmpScheduled.setError("Required");
        } else if (complaintDate.getText().toString().equals("")) {
            complaintDate.setError("Required");
        } else if (assignTo.getText().toString().equals("")) {
            assignTo.setError("Required");
        } else if (cmpDesc.getText().toString().equals("")) {
            cmpDesc.setError("Required");
        } else {
            postComplaint();
        }


    }

    /**
     * Starts the dashboard with FLAG_ACTIVITY_CLEAR_TOP, which brings an existing dashboard
     * forward and removes anything above it, and then lets super finish this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }

    /**
     * Asks for any image type through a chooser; the result arrives in onActivityResult with
     * request code 1.
     */
    @OnClick(R.id.img_upload)
    public void uploadImg() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST1);

    }

    /**
     * Shows bitmap1 in a dialog with a close button; if no image has been picked yet, bitmap1 is
     * null and the preview stays blank.
     */
    @OnClick(R.id.img_file)
    public void viewImg() {

        final Dialog nagDialog = new Dialog(this, android.R.style.Widget_Holo_Light_ActionBar_Solid);
        nagDialog.requestWindowFeature(Window.FEATURE_ACTION_BAR);
        nagDialog.setContentView(R.layout.pre_image);
        Button btnClose = nagDialog.findViewById(R.id.btnIvClose);
        ImageView ivPreview = nagDialog.findViewById(R.id.iv_preview_image);
        ivPreview.setImageBitmap(bitmap1);
        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                nagDialog.dismiss();
            }
        });
        nagDialog.show();

    }

    /**
     * Acts only on a successful pick that carries a uri. The file path is resolved first and the
     * bitmap loaded second; value becomes "uv" only after both succeed. A uri with no file path
     * is refused with a toast, and an IOException skips the remaining steps and is only printed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (requestCode == PICK_IMAGE_REQUEST1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
                filePath1 = data.getData();

                String path = getRealPathFromURI(filePath1);
                if (path == null) {
                    Toast.makeText(Raise_complaintActivity.this, "Could not read the picked image", Toast.LENGTH_SHORT).show();
                    return;
                }
                 file = new File(path);
                Log.d("asfdasfa", "" + file);
                bitmap1 = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath1);
                imageView.setImageBitmap(bitmap1);

                value = "uv";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    //helper method
    private String getRealPathFromURI(Uri contentUri) {
        // Calling loadInBackground directly runs the MediaStore query on the current thread. The
        // path is read from the DATA column of the first row, and the cursor is always closed;
        // a provider with no cursor, no DATA column or no row gives null.
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        if (cursor == null) {
            return null;
        }
        try {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            return column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs only after the complaint post returned a message. When an image was picked, it sends
     * the file as the multipart part "files[]" labelled image/jpeg whatever its real type,
     * together with a plain-text part holding the file name. The reply is only logged.
     */
    private void uploadAttachment() {
        if (!value.isEmpty()) {
            pDialog.show();
            final UserAPICall apiService = RetroFitEngine.getRetrofit().create(UserAPICall.class);
            // create RequestBody instance from file
             RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("files[]", file.getName(), requestFile);
            RequestBody name = RequestBody.create(MediaType.parse("text/plain"), file.getName());
            Call<Message> call = apiService.attachment(sessionManager.getToken(this), body, name);
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    message = response.body();
                    Log.d("message",""+message);
                    pDialog.dismiss();

                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    Toast.makeText(Raise_complaintActivity.this, "Please Check Your Connection", Toast.LENGTH_SHORT).show();
                    Log.d("error",""+t.toString());
                    pDialog.dismiss();
                }
            });
        }
        // Runs right after the upload is queued, and also when no image was picked, so the list
        // opens without waiting for the upload's outcome.
        startActivity(new Intent(Raise_complaintActivity.this,MyComplientList.class));
    }
}
