/*
 * Exercises the video list screen after signing in, with both storage permissions granted and a
 * wait until three rows are shown. The tests cover which rows offer editing, fetching a thumbnail
 * over HTTP, editing a title with a picked image, refusing a blank title, downloading into the
 * videos folder, a permanently refused permission, and playing a video with rotation. A pick is
 * simulated by registering Media as the "media" provider and feeding a Uri back through
 * receiveResult. The static picked field carries the path Media reports, so it must be set before
 * the app queries the provider.
 */
package com.gardenex.easunmr.videos;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;

import com.gardenex.easunmr.AppTest;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.image_video_status.ImageVideoStatusActivity;
import com.gardenex.easunmr.ui.image_video_status.VideoViewActivity;
import com.google.gson.JsonObject;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Videos: the list, editing a video, downloading and playing it. */
public class VideosTest extends AppTest {

    /**
     * Used both as an HTTP path under backend.url() and as a key prefix in backend.files, so both
     * point at the same stored thumbnail.
     */
    static final String THUMBS = "easunmr_new/public/uploads/videos/thumbnails/";
    /**
     * Static because Robolectric, not the test, creates the Media instance, so the path can only
     * reach query this way.
     */
    static String picked;

    /** Stands in for the media store: any query answers one image with the picked file's path. */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Ignores the Uri, projection, selection and order, and answers one row, document_id
         * "image:7" and _data picked, whichever of those columns is read.
         */
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"document_id", "_data"});
            cursor.addRow(new Object[]{"image:7", picked});
            return cursor;
        }
        /**
         * Reports image/png for every Uri, including the video Uri used in the blank-title test.
         */
        public String getType(Uri uri) { return "image/png"; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    ImageVideoStatusActivity activity;
    RecyclerView list;

    @Before
    public void openVideos() throws Exception {
        signIn("arun", "engineer123");
        // Granted before the activity is built; storageRefusedForGoodIsNotAskedForAgain shows that
        // without them a permission-request activity is started instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(ImageVideoStatusActivity.class).setup().get();
        list = activity.findViewById(R.id.video_data_list);
        // Three items are the rows the tests look up by title.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    }

    private View row(String title) {
        // The helper gives null when no row shows the title, which the await in
        // editSendsTitleAndPickedThumbnail relies on.
        return rowWithText(list, title);
    }

    private JsonObject video(int index) {
        // Locks backend while reading and returns a deep copy, so the caller holds a snapshot of
        // row index and not the stored object.
        synchronized (backend) {
            return backend.table("videos").get(index).getAsJsonObject().deepCopy();
        }
    }

    @Test
    public void listShowsThumbnailsAndEditOnlyOnOwnVideos() throws Exception {
        // Only the first row shows the edit control; the other two must have it GONE, not merely
        // INVISIBLE.
        assertEquals(View.VISIBLE, row("Inverter installation").findViewById(R.id.edit_video).getVisibility());
        assertEquals(View.GONE, row("UPS battery check").findViewById(R.id.edit_video).getVisibility());
        assertEquals(View.GONE, row("Title Missing").findViewById(R.id.edit_video).getVisibility());
        okhttp3.Response thumb = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(backend.url() + THUMBS + "inverter_install.png").build()).execute();
        // Bytes 1 to 3 of every PNG file are the ASCII letters "PNG", so this checks that a real
        // image came back.
        assertEquals("PNG", new String(thumb.body().bytes(), 1, 3));
    }

    @Test
    public void editSendsTitleAndPickedThumbnail() throws Exception {
        // A real file holding the ups_battery thumbnail bytes, so its length can be compared with
        // what gets uploaded.
        File png = File.createTempFile("thumb", ".png");
        Files.write(png.toPath(), backend.files.get(THUMBS + "ups_battery.png"));
        picked = png.getPath();
        Robolectric.setupContentProvider(Media.class, "media");
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Opening the Uri's stream now yields the same bytes as the temp file.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(Files.readAllBytes(png.toPath())));

        row("Inverter installation").findViewById(R.id.edit_video).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.video_title)).setText("Inverter wiring");
        dialog.findViewById(R.id.video_image).performClick();
        // This must follow the click on video_image: that click starts the picker whose Intent is
        // taken here, and the result carries uri back to the activity.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        dialog.findViewById(R.id.submit_info).performClick();

        // Waits for both changes: row 0's thumbnail name in the backend differs from the original,
        // and the list shows the new title.
        await(() -> !video(0).get("thumbnail").getAsString().equals("inverter_install.png") && row("Inverter wiring") != null);
        assertEquals("Inverter wiring", video(0).get("video_title").getAsString());
        // Equal sizes show that the picked file's bytes, not the old thumbnail, were stored under
        // the new name.
        assertEquals(png.length(), backend.files.get(THUMBS + video(0).get("thumbnail").getAsString()).length);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void blankTitleIsRefusedAndPickingAVideoDoesNotCrash() {
        row("Inverter installation").findViewById(R.id.edit_video).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText title = dialog.findViewById(R.id.video_title);
        // A title of only spaces must be refused in the same way as an empty one.
        title.setText("   ");
        dialog.findViewById(R.id.submit_info).performClick();
        assertEquals("Please Enter Title!", title.getError().toString());
        // The refusal leaves the backend row untouched.
        assertEquals("Inverter installation", video(0).get("video_title").getAsString());

        // The picked path is now a video, while Media still reports image/png; the test only
        // checks that handling the result leaves the activity running.
        picked = "/sdcard/DCIM/clip.mp4";
        Robolectric.setupContentProvider(Media.class, "media");
        activity.findViewById(R.id.video_upload).performClick();
        // Runs queued main-thread work so the started picker is recorded before
        // getNextStartedActivity reads it.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/5")));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void downloadSavesTheVideoIntoTheVideosFolder() throws Exception {
        row("Inverter installation").findViewById(R.id.download_video).performClick();
        // The dialog shown by the click is taken as the progress dialog, and its hiding marks the
        // end of the download.
        Dialog progress = ShadowDialog.getLatestDialog();
        File saved = new File(iFiveEngine.getVideosPath(), "inverter_install.mp4");
        await(() -> !progress.isShowing());
        assertEquals("Video saved to " + saved.getPath(), ShadowToast.getTextOfLatestToast());
        // The saved file must hold exactly the bytes the backend serves for this video.
        assertEquals("video 1", new String(Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void storageRefusedForGoodIsNotAskedForAgain() {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        Robolectric.buildActivity(ImageVideoStatusActivity.class).setup();
        // The screen's permission request shows up as an activity started on the application, and
        // that Intent then builds DexterActivity.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the system's dialog
        // refused with no rationale to show: refused for good
        dexter.onRequestPermissionsResult(42, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // After a refusal with no rationale, nothing further may be started, neither a new request
        // nor another screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void tappingARowPlaysTheVideoAndRotateFlipsOrientation() {
        row("UPS battery check").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), started.getComponent().getClassName());
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, started).setup().get();
        VideoView view = player.findViewById(R.id.video_view);
        // The player's Uri is the backend base URL joined to the uploads path and the row's file
        // name.
        assertEquals(backend.url() + "easunmr_new/public/uploads/videos/ups_battery.mp4", shadowOf(view).getVideoURIString());
        // START means playback began during setup, with no tap on the player needed.
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
        player.findViewById(R.id.rotate_screen).performClick();
        // Each click flips the orientation: portrait to landscape, then back.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        // Runs the work queued by the orientation change before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        player.findViewById(R.id.rotate_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
