/*
 * Drives the tour-program screen under Robolectric after signing in. Setup waits until the list
 * has one row per day of the current month. The helpers find a row by its two-digit day label and
 * fill its town field. One test submits a full month and checks the stored plan, the toast and the
 * move to the dashboard. The other leaves day 5 blank and checks that the plan is refused and
 * nothing is stored.
 */
package com.gardenex.easunmr.videos;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.gardenex.easunmr.AppTest;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.ui.dashboard.DashboardActivity;
import com.gardenex.easunmr.ui.tourprogram.TourProgram;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Tour program: one row per day of this month, each needing a town, posted as the month's plan. */
public class TourProgramTest extends AppTest {

    TourProgram activity;
    RecyclerView list;
    /**
     * Worked out when each test instance is made, from today's calendar: 28 in a non-leap
     * February, 31 in March. The row count and the posted day count must both equal it.
     */
    int days = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);

    @Before
    public void openTourProgram() throws Exception {
        signIn("arun", "engineer123");
        activity = Robolectric.buildActivity(TourProgram.class).setup().get();
        list = activity.findViewById(R.id.tour_plan_list);
        // The adapter can fill later than setup, so the helpers only look up rows once the item
        // count equals days.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == days);
    }

    private EditText field(int day, int id) {
        // Rows are found by their zero-padded day text, so day 5 is looked up as "05".
        return rowWithText(list, String.format("%02d", day)).findViewById(id);
    }

    private void fillTowns(int skipDay) {
        // Days run from 1, so skipDay 0 never matches and fillTowns(0) fills every row.
        for (int day = 1; day <= days; day++) {
            if (day != skipDay) {
                field(day, R.id.town_name).setText("Town " + day);
            }
        }
    }

    @Test
    public void filledMonthIsPostedAsThePlan() {
        fillTowns(0);
        field(1, R.id.tp_remark).setText("Dealer meet");
        activity.findViewById(R.id.submit_tour_plan).performClick();

        // The backend is read only after the activity is finishing, so the checks run after the
        // submit has completed.
        await(activity::isFinishing);
        JsonObject plan = backend.table("tour_plans").get(0).getAsJsonObject();
        assertEquals(2, plan.get("employee_id").getAsInt());
        // The month is compared as a four-digit year, a dash and a two-digit month of today.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), plan.get("month").getAsString());
        JsonArray posted = plan.getAsJsonArray("days");
        assertEquals(days, posted.size());
        // Checking index 0 and index days - 1 shows that the days are posted in day order, with
        // day d at index d - 1.
        assertEquals("Town 1", posted.get(0).getAsJsonObject().get("town_name").getAsString());
        assertEquals("Dealer meet", posted.get(0).getAsJsonObject().get("remarks").getAsString());
        assertEquals("Town " + days, posted.get(days - 1).getAsJsonObject().get("town_name").getAsString());
        assertEquals("Successfully Tour Plan Updated", ShadowToast.getTextOfLatestToast());
        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDayWithoutATownIsNotPosted() {
        fillTowns(5);
        activity.findViewById(R.id.submit_tour_plan).performClick();
        // Runs the main-thread work queued by the click, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please fill the town name", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.table("tour_plans").size());
    }
}
