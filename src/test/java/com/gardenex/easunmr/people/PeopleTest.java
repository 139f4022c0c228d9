/*
 * Robolectric tests for the people screens: my attendance, its spreadsheet report, change
 * password, the address report, my users, statistics and profile. They run against the test
 * backend and helpers inherited from AppTest. Each test seeds backend rows, signs in, builds a
 * screen, waits with await for the asynchronous loads to land, and then checks views, toasts,
 * started intents or the backend's stored rows. The helpers let the checks stay short: text reads
 * a TextView, count reports adapter size, item lays a list out so its rows exist, pickMonth drives
 * the month dialog, and march2024 sets up the state most tests share.
 */
package com.gardenex.easunmr.people;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.gardenex.easunmr.AppTest;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.ui.my_user_attendance.MyUserAttendanceActivity;
import com.gardenex.easunmr.ui.my_users.MyUsersActivity;
import com.gardenex.easunmr.ui.profile.ProfileActivity;
import com.gardenex.easunmr.ui.statistics.StatisticsActivity;
import com.gardenex.easunmr.ui.track_address.TrackAddressReportActivity;
import com.gardenex.easunmr.ui.utility.AttendanceDataResponse;
import com.gardenex.easunmr.ui.utility.MyAttendanceListRequest;
import com.gardenex.easunmr.ui.utility.UtilityActivity;
import com.karumi.dexter.DexterActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Collections;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** [people]: my attendance, its report, change password, address report, my users, statistics, profile. */
public class PeopleTest extends AppTest {

    @Before
    public void seed() {
        // Storage is granted up front so the screens skip the permission request; the denial test
        // takes it away again for itself.
        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Employee 2 gets a full day (start and end) and an open day (start only) in March 2024.
        // Employee 3 gets one March day. That row lets the tests check that one user's report and
        // lists never pick up another user's days.
        row("attendance", 2, "2024-03-04", "s_timestamp", "2024-03-04 09:05:00", "e_timestamp", "2024-03-04 18:10:00");
        row("attendance", 2, "2024-03-05", "s_timestamp", "2024-03-05 09:30:00");
        row("attendance", 3, "2024-03-06", "s_timestamp", "2024-03-06 10:00:00");
    }

    /**
     * Builds one backend row from employee_id, date and then alternating key/value pairs. The
     * values are stored as JSON strings, even numeric ones such as latitude "11.01". An odd-length
     * keyValues array throws ArrayIndexOutOfBoundsException when it reads keyValues[i + 1].
     */
    private void row(String table, int employeeId, String date, String... keyValues) {
        JsonObject row = new JsonObject();
        row.addProperty("employee_id", employeeId);
        row.addProperty("date", date);
        for (int i = 0; i < keyValues.length; i += 2) {
            row.addProperty(keyValues[i], keyValues[i + 1]);
        }
        backend.table(table).add(row);
    }

