/*
 * Shows the activity_blank layout when created and adds no other behaviour beyond what the base
 * activity provides.
 */
package com.gardenex.easunmr.ui.blank;

import android.os.Bundle;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.ui.base.BaseActivity;

public class BlankActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
    }
}
