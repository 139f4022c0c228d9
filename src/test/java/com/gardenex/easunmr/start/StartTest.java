/*
 * Covers the app from launch to logout: the launcher routes to login, and login reaches the
 * dashboard through the sync screen. After that, sync filling Realm and the dashboard's tiles,
 * drawer, network listener, leave prompt and logout are checked. Most tests sign in with AppTest's
 * signIn and build a screen directly, while the login tests go through openLogin and logIn to
 * drive the real form. Started intents are read from Robolectric shadows and compared by class
 * name. await polls for asynchronous results such as toasts, finishing screens or an emptied Realm
 * queue.
 */
package com.gardenex.easunmr.start;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.gardenex.easunmr.AppTest;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.realm_models.AllEmployee;
import com.gardenex.easunmr.datas.models.realm_models.AllState;
import com.gardenex.easunmr.datas.models.realm_models.AllTown;
import com.gardenex.easunmr.datas.models.requests.GeoLocationRequest;
import com.gardenex.easunmr.datas.models.responses.LoginResponse;
import com.gardenex.easunmr.gps.EasunLocationMonitoringService;
import com.gardenex.easunmr.receivers.NetWatcher;
import com.gardenex.easunmr.ui.attendance.AttendanceActivity;
import com.gardenex.easunmr.ui.complaint.MyComplientList;
import com.gardenex.easunmr.ui.complaint.Raise_complaintActivity;
import com.gardenex.easunmr.ui.dashboard.DashboardActivity;
import com.gardenex.easunmr.ui.direction_map.DirectionActivity;
import com.gardenex.easunmr.ui.download_datas.DownloadDatasToDBActivity;
import com.gardenex.easunmr.ui.geo_active_users.GeoActiveUsersActivity;
import com.gardenex.easunmr.ui.image_video_status.ImageVideoStatusActivity;
import com.gardenex.easunmr.ui.Upcoming.UpcomingActivity;
import com.gardenex.easunmr.ui.leave_requested.LeaveRequestedActivity;
import com.gardenex.easunmr.ui.login.LoginActivity;
import com.gardenex.easunmr.ui.logout.LogoutActivity;
import com.gardenex.easunmr.ui.my_action_leave_list.MyActionLeaveListActivity;
import com.gardenex.easunmr.ui.my_users.MyUsersActivity;
import com.gardenex.easunmr.ui.statistics.StatisticsActivity;
import com.gardenex.easunmr.ui.tourprogram.TourProgram;
import com.gardenex.easunmr.ui.utility.UtilityActivity;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, login, sync, dashboard tiles, drawer and logout. */
public class StartTest extends AppTest {

    /** Starts the launcher activity as the host does and returns the login screen it sends to. */
    private LoginActivity openLogin() {
        // Uses the package's own launch intent, so the dashboard starts with the action and
        // category a home screen would send.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        DashboardActivity start = Robolectric.buildActivity(DashboardActivity.class, launcher).setup().get();
        // With no session the dashboard starts login, which the class check asserts.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Clearing the application's queue of started activities keeps this redirect from being
        // read later as a screen the login started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    /** Types the credentials, taps login and returns the last screen it started (or null). */
    private Intent logIn(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.user_name)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // The toast count is taken before the tap, so only a toast raised by this attempt can end
        // the wait.
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.login).performClick();
        // A success finishes the login screen and a failure shows a toast, and waiting for either
        // covers both outcomes.
        await(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        // Null when the attempt started nothing, as for a refused login.
        return shadowOf(login).getNextStartedActivity();
    }

