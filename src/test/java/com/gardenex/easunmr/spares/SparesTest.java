/*
 * Drives the spare-return screens and the three master-data forms end to end through Robolectric,
 * against the backend field inherited from AppTest. Each test signs in and builds a screen, either
 * directly or by tapping through a host list with open. It fills EditTexts by resource id with
 * fill, clicks, and polls with await until a toast or the spare_list adapter shows the expected
 * outcome. Assertions then read both the rendered rows, through item and text, and the backend
 * tables and stored files, so each step is checked on screen and in storage.
 */
package com.gardenex.easunmr.spares;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardenex.easunmr.AppTest;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.ui.blank.BlankActivity;
import com.gardenex.easunmr.ui.complaint.Raise_complaintActivity;
import com.gardenex.easunmr.ui.dashboard.DashboardActivity;
import com.gardenex.easunmr.ui.master.Activity_Add_Customer;
import com.gardenex.easunmr.ui.master.Activity_Add_Product;
import com.gardenex.easunmr.ui.master.Activity_Add_Spare;
import com.gardenex.easunmr.ui.spare.ReceiveToHoActivity;
import com.gardenex.easunmr.ui.spare.SpareActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

/** [spares]: ZOFD return (engineer reports and sends, manager receives) and the three masters. */
public class SparesTest extends AppTest {