    /**
     * The parent must be an Activity or a View, or the cast throws ClassCastException. The id must
     * name a TextView.
     */
    private static String text(Object parent, int id) {
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /**
     * Returns -1 while no adapter is set. This keeps an await for 0 rows from passing before the
     * list has loaded at all, and lets await(count >= 0) wait just for the adapter.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * A RecyclerView creates view holders only during layout, so the list is measured and laid out
     * at 1080x1920 first. A position that does not fit on that screen has no holder, and .itemView
     * then throws NullPointerException.
     */
    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks a month (0-based) in the dialog the month_year bar opens. */
    private static void pickMonth(Activity activity, int year, int month) {
        // The dialog's view is a LinearLayout holding the month picker first and the year picker
        // second. The positive button applies the choice, so for March 2024 the call is
        // pickMonth(activity, 2024, 2).
        activity.findViewById(R.id.month_year).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout pickers = (LinearLayout) shadowOf(dialog).getView();
        ((NumberPicker) pickers.getChildAt(0)).setValue(month);
        ((NumberPicker) pickers.getChildAt(1)).setValue(year);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Arun's My Attendance screen, moved to March 2024. */
    private UtilityActivity march2024() throws Exception {
        // Waiting for the name shows that the user details have loaded before the month is
        // changed. Waiting for 2 rows then matches employee 2's two seeded March days.
        signIn("arun", "engineer123");
        UtilityActivity activity = Robolectric.buildActivity(UtilityActivity.class).setup().get();
        await(() -> text(activity, R.id.name).equals("Arun Kumar"));
        pickMonth(activity, 2024, 2);
        await(() -> count(activity.findViewById(R.id.attendance_datas)) == 2);
        return activity;
    }

    @Test
    public void myAttendanceShowsHeaderAndTheMonthsDays() throws Exception {
        UtilityActivity activity = march2024();
        // The header fields are joined with spaces so one assertion covers all five.
        assertEquals("9840067890 Coimbatore 356938035643810 March 2024", text(activity, R.id.phone_number) + " " + text(activity, R.id.area_name)
                + " " + text(activity, R.id.imei_number) + " " + text(activity, R.id.month) + " " + text(activity, R.id.year));
        View first = item(activity.findViewById(R.id.attendance_datas), 0);
        // The seeded 2024-03-04 09:05:00 and 18:10:00 are expected as date 04-03-2024, start 09:05
        // AM and end 06:10 PM.
        assertEquals("04-03-2024 09:05 AM 06:10 PM", text(first, R.id.date_attend) + " " + text(first, R.id.start_time) + " " + text(first, R.id.end_time));
    }

    @Test
    public void aMonthWithNoAttendanceSaysNoRecord() throws Exception {
        UtilityActivity activity = march2024();
        // January 2023 (month 0) has no seeded rows, so the list empties and a toast reports it.
        pickMonth(activity, 2023, 0);
        await(() -> count(activity.findViewById(R.id.attendance_datas)) == 0);
        assertEquals("No Record", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportIsASpreadsheetOfTheMonthOpenedAndShared() throws Exception {
        // Makes sure the public Downloads directory exists before the report is generated.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        UtilityActivity activity = march2024();
        activity.findViewById(R.id.download_excel).performClick();
        // A one-slot array lets the await lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        File file = new File(started[0].getData().getPath());
        // The report is an xlsx file, which is a zip archive; the first sheet's XML is read as
        // text.
        try (ZipFile xlsx = new ZipFile(file); InputStream in = xlsx.getInputStream(xlsx.getEntry("xl/worksheets/sheet1.xml"))) {
            String sheet = new String(in.readAllBytes(), "UTF-8");
            // The sheet must hold employee 2's two March days, including the end time 18:10:00. It
            // must not hold employee 3's 2024-03-06.
            assertTrue(sheet.contains("2024-03-04") && sheet.contains("18:10:00") && sheet.contains("2024-03-05"));
            assertFalse(sheet.contains("2024-03-06"));
        }
        activity.findViewById(R.id.share_excel).performClick();
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // The share goes through a wrapping intent whose EXTRA_INTENT carries the ACTION_SEND. Its
        // stream must point at the same file that was opened.
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(file.getPath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    /**
     * Opens the dialog, fills both fields and presses add_item to submit. The dialog is returned
     * so a caller can read the field errors it was left with.
     */
    private static Dialog changePassword(UtilityActivity activity, String oldPassword, String newPassword) {
        activity.findViewById(R.id.change_password).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.old_password)).setText(oldPassword);
        ((EditText) dialog.findViewById(R.id.new_password)).setText(newPassword);
        dialog.findViewById(R.id.add_item).performClick();
        return dialog;
    }

    @Test
    public void changePasswordRefusesEmptyAndWrongThenTheNewOneIsNeeded() throws Exception {
        UtilityActivity activity = march2024();
        Dialog dialog = changePassword(activity, "", "");
        // With both fields empty, each field gets its own error and nothing is sent.
        assertEquals("Please Enter Old Password!", ((EditText) dialog.findViewById(R.id.old_password)).getError().toString());
        assertEquals("Please Enter New Password!", ((EditText) dialog.findViewById(R.id.new_password)).getError().toString());
        changePassword(activity, "wrong", "river42");
        await(() -> "Old password doesn't match".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong old password leaves the stored password as it was.
        assertEquals("engineer123", backend.user(2).get("password").getAsString());
        changePassword(activity, "engineer123", "river42");
        await(() -> "Password changed successfully".equals(ShadowToast.getTextOfLatestToast()));
        // After the change, the old password no longer yields a token and the new one does.
        assertNull(signIn("arun", "engineer123").getToken());
        assertTrue(signIn("arun", "river42").getToken() != null);
    }

    @Test
    public void changePasswordWorksBeforeTheAttendanceLoadsWhoseReplyHoldsNoPassword() throws Exception {
        // The token is taken before the change so the later direct request uses the session that
        // started the screen.
        String token = signIn("arun", "engineer123").getToken();
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network while the screen is set up, its attendance has not loaded when
        // the password change is made. The network is restored straight after so the change
        // request itself can go through.
        shadowOf(network).setActiveNetworkInfo(null);
        UtilityActivity activity = Robolectric.buildActivity(UtilityActivity.class).setup().get();
        shadowOf(network).setActiveNetworkInfo(online);
        changePassword(activity, "engineer123", "river42");
        await(() -> "Password changed successfully".equals(ShadowToast.getTextOfLatestToast()));
        MyAttendanceListRequest request = new MyAttendanceListRequest();
        request.setMonthSelected("2024-03-01");
        // Calls the attendance API directly with the earlier token to inspect the raw reply.
        AttendanceDataResponse reply = RetroFitEngine.getRetrofit().create(UserAPICall.class).myAttendanceList(token, request).execute().body();
        assertEquals("Arun Kumar", reply.getUserDetails().getEmployeeName());
        // The reply's user details carry the name but no password.
        assertNull(reply.getUserDetails().getPassword());
    }

    @Test
    public void aPermanentlyDeniedStoragePermissionIsNotAskedForAgain() throws Exception {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Undoes the grant made in seed for this test only.
        shadowOf((Application) context).denyPermissions(storage);
        signIn("arun", "engineer123");
        UtilityActivity activity = Robolectric.buildActivity(UtilityActivity.class).setup().get();
        // Without the permissions, the screen starts DexterActivity to ask for them.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        String[] asked = shadowOf(dexter).getLastRequestedPermission().requestedPermissions;
        assertEquals(2, asked.length);
        // Clears the started-activity queue so the final check sees only starts that happen after
        // the denial.
        shadowOf((Application) context).clearNextStartedActivities();
        dexter.onRequestPermissionsResult(42, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Idling the main looper runs whatever the denial result posts, before the check that no
        // new request was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void addressReportListsTheDaysPointsWithAddresses() throws Exception {
        // Two GPS points on 2024-03-04, the day of the first attendance row, whose show_address
        // button opens the report.
        row("gps_points", 2, "2024-03-04", "time", "09:10:00", "latitude", "11.01", "longitude", "76.95");
        row("gps_points", 2, "2024-03-04", "time", "11:45:00", "latitude", "11.02", "longitude", "76.96");
        UtilityActivity activity = march2024();
        item(activity.findViewById(R.id.attendance_datas), 0).findViewById(R.id.show_address).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // create() does not idle the main looper, so the points are handled only after the geocoder is given its address
        ActivityController<TrackAddressReportActivity> controller = Robolectric.buildActivity(TrackAddressReportActivity.class, intent).create();
        TrackAddressReportActivity report = controller.get();
        // The activity's private field is reached by reflection, so renaming the geocoder field
        // breaks this test.
        Field geocoder = TrackAddressReportActivity.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        Address address = new Address(java.util.Locale.US);
        address.setAddressLine(0, "Race Course Road, Coimbatore");
        // Every reverse lookup now returns this one address, so both points show the same street.
        shadowOf((Geocoder) geocoder.get(report)).setFromLocation(Collections.singletonList(address));
        controller.start().resume().visible();
        ListView list = report.findViewById(R.id.address_list);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Each entry is the point's time, a newline, then the first address line.
        assertEquals("09:10:00\nRace Course Road, Coimbatore", list.getAdapter().getItem(0));
    }

    @Test
    public void myUsersOpenAUsersAttendanceWithThatUsersDaysOnly() throws Exception {
        signIn("meena", "manager123");
        MyUsersActivity users = Robolectric.buildActivity(MyUsersActivity.class).setup().get();
        RecyclerView list = users.findViewById(R.id.items_data_list);
        // Meena's list is expected to hold two users; row 1 is Divya.
        await(() -> count(list) == 2);
        assertEquals("Divya Sekar - Madurai", text(item(list, 1), R.id.employee_name));
        item(list, 1).findViewById(R.id.layout).performClick();
        Intent intent = shadowOf(users).getNextStartedActivity();
        MyUserAttendanceActivity attendance = Robolectric.buildActivity(MyUserAttendanceActivity.class, intent).setup().get();
        // Waits only until the adapter exists (count is no longer -1), so the month is picked
        // after the screen's first load.
        await(() -> count(attendance.findViewById(R.id.attendance_datas)) >= 0);
        pickMonth(attendance, 2024, 2);
        RecyclerView days = attendance.findViewById(R.id.attendance_datas);
        // Only employee 3's 2024-03-06 day is expected, none of employee 2's days.
        await(() -> count(days) == 1);
        assertEquals("06-03-2024", text(item(days, 0), R.id.date_attend));
    }

    @Test
    public void statisticsShowProfileUsersAndWeeks() throws Exception {
        // A row for employee 1 dated today, and one for employee 3 on the 1st of the current month
        // but in 2019.
        row("attendance", 1, LocalDate.now().toString());
        row("attendance", 3, LocalDate.now().withYear(2019).withDayOfMonth(1).toString());
        signIn("meena", "manager123");
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        RecyclerView weeks = activity.findViewById(R.id.weekend_list);
        // Waits until at least four week rows are shown before reading the first week's text.
        await(() -> count(weeks) >= 4);
        assertEquals("Week 1: 0 attendances", text(activity, R.id.weekly_report_text));
        ((Spinner) activity.findViewById(R.id.year)).setSelection(1);
        // After the year spinner moves to position 1, the 2019 row on day 1 falls in week 1 and is
        // counted once.
        await(() -> text(activity, R.id.weekly_report_text).equals("Week 1: 1 attendances"));
        // total_users must equal the number of rows in the backend's users table.
        assertEquals("Meena Raman Chennai 1 " + backend.table("users").size(), text(activity, R.id.employee_name) + " "
                + text(activity, R.id.address) + " " + text(activity, R.id.active_users) + " " + text(activity, R.id.total_users));
        // Tapping week row 1 switches the report text to week 2.
        item(weeks, 1).performClick();
        assertEquals("Week 2: 0 attendances", text(activity, R.id.weekly_report_text));
    }

    @Test
    public void profileEditsAndPictureAreSaved() throws Exception {
        signIn("arun", "engineer123");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        await(() -> text(activity, R.id.employee_name).equals("Arun Kumar"));
        ((EditText) activity.findViewById(R.id.town_name)).setText("Salem");
        activity.findViewById(R.id.save_profile).performClick();
        await(() -> "Profile Updated".equals(ShadowToast.getTextOfLatestToast()));
        // The saved town must reach the backend row of user 2.
        assertEquals("Salem", backend.user(2).get("town_name").getAsString());
        activity.findViewById(R.id.user_image).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File picture = File.createTempFile("face", ".png");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(picture.toPath(), bytes);
        // Answers the picker the screen started with a five-byte file as if the user chose it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        await(() -> "Profile picture updated".equals(ShadowToast.getTextOfLatestToast()));
        // The backend stores a generated image name, which the session must hold too.
        String name = backend.user(2).get("profile_image").getAsString();
        assertEquals(name, new SessionManager().getUserData(context).getProfileImage());
        // Downloads the uploaded image from the server's user_images path and compares it byte for
        // byte with the file that was picked.
        try (InputStream in = new URL(RetroFitEngine.baseUrl + "public/images/user_images/" + name).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
