/*
 * Fetches one employee's recorded GPS points for a single day and lists each one with its time and
 * street address. onCreate reads the static item and starts getUserLocations, which posts the
 * employee id and date through Retrofit. The reply arrives on the main thread and is passed to
 * showAddresses. That method reverse-geocodes the points in an AsyncTask and fills the ListView in
 * onPostExecute. The progress dialog is shown before the request and dismissed on both the
 * response and the failure path.
 */
package com.gardenex.easunmr.ui.track_address;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.base.BaseActivity;
import com.gardenex.easunmr.ui.overall_attendance.AttendanceData;
import com.gardenex.easunmr.ui.tracking_map.EmployeeLogs;
import com.gardenex.easunmr.ui.tracking_map.TrackEmployeeRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Lists the GPS points of the day of {@link #item}, each with its time and geocoded address. */
public class TrackAddressReportActivity extends BaseActivity {

    /** The attendance row whose employee and day are shown; set before the activity starts. */
    public static AttendanceData item;
    ListView addressList;
    Geocoder geocoder;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_address_report);
        // item must already be set here: formatDateOnly turns its start timestamp into the date
        // shown in the title.
        getSupportActionBar().setTitle(iFiveEngine.myInstance.getTitleSpan("Address Report " + iFiveEngine.myInstance.formatDateOnly(item.getSTimestamp()), this));
        addressList = findViewById(R.id.address_list);
        // Uses the device locale, so the returned address lines are in the user's language where
        // the service supports it.
        geocoder = new Geocoder(this, Locale.getDefault());
        pDialog = iFiveEngine.getProgDialog(this);
        getUserLocations();
    }

    private void getUserLocations() {
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            pDialog.show();
            TrackEmployeeRequest request = new TrackEmployeeRequest();
            request.setEmployeeId(item.getEmployeeId());
            // The first ten characters of the start timestamp are sent as the day (yyyy-MM-dd);
            // the timestamp must be at least ten characters long or substring throws.
            request.setDate(item.getSTimestamp().substring(0, 10));
            Call<List<EmployeeLogs>> call = RetroFitEngine.getRetrofit().create(UserAPICall.class)
                    .getUserLocations(new SessionManager().getToken(this), request);
            call.enqueue(new Callback<List<EmployeeLogs>>() {
                @Override
                public void onResponse(Call<List<EmployeeLogs>> call, Response<List<EmployeeLogs>> response) {
                    pDialog.dismiss();
                    // A null body, as Retrofit gives for a non-2xx reply, leaves the list
                    // untouched and shows no message. An empty list shows No Record and still goes
                    // through showAddresses, which sets an empty adapter.
                    if (response.body() != null) {
                        if (response.body().size() == 0) {
                            Toast.makeText(TrackAddressReportActivity.this, "No Record", Toast.LENGTH_SHORT).show();
                        }
                        showAddresses(response.body());
                    }
                }

                @Override
                public void onFailure(Call<List<EmployeeLogs>> call, Throwable t) {
                    pDialog.dismiss();
                    Toast.makeText(TrackAddressReportActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            iFiveEngine.myInstance.snackbarNoInternet(this);
        }
    }

    /** Geocodes off the main thread, then fills the list with "time" and address lines. */
    @SuppressLint("StaticFieldLeak")
    private void showAddresses(final List<EmployeeLogs> points) {
        // Geocoder.getFromLocation blocks on a lookup, so every point is resolved on a background
        // thread and the list is built once at the end rather than row by row.
        new AsyncTask<Void, Void, List<String>>() {
            @Override
            protected List<String> doInBackground(Void... voids) {
                List<String> lines = new ArrayList<>();
                for (EmployeeLogs point : points) {
                    String address = "Address not found";
                    try {
                        // Asks for at most one match; only the first address line of that match is
                        // used.
                        List<Address> found = geocoder.getFromLocation(point.getLatitude(), point.getLongitude(), 1);
                        if (found != null && !found.isEmpty()) {
                            address = found.get(0).getAddressLine(0);
                        }
                    } catch (IOException e) {
                        // No geocoder service: the point keeps "Address not found".
                    }
                    // Each row is the point's time, a line break, then the address, or Address not
                    // found when the lookup failed or matched nothing.
                    lines.add(point.getTime() + "\n" + address);
                }
                return lines;
            }

            @Override
            protected void onPostExecute(List<String> lines) {
                // onPostExecute runs on the main thread, so the adapter can be set here; rows keep
                // the order of the points in the reply.
                addressList.setAdapter(new ArrayAdapter<>(TrackAddressReportActivity.this, android.R.layout.simple_list_item_1, lines));
            }
        }.execute();
    }
}