    /**
     * The engineer account reports a return with a photo and sends it, then the manager account
     * receives it, following one spare_returns row through reported, sent and received.
     */
    @Test
    public void zofdReturnGoesFromEngineerReportToReceivedAtHo() throws Exception {
        signIn("arun", "engineer123");
        // Reaches the screen through the dashboard tile labelled ZOFD Return, so the screen gets
        // the intent the dashboard actually builds.
        SpareActivity spare = open(DashboardActivity.class, R.id.dashboard_menu, R.id.item_name, SpareActivity.class, "ZOFD Return");
        fill(spare, R.id.spare_issue_id, "1", R.id.spare_name, "Cooling fan", R.id.spare_qty, "2", R.id.spare_remarks, "Seized");
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Registering bytes for the URI lets the content resolver hand the screen a readable
        // stream when it loads the chosen photo; these three bytes are compared with the stored
        // upload further down.
        shadowOf(context.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        click(spare, R.id.spare_photo);
        // Answers the intent the photo button started for a result with RESULT_OK and the photo
        // URI, as a picker would.
        shadowOf(spare).receiveResult(shadowOf(spare).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(photo));
        click(spare, R.id.spare_submit);
        // Polls until both the upload toast and exactly one listed row have appeared.
        await(() -> "Photo uploaded".equals(ShadowToast.getTextOfLatestToast()) && rows(spare) == 1);
        JsonObject row = backend.table("spare_returns").get(0).getAsJsonObject();
        assertEquals("reported", row.get("status").getAsString());
        // The upload is looked up under the spare uploads path joined with the file name the row
        // records, which checks that the row points at the stored bytes.
        assertArrayEquals(new byte[]{1, 2, 3}, backend.files.get("public/uploads/spare/" + row.get("photo").getAsString()));
        // The title joins name and quantity, so Cooling fan with quantity 2 renders as Cooling fan
        // x 2.
        assertEquals("Cooling fan x 2", text(item(spare, 0), R.id.spare_item_name));
        item(spare, 0).findViewById(R.id.spare_item_action).performClick();
        await(() -> "sent".equals(text(item(spare, 0), R.id.spare_item_status)));
        // Once the row is sent, it offers the engineer no further action.
        assertEquals(View.GONE, item(spare, 0).findViewById(R.id.spare_item_action).getVisibility());

        signIn("meena", "manager123");
        // The manager reaches a different screen from the same tile label, which open checks by
        // class name.
        ReceiveToHoActivity ho = open(DashboardActivity.class, R.id.dashboard_menu, R.id.item_name, ReceiveToHoActivity.class, "ZOFD Return");
        await(() -> rows(ho) == 1);
        // The detail puts the issue id and the reporter's full name on the first line and the
        // remarks on the second.
        assertEquals("Issue 1 by Arun Kumar\nSeized", text(item(ho, 0), R.id.spare_item_detail));
        item(ho, 0).findViewById(R.id.spare_item_action).performClick();
        await(() -> "received".equals(text(item(ho, 0), R.id.spare_item_status)));
        assertEquals("Material received at HO", ShadowToast.getTextOfLatestToast());
        assertEquals(1, row.get("received_by").getAsInt());
    }

    /**
     * Checks three refusals: an empty form is flagged on the field, an issue not assigned to the
     * engineer is refused with nothing stored, and a row still reported gives the manager no
     * action.
     */
    @Test
    public void zofdRules() throws Exception {
        signIn("arun", "engineer123");
        SpareActivity spare = Robolectric.buildActivity(SpareActivity.class).setup().get();
        click(spare, R.id.spare_submit);
        assertEquals("Required", ((EditText) spare.findViewById(R.id.spare_issue_id)).getError().toString());
        // Issue 5 serves as one the engineer is not assigned to, so the submit must fail before
        // any row is written.
        fill(spare, R.id.spare_issue_id, "5", R.id.spare_name, "Fan", R.id.spare_qty, "1");
        click(spare, R.id.spare_submit);
        await(() -> "Issue 5 is not assigned to you".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.table("spare_returns").size());
        // Only the issue id changes; name and quantity keep the values filled above.
        fill(spare, R.id.spare_issue_id, "2");
        click(spare, R.id.spare_submit);
        await(() -> rows(spare) == 1);

        signIn("meena", "manager123");
        ReceiveToHoActivity ho = Robolectric.buildActivity(ReceiveToHoActivity.class).setup().get();
        await(() -> rows(ho) == 1);
        assertEquals("reported", text(item(ho, 0), R.id.spare_item_status));
        // A reported row hides the manager's action; the first test shows it appears once the row
        // is sent.
        assertEquals(View.GONE, item(ho, 0).findViewById(R.id.spare_item_action).getVisibility());
    }

    /**
     * A product saved from the master form must show up in the product picker of the
     * service-request screen.
     */
    @Test
    public void savedProductAppearsInTheProductPicker() throws Exception {
        signIn("meena", "manager123");
        // Two labels are tapped in turn: Master opens its drawer submenu, then Add Product starts
        // the form.
        Activity_Add_Product product = open(BlankActivity.class, R.id.custom_menu_navigation, R.id.menu_name, Activity_Add_Product.class, "Master", "Add Product");
        fill(product, R.id.prodcut_name, "Lithium pack 2 kWh", R.id.prodcut_code, "LI-2K", R.id.prodcut_description, "Battery");
        click(product, R.id.prod_submit);
        await(() -> "Product saved".equals(ShadowToast.getTextOfLatestToast()));

        Raise_complaintActivity complaint = Robolectric.buildActivity(Raise_complaintActivity.class).setup().get();
        click(complaint, R.id.cmp_prod);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.items_data_list) != null);
        RecyclerView picker = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.items_data_list);
        // The picker is laid out before counting, since a RecyclerView has no child views until
        // layout.
        layout(picker);
        assertEquals(4, picker.getChildCount());
        // After the save the picker holds four rows, with the new product last at index 3.
        assertEquals("Lithium pack 2 kWh", text(picker.getChildAt(3), R.id.town_name));
    }

    @Test
    public void customerAndSpareSavesAddRowsAndNeedAName() throws Exception {
        signIn("meena", "manager123");
        Activity_Add_Customer customer = Robolectric.buildActivity(Activity_Add_Customer.class).setup().get();
        click(customer, R.id.cust_submit);
        // A missing customer name is refused with a toast rather than a field error.
        await(() -> "Customer name is required".equals(ShadowToast.getTextOfLatestToast()));
        fill(customer, R.id.customer_name, "Hotel Annapoorna");
        click(customer, R.id.cust_submit);
        await(() -> "Customer saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Hotel Annapoorna", last("customers").get("customer_name").getAsString());

        Activity_Add_Spare spare = Robolectric.buildActivity(Activity_Add_Spare.class).setup().get();
        fill(spare, R.id.spare_name, "Relay 12V", R.id.spare_no, "25");
        click(spare, R.id.spare_submit);
        await(() -> "Spare saved".equals(ShadowToast.getTextOfLatestToast()));
        // The quantity typed as the text 25 is stored as the number 25 in spare_nos.
        assertEquals(25, last("spares").get("spare_nos").getAsInt());
    }

    /** Taps the named entries of the host's list in turn and opens the screen started. */
    private <T extends Activity> T open(Class<? extends Activity> hostClass, int listId, int labelId, Class<T> screen, String... entries) {
        // setup runs the host through create, start and resume, so its list has an adapter before
        // rows are searched.
        Activity host = Robolectric.buildActivity(hostClass).setup().get();
        RecyclerView list = host.findViewById(listId);
        for (String entry : entries) {
            // The list is laid out again for each entry because tapping the previous one can
            // change its rows, as when a drawer submenu opens.
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Only the first matching row is tapped; if none matches nothing is tapped, and
                // the class check below fails.
                if (entry.equals(text(list.getChildAt(i), labelId))) {
                    list.getChildAt(i).performClick();
                    break;
                }
            }
        }
        // The screen is built from the intent the host started, so any extras the host adds reach
        // it.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static void layout(View view) {
        // Fixed exact sizes give a predictable layout, and the tall height lets the RecyclerView
        // create child views for the rows these tests read, because it only creates views for the
        // visible area.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 9000);
    }

    private static void fill(Activity screen, Object... idText) {
        // Arguments come in id and text pairs; an odd count throws ArrayIndexOutOfBoundsException,
        // and a value of the wrong type throws ClassCastException.
        for (int i = 0; i < idText.length; i += 2) {
            ((EditText) screen.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
        }
    }

    private static int rows(Activity screen) {
        RecyclerView.Adapter adapter = ((RecyclerView) screen.findViewById(R.id.spare_list)).getAdapter();
        // A list with no adapter yet counts as zero rows, so await can poll this before the list
        // has loaded.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static View item(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.spare_list);
        // Lays the list out first so getChildAt sees the current rows; getChildAt returns null
        // when the position has no child view.
        layout(list);
        return list.getChildAt(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private JsonObject last(String table) {
        // Returns the most recently added row; on an empty table the index is -1 and the get
        // throws.
        return backend.table(table).get(backend.table(table).size() - 1).getAsJsonObject();
    }
}
