/*
 * Checks iFiveEngine's date and number helpers and SessionManager's stored login under
 * Robolectric. Times written by getCalenderTime must read back unchanged through
 * getStringToCalendar; backend date strings must turn into day-month-year display text; and a
 * stored login must read back field by field until logout.
 */
package com.gardenex.easunmr.engine;

import android.content.Context;

import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.responses.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The date rules every screen rests on, and the session SessionManager keeps. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    /**
     * iFiveEngine is used through its single shared instance.
     */
    private final iFiveEngine engine = iFiveEngine.myInstance;

    @Test
    public void storedTimeReadsBackAndBackendTimesParse() {
        Calendar start = new GregorianCalendar(2026, Calendar.MARCH, 9, 17, 5, 30);
        Calendar read = Calendar.getInstance();
        read.setTime(engine.getStringToCalendar(engine.getCalenderTime(start)));
        // Equal milliseconds show that the stored form keeps everything down to the second.
        assertEquals(start.getTimeInMillis(), read.getTimeInMillis());
        // A backend time without seconds also parses; text that is not a date yields null rather
        // than an exception.
        read.setTime(engine.getStringToCalendar("2026-03-09 08:15"));
        assertEquals(8, read.get(Calendar.HOUR_OF_DAY));
        assertNull(engine.getStringToCalendar("not a date"));
    }

    @Test
    public void simpleDateSplitsIntoDayMonthYear() {
        String[] parts = engine.getSimpleCalenderDate(new GregorianCalendar(2026, Calendar.FEBRUARY, 7)).split("-");
        // Parsed as integers, so the test holds whether or not the parts are zero-padded.
        assertEquals(7, Integer.parseInt(parts[0]));
        assertEquals(2, Integer.parseInt(parts[1]));
        assertEquals(2026, Integer.parseInt(parts[2]));
        assertEquals("2026-02-07", engine.getCalenderDate(new GregorianCalendar(2026, Calendar.FEBRUARY, 7)));
    }

    @Test
    public void backendDatesFormatForDisplay() {
        assertEquals("07-02-2026", engine.formatDate("2026-02-07"));
        assertEquals("07-02-2026", engine.formatDateOnly("2026-02-07 09:30:00"));
        assertEquals("09:30 PM", engine.formatTime("2026-02-07 21:30:00"));
        // A null time formats as an empty string, and both the text "null" and a null reference
        // convert to 0.
        assertEquals("", engine.formatTime(null));
        assertEquals(0, engine.convertStringToInt("null"));
        assertEquals(0, engine.convertStringToInt(null));
    }

    @Test
    public void sessionStoresLoginAndClearsOnLogout() {
        Context context = RuntimeEnvironment.getApplication();
        LoginResponse login = new LoginResponse();
        login.setToken("t-1");
        login.setEmployeeId(42);
        login.setEmployeeName("Meena Raman");
        login.setDesignation("Manager");
        login.setProfileImage("meena.png");
        SessionManager sessionManager = new SessionManager();
        sessionManager.setPreferences(context, login);

        // Every field set on the login must come back unchanged from getUserData.
        LoginResponse stored = sessionManager.getUserData(context);
        assertEquals("t-1", stored.getToken());
        assertEquals(42, stored.getEmployeeId());
        assertEquals("Meena Raman", stored.getEmployeeName());
        assertEquals("Manager", stored.getDesignation());
        assertEquals("meena.png", stored.getProfileImage());

        sessionManager.logoutSession(context);
        // After logout the token reads back as null.
        assertNull(sessionManager.getToken(context));
    }
}
