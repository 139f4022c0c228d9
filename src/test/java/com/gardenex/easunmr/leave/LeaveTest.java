/*
 * Drives the leave and calendar screens in Robolectric against the test backend, seeding its
 * "leaves" and "attendance" tables as JSON rows. A leave row's status is 1 for new, 2 for accepted
 * and 3 for rejected, and action_done_by holds the deciding employee's id. The tests cover sending
 * a request, paging through the user's own requests, the manager accepting and rejecting, and
 * tapping calendar days. They also check that the calendars survive 401 replies and a stopped
 * backend. The helpers lay lists out so rows exist, find calendar day cells by walking the view
 * tree, and join view texts into one string to compare.
 */
package com.gardenex.easunmr.leave;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gardenex.easunmr.AppTest;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.responses.LoginResponse;
import com.gardenex.easunmr.ui.ManagerCalender.ManagerCalender;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.calender.CalenderActivity;
import com.gardenex.easunmr.ui.leave_request.LeaveRequestActivity;
import com.gardenex.easunmr.ui.leave_request.MyLeaveRequestActivity;
import com.gardenex.easunmr.ui.leave_requested.LeaveRequestedActivity;
import com.gardenex.easunmr.ui.my_action_leave_list.MyActionLeaveListActivity;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class LeaveTest extends AppTest {

    /**
     * Dates are relative to the day the tests run, so expected texts are built from this value
     * too.
     */
    private final LocalDate today = LocalDate.now();

    @Test
    public void submitLeaveRequest() throws Exception {
        signIn("arun", "engineer123");
        LeaveRequestActivity screen = Robolectric.buildActivity(LeaveRequestActivity.class).setup().get();
        EditText reason = screen.findViewById(R.id.reason);
        // Sending with an empty reason sets an error on the reason field.
        screen.findViewById(R.id.request_button).performClick();
        assertEquals("Please Enter Reason", reason.getError());
        screen.findViewById(R.id.to_date).performClick();
        shadowOf(screen.getMainLooper()).idle();
        LocalDate to = today.plusDays(2);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, hence the minus one.
        picker.updateDate(to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(screen.getMainLooper()).idle();
        reason.setText("Family function");
        screen.findViewById(R.id.request_button).performClick();
        await(() -> "Leave request sent".equals(ShadowToast.getTextOfLatestToast()));
        // Only the to date was picked, so from_date is today; the new row is Arun's (employee 2)
        // with status 1 and no actor.
        assertEquals("[{\"id\":1,\"employee_id\":2,\"from_date\":\"" + today + "\",\"to_date\":\"" + to
                + "\",\"reason\":\"Family function\",\"status\":1,\"action_done_by\":null}]", backend.gson.toJson(backend.table("leaves")));
        assertEquals(MyLeaveRequestActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myLeaveRequestsArePagedAndStopAtTheLastPage() throws Exception {
        // 25 seeded leaves plus the Wedding one make 26 rows, more than one page.
        for (int i = 1; i <= 25; i++) {
            leave(2, today.plusDays(i), today.plusDays(i), "Leave " + i, 1, null);
        }
        leave(2, today, today.plusDays(1), "Wedding", 2, 1);
        signIn("arun", "engineer123");
        Activity screen = Robolectric.buildActivity(MyLeaveRequestActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.items_data_list);
        // Scrolling to the end on each poll triggers the next page load until all 26 rows are in.
        await(() -> { list.scrollBy(0, 5000); return list.getAdapter().getItemCount() == 26; });
        list.scrollBy(0, -500);
        // Scrolling back to the end after every row is loaded must not start a further request,
        // which would show the progress dialog.
        list.scrollBy(0, 5000);
        assertFalse("no request past the last page", ShadowDialog.getLatestDialog().isShowing());
        // The Wedding leave was added last and shows first; status 2 reads "Accepted" and actor 1
        // reads "Meena".
        assertEquals(" :     " + day(today) + " to " + day(today.plusDays(1)) + " :     Wedding :     Accepted :     Meena",
                texts(row(list, 0), R.id.request_date, R.id.request_reason, R.id.request_status, R.id.action_by));

        signIn("divya", "engineer456");
        Activity empty = Robolectric.buildActivity(MyLeaveRequestActivity.class).setup().get();
        shadowOf(empty.getMainLooper()).idle();
        // Divya has no leaves, so the empty view shows.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.hide_view).getVisibility());
    }

    @Test
    public void managerAcceptsAndRejectsAndBothListsShowIt() throws Exception {
        leave(2, today, today, "Fever", 1, null);
        leave(3, today.minusDays(1), today.plusDays(1), "Travel", 1, null);
        leave(3, today.plusDays(5), today.plusDays(5), "Later", 1, null);
        signIn("meena", "manager123");
        RecyclerView list = Robolectric.buildActivity(LeaveRequestedActivity.class).setup().get().findViewById(R.id.items_data_list);
        // Only two of the three seeded leaves are listed; the "Later" leave, five days ahead, is
        // left out and stays "1 null" below.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Travel", texts(row(list, 0), R.id.request_reason));
        row(list, 0).findViewById(R.id.reject_button).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.accept_button).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("Updated Succesfully", ShadowToast.getTextOfLatestToast());
        // Travel (index 1) was rejected, giving "3 1", and Fever (index 0) was accepted, giving "2
        // 1", both decided by Meena (id 1).
        assertEquals("2 1|3 1|1 null", status(0) + "|" + status(1) + "|" + status(2));

        RecyclerView done = Robolectric.buildActivity(MyActionLeaveListActivity.class).setup().get().findViewById(R.id.items_data_list);
        await(() -> done.getAdapter().getItemCount() == 2);
        // Row 0 is Divya's rejected Travel leave.
        assertEquals(" :     Divya Sekar :     Meena Raman :     Rejected", texts(row(done, 0), R.id.employee_name, R.id.action_by, R.id.request_status));

        signIn("arun", "engineer123");
        RecyclerView mine = Robolectric.buildActivity(MyLeaveRequestActivity.class).setup().get().findViewById(R.id.items_data_list);
        await(() -> mine.getAdapter().getItemCount() == 1);
        assertEquals(" :     Accepted", texts(row(mine, 0), R.id.request_status));
    }

    @Test
    public void calendarShowsLeaveAndWorkDays() throws Exception {
        // Yesterday, or tomorrow when today is the 1st, so both days fall in the month the
        // calendar shows.
        LocalDate other = today.getDayOfMonth() == 1 ? today.plusDays(1) : today.minusDays(1);
        leave(2, today, today, "Fever", 2, 1);
        // A rejected leave on the other day must not hide that day's work hours.
        leave(2, other, other, "Rejected one", 3, 1);
        backend.table("attendance").add(backend.gson.fromJson(String.format(
                "{employee_id:2,date:'%s',s_timestamp:'%1$s 09:00:00',e_timestamp:'%1$s 18:30:00'}", other), JsonObject.class));
        signIn("arun", "engineer123");
        Activity screen = Robolectric.buildActivity(CalenderActivity.class).setup().get();
        TextView reason = screen.findViewById(R.id.reason);
        // Taps repeat until both lists have loaded and the texts match.
        await(() -> tap(screen, other, reason).equals(other + "  -  Worked 09:00 - 18:30")
                && tap(screen, today, reason).equals(today + "  -  Fever"));
    }

    @Test
    public void managerPicksAnEngineerAndSeesTheirCalendar() throws Exception {
        leave(3, today, today, "Exam", 1, null);
        signIn("meena", "manager123");
        ManagerCalender screen = Robolectric.buildActivity(ManagerCalender.class).setup().get();
        screen.findViewById(R.id.choose_emp).performClick();
        // The "success" toast marks the engineer list as loaded.
        await(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.search_type)).setText("DIV");
        RecyclerView engineers = dialog.findViewById(R.id.items_data_list);
        assertEquals(1, engineers.getAdapter().getItemCount());
        row(engineers, 0).performClick();
        assertEquals("Divya Sekar", texts(screen.getWindow().getDecorView(), R.id.choose_emp));
        TextView reason = screen.findViewById(R.id.reason);
        await(() -> tap(screen, today, reason).equals(today + "  -  Exam"));
    }

    @Test
    public void calendarSurvivesErrorReplies() throws Exception {
        LoginResponse arun = signIn("arun", "engineer123");
        arun.setToken("expired");
        // The expired token is stored, so the screen's requests are refused.
        new SessionManager().setPreferences(context, arun);
        Activity screen = Robolectric.buildActivity(CalenderActivity.class).setup().get();
        // Idles the looper and sleeps, 40 × 25 ms in all, so the refused replies arrive and are
        // handled.
        for (int i = 0; i < 40; i++) { // both lists answer 401, with no body
            shadowOf(screen.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals("No Data", tap(screen, today, screen.findViewById(R.id.reason)));
    }

    @Test
    public void managerCalendarSurvivesErrorRepliesAndLostConnections() throws Exception {
        LoginResponse expired = signIn("arun", "engineer123");
        expired.setToken("expired");
        signIn("meena", "manager123");
        ManagerCalender screen = Robolectric.buildActivity(ManagerCalender.class).setup().get();
        // pDialog is private, so it is read by reflection.
        ProgressDialog progress = ReflectionHelpers.getField(screen, "pDialog");
        screen.findViewById(R.id.choose_emp).performClick();
        await(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView engineers = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.items_data_list);
        // The expired token is stored only after the engineer list has loaded, so the pick's two
        // requests fail, making toasts 2 and 3 after "success".
        new SessionManager().setPreferences(context, expired);
        row(engineers, 0).performClick(); // leave and work lists answer 401
        await(() -> ShadowToast.shownToastCount() == 3);
        screen.findViewById(R.id.choose_emp).performClick(); // so does the engineer list
        await(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("Failure", ShadowToast.getTextOfLatestToast());

        // With the backend stopped, setEmpName's two requests fail to connect (toasts 5 and 6) and
        // the engineer list fails next (toast 7); each time the progress dialog must close.
        backend.stop();
        screen.setEmpName(3, "Divya Sekar");
        await(() -> ShadowToast.shownToastCount() == 6);
        assertFalse(progress.isShowing());
        screen.findViewById(R.id.choose_emp).performClick();
        await(() -> ShadowToast.shownToastCount() == 7);
        assertFalse(progress.isShowing());
    }

    private void leave(int employee, LocalDate from, LocalDate to, String reason, int status, Integer actor) {
        // Lenient Gson accepts the single quotes, and a null actor formats as the bare word null,
        // which becomes JSON null.
        backend.table("leaves").add(backend.gson.fromJson(String.format(
                "{id:%d,employee_id:%d,from_date:'%s',to_date:'%s',reason:'%s',status:%d,action_done_by:%s}",
                backend.nextId("leaves", "id"), employee, from, to, reason, status, actor), JsonObject.class));
    }

    private String status(int index) {
        JsonObject row = backend.table("leaves").get(index).getAsJsonObject();
        // JsonElement's string form gives values like "2 1" or "1 null".
        return row.get("status") + " " + row.get("action_done_by");
    }

    /** Taps the shown day cell of the calendar for the date and returns the text shown. */
    private static String tap(Activity screen, LocalDate date, TextView reason) {
        // The CalendarDay is built from local midnight of the date.
        find(screen.findViewById(R.id.calendarView), CalendarDay.from(Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant()))).performClick();
        return reason.getText().toString();
    }

    private static View find(View view, CalendarDay day) {
        // A DayView is matched by its simple class name and only when visible; a visible one whose
        // date differs returns null without searching further.
        if (view.getClass().getSimpleName().equals("DayView") && view.getVisibility() == View.VISIBLE) {
            // getDate is called by reflection.
            return day.equals(ReflectionHelpers.callInstanceMethod(view, "getDate")) ? view : null;
        }
        // For a view that is not a ViewGroup the loop does not run, so the result is null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), day);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // A 9000-tall layout attaches the rows; findViewByPosition returns null for a row that was
        // not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 9000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String day(LocalDate date) {
        // Built with the app's own formatDate, so the expected text matches the screen's display
        // form.
        return iFiveEngine.myInstance.formatDate(date.toString());
    }

    private static String texts(View parent, int... ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            // Texts are joined with no separator; the " :     " pieces in expected strings come
            // from the views themselves.
            text.append(((TextView) parent.findViewById(id)).getText());
        }
        return text.toString();
    }
}
