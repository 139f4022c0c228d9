/*
 * Drives the claim screens in Robolectric against the test backend and checks what reaches its
 * "claims" and "claim_files" tables and what the user is told. It covers the dashboard drawer
 * entries, the tabbed new-claim screen, the single claim form, the claimant's list and the
 * manager's approve/reject flow. Each test signs in, builds an activity, and uses the helpers
 * below to wait for lists, type into rows, pick dates and answer the file picker. Bills.file,
 * RetroFitEngine.baseUrl and the stored token are process-wide, so a test that changes one
 * restores it before it ends.
 */
package com.gardenex.easunmr.claims;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardenex.easunmr.AppTest;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.ui.claims.ClaimActivity;
import com.gardenex.easunmr.ui.claims.ClaimActivityList;
import com.gardenex.easunmr.ui.claims.ClaimApproveActivity;
import com.gardenex.easunmr.ui.claims.ClaimApproveViewActivity;
import com.gardenex.easunmr.ui.claims.NewClaimListActivity;
import com.gardenex.easunmr.ui.claims.fragment.ClaimNew;
import com.gardenex.easunmr.ui.claims.fragment.TrainAirFragment;
import com.gardenex.easunmr.ui.dashboard.DashboardActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Claims: drawer entries, tabbed entry, single form, my claims, approval. */
public class ClaimsTest extends AppTest {

    /** The file picker's provider: one bill, bill.png. */
    public static class Bills extends ContentProvider {
        /**
         * Shared by every provider instance and pickBill; it must be set before query or openFile
         * runs, or file.getPath() throws on null.
         */
        static File file;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // One row with a single "_data" column holding the file's path, so the screen can read
            // a filesystem path from the picked URI.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{file.getPath()});
            return cursor;
        }

        public String getType(Uri uri) {
            return "image/png";
        }

        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    /** A picker's provider that reports no type for its bill. */
    public static class UntypedBills extends Bills {
        /**
         * Returning null exercises the upload path where the picked bill has no reported MIME
         * type.
         */
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * The authority part of each URI is what pickBill registers its provider under, so BILL
     * resolves to Bills and UNTYPED_BILL to UntypedBills.
     */
    private static final Uri BILL = Uri.parse("content://com.gardenex.easunmr.test.bills/bill.png");
    private static final Uri UNTYPED_BILL = Uri.parse("content://com.gardenex.easunmr.test.untyped/bill.png");
    /**
     * The four tabs the error and no-type tests walk through; the send test adds other_recycler as
     * a fifth.
     */
    private static final int[] TAB_LISTS = {R.id.train_air_recycler, R.id.travel_recycler, R.id.local_recycler, R.id.bad_recycler};

    private void pickBill(Activity screen) throws Exception {
        pickBill(screen, Bills.class, BILL);
    }

    /**
     * Writes a four-byte file that starts like a PNG, registers the provider for the URI's
     * authority, then answers the activity the screen last started with RESULT_OK and the URI. It
     * needs an attach click to have just started the picker, and getNextStartedActivity consumes
     * that intent.
     */
    private void pickBill(Activity screen, Class<? extends ContentProvider> provider, Uri bill) throws Exception {
        Bills.file = new File(context.getCacheDir(), "bill.png");
        Files.write(Bills.file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Robolectric.setupContentProvider(provider, bill.getAuthority());
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(bill));
    }

