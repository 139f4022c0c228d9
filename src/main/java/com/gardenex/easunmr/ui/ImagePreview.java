/*
 * Shows an image full-screen from the "imageUri" extra. Unlike AttachmentPreview, the extra is
 * parsed as a complete URI and handed to Glide with default caching. The close button finishes the
 * activity through the generated binding.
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
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.ui.base.BaseActivity;

public class ImagePreview extends BaseActivity {
    @BindView(R.id.iv_preview_image)
    ImageView preImage;
    @BindView(R.id.btnIvClose)
    Button btnIvClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_image_preview);
        ButterKnife.bind(this);
        // The extra is taken as a full URI string. If it is absent, img_Uri stays null and that
        // null goes to Glide.
        String imageUriExtra= getIntent().getExtras().getString("imageUri");
        Uri img_Uri=null;
        if (imageUriExtra!=null){
            img_Uri= Uri.parse(imageUriExtra);
        }

        Log.d("asdfjhkhdkhhjdf",""+img_Uri);
        try {
            // Glide loads asynchronously, so only errors raised while building the request reach
            // the catch block.
            Glide.with(this).load(img_Uri).into(preImage);
        }catch (Exception e){
            Toast.makeText(this, "nothing", Toast.LENGTH_SHORT).show();
            Log.d("ajjasjjd",e.toString());
        }
    }
    @OnClick(R.id.btnIvClose)
    public void close(){
        finish();
    }
}
