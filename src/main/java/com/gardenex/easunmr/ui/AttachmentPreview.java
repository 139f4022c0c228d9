/*
 * Shows one issue attachment full-screen. onCreate reads the "imageUri" extra and appends it to
 * RetroFitEngine.baseUrl plus the issue upload folder path. Glide then loads that URL into the
 * bound image view, with no memory or disk caching. The close button is wired by the generated
 * binding and finishes the activity.
 */
package com.gardenex.easunmr.ui;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.ui.base.BaseActivity;

public class AttachmentPreview extends BaseActivity {
    @BindView(R.id.iv_preview_image)
    ImageView preImage;
    @BindView(R.id.btnIvClose)
    Button btnIvClose;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_image_preview);
        ButterKnife.bind(this);
        String imageUriExtra= getIntent().getExtras().getString("imageUri");
        Uri img_Uri=null;
        if (imageUriExtra!=null){
            img_Uri= Uri.parse(imageUriExtra);
        }

        Log.d("asdfjhkhdkhhjdf",""+img_Uri);
        try {
            // Caching is turned off both ways, so each opening fetches the image from the server
            // again. The noimage drawable shows while loading and replaces the image if the load
            // fails.
            Glide.with(this)
                    .load(Uri.parse(RetroFitEngine.baseUrl + "public/uploads/issue/" + imageUriExtra))
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.noimage)
                            .error(R.drawable.noimage))
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .into(preImage);
        }catch (Exception e){
            Toast.makeText(this, "nothing", Toast.LENGTH_SHORT).show();
            Log.d("ajjasjjd",e.toString());
        }
    }
    /**
     * ButterKnife binds this to the close button, so the annotation's id must match a button in
     * activity_image_preview.
     */
    @OnClick(R.id.btnIvClose)
    public void close(){
        finish();
    }

}