    @Test
    public void drawerOffersClaimScreens_approvalOnlyToManagers() throws Exception {
        String[] entries = {"New Claim", "Claim Form", "Claim List", "Claim Approval"};
        Class<?>[] screens = {ClaimNew.class, ClaimActivity.class, ClaimActivityList.class, ClaimApproveActivity.class};
        signIn("meena", "manager123");
        for (int i = 0; i < entries.length; i++) {
            // Each entry gets a fresh dashboard, so getNextStartedActivity sees only the activity
            // that this entry's click started.
            DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
            RecyclerView drawer = dashboard.findViewById(R.id.custom_menu_navigation);
            // The claim entries are looked up only after the Claims row has been clicked.
            rowWithText(drawer, "Claims").performClick();
            rowWithText(drawer, entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
        signIn("arun", "engineer123");
        RecyclerView drawer = Robolectric.buildActivity(DashboardActivity.class).setup().get().findViewById(R.id.custom_menu_navigation);
        rowWithText(drawer, "Claims").performClick();
        // rowWithText yields null when no row carries the text, so an engineer's expanded Claims
        // group must lack Claim Approval.
        assertNull(rowWithText(drawer, "Claim Approval"));
    }

    @Test
    public void eachTabRefusesAnIncompleteRow_sendsItsRows_andStoresItsBillsUnderItsOwnSource() throws Exception {
        signIn("arun", "engineer123");
        ClaimNew screen = Robolectric.buildActivity(ClaimNew.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.pager);
        int[] lists = {R.id.train_air_recycler, R.id.travel_recycler, R.id.local_recycler, R.id.bad_recycler, R.id.other_recycler};
        String[] amounts = {"450", "80", "60", "1200", "40"};
        String stored = "";
        for (int tab = 0; tab < 5; tab++) {
            pager.setCurrentItem(tab);
            RecyclerView list = list(screen, lists[tab], 1);
            View page = (View) list.getParent();
            View row = row(list, 0);
            type(row, R.id.row_first, "Chennai");
            type(row, R.id.row_second, "Guindy");
            // Typing "5" and then "" leaves the amount empty after a change, so add_item is
            // refused and the list keeps its single row.
            type(row, R.id.row_amount, "5");
            type(row, R.id.row_amount, "");
            page.findViewById(R.id.add_item).performClick();
            assertEquals("All Fields Are Required", ShadowToast.getTextOfLatestToast());
            assertEquals(1, list.getAdapter().getItemCount());
            type(row, R.id.row_amount, amounts[tab]);
            row.findViewById(R.id.row_attach).performClick();
            // The attach click just before this line started the picker that pickBill answers.
            pickBill(screen);
            page.findViewById(R.id.submit_data).performClick();
            await(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
            // Clearing the toast keeps the next tab's wait from matching this tab's "Success".
            ShadowToast.reset();
            // After a send the pager moves to the next tab, capped at the last index: tab 0 moves
            // to 1 and tab 4 stays at 4.
            assertEquals(Math.min(tab + 1, 4), pager.getCurrentItem());
            // Rows 0 and 1 of "claims" predate these sends, so tab t's claim is row t+2; each tab
            // stores exactly one bill, which is row t of "claim_files".
            JsonObject claim = backend.table("claims").get(tab + 2).getAsJsonObject();
            JsonObject file = backend.table("claim_files").get(tab).getAsJsonObject();
            stored += claim.get("source").getAsString() + ":" + claim.get("total_amount").getAsString() + ":" + file.get("source").getAsString() + " ";
        }
        // Tab t stores source t+1 for both the claim and its bill, with its own amount; for
        // example tab 3 gives "4:1200:4".
        assertEquals("1:450:1 2:80:2 3:60:3 4:1200:4 5:40:5 ", stored);
        // The train/air tab stores the row's first field as train_from.
        assertEquals("Chennai", backend.table("claims").get(2).getAsJsonObject().get("train_from").getAsString());
    }

    @Test
    public void eachTabClosesItsDialogAndSaysWhy_whenTheClaimOrItsBillsAreRefusedOrUnsent() throws Exception {
        signIn("arun", "engineer123");
        // Kept so the valid token can be put back after the stale one.
        String token = new SessionManager().getToken(context);
        ClaimNew screen = Robolectric.buildActivity(ClaimNew.class).setup().get();
        for (int tab = 0; tab < 4; tab++) {
            ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(tab);
            RecyclerView list = list(screen, TAB_LISTS[tab], 1);
            View submit = ((View) list.getParent()).findViewById(R.id.submit_data);
            View row = row(list, 0);
            type(row, R.id.row_first, "Chennai");
            type(row, R.id.row_second, "Guindy");
            // An amount of "0" is refused in the same way as an empty one.
            type(row, R.id.row_amount, "0");
            submit.performClick();
            answered("All Fields Are Required");
            type(row, R.id.row_amount, "5");
            // The stale token makes the backend refuse both the claim and the bill upload with
            // Unauthorized.
            setToken("stale");
            submit.performClick();
            answered("Unauthorized");
            upload(screen, tab);
            answered("Unauthorized");
            setToken(token);
            // Nothing listens on port 1, so both calls fail to connect. answered("") then checks
            // only that a toast appeared and the dialog closed.
            RetroFitEngine.baseUrl = "http://localhost:1/";
            submit.performClick();
            answered("");
            upload(screen, tab);
            answered("");
            // baseUrl is static, so it must be restored before the next tab and before later
            // tests.
            RetroFitEngine.baseUrl = backend.url();
        }
    }

    @Test
    public void eachTabUploadsABillOfNoReportedType_andDropsTheReplyOnceTheScreenIsGone() throws Exception {
        signIn("arun", "engineer123");
        for (int tab = 0; tab < 4; tab++) {
            ActivityController<ClaimNew> controller = Robolectric.buildActivity(ClaimNew.class).setup();
            ((ViewPager) controller.get().findViewById(R.id.pager)).setCurrentItem(tab);
            View row = row(list(controller.get(), TAB_LISTS[tab], 1), 0);
            // On the first tab the picker is opened through TrainAirFragment.showChooser2(0)
            // rather than the row's attach button.
            if (tab == 0) {
                ((TrainAirFragment) page(controller.get(), 0)).showChooser2(0);
            } else {
                row.findViewById(R.id.row_attach).performClick();
            }
            pickBill(controller.get(), UntypedBills.class, UNTYPED_BILL);
            upload(controller.get(), tab);
            // The screen is destroyed before the upload's reply can arrive.
            controller.pause().stop().destroy();
            // One bill is stored per pass, so pass t waits for t+1 rows.
            int bills = tab + 1;
            // The table is read while holding backend's lock.
            await(() -> { synchronized (backend) { return backend.table("claim_files").size() == bills; } });
            // Sleeps up to 40 × 25 ms while the main looper has nothing queued. The idle() that
            // follows then runs the late reply against the destroyed screen, and the test fails if
            // that throws.
            for (int i = 0; i < 40 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                Thread.sleep(25);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void newClaimListShowsARowPerClaim() throws Exception {
        signIn("arun", "engineer123");
        // Passes only if the list reaches exactly one row.
        list(Robolectric.buildActivity(NewClaimListActivity.class).setup().get(), R.id.claim_list, 1);
    }

    @Test
    public void singleFormSendsTheClaimAndItsBills_andShowsTheReply() throws Exception {
        signIn("arun", "engineer123");
        ClaimActivity screen = Robolectric.buildActivity(ClaimActivity.class).setup().get();
        // Choosing July 12 as the from date and July 10 as the to date puts the range backwards,
        // which the submit must refuse.
        date(screen, R.id.frm_date, 12);
        date(screen, R.id.to_date, 10);
        type(screen.getWindow().getDecorView(), R.id.train_amount, "450");
        click(screen, R.id.submit_expense);
        await(() -> "To date is before from date".equals(ShadowToast.getTextOfLatestToast()));
        date(screen, R.id.to_date, 14);
        // Total is train 450 + local 120.50 = 570.50, as the toast checked below shows.
        type(screen.getWindow().getDecorView(), R.id.local_amount, "120.50");
        // bill_attach2 stores its bill with source 3, as checked below.
        screen.findViewById(R.id.bill_attach2).performClick();
        pickBill(screen);
        click(screen, R.id.submit_expense);
        await(() -> { synchronized (backend) { return backend.table("claim_files").size() == 1; } });
        assertEquals("Claim submitted, total 570.50", ShadowToast.getTextOfLatestToast());
        JsonObject claim = backend.table("claims").get(2).getAsJsonObject();
        // Dates are stored day-month-year, so the picked July 12 and July 14 read "12-07-2025" and
        // "14-07-2025".
        assertEquals("12-07-2025 14-07-2025 3", claim.get("from_date").getAsString() + " " + claim.get("to_date").getAsString()
                + " " + backend.table("claim_files").get(0).getAsJsonObject().get("source").getAsString());
    }

    @Test
    public void managerApprovesAndRejects_andTheClaimantsListsShowIt() throws Exception {
        // The " :     " prefix is part of the status view's own text.
        assertEquals(" :     Pending", status("arun", "engineer123"));
        signIn("meena", "manager123");
        ClaimActivityList mine = Robolectric.buildActivity(ClaimActivityList.class).setup().get();
        // The manager has no claims of her own, so her list is empty and hide_view shows.
        list(mine, R.id.claim_approve_list, 0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.hide_view).getVisibility());
        ClaimApproveActivity approvals = Robolectric.buildActivity(ClaimApproveActivity.class).setup().get();
        RecyclerView list = list(approvals, R.id.claim_approve_list, 2);
        for (String[] decision : new String[][]{{"Arun", "Claim approved"}, {"Divya", "Claim rejected"}}) {
            // The row is found by the claimant's name; clicking its foreground view starts the
            // view screen, which is then built from that started intent.
            rowWithText(list, " :     " + decision[0]).findViewById(R.id.view_foreground).performClick();
            ClaimApproveViewActivity view = Robolectric.buildActivity(ClaimApproveViewActivity.class,
                    shadowOf(approvals).getNextStartedActivity()).setup().get();
            assertEquals(decision[0], ((TextView) view.findViewById(R.id.eng_name)).getText().toString());
            // Arun's claim is accepted and Divya's rejected; the statuses read back at the end
            // must match.
            view.findViewById(decision[0].equals("Arun") ? R.id.accept : R.id.reject).performClick();
            await(() -> decision[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(" :     Approved", status("arun", "engineer123"));
        assertEquals(" :     Rejected", status("divya", "engineer456"));
    }

    /** The status shown on the user's first row of Claim List. */
    private String status(String user, String password) throws Exception {
        // Signs in as the given user first, so the list shows that user's claims.
        signIn(user, password);
        RecyclerView list = list(Robolectric.buildActivity(ClaimActivityList.class).setup().get(), R.id.claim_approve_list, 1);
        return ((TextView) row(list, 0).findViewById(R.id.claim_status1)).getText().toString();
    }

    private static Fragment page(ClaimNew screen, int tab) {
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" form, so
        // the result is null until that tab's fragment is attached.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
    }

    /** Sends the tab's picked bills, as its claim's SUCCESS reply does. */
    private static void upload(ClaimNew screen, int tab) throws Exception {
        Fragment page = page(screen, tab);
        // Called by reflection because each tab's fragment class declares its own uploadFiles; the
        // empty string is passed as its argument.
        page.getClass().getMethod("uploadFiles", String.class).invoke(page, "");
    }

    /** Waits for the tab's toast, checks it starts with the text and that the progress dialog is closed. */
    private void answered(String text) {
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(text));
        // The latest dialog is taken to be the tab's progress dialog, which must be closed whether
        // the call was refused or never sent.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
    }

    private void setToken(String token) {
        // commit() writes synchronously, so the next request already carries this token; the
        // Unauthorized replies that follow show the session reads it from here.
        context.getSharedPreferences("easunmr", Context.MODE_PRIVATE).edit().putString("Token", token).commit();
    }

    /** Clicks after idling: ButterKnife's click handlers drop a click until the previous one is done. */
    private void click(Activity screen, int id) {
        await(() -> true);
        screen.findViewById(id).performClick();
    }

    /** Picks a day of July 2025 in the date field's picker. */
    private void date(Activity screen, int field, int day) {
        click(screen, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 6 is July, since DatePickerDialog months count from zero.
        picker.updateDate(2025, 6, day);
        // Calling onClick with BUTTON_POSITIVE hands the picked date to the dialog's listener,
        // just as pressing OK would.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
    }

    private static void type(View parent, int id, String text) {
        ((TextView) parent.findViewById(id)).setText(text);
    }

    /** Waits until the list holds the given number of rows, then lays it out. */
    private RecyclerView list(Activity screen, int id, int rows) {
        // The list view may appear only once its fragment is attached, so the wait comes before
        // findViewById.
        await(() -> screen.findViewById(id) != null);
        RecyclerView list = screen.findViewById(id);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // A 600 × 5000 layout binds the rows, so findViewHolderForAdapterPosition has holders to
        // return.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 5000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Returns null for a row that has not been laid out; list() lays rows out first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
