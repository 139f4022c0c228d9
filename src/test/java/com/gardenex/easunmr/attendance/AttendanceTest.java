/*
 * Robolectric tests for the attendance, tracking and map screens, run against the in-process
 * backend that AppTest starts. Before each test the user signs in, and the shadow LocationManager
 * gets a GPS fix at 13.0827, 80.2707. A screen is opened by tapping its drawer entry in
 * BlankActivity, and each action is a tap followed by a run of the main looper. Results are
 * checked on screen and in snapshots of the backend's attendance and gps_points tables, filtered
 * to employee 2 and today. Points waiting for the network are counted in the default Realm.
 */
package com.gardenex.easunmr.attendance;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardenex.easunmr.AppTest;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.requests.GeoLocationRequest;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.gps.EasunLocationMonitoringService;
import com.gardenex.easunmr.receivers.NetWatcher;
import com.gardenex.easunmr.ui.attendance.AttendanceActivity;
import com.gardenex.easunmr.ui.blank.BlankActivity;
import com.gardenex.easunmr.ui.dashboard.DashboardActivity;
import com.gardenex.easunmr.ui.direction_map.DirectionActivity;
import com.gardenex.easunmr.ui.my_location.MapsActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AttendanceTest extends AppTest {

    /** The device's geocoding service: names a point by its coordinates. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.US);
            // Java's double printing is kept as is: 13.0827 and 80.2707 give Near 13.0827,80.2707,
            // the text the my-location test expects.
            address.setAddressLine(0, "Near " + latitude + "," + longitude);
            return Collections.singletonList(address);
        }
    }

    @Before
    public void device() throws Exception {
        // The screen stores the times it reads in an AsyncTask: run it within the reply.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The signed-in user owns the employee_id 2 rows that rows() filters on.
        signIn("arun", "engineer123");
        shadowOf((Application) context).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE");
        // The device-position assertions below expect exactly this fix.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(13.0827);
        fix.setLongitude(80.2707);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void startThenEndWork_showsAndStoresBothTimes_andTogglesTracking() throws Exception {
        // The screen's opening load is still in flight, so the next line runs the looper until its
        // progress dialog closes.
        AttendanceActivity screen = open("Attendance", AttendanceActivity.class);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(screen, R.id.work_started);
        // The shown start time must equal formatTime of the stored s_timestamp, so screen and
        // backend are checked to agree.
        await(() -> today() != null && shows(screen, R.id.start_time, "s_timestamp"));
        // The stored start latitude comes from the shadow GPS fix set in device().
        assertEquals(13.0827, today().get("s_latitude").getAsDouble(), 1e-9);
        // Starting work must also start the tracking service; getNextStartedService takes that
        // recorded start off Robolectric's list.
        assertEquals(EasunLocationMonitoringService.class.getName(), shadowOf((Application) context).getNextStartedService().getComponent().getClassName());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context, EasunLocationMonitoringService.class);
        // Robolectric reports no running services until given a list, so this makes the tracking
        // service appear to be running when work ends.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        // Waits more than one second of real time, so the end cannot fall in the same second as
        // the start.
        Thread.sleep(1100);
        click(screen, R.id.work_ended);
        // today() cannot be null here because the start step stored the row; the wait is for
        // e_timestamp to appear on it.
        await(() -> today().has("e_timestamp") && shows(screen, R.id.end_time, "e_timestamp"));
        // Once work has ended, the end button's text is drawn in lite_grey.
        assertEquals(screen.getColor(R.color.lite_grey), ((TextView) screen.findViewById(R.id.work_ended)).getCurrentTextColor());
        // Ending work must stop the tracking service started above.
        assertEquals(EasunLocationMonitoringService.class.getName(), shadowOf((Application) context).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void endBeforeStartIsRefused_secondStartAsks_gpsOffOpensSettings_offlineShowsSnackbar() {
        AttendanceActivity screen = open("Attendance", AttendanceActivity.class);
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
        click(screen, R.id.work_ended);
        // Ending before any start must store nothing: the session's end time stays null and today
        // has no attendance row.
        await(() -> new SessionManager().getEndTime(context) == null);
        assertNull(today());

        click(screen, R.id.work_started);
        // ShadowDialog lists a dialog once for each time it is shown, so this waits for the third
        // showing of the screen's single progress dialog, counted from the opening load, and for
        // it to close.
        await(() -> Collections.frequency(ShadowDialog.getShownDialogs(), progress) == 3 && !progress.isShowing());
        // A second start on the same day opens an alert with this title instead of sending another
        // request.
        click(screen, R.id.work_started);
        TextView title = ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Already Work Started", title.getText().toString());

        LocationManager gps = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, start shows a toast and opens location settings; getNextStartedActivity
        // reads the intent the screen fired.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(screen, R.id.work_started);
        assertEquals("Please Enable GPS", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With no active network, end shows the no-internet snackbar.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(screen, R.id.work_ended);
        assertEquals("No Internet Connection", text(screen, android.support.design.R.id.snackbar_text));
    }

    @Test
    public void trackingSendsOnline_queuesOffline_andTheQueueIsUploaded() {
        // The tracking service is created directly; each startCommand delivers one start, the
        // second argument being its start id.
        ServiceController<EasunLocationMonitoringService> service = Robolectric.buildService(EasunLocationMonitoringService.class).create();
        service.startCommand(0, 1);
        // While online, the first point reaches the backend's gps_points table.
        await(() -> points() == 1L);

        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        service.startCommand(0, 2);
        // While offline, the second point is queued in Realm instead.
        assertEquals(1, queued());
        shadowOf(network).setActiveNetworkInfo(online);
        // The sync flag is set before the dashboard opens; the wait then needs the queue empty and
        // both points stored.
        new SessionManager().setSync(context);
        Robolectric.buildActivity(DashboardActivity.class).setup();
        await(() -> queued() == 0 && points() == 2L);
    }

    @Test
    public void netWatcherUploadsTheQueueWhenTheNetworkIsBack() {
        // A point at the device position, dated today as rows() filters, is written straight into
        // Realm as a queued upload.
        GeoLocationRequest point = new GeoLocationRequest();
        point.setLatitude(13.0827);
        point.setLongitude(80.2707);
        point.setDate(LocalDate.now().toString());
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealm(point));
        // The receiver is called directly with a connectivity broadcast; Robolectric's default
        // network is connected, so the queue should be uploaded.
        new NetWatcher().onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> queued() == 0 && points() == 1L);
    }

    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void myLocationShowsTheDevicePosition_andFollowsATap() {
        MapsActivity screen = open("My Location", MapsActivity.class);
        // The screen shows the fix and PlaceGeocoder's address for it, joined here with spaces.
        assertEquals("13.0827 80.2707 Near 13.0827,80.2707", text(screen, R.id.latitude) + " " + text(screen, R.id.longitude) + " " + text(screen, R.id.address));
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // Relies on getMapAsync having called back before this line; the first marker sits at the
        // fix.
        assertEquals(80.2707, map[0].getMarkers().get(0).getPosition().longitude, 1e-9);

        // A map tap re-geocodes the tapped point and moves the single marker there instead of
        // adding a second one.
        map[0].getOnMapClickListener().onMapClick(new LatLng(12.9716, 77.5946));
        assertEquals("Near 12.9716,77.5946", text(screen, R.id.address));
        assertEquals(12.9716, map[0].getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(1, map[0].getMarkers().size());
    }

    @Test
    public void directionsHandTheDevicePositionToTheMapsApp() {
        Intent maps = shadowOf(open("Directions", DirectionActivity.class)).getNextStartedActivity();
        // The fix is sent as saddr; the daddr destination comes from the screen, not from this
        // test.
        assertEquals("http://maps.google.com/maps?saddr=13.0827,80.2707&daddr=12.345678,76.543210", maps.getDataString());
    }

    /** Taps the drawer entry and opens the screen it starts. */
    private <T extends Activity> T open(String entry, Class<T> screen) {
        // A fresh BlankActivity hosts the drawer menu for each open.
        BlankActivity host = Robolectric.buildActivity(BlankActivity.class).setup().get();
        RecyclerView menu = host.findViewById(R.id.custom_menu_navigation);
        // RecyclerView creates rows only when it is laid out, so the menu is measured and laid out
        // tall enough for the entries to get rows.
        menu.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 600, 9000);
        // Each row whose menu_name equals the entry is clicked; if none matches, no activity is
        // started and the lines below fail.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (entry.equals(((TextView) menu.getChildAt(i).findViewById(R.id.menu_name)).getText().toString())) {
                menu.getChildAt(i).performClick();
            }
        }
        // The click only records the intent; the screen is then built from that same intent, so
        // any extras reach it.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A tap, then the main looper runs (ButterKnife re-enables clicks through it). */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** arun's rows of a backend table. */
    private Stream<JsonObject> rows(String table) {
        // The copy is made under the backend's lock, so the lazy stream later reads a snapshot
        // rather than the live table.
        synchronized (backend) {
            // Keeps rows of employee 2 dated today; LocalDate prints yyyy-MM-dd, which must match
            // the stored date string.
            return StreamSupport.stream(backend.table(table).deepCopy().spliterator(), false).map(JsonElement::getAsJsonObject)
                    .filter(row -> row.get("employee_id").getAsInt() == 2 && row.get("date").getAsString().equals(LocalDate.now().toString()));
        }
    }

    private JsonObject today() {
        // The first of today's attendance rows, or null when there is none.
        return rows("attendance").findFirst().orElse(null);
    }

    /** Points stored today at the device position. */
    private long points() {
        // Counts by exact latitude 13.0827, so points stored at other positions are left out.
        return rows("gps_points").filter(point -> point.get("latitude").getAsDouble() == 13.0827).count();
    }

    private boolean shows(Activity screen, int id, String timestamp) {
        // Compares with the app's own formatTime of the stored value, so the test does not depend
        // on the time format; today() must not be null here.
        return text(screen, id).equals(iFiveEngine.myInstance.formatTime(today().get(timestamp).getAsString()));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int queued() {
        // Counts every GeoLocationRequest in the default Realm, that is the points still waiting
        // for upload.
        return Realm.getDefaultInstance().where(GeoLocationRequest.class).findAll().size();
    }
}
