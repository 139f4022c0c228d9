/*
 * Builds the screen, binds views and sets the action bar title. It then points the VideoView at
 * the parsed URL, adds a MediaController for play, pause and seeking, and starts playback at once.
 */
package com.gardenex.easunmr.ui.image_video_status;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.base.BaseActivity;

/** Plays the video whose URL comes in the "video_url" extra; rotate_screen flips the orientation. */
public class VideoViewActivity extends BaseActivity {

    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(iFiveEngine.myInstance.getTitleSpan("Video", this));

        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("video_url")));
        videoView.start();
    }

    /**
     * Flips between two fixed orientations. Only a requested orientation of landscape goes to
     * portrait; any other value, including the unspecified default on first open, goes to
     * landscape, so a first call from that default switches to landscape.
     */
    public void changeOrientation() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
