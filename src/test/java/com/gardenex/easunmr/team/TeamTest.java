/*
 * Checks the manager's team screens: overall attendance for a chosen day, the map of one
 * employee's day, tracking triggers, active users and the all-users map. seededDay signs in as
 * manager and moves the attendance screen to the seeded day, and most tests start from it. rows
 * waits for a list to reach a row count and lays it out, so that row can fetch bound view holders.
 * Map checks read the GoogleMap from the screen's SupportMapFragment and poll until markers or
 * polylines appear.
 */
package com.gardenex.easunmr.team;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardenex.easunmr.AppTest;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.ui.geo_active_users.GeoActiveUsersActivity;
import com.gardenex.easunmr.ui.locate_users.LocateUsersMapActivity;
import com.gardenex.easunmr.ui.overall_attendance.AttendanceData;
import com.gardenex.easunmr.ui.overall_attendance.OverallAttendanceActivity;
import com.gardenex.easunmr.ui.tracking_map.TrackMapActivity;
import com.gardenex.easunmr.ui.trigger.TriggerListActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TeamTest extends AppTest {

    /** Opens overall attendance and picks the seeded day 2025-06-02 (arun ended, divya only started). */
    private OverallAttendanceActivity seededDay() throws Exception {
        signIn("meena", "manager123");
        OverallAttendanceActivity activity = Robolectric.buildActivity(OverallAttendanceActivity.class).setup().get();
        // The screen first loads today's attendance, which is empty, so the No Record toast shows
        // that load has finished before the date is changed.
        await(() -> "No Record".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.select_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so the index passed is one less than the calendar
        // month.
        picker.updateDate(2025, 5, 2);
        // Pressing the positive button hands the chosen date to the screen's date-set listener,
        // which reloads the list.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        rows(activity, R.id.items_data_list, 2);
        return activity;
    }

    /** Waits until the list shows count rows, then lays it out. */
    private void rows(FragmentActivity activity, int listId, int count) {
        RecyclerView list = activity.findViewById(listId);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // measure(0, 0) passes UNSPECIFIED specs, and the fixed layout bounds then give the list
        // room to bind its rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
    }

    private static View row(FragmentActivity activity, int listId, int position) {
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder, so
        // rows must run first or this throws NullPointerException.
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static GoogleMap map(FragmentActivity activity) {
        // A one-element array lets the callback lambda store the map, since captured locals must
        // be effectively final; the method returns whatever the callback has set by the time
        // getMapAsync returns.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        return map[0];
    }

    @Test
    public void overallAttendanceListsTheDayAfterNoRecordToday() throws Exception {
        OverallAttendanceActivity activity = seededDay();
        View arun = row(activity, R.id.items_data_list, 0);
        assertEquals("Arun", text(arun, R.id.employee_name));
        // Start and end times show on a 12-hour clock, while last seen keeps the stored timestamp.
        assertEquals("2025-06-02 17:40:00", text(arun, R.id.last_seen));
        assertEquals("09:05 AM", text(arun, R.id.start_time));
        assertEquals("05:40 PM", text(arun, R.id.end_time));
        // The employee who only started has an empty end time.
        assertEquals("", text(row(activity, R.id.items_data_list, 1), R.id.end_time));
    }

    @Test
    public void rowOpensTheDayOnAMapWithMarkersAndTrack() throws Exception {
        OverallAttendanceActivity activity = seededDay();
        row(activity, R.id.items_data_list, 0).findViewById(R.id.show_map).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The map screen receives the start position as string extras.
        assertEquals("11.0168", intent.getStringExtra("s_lat"));
        TrackMapActivity map = Robolectric.buildActivity(TrackMapActivity.class, intent).setup().get();
        GoogleMap googleMap = map(map);
        await(() -> googleMap.getPolylines().size() == 1);
        // The track joins three points, and the two markers are titled with the start and end
        // times.
        assertEquals(3, googleMap.getPolylines().get(0).getPoints().size());
        assertEquals("Start 09:05 AM", googleMap.getMarkers().get(0).getTitle());
        assertEquals("End 05:40 PM", googleMap.getMarkers().get(1).getTitle());
    }

    @Test
    public void rowWithoutExtrasStillOpensTheMap() throws Exception {
        signIn("divya", "engineer456");
        AttendanceData item = new AttendanceData();
        item.setSTimestamp("2025-06-02 09:30:00");
        item.setSLatitude(9.9252);
        item.setSLongitude(78.1198);
        // The row is handed over through the static item field instead of extras, so the screen is
        // built with no intent.
        TrackMapActivity.item = item;
        TrackMapActivity activity = Robolectric.buildActivity(TrackMapActivity.class).setup().get();
        GoogleMap googleMap = map(activity);
        await(() -> googleMap.getPolylines().size() == 1);
        // With no end recorded there is one marker and a two-point track.
        assertEquals(2, googleMap.getPolylines().get(0).getPoints().size());
        assertEquals(1, googleMap.getMarkers().size());
    }

    @Test
    public void nameOpensTriggersWhichSendsAndRefreshes() throws Exception {
        OverallAttendanceActivity overall = seededDay();
        row(overall, R.id.items_data_list, 0).findViewById(R.id.employee_name).performClick();
        Intent intent = shadowOf(overall).getNextStartedActivity();
        ActivityController<TriggerListActivity> controller = Robolectric.buildActivity(TriggerListActivity.class, intent).setup();
        TriggerListActivity activity = controller.get();
        assertEquals("Arun Kumar", ((TextView) activity.findViewById(R.id.employee_name)).getText().toString());
        activity.findViewById(R.id.trigger_button).performClick();
        await(() -> "Tracking request sent to Arun Kumar".equals(ShadowToast.getTextOfLatestToast()));
        rows(activity, R.id.trigger_list, 1);
        JsonObject stored = backend.table("triggers").get(0).getAsJsonObject();
        // The stored ids are joined through JsonElement.toString, giving sender and receiver ids 1
        // and 2.
        assertEquals("1 2", stored.get("trigger_by") + " " + stored.get("trigger_to"));
        // deepCopy adds an independent row, and advancing the main looper by ten seconds lets the
        // screen's periodic refresh pick it up.
        backend.table("triggers").add(stored.deepCopy());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        rows(activity, R.id.trigger_list, 2);
        // Leaving the screen stops the refresh and coming back starts it again.
        controller.pause().stop().restart().start().resume();
        backend.table("triggers").add(stored.deepCopy());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        rows(activity, R.id.trigger_list, 3);
    }

    @Test
    public void activeUsersAreThoseWithATrackToday() throws Exception {
        // Copying the first seeded GPS point with today's date gives that employee a track today,
        // which marks them active.
        JsonObject point = backend.table("gps_points").get(0).getAsJsonObject().deepCopy();
        point.addProperty("date", LocalDate.now().toString());
        backend.table("gps_points").add(point);
        signIn("meena", "manager123");
        GeoActiveUsersActivity activity = Robolectric.buildActivity(GeoActiveUsersActivity.class).setup().get();
        rows(activity, R.id.items_data_list, 2);
        assertEquals("Arun Kumar", text(row(activity, R.id.items_data_list, 0), R.id.employee_name));
        assertEquals("Active", text(row(activity, R.id.items_data_list, 0), R.id.active_status));
        assertEquals("In-Active", text(row(activity, R.id.items_data_list, 1), R.id.active_status));
        // Arun's row, showing his picture, is recycled for Divya, who has none: the placeholder replaces it.
        RecyclerView list = activity.findViewById(R.id.items_data_list);
        RecyclerView.ViewHolder recycled = list.findViewHolderForAdapterPosition(0);
        ImageView picture = recycled.itemView.findViewById(R.id.profile_image);
        // A blue drawable marks the picture, so the assertion below can tell whether binding
        // replaced it.
        picture.setImageDrawable(new ColorDrawable(Color.BLUE));
        // Binds adapter position 1 into the holder made for position 0, as recycling would.
        list.getAdapter().bindViewHolder(recycled, 1);
        assertEquals("Divya Sekar", text(recycled.itemView, R.id.employee_name));
        assertEquals(R.drawable.profile, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void locateUsersMarksEachEmployeesLatestPosition() throws Exception {
        signIn("arun", "engineer123");
        LocateUsersMapActivity activity = Robolectric.buildActivity(LocateUsersMapActivity.class).setup().get();
        GoogleMap googleMap = map(activity);
        await(() -> googleMap.getMarkers().size() == 2);
        assertEquals("Arun Kumar 2025-06-02 17:40:00", googleMap.getMarkers().get(0).getTitle());
        // A delta of 0 requires the latitude to match exactly.
        assertEquals(9.9390, googleMap.getMarkers().get(1).getPosition().latitude, 0);
    }
}
