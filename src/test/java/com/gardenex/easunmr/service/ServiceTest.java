/*
 * Robolectric tests for the service-request flow: raising a request with a photo, accepting and
 * rejecting jobs, updating an issue with spares and attachments, previews and downloads, and the
 * lists that follow the status. Pictures and its two subclasses stand in for gallery and drive
 * content providers, and SiteGeocoder replaces the device geocoder for the map test. Most steps go
 * through tap, which idles the main looper after each click. list waits for an exact row count and
 * then lays the list out so that row can read its holders. pick, date and picked drive the search
 * dialog, the date picker and the image picker, and issue and values read back the backend's
 * stored issue rows.
 */
package com.gardenex.easunmr.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.gardenex.easunmr.AppTest;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.ui.AttachmentPreview;
import com.gardenex.easunmr.ui.ImagePreview;
import com.gardenex.easunmr.ui.CompletedSites.CompletedSitesActivity;
import com.gardenex.easunmr.ui.Upcoming.UpcomingActivity;
import com.gardenex.easunmr.ui.approval.ApprovalActivity;
import com.gardenex.easunmr.ui.complaint.MyComplientList;
import com.gardenex.easunmr.ui.complaint.Raise_complaintActivity;
import com.gardenex.easunmr.ui.customerlocation.CustomerLocationActivity;
import com.gardenex.easunmr.ui.issuestatus.Activity_Issue_List_Update;
import com.gardenex.easunmr.ui.issuestatus.Activity_Issue_Status;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ServiceTest extends AppTest {

    /** The gallery's provider, holding one picture. */
    public static class Pictures extends ContentProvider {
        /**
         * Static, so the provider instance that Robolectric creates reads the file that picked set
         * just before.
         */
        static File file;
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return "image/png"; }
        /**
         * Returns one row whose _data column holds the file path, which is where a path lookup on
         * the picked uri finds it.
         */
        public Cursor query(Uri uri, String[] c, String w, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{file.getPath()});
            return cursor;
        }
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Serves the file read-only, which is all that opening the picked image needs.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * Writes are not supported: insert returns null and delete and update report zero rows.
         */
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String w, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String w, String[] a) { return 0; }
    }

    /** The device's geocoder: knows one street; names no point. */
    @Implements(Geocoder.class)
    public static class SiteGeocoder {
        /**
         * Only names containing "Avinashi Road" resolve, all to the single point 11.0183, 76.9725;
         * any other name gives an empty list.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            Address site = new Address(null);
            site.setLatitude(11.0183);
            site.setLongitude(76.9725);
            return name.contains("Avinashi Road") ? Collections.singletonList(site) : Collections.emptyList();
        }
        /**
         * Reverse lookups always return an empty list.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) { return Collections.emptyList(); }
    }

    private static final Uri PICTURE = Uri.parse("content://com.gardenex.easunmr.test/site.png");

    /**
     * Writes a 3-byte site.png and registers Pictures under the PICTURE authority. It then answers
     * the picker that the button starts with PICTURE. Those 3 bytes are what the upload-size
     * checks later expect. The button must start an activity, or receiveResult has no intent to
     * answer.
     */
    private void picked(Activity screen, int button) throws Exception {
        Pictures.file = new File(context.getCacheDir(), "site.png");
        Files.write(Pictures.file.toPath(), new byte[]{1, 2, 3});
        Robolectric.setupContentProvider(Pictures.class, PICTURE.getAuthority());
        tap(screen.findViewById(button));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(PICTURE));
    }

    @Test
    public void managerRaisesARequestWithAPhoto_andItIsListed() throws Exception {
        signIn("meena", "manager123");
        Raise_complaintActivity screen = open(Raise_complaintActivity.class, null);
        // Submitting the empty form flags notify_id as Required.
        tap(screen.findViewById(R.id.cmp_submit));
        assertEquals("Required", error(screen, R.id.notify_id));
        type(screen, R.id.notify_id, "NT-2001", R.id.cmp_sNo, "UPS3K-0990", R.id.cmp_cName, "Hotel Annapoorna",
                R.id.cmp_phone, "9842033333", R.id.cmp_Address, "75 Mount Road", R.id.cmp_desc, "No output");
        tap(screen.findViewById(R.id.cmp_submit));
        // With all text fields typed in, the product is still reported as Required until one is
        // picked.
        assertEquals("Required", error(screen, R.id.cmp_prod));
        pick(screen, R.id.cmp_prod, "ups");
        pick(screen, R.id.cmp_assignTo, "divya");
        // Months are 0-based, so 2025, 6, 10 is 10 July 2025, stored as "2025-07-10".
        date(screen, R.id.cmp_scheduled, 2025, 6, 10);
        date(screen, R.id.cmp_date, 2025, 6, 9);
        ((Spinner) screen.findViewById(R.id.cmp_warranty)).setSelection(1);
        picked(screen, R.id.img_upload);
        tap(screen.findViewById(R.id.cmp_submit));
        // The file list is read under the backend's lock. The new request is issue 4, so its
        // upload path starts with public/uploads/issue/4/.
        await(() -> { synchronized (backend) { return backend.files.keySet().stream().anyMatch(path -> path.startsWith("public/uploads/issue/4/")); } });
        // values prints JSON elements, so the ids appear bare and the date appears with its
        // quotes.
        assertEquals("3 2 3 2 1 \"2025-07-10\"", values(issue(4), "customer_id", "product_id", "engineer_id", "type", "assigner", "assign_date"));

        // The screen started after submitting is expected to be the request list, now with four
        // rows; row 3 is the new request.
        RecyclerView list = list(open(MyComplientList.class, shadowOf(screen).getNextStartedActivity()).findViewById(R.id.items_data_list), 4);
        assertEquals(" :     Assigned", text(row(list, 3), R.id.status));
        assertEquals(" :     Divya", text(row(list, 3), R.id.assignee));
    }

    @Test
    public void leavingApprovalsWhileTheyLoadClosesTheDialogAndDropsTheReply() throws Exception {
        signIn("arun", "engineer123");
        Dialog progress;
        ApprovalActivity screen;
        // Holding the backend's lock keeps the reply from being sent while the screen is created
        // and destroyed.
        synchronized (backend) { // the list is answered only once the screen is gone
            ActivityController<ApprovalActivity> approvals = Robolectric.buildActivity(ApprovalActivity.class).setup();
            screen = approvals.get();
            progress = ShadowDialog.getLatestDialog();
            approvals.pause().stop().destroy();
        }
        // Destroying the screen must have dismissed the progress dialog it showed.
        assertEquals(false, progress.isShowing());
        // Forty rounds of idling and 25 ms sleeps, about one second, give the late reply time to
        // arrive and be delivered.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The list never gets an adapter, so the reply that came after destroy was not bound.
        assertEquals(null, ((RecyclerView) screen.findViewById(R.id.purchase_order_list)).getAdapter());
    }

    @Test
    public void engineerAcceptsOneJob_andRejectsAnotherOnlyWithAReason() throws Exception {
        signIn("arun", "engineer123");
        // Sets issue 1 to assign_status 0 so both issues wait for approval and the list shows two
        // rows.
        issue(1).addProperty("assign_status", 0);
        Activity approvals = open(ApprovalActivity.class, null);
        tap(row(list(approvals.findViewById(R.id.purchase_order_list), 2), 0).findViewById(R.id.accept_button));
        await(() -> "Accepted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // After the accept, the list is expected to shrink to one row: the other issue.
        tap(row(list(approvals.findViewById(R.id.purchase_order_list), 1), 0).findViewById(R.id.reject_button));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        tap(dialog.findViewById(R.id.rej_submit));
        // An empty reason is refused with an error on the field, and the dialog stays open.
        assertEquals("Required", ((TextView) dialog.findViewById(R.id.rej_reason)).getError());
        ((TextView) dialog.findViewById(R.id.rej_reason)).setText("Out of my area");
        tap(dialog.findViewById(R.id.rej_submit));
        await(() -> "Rejected Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The accept stored assign_status 1 on issue 1, and the reject stored the typed reason on
        // issue 2.
        assertEquals("1 \"Out of my area\"", values(issue(1), "assign_status") + " " + values(issue(2), "rej_reason"));

        RecyclerView list = list(open(MyComplientList.class, null).findViewById(R.id.items_data_list), 2);
        // Only the rejected request, row 1, shows its rej marker.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.rej).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.rej).getVisibility());
    }

    @Test
    @Config(shadows = SiteGeocoder.class)
    public void engineerFinishesAnIssueWithSparesAndAFile_andItMovesToCompleted() throws Exception {
        signIn("arun", "engineer123");
        // Before the update, issue 1 is one of two upcoming jobs.
        list(open(UpcomingActivity.class, null).findViewById(R.id.items_data_list), 2);
        Activity status = open(Activity_Issue_Status.class, null);
        View row = row(list(status.findViewById(R.id.issue_status_list), 1), 0);
        tap(row.findViewById(R.id.cust_location));
        CustomerLocationActivity site = open(CustomerLocationActivity.class, shadowOf(status).getNextStartedActivity());
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) site.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // The first marker sits on the shadow geocoder's point, 76.9725.
        assertEquals(76.9725, map[0].getMarkers().get(0).getPosition().longitude, 1e-9);
        // A map tap moves the marker to the tapped point, 11.02.
        map[0].getOnMapClickListener().onMapClick(new LatLng(11.02, 76.98));
        assertEquals(11.02, map[0].getMarkers().get(0).getPosition().latitude, 1e-9);

        tap(row);
        Activity update = open(Activity_Issue_List_Update.class, shadowOf(status).getNextStartedActivity());
        // Waits for the update screen's loading dialog to close before it is used.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        tap(update.findViewById(R.id.spare_check));
        tap(update.findViewById(R.id.spare_radio));
        // The spare-product dialog lists four products; the first is picked with quantity 2.
        tap(row(list(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.productList), 4), 0));
        ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.pro_qty)).setText("2");
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok));
        // One spare line is counted, whatever its quantity.
        assertEquals("1", text(update.findViewById(R.id.market_menu), R.id.spare_count));
        // 2025, 5, 20 is 20 June 2025, checked below as "2025-06-20".
        date(update, R.id.issue_status_issuefixeddate, 2025, 5, 20);
        ((Spinner) update.findViewById(R.id.issue_status_status)).setSelection(1);
        type(update, R.id.attach_desc, "MK-77", R.id.issue_status_descriptions, "Replaced the battery");
        // The attachment list starts with one empty row, which the picked image then fills.
        list(update.findViewById(R.id.attach_recyclerview), 1);
        picked(update, R.id.bill_image);
        tap(row(list(update.findViewById(R.id.attach_recyclerview), 1), 0).findViewById(R.id.attach1));
        tap(open(ImagePreview.class, shadowOf(update).getNextStartedActivity()).findViewById(R.id.btnIvClose));
        tap(update.findViewById(R.id.submit_issue_status));
        await(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        // Status spinner position 1 is expected to be stored as status 2, along with the fixed
        // date and the attach_desc text in mk16.
        assertEquals("2 \"2025-06-20\" \"MK-77\"", values(issue(1), "status", "fixed_date", "mk16"));
        // Row index 1 of issue_spares is the one this submit added.
        assertEquals("{\"issue_id\":1,\"spare_id\":1,\"quantity\":2,\"engineer_id\":2}", backend.table("issue_spares").get(1).toString());
        // The uploaded file, named by issue 1's attachment field, must hold the 3 bytes of
        // site.png.
        assertEquals(3, backend.files.get("public/uploads/issue/1/" + issue(1).get("attachment").getAsString()).length);

        // After completion, upcoming drops from 2 rows to 1 and completed shows 1.
        list(open(UpcomingActivity.class, null).findViewById(R.id.items_data_list), 1);
        list(open(CompletedSitesActivity.class, null).findViewById(R.id.items_data_list), 1);
    }

    @Test
    public void storedImageOpensInThePreview_andOtherFilesDownload() throws Exception {
        signIn("arun", "engineer123");
        issue(1).addProperty("attachment", "photo.jpg");
        Activity status = open(Activity_Issue_Status.class, null);
        tap(row(list(status.findViewById(R.id.issue_status_list), 1), 0));
        Intent job = shadowOf(status).getNextStartedActivity();
        Activity update = open(Activity_Issue_List_Update.class, job);
        tap(update.findViewById(R.id.attachmentview));
        Intent preview = shadowOf(update).getNextStartedActivity();
        // The preview gets the issue id and the stored file name joined as "1/photo.jpg".
        assertEquals("1/photo.jpg", preview.getStringExtra("imageUri"));
        Activity shown = open(AttachmentPreview.class, preview);
        tap(shown.findViewById(R.id.btnIvClose));
        assertEquals(true, shown.isFinishing());

        // The same job intent is reused with an attachment extra naming a PDF.
        update = open(Activity_Issue_List_Update.class, job.putExtra("attachment", "manual.pdf"));
        tap(update.findViewById(R.id.pdfView));
        DownloadManager downloads = (DownloadManager) context.getSystemService(Activity.DOWNLOAD_SERVICE);
        // The PDF is handed to DownloadManager with the backend's URL for that issue's uploads.
        assertEquals(backend.url() + "public/uploads/issue/1/manual.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    /**
     * Runs the full setup (create, start, resume, visible); a null intent gives the screen
     * Robolectric's default launch intent.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private JsonObject issue(int id) {
        // Issue ids are 1-based and the table is 0-based, so issue(4) is the fourth row.
        return backend.table("issues").get(id - 1).getAsJsonObject();
    }

    /**
     * Joins each key's JsonElement text with single spaces: strings keep their quotes (e.g.
     * "2025-07-10"), numbers stay bare, and a missing key prints null.
     */
    private static String values(JsonObject row, String... keys) {
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            text.append(text.length() > 0 ? " " : "").append(row.get(key));
        }
        return text.toString();
    }

    /** Opens a search picker from the field, narrows it by the query and taps the first row. */
    private void pick(Activity screen, int field, String query) {
        // The picker dialog may appear asynchronously, so this waits until its search field
        // exists.
        tap(screen.findViewById(field));
        await(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.search_type) != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.search_type)).setText(query);
        // The query must narrow the list to exactly one row, or list keeps waiting.
        tap(row(list(dialog.findViewById(R.id.items_data_list), 1), 0));
    }

    private static void date(Activity screen, int field, int year, int month, int day) {
        tap(screen.findViewById(field));
        // The field must open a DatePickerDialog as the latest dialog; month is 0-based as in
        // DatePicker.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // Calling onClick with BUTTON_POSITIVE applies the date through the dialog's listener,
        // just as pressing OK would.
        picker.onClick(picker, BUTTON_POSITIVE);
    }

    /** Taps a view and lets the main looper run (ButterKnife ignores further taps until it has). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, Object... idsAndTexts) {
        // Takes alternating view id and text pairs; the ids must be Integers and the texts
        // Strings, or the casts throw.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) screen.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    private static CharSequence error(Activity screen, int id) {
        // Returns the field's error, or null when none is set.
        return ((TextView) screen.findViewById(id)).getError();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Waits until the list holds the given number of rows, then lays it out. */
    private RecyclerView list(View view, int rows) {
        RecyclerView list = (RecyclerView) view;
        // Waits for an exact count, so a list that settles on a different size makes the await
        // wait in vain.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // The 20000-pixel height lets every expected row get a view holder for row to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 20000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Works only after list has laid the list out; a position without a holder throws
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A drive's provider: serves the picture and its path but reports no type. */
    public static class Untyped extends Pictures {
        /**
         * Everything else, including the 3-byte file and its path, comes from Pictures.
         */
        public String getType(Uri uri) { return null; }
    }

    /** A cloud drive's provider: serves the picture but gives no file path. */
    public static class Cloud extends Pictures {
        /**
         * The _data column is null, so the picked uri yields no file path.
         */
        public Cursor query(Uri uri, String[] c, String w, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{null});
            return cursor;
        }
    }

    /**
     * Each provider has its own authority, so it can be registered alongside PICTURE without
     * replacing it.
     */
    private static final Uri UNTYPED = Uri.parse("content://com.gardenex.easunmr.test.drive/scan.png");
    private static final Uri CLOUD = Uri.parse("content://com.gardenex.easunmr.test.cloud/scan.png");

    /**
     * Registers the given provider and answers the started picker with its uri. No file is written
     * here: the providers read Pictures.file, which the other picked overload sets.
     */
    private static void picked(Activity screen, int button, Class<? extends ContentProvider> provider, Uri uri) {
        Robolectric.setupContentProvider(provider, uri.getAuthority());
        tap(screen.findViewById(button));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void listsNameTheAssignee_andMarkOnlyRejectedRequests() throws Exception {
        signIn("arun", "engineer123");
        RecyclerView upcoming = list(open(UpcomingActivity.class, null).findViewById(R.id.items_data_list), 2);
        // The assignee line shows the engineer's first name.
        assertEquals(" :     Arun", text(row(upcoming, 0), R.id.assignee));
        // assign_status 2 marks issue 2 as rejected, so its row shows the rej marker.
        issue(2).addProperty("assign_status", 2);
        RecyclerView requests = list(open(MyComplientList.class, null).findViewById(R.id.items_data_list), 2);
        RecyclerView.ViewHolder recycled = requests.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.rej).getVisibility());
        // Rebinding the same holder to the unrejected row 0 must hide the marker again, so a
        // recycled row keeps no state from its last binding.
        requests.getAdapter().bindViewHolder(recycled, 0);
        assertEquals(View.GONE, recycled.itemView.findViewById(R.id.rej).getVisibility());
    }

    @Test
    public void prefilledProductMustStillBePicked_andAPickWithoutAFilePathIsRefused() throws Exception {
        signIn("meena", "manager123");
        // The product arrives as an intent extra, but the field still has to be picked from the
        // list.
        Raise_complaintActivity screen = open(Raise_complaintActivity.class, new Intent().putExtra("product", "UPS 3kVA"));
        type(screen, R.id.notify_id, "NT-2002", R.id.cmp_sNo, "UPS3K-0457", R.id.cmp_cName, "Green Valley School",
                R.id.cmp_phone, "9842022222", R.id.cmp_Address, "4 Lake View Street", R.id.cmp_desc, "Battery fault");
        pick(screen, R.id.cmp_assignTo, "divya");
        date(screen, R.id.cmp_scheduled, 2025, 6, 10);
        date(screen, R.id.cmp_date, 2025, 6, 9);
        tap(screen.findViewById(R.id.cmp_submit));
        assertEquals("Required", error(screen, R.id.cmp_prod));
        picked(screen, R.id.img_upload, Cloud.class, CLOUD);
        // A picked image whose _data is null is refused with a toast.
        assertEquals("Could not read the picked image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closedAttachmentTakesItsRow_refusedUpdateEndsTheWait_andAnUntypedFileUploads() throws Exception {
        signIn("arun", "engineer123");
        Activity status = open(Activity_Issue_Status.class, null);
        tap(row(list(status.findViewById(R.id.issue_status_list), 1), 0));
        Activity update = open(Activity_Issue_List_Update.class, shadowOf(status).getNextStartedActivity());
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        list(update.findViewById(R.id.attach_recyclerview), 1);
        picked(update, R.id.bill_image);
        // add_attach adds a second attachment row, and the untyped pick then goes into it.
        tap(update.findViewById(R.id.add_attach));
        list(update.findViewById(R.id.attach_recyclerview), 2);
        picked(update, R.id.bill_image, Untyped.class, UNTYPED);
        // Closing row 0 removes it, leaving only the untyped attachment at position 0.
        tap(row(list(update.findViewById(R.id.attach_recyclerview), 2), 0).findViewById(R.id.closed));
        tap(row(list(update.findViewById(R.id.attach_recyclerview), 1), 0).findViewById(R.id.attach1));
        // The remaining row previews the untyped uri, so the row that was closed took its own file
        // with it.
        assertEquals(UNTYPED.toString(), shadowOf(update).getNextStartedActivity().getStringExtra("imageUri"));

        date(update, R.id.issue_status_issuefixeddate, 2025, 5, 20);
        ((Spinner) update.findViewById(R.id.issue_status_status)).setSelection(1);
        type(update, R.id.attach_desc, "MK-78", R.id.issue_status_descriptions, "Cleaned the contacts");
        // Replaces the stored token so the submit is refused.
        context.getSharedPreferences("easunmr", Activity.MODE_PRIVATE).edit().putString("Token", "expired").commit();
        tap(update.findViewById(R.id.submit_issue_status));
        await(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal toasts Failed and closes the waiting dialog.
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
        // Signing in again stores a fresh token, so the same screen's second submit succeeds.
        signIn("arun", "engineer123");
        tap(update.findViewById(R.id.submit_issue_status));
        await(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        // The untyped file is uploaded with its 3 bytes even though its provider reports no type.
        assertEquals(3, backend.files.get("public/uploads/issue/1/" + issue(1).get("attachment").getAsString()).length);
    }
}