    private static List<String> tiles(DashboardActivity dashboard) {
        RecyclerView grid = dashboard.findViewById(R.id.dashboard_menu);
        rowWithText(grid, "lays the grid out");
        List<String> names = new ArrayList<>();
        // Reads the label of each child view that exists after layout, so only tiles that were
        // laid out are listed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.item_name)).getText().toString());
        }
        return names;
    }

    /**
     * A manager logs in through the form, passes through the sync screen to a dashboard started as
     * a new task, and sees tiles that an engineer's dashboard lacks.
     */
    @Test
    public void loginFromLauncherShowsTheDesignationsDashboard() {
        LoginActivity login = openLogin();
        // The first screen started after login is the data download, not the dashboard.
        assertEquals(DownloadDatasToDBActivity.class.getName(), logIn(login, "meena", "manager123").getComponent().getClassName());
        assertTrue(login.isFinishing());
        // getNextStartedActivity consumes one intent per call, so this read returns the dashboard
        // intent started alongside the download.
        Intent dashboardIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), dashboardIntent.getComponent().getClassName());
        // The FLAG_ACTIVITY_CLEAR_TASK bit means the dashboard starts on a fresh task, with login
        // not left beneath it.
        assertTrue((dashboardIntent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, dashboardIntent).setup().get();
        List<String> managerTiles = tiles(dashboard);
        // The README's start example: the screen a signed-in Manager lands on.
        System.out.println("Signed in as meena; landed on " + dashboardIntent.getComponent().getShortClassName() + " with tiles " + managerTiles);
        assertTrue(managerTiles.contains("New Service Request"));
        assertTrue(managerTiles.contains("Locate Users"));
        // Tapping a tile starts its screen; New Service Request maps to the complaint-raising
        // activity.
        rowWithText(dashboard.findViewById(R.id.dashboard_menu), "New Service Request").performClick();
        assertEquals(Raise_complaintActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // Ends the manager session so openLogin's redirect check holds again for the engineer.
        new SessionManager().logoutSession(context);
        LoginActivity engineerLogin = openLogin();
        logIn(engineerLogin, "arun", "engineer123");
        Intent engineerIntent = shadowOf(engineerLogin).getNextStartedActivity();
        List<String> engineerTiles = tiles(Robolectric.buildActivity(DashboardActivity.class, engineerIntent).setup().get());
        // Tile sets differ by designation: the engineer sees Approval but not New Service Request.
        assertTrue(engineerTiles.contains("Approval"));
        assertFalse(engineerTiles.contains("New Service Request"));
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() {
        LoginActivity login = openLogin();
        // Each empty field gets a Required error in turn, the user name first, then the password
        // once a name is typed.
        login.findViewById(R.id.login).performClick();
        assertEquals("Required", ((EditText) login.findViewById(R.id.user_name)).getError().toString());
        ((EditText) login.findViewById(R.id.user_name)).setText("meena");
        login.findViewById(R.id.login).performClick();
        assertEquals("Required", ((EditText) login.findViewById(R.id.password)).getError().toString());

        // A wrong password starts nothing, leaves the screen open, shows the invalid-credentials
        // toast and stores no token.
        assertNull(logIn(login, "meena", "wrong"));
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(new SessionManager().getToken(context));
    }

    @Test
    public void syncStoresReferenceDataAndDashboardShowsLastSync() throws Exception {
        signIn("arun", "engineer123");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The sync button starts the download screen; the test builds it from that intent and
        // waits for it to finish itself.
        dashboard.findViewById(R.id.sync_data).performClick();
        Intent sync = shadowOf(dashboard).getNextStartedActivity();
        Activity download = Robolectric.buildActivity(DownloadDatasToDBActivity.class, sync).setup().get();
        await(download::isFinishing);
        Realm realm = Realm.getDefaultInstance();
        assertEquals(backend.table("states").size(), realm.where(AllState.class).findAll().size());
        // Each reference table maps to one Realm class, with products stored as AllTown, and every
        // count must match row for row.
        assertEquals(backend.table("products").size(), realm.where(AllTown.class).findAll().size());
        assertEquals(backend.table("users").size(), realm.where(AllEmployee.class).findAll().size());
        // A successful run records the sync flag, and a freshly built dashboard then shows a Last
        // Sync line.
        assertTrue(new SessionManager().getSync(context));
        DashboardActivity after = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertTrue(((TextView) after.findViewById(R.id.sync_detail)).getText().toString().startsWith("Last Sync : "));
    }

    @Test
    public void syncRefusedByTheServerIsReportedAndCloses() throws Exception {
        // The session from signIn is stored again with a token the backend refuses, and the
        // download screen is started with no intent.
        LoginResponse session = signIn("arun", "engineer123");
        session.setToken("expired");
        new SessionManager().setPreferences(context, session);
        Activity download = Robolectric.buildActivity(DownloadDatasToDBActivity.class).setup().get();
        await(download::isFinishing);
        // The failure toast carries the HTTP status, here 401, and the screen still closes; the
        // sync flag stays false.
        assertEquals("Sync Failed: 401", ShadowToast.getTextOfLatestToast());
        assertFalse(new SessionManager().getSync(context));
    }

    private int netWatchers() {
        int count = 0;
        // Counts only NetWatcher instances among the receivers matching the connectivity action,
        // so other listeners don't change the number.
        for (BroadcastReceiver receiver : shadowOf((Application) context).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))) {
            count += receiver instanceof NetWatcher ? 1 : 0;
        }
        return count;
    }

    @Test
    public void dashboardHearsNetworkChangesWhileShownAndUploadsTheQueue() throws Exception {
        signIn("arun", "engineer123");
        // The pause and resume cycle must leave exactly one NetWatcher registered, not two.
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        dashboard.pause().resume();
        assertEquals(1, netWatchers());
        // Queues a location point dated today in Realm; the connectivity broadcast below should
        // upload it.
        GeoLocationRequest point = new GeoLocationRequest();
        point.setLatitude(13.0827);
        point.setLongitude(80.2707);
        point.setDate(LocalDate.now().toString());
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealm(point));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // An empty GeoLocationRequest table shows the queued point was sent and removed.
        await(() -> Realm.getDefaultInstance().where(GeoLocationRequest.class).findAll().isEmpty());
        dashboard.pause();
        // After pause, no NetWatcher remains registered.
        assertEquals(0, netWatchers());
    }

    @Test
    public void dashboardAsksToSeeTodaysLeaveRequests() throws Exception {
        // A leave row dated today, with status 1 and a null action_done_by, is added before
        // sign-in so it exists when the dashboard loads.
        JsonObject leave = new JsonObject();
        leave.addProperty("id", 1);
        leave.addProperty("employee_id", 2);
        leave.addProperty("from_date", LocalDate.now().toString());
        leave.addProperty("to_date", LocalDate.now().toString());
        leave.addProperty("reason", "Fever");
        leave.addProperty("status", 1);
        leave.add("action_done_by", JsonNull.INSTANCE);
        backend.table("leaves").add(leave);
        signIn("meena", "manager123");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "Leave Requests".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the button click before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LeaveRequestedActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerOpensSubmenusAndStartsLeafScreens() throws Exception {
        signIn("meena", "manager123");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals("Welcome Meena Raman!", ((TextView) dashboard.findViewById(R.id.nav_user)).getText().toString());
        RecyclerView drawer = dashboard.findViewById(R.id.custom_menu_navigation);
        // A null result shows Issue list is not among the drawer rows until Complaint is tapped.
        assertNull(rowWithText(drawer, "Issue list"));
        rowWithText(drawer, "Complaint").performClick();
        rowWithText(drawer, "Issue list").performClick();
        assertEquals(MyComplientList.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        rowWithText(drawer, "Upcoming / On-going").performClick();
        assertEquals(UpcomingActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        rowWithText(drawer, "Complaint").performClick();
        // A second tap on Complaint hides its submenu again.
        assertNull(rowWithText(drawer, "Issue list"));
        rowWithText(drawer, "Leave Request").performClick();
        // Labels and expected screens alternate, so the loop steps by two and reads the class at i
        // + 1.
        Object[] entries = {"Attendance", AttendanceActivity.class, "My Leave Actions", MyActionLeaveListActivity.class,
                "Active Users", GeoActiveUsersActivity.class, "My Users", MyUsersActivity.class,
                "Statistics", StatisticsActivity.class, "My Attendance", UtilityActivity.class,
                "Directions", DirectionActivity.class, "Videos", ImageVideoStatusActivity.class, "Tour Program", TourProgram.class};
        for (int i = 0; i < entries.length; i += 2) {
            rowWithText(drawer, (String) entries[i]).performClick();
            assertEquals(((Class<?>) entries[i + 1]).getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void logoutClearsTheSessionAndShowsLogin() throws Exception {
        signIn("meena", "manager123");
        // A repeating alarm for the tracking service is scheduled first, so logout has one to
        // cancel.
        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        Intent tracking = new Intent(context, EasunLocationMonitoringService.class);
        alarms.setRepeating(AlarmManager.RTC_WAKEUP, 0, 1000, PendingIntent.getService(context, 0, tracking, 0));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.logout).performClick();
        // Builds the logout screen from the dashboard's intent; by the time setup returns, the
        // token is already gone.
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        assertNull(new SessionManager().getToken(context));
        Intent login = shadowOf(logout).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(logout.isFinishing());
        // Logout stops the tracking service, which shows up as the next stopped service with the
        // same component.
        assertEquals(tracking.getComponent(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent());
        // No remaining scheduled alarm may target the tracking service component.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            assertFalse(tracking.getComponent().equals(shadowOf(alarm.operation).getSavedIntent().getComponent()));
        }
    }
}
