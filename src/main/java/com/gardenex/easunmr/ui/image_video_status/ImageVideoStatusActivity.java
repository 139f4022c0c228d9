/*
 * Lists videos fetched from the server in a one-column grid and lets the user download a video,
 * edit a video's title and thumbnail, and pick a local video. onCreate turns off the StrictMode VM
 * checks, sets up the HTTP call factory and download folder, requests storage permissions and
 * loads the list. downloadURLVideo and popUpEditOpertaion each act on one VideosList item. Editing
 * works through shared fields: the thumbnail picked in onActivityResult is stored in
 * selectedImageUri and shown in videoImage of the latest dialog. uploadImageTitleToServer then
 * sends the title and, when one was picked, the thumbnail. Each upload reply clears the pick and
 * reloads the list.
 */
package com.gardenex.easunmr.ui.image_video_status;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.base.BaseActivity;
import com.gardenex.easunmr.ui.overall_attendance.OverallAttendanceRequest;
import com.gardenex.easunmr.ui.profile.ImageResponse;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageVideoStatusActivity extends BaseActivity  {

    /**
     * Request code for the video picker, matched in onActivityResult; the thumbnail picker uses
     * 1565 instead.
     */
    private static final int SELECT_VIDEO = 156;
    SessionManager sessionManager;
    ProgressDialog pDialog;
    ActionBar actionBar;
    ProgressDialog progressDialog;
    String videoFileName;
    @BindView(R.id.video_data_list)
    RecyclerView videoDataList;
    VideosListAdapter videosListAdapter;
    private List<VideosList> videosList;
    /**
     * Filesystem path of the picked video, or null when the media store query gives no cursor.
     */
    private String selectedVideoPath;
    /**
     * Thumbnail chosen for the open edit dialog; null means no new thumbnail, and both upload
     * callbacks set it back to null.
     */
    Uri selectedImageUri;
    AlertDialog editDialog;
    ImageView videoImage;

    int videoID = 0;

    /**
     * Folder that downloadURLVideo writes into, taken from iFiveEngine.getVideosPath in onCreate.
     */
    private String dirPath;
    /**
     * Retrofit's own call factory, so downloads go through the same HTTP client as the API calls.
     */
    private okhttp3.Call.Factory downloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_video_status);
        ButterKnife.bind(this);
        // A VmPolicy built with no detections replaces the current one, so no VM-level StrictMode
        // checks run in this process from here on.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        actionBar=getSupportActionBar();
        actionBar.setTitle(iFiveEngine.myInstance.getTitleSpan("Videos",this));

        sessionManager  = new SessionManager();
        pDialog = iFiveEngine.getProgDialog(this);

        // downloadURLVideo relies on both downloader and dirPath, so both are set here in
        // onCreate.
        initDownloader();
        dirPath = iFiveEngine.getVideosPath();

        checkStoragePermission();

        getVideoList();

    }

    private void initDownloader() {
        downloader = RetroFitEngine.getRetrofit().callFactory();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests read and write storage; if any is refused the request starts again, until all are
     * granted or one is permanently denied.
     */
    private void checkStoragePermission() {

        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // keep asking until every permission is granted, unless the user has
                        // refused one for good: the system would refuse again at once, endlessly
                        if (!report.areAllPermissionsGranted()
                                && !report.isAnyPermissionPermanentlyDenied()) {
                            checkStoragePermission();
                        }
                    }
                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes straight on to the system prompt without showing any explanation.
                        token.continuePermissionRequest();
                    }
                }).
                onSameThread().check();

    }


    public void getVideoList() {

        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {

            UserAPICall aPICall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
            // Sends the session token with a newly constructed OverallAttendanceRequest as the
            // body.
            Call<VideoListResponse> call = aPICall.getVideoList(sessionManager.getToken(this ),new OverallAttendanceRequest());
            call.enqueue(new Callback<VideoListResponse>() {
                @Override
                public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                    // A null body leaves videosList and the grid unchanged.
                    if (response.body() != null) {
                        videosList = response.body().getVideosList();

                        setVideoRecycler();
                    }
                    // getVideoList never shows pDialog itself, so this only closes one still open
                    // from elsewhere, such as uploadImageTitleToServer.
                    if(pDialog !=null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }

                }

                @Override
                public void onFailure(Call<VideoListResponse> call, Throwable t) {
                    if(pDialog !=null && pDialog.isShowing())
                    {
                        pDialog.dismiss();
                    }
                    Toast.makeText(ImageVideoStatusActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            iFiveEngine.myInstance.snackbarNoInternet(this);
        }
    }

    private void setVideoRecycler() {

        // A new adapter is built on each load; this activity is passed both as the context and as
        // the third argument.
        videosListAdapter = new VideosListAdapter(this, videosList, this);
        // A grid with span count 1 lays the items out as a single column.
        videoDataList.setLayoutManager(new GridLayoutManager(this,1));
        videoDataList.setAdapter(videosListAdapter);
    }

    /**
     * Shows a non-cancelable progress dialog while the video file is saved into dirPath, then
     * says where it went.
     */
    public void downloadURLVideo(VideosList videosList) {

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
        // The local file takes the server's file name, so downloading the same video again writes
        // over the earlier copy.
        final File file = new File(dirPath, videosList.getVideoFile());
        // OkHttp's enqueue runs the request and its callbacks on a background thread, which is why
        // every result goes through downloaded.
        downloader.newCall(new okhttp3.Request.Builder().url(RetroFitEngine.baseUrl + "easunmr_new/public/uploads/videos/" + videosList.getVideoFile()).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // HTTP errors are routed into onFailure, so the dialog closes and the message
                // reads, for a 404, "Download failed: 404".
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("Download failed: " + response.code()));
                    return;
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // bytes() reads the whole body into memory, which is then written in one go;
                    // try-with-resources closes the stream afterwards.
                    out.write(response.body().bytes());
                }
                downloaded("Video saved to " + file.getPath());
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                downloaded(e.getMessage());
            }
        });
    }

    /**
     * Switches to the UI thread because dialogs and toasts must be touched there; it dismisses
     * whichever dialog progressDialog currently holds.
     */
    private void downloaded(final String text) {
        runOnUiThread(() -> {
            progressDialog.dismiss();
            Toast.makeText(ImageVideoStatusActivity.this, text, Toast.LENGTH_LONG).show();
        });
    }

    public void openFolder() {
        // Builds the folder path from the external storage root plus saved_videos; the
        // resource/folder type opens only if some installed app claims it.
        Uri selectedUri = Uri.parse(Environment.getExternalStorageDirectory() + "/saved_videos/");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(selectedUri, "resource/folder");

        // Without this check startActivity would throw ActivityNotFoundException when nothing
        // handles the intent; here it simply does nothing.
        if (intent.resolveActivityInfo(getPackageManager(), 0) != null)
        {
            startActivity(intent);
        }
    }

    @OnClick(R.id.video_upload)
    public void videoUpload(){
        // Opens the video picker on external media; the chosen item comes back to onActivityResult
        // under SELECT_VIDEO.
        Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SELECT_VIDEO);
    }

    private void startVideoConversion() {

        String time_created = new SimpleDateFormat("ddMMyyyyhhmmss").format(new Date());

        videoFileName = time_created + ".mp4";

        String [] command_hd = new String[]{"-y", "-i", this.selectedVideoPath, "-s", "640x480", "-r", "50", "-vcodec", "mpeg4", "-b:v", "150k", "-b:a", "48000", "-ac", "2", "-ar", "22050", iFiveEngine.getVideosPath() +"/"+ videoFileName};

        videoFileName = time_created + ".mp4";

        String [] command_ld = new String[]{"-ss","0","-y", "-i", this.selectedVideoPath,  "-t", "10", "-s", "320x240", "-r", "15", "-vcodec", "mpeg4", "-b:v", "150k", "-b:a", "48000", "-ac", "2", "-ar", "22050", iFiveEngine.getVideosPath() +"/"+ videoFileName};

    }
    /**
     * Queries the file path column for the picked video's content URI and returns it from the
     * first row, or null when no cursor comes back; managedQuery leaves closing the cursor to the
     * activity.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Video.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else
            return null;
    }

    /**
     * Scans backwards for the last dot and returns what follows it. "clip.v1.mp4" gives "mp4",
     * while a name with no dot gives an empty string, and so does ".mp4", because index 0 is never
     * checked.
     */
    private String getExtention(String filePath) {
        char[] path = filePath.toCharArray();
        for (int i = path.length - 1; i > 0; i--) {
            if (path[i] == '.') {
                return filePath.substring(i + 1, filePath.length());
            }
        }
        return "";
    }

    /**
     * Maps the file's extension through Android's MimeTypeMap; an unknown or empty extension
     * yields an empty string rather than null.
     */
    public String getMimeType(File file) {

        String mimeType = "";
        String extention_ = getExtention(file.getName());

        if(MimeTypeMap.getSingleton().hasExtension(extention_)){
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extention_);
        } else {
            mimeType = "";
        }

        return mimeType;
    }

    /**
     * Opens a dialog for editing one video's title and thumbnail; editDialog and videoImage
     * point at the latest dialog, which later callbacks use.
     */
    public void popUpEditOpertaion(final VideosList videosList ){

        // Inflated without a parent because the dialog supplies its own container.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.video_information, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        // show builds and displays the dialog at once; the returned instance is kept so the
        // buttons and the upload callbacks can dismiss it.
        editDialog = dialogBuilder.show();

        final EditText videoTitle = dialogView.findViewById(R.id.video_title);
        videoTitle.setText(videosList.getVideoTitle());
        videoImage = dialogView.findViewById(R.id.video_image);

        // Memory and disk caching are both turned off, so each dialog fetches the current
        // thumbnail from the server instead of an older cached copy.
        Glide.with(this)
                .load(Uri.parse(RetroFitEngine.baseUrl +"easunmr_new/public/uploads/videos/thumbnails/" + videosList.getThumbnail()))
                .apply(RequestOptions.circleCropTransform())
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(new RequestOptions().placeholder(R.drawable.ifive).error(R.drawable.ifive))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(videoImage);

        Button dismiss = dialogView.findViewById(R.id.dismiss_item);
        Button submitInfo = dialogView.findViewById(R.id.submit_info);

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });


        submitInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A title that is blank after trimming only shows an error on the field and
                // nothing is sent; otherwise the trimmed title goes to the server.
                if(videoTitle.getText().toString().trim().equals("")){
                    videoTitle.setError("Please Enter Title!");
                }
                else {
                    uploadImageTitleToServer(videosList, videoTitle.getText().toString().trim());
                }
            }
        });


        // Tapping the image starts the thumbnail picker; its result replaces this image and sets
        // selectedImageUri.
        videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               videoThumbnail();
            }
        });



    }

    /**
     * Takes the first column of the first row for the content URI, keeps the part after its last
     * colon as an id, and looks that id up among external images to get a file path.
     */
    private String getRealPathFromURI(Uri contentUri) {

        Cursor cursor = getContentResolver().query( contentUri,
                null,        // Which columns to return
                null,       // WHERE clause; which rows to return (all rows)
                null,       // WHERE clause selection arguments (none)
                null); // Order-by clause

        int column_index;
        cursor.moveToFirst();

        // For a value such as "image:42" the id is "42"; a value with no colon is kept whole,
        // since lastIndexOf gives -1 and substring then starts at 0.
        String wholeID = cursor.getString(0);
        // Split at colon, use second item in the array
        String id = wholeID.substring(wholeID.lastIndexOf(":") + 1);

        cursor.close();

        // The second query filters by _ID with the id as a bound argument, not pasted into the
        // selection text.
        cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Images.Media._ID + " = ? ", new String[]{id}, null);

        column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        // An image missing from the media store gives an empty cursor and a null path.
        String imagePath = cursor.moveToFirst() ? cursor.getString(column_index) : null;

        cursor.close();

        return   imagePath;

    }

    /**
     * Shows pDialog and starts the thumbnail upload first when a new thumbnail was picked, then
     * sends the title. The two requests run independently, and either successful reply closes the
     * edit dialog and reloads the list.
     */
    private void uploadImageTitleToServer(VideosList videosList, String title) {
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {

                pDialog.show();
                VideoInformation videoInformation = new VideoInformation();
                videoInformation.setVideoTitle(title);
                videoInformation.setVideoId(videosList.getVideoId());

                UserAPICall aPICall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
                    // uploadVideoImageToServer reads selectedImageUri and builds its request body
                    // before returning, so a later reset of the field by either callback does not
                    // affect the upload already queued.
                    if (selectedImageUri != null) {
                        uploadVideoImageToServer(videosList);
                    }

                Call<ImageResponse> call = aPICall.uploadVideoInformation(sessionManager.getToken(this ) ,videoInformation);
                call.enqueue(new Callback<ImageResponse>() {
                    @Override
                    public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                        if (response.body() != null) {
                            // Only a reply with a body closes the dialog and shows the server's
                            // message; the "" + prefix turns a null message into the text "null"
                            // instead of failing.
                            editDialog.dismiss();
                            Toast.makeText(ImageVideoStatusActivity.this,""+response.body().getMessage(),Toast.LENGTH_SHORT).show();
                        }

                        // Runs whatever the body, so a reply without a body still drops the picked
                        // thumbnail and refreshes the list.
                        selectedImageUri = null;
                        getVideoList();

                        if(pDialog !=null && pDialog.isShowing()) { pDialog.dismiss(); }

                    }

                    @Override
                    public void onFailure(Call<ImageResponse> call, Throwable t) {
                        if(pDialog !=null && pDialog.isShowing()) { pDialog.dismiss(); }
                        Toast.makeText(ImageVideoStatusActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                });

        } else {
            iFiveEngine.myInstance.snackbarNoInternet(this);
        }


    }

    private void uploadVideoImageToServer(VideosList videosList) {
        UserAPICall aPICall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
        try {

            // A null path from getRealPathFromURI makes the File constructor throw
            // NullPointerException, which the catch below turns into a toast.
            File file = new File(getRealPathFromURI(selectedImageUri));
            // The part's media type comes from the content resolver for the picked URI, while the
            // bytes are read from the file path found above.
            RequestBody reqFile = RequestBody.create(MediaType.parse(getContentResolver().getType(selectedImageUri)), file);
            RequestBody name = RequestBody.create(MediaType.parse("text/plain"), "IFIVE Image");
            // Sent as the form field "image" under the file's own name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), reqFile);


            Call<ImageResponse> call = aPICall.uploadVideoInformations(sessionManager.getToken(this ), videosList.getVideoId(), name, body);
            call.enqueue(new Callback<ImageResponse>() {
                @Override
                public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                    if (response.body() != null) {
                        editDialog.dismiss();
                        Toast.makeText(ImageVideoStatusActivity.this,""+response.body().getMessage(),Toast.LENGTH_SHORT).show();
                    }

                    selectedImageUri = null;
                    getVideoList();

                    if(pDialog !=null && pDialog.isShowing()) { pDialog.dismiss(); }

                }

                @Override
                public void onFailure(Call<ImageResponse> call, Throwable t) {
                    if(pDialog !=null && pDialog.isShowing()) {  pDialog.dismiss(); }
                    Toast.makeText(ImageVideoStatusActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {

            // Any failure while building this request ends here; the title upload started by the
            // caller still goes ahead on its own.
            e.printStackTrace();
            Toast.makeText(this, "Thumbnail not uploaded", Toast.LENGTH_SHORT).show();
        }
    }

    public void videoThumbnail(){

        // GET_CONTENT with the OPENABLE category asks only for items that can be opened as a
        // stream.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        // EXTRA_MIME_TYPES narrows the choice to JPEG and PNG only on API 19 and up; older
        // versions accept any image type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            i.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        }
        // The chooser's result comes back to onActivityResult with request code 1565.
        startActivityForResult(Intent.createChooser(i, "Profile Image"), 1565);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only the video's file path is kept from this pick, and conversion starts only when a
            // path was found.
            if (requestCode == SELECT_VIDEO) {
                Uri selectedImageUri = data.getData();
                selectedVideoPath = getPath(selectedImageUri);

                try {
                    if(selectedVideoPath != null) {

                        startVideoConversion();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (requestCode == 1565 && resultCode == RESULT_OK)

        {

            // Stored in the field so the thumbnail goes out with the next title submit; the
            // decoded bitmap is shown in the current dialog's image.
            selectedImageUri = data.getData();
            try {
                //Getting the Bitmap from Gallery
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                Glide.with(this).load(bitmap)
                        .apply(RequestOptions.circleCropTransform())
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .into(videoImage);

            } catch (FileNotFoundException e) {
                // A picked image that cannot be opened is only logged; selectedImageUri stays set.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }


}
