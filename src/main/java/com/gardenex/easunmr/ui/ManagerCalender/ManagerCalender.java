/*
 * Shows one employee's leave and work days on a calendar. Tapping the choose button fetches the
 * employee list and shows it in a searchable dialog. Picking an employee there calls setEmpName,
 * which starts the leave request and the work request for that id. Both responses fill the shared
 * dayTexts map from date string to text and add calendar decorators. Tapping a date looks up its
 * text in that map. The progress dialog is shown before each request and dismissed on every
 * callback path.
 */
package com.gardenex.easunmr.ui.ManagerCalender;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.base.BaseActivity;
import com.gardenex.easunmr.ui.calender.CurrentDayDecorator;
import com.gardenex.easunmr.ui.calender.WorkData;
import com.gardenex.easunmr.ui.calender.WorkDecoder;
import com.gardenex.easunmr.ui.calender.WorkListResponse;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManagerCalender extends BaseActivity {
    AlertDialog.Builder empDialogBuilder;
    AlertDialog empDialog;
    @BindView(R.id.choose_emp)
    Button empName;
    @BindView(R.id.reason)
    TextView leaveReason;
    AllEmpList allEmpList;
    SessionManager sessionManager;
    AllLeaveList leaveListResponse;
    WorkListResponse workListResponse;
    ProgressDialog pDialog;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * One EmpId object is passed to both fetch calls, and each fetch sets it to empid before
     * building its call.
     */
    EmpId empId;
    MaterialCalendarView calendarView;
    List<LeaveList> leaveData;
    List<WorkData> workData;
    private List<CalendarDay> leaveDays = new ArrayList<>();
    private List<Integer> listStatus = new ArrayList<>();
    private List<CalendarDay> workDays = new ArrayList<>();
    private List<String> leaveReasons = new ArrayList<>();
    private List<String> workDescriptions = new ArrayList<>();
   int selectedEmpId=0;
    /**
     * Id of the employee picked in the dialog, set by setEmpName before the two fetches read it.
     */
    int empid;
    /**
     * Maps each date string, exactly as the server sent it, to the leave reason or work
     * description for that day; a later put for the same date replaces the earlier text.
     */
    HashMap<String, String> dayTexts = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_calender);
        ButterKnife.bind(this);
        calendarView = findViewById(R.id.calendarView);
        empId = new EmpId();
       pDialog = iFiveEngine.getProgDialog(this);
        sessionManager = new SessionManager();

        // Builds a yyyy-MM-dd key from the tapped day and shows the matching text from dayTexts,
        // or "No Data" when nothing was loaded for it.
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                int mYear = date.getYear();
                int mMonth = date.getMonth();
                int mDay = date.getDay();
                DecimalFormat decimalFormat = new DecimalFormat("00");
                decimalFormat.format(Double.valueOf(mYear));
                // One is added to the month, so a zero-based month 0 and day 7 become "-01-07";
                // the "00" pattern pads to two digits so the key matches the stored yyyy-MM-dd
                // strings.
                String selectedDates = mYear + "-" +
                        decimalFormat.format(Double.valueOf(mMonth + 1)) + "-" +
                        decimalFormat.format(Double.valueOf(mDay));

                Log.d("asdfghh", "" + selectedDates);
                String reason = dayTexts.get(selectedDates);
                leaveReason.setVisibility(View.VISIBLE);
                if (dayTexts.get(selectedDates)!=null) {
                    leaveReason.setText(selectedDates + "  -  " +
                            reason);
                }else{
                    leaveReason.setText("No Data");
                }

            }
        });


    }


    @OnClick(R.id.choose_emp)
    public void chooseEmp() {
        pDialog.show();
        UserAPICall userAPICall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
        // The session token is sent with the request; on Android, Retrofit runs the callbacks on
        // the main thread, so they can update views directly.
        Call<AllEmpList> call = userAPICall.getEmpList(sessionManager.getToken(this));
        call.enqueue(new Callback<AllEmpList>() {
            @Override
            public void onResponse(Call<AllEmpList> call, Response<AllEmpList> response) {
                // body() is null on a non-2xx response, such as an expired token; then no list is
                // shown.
                allEmpList = response.body();
                pDialog.dismiss();
                // Only a null body counts as failure here; an empty engineer list still opens the
                // dialog, with no rows.
                if (allEmpList == null) {
                    Toast.makeText(ManagerCalender.this, "Failure", Toast.LENGTH_SHORT).show();
                    return;
                }
                // showEmpList is reached only with a non-null allEmpList, which it reads without a
                // check.
                showEmpList();
                Toast.makeText(ManagerCalender.this, "success", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<AllEmpList> call, Throwable t) {
                pDialog.dismiss();
                Toast.makeText(ManagerCalender.this, "Failure", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Inflates the search dialog, keeps it in empDialog so dismissAlert can close it, and wires
     * the search box to the adapter's filter. Each call builds a new dialog and a new adapter from
     * the current allEmpList.
     */
    public void showEmpList() {
        View mView = LayoutInflater.from(this).inflate(R.layout.autosearch_recycler, null);

        empDialogBuilder = new AlertDialog.Builder(this);
        empDialogBuilder.setView(mView);
        empDialog = empDialogBuilder.show();
        // Replaces the default dialog window background with a transparent one.
        empDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView recyclerViewAutoSearchVal = mView.findViewById(R.id.items_data_list);
        EditText search_type = mView.findViewById(R.id.search_type);
        TextView text_title = mView.findViewById(R.id.text_title);
        text_title.setText("Engineer List");
        final EmpLeaveAdapter itemShowAdapter;
        // The adapter receives allEmpList's engineer list itself, so filtering changes that list
        // until the next fetch replaces it.
        itemShowAdapter = new EmpLeaveAdapter(this, allEmpList.getEngineer(), ManagerCalender.this,selectedEmpId);
        recyclerViewAutoSearchVal.setAdapter(itemShowAdapter);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerViewAutoSearchVal.setLayoutManager(mLayoutManager);
        recyclerViewAutoSearchVal.setItemAnimator(new DefaultItemAnimator());
        search_type.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Filtering runs after every edit, including deletions, so clearing the box shows the
            // full list again.
            @Override
            public void afterTextChanged(Editable editable) {
                String text = search_type.getText().toString().toLowerCase(Locale.getDefault());
                itemShowAdapter.filter(text);
            }
        });

    }

    /**
     * Clears the leave state and all decorators, then fetches the leave entries for empid and
     * decorates each leave day. It also empties workDays, the list that callWorkData appends to.
     */
    public void callLeaveData() {
        pDialog.show();
        leaveDays.clear();
        workDays.clear();
        dayTexts.clear();
        leaveReason.setText("");
        // Decorators are removed before the request, so the previous employee's marks disappear
        // even if the fetch then fails.
        calendarView.removeDecorators();
        calendarView.clearFocus();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        UserAPICall userAPICall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
        empId.setEmpId(empid);
        Call<AllLeaveList> call = userAPICall.getEmpLeaveList(sessionManager.getToken(this), empId);
        call.enqueue(new Callback<AllLeaveList>() {
            @Override
            public void onResponse(Call<AllLeaveList> call, Response<AllLeaveList> response) {
                leaveListResponse = response.body();
                // body() is null on a non-2xx response, such as an expired token.
                if (leaveListResponse == null) {
                    pDialog.dismiss();
                    Toast.makeText(ManagerCalender.this, "Failure", Toast.LENGTH_SHORT).show();
                    return;
                }
                leaveData = leaveListResponse.getCalendar();

                // The try wraps the whole loop, so one date that fails to parse ends it; the
                // entries before it stay decorated and the progress dialog is still dismissed.
                try {
                    for (LeaveList leaveValue : leaveData) {

                        String date = leaveValue.getDate();
                        // This local leaveReason hides the TextView field of the same name inside
                        // the loop.
                        String leaveReason = leaveValue.getReason();
                        CalendarDay day = CalendarDay.from(simpleDateFormat.parse(date));
                        dayTexts.put(date, leaveReason);
                        Log.d("asdfgh", "" + dayTexts);
                        leaveDays.add(day);
                        listStatus.clear();
                        listStatus.add(leaveValue.getLeave_status());
                        // leaveReasons is never cleared, so reasons from earlier employees
                        // accumulate across selections.
                        leaveReasons.add(leaveReason);

                        // A new CurrentDayDecorator is added on each pass with the lists as they
                        // stand, so the calendar gains one decorator per leave entry.
                        calendarView.addDecorators(
                                new CurrentDayDecorator(ManagerCalender.this, leaveDays, leaveReasons, 3)
                        );

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<AllLeaveList> call, Throwable t) {
                pDialog.dismiss();
                Toast.makeText(ManagerCalender.this, "Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Runs alongside callLeaveData; both clear dayTexts and the decorators, so whichever response
     * arrives last decides what is kept for shared dates.
     */
    public void callWorkData() {
        pDialog.show();
        dayTexts.clear();
        // workDays and workDescriptions are not cleared here, so earlier employees' work days carry
        // over.
        leaveReason.setText("");
        calendarView.removeDecorators();
        calendarView.clearFocus();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        UserAPICall userAPICall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
        empId.setEmpId(empid);
        Call<WorkListResponse> call = userAPICall.getWorkEmpLeaveList(sessionManager.getToken(this), empId);
        call.enqueue(new Callback<WorkListResponse>() {
            @Override
            public void onResponse(Call<WorkListResponse> call, Response<WorkListResponse> response) {
                workListResponse = response.body();
                if (workListResponse == null) {
                    pDialog.dismiss();
                    Toast.makeText(ManagerCalender.this, "Failure", Toast.LENGTH_SHORT).show();
                    return;
                }
                workData = workListResponse.getWorkData();

                // As in callLeaveData, one date that cannot be parsed stops the rest of the loop.
                try {
                    for (WorkData workValue : workData) {

                        String date = workValue.getDate();
                        String description = workValue.getDescription();
                        CalendarDay day = CalendarDay.from(simpleDateFormat.parse(date));
                        dayTexts.put(date, description);
                        Log.d("asdfgh", "" + dayTexts);
                        workDays.add(day);
                        workDescriptions.add(description);

                        // As with leave days, one WorkDecoder is added per work entry, each given
                        // workDays and workDescriptions as they stand.
                        calendarView.addDecorators(
                                new WorkDecoder(ManagerCalender.this, workDays, workDescriptions)
                        );

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<WorkListResponse> call, Throwable t) {
                pDialog.dismiss();
                Toast.makeText(ManagerCalender.this, "Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Called by the adapter when a row is tapped. It closes the picker, stores the id, shows the
     * name, then starts both fetches. The two requests run at the same time, and their callbacks
     * may arrive in either order.
     */
    public void setEmpName(int empid, String name) {
        dismissAlert();
        this.empid=empid;
        empName.setText(name);
        callLeaveData();
        callWorkData();
    }
    /**
     * Closes the picker only if it exists and is showing, so it does nothing before the first
     * showEmpList.
     */
    public void dismissAlert() {
        if (empDialog != null && empDialog.isShowing()) {
            empDialog.dismiss();
        }
    }
}
