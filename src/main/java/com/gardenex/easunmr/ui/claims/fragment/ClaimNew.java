/*
 * Activity that hosts the claim form as five tabs over a ViewPager: Train/Air, Travel, LE, B&L and
 * Other, in that order, so page index 4 is Other. Selecting a tab moves the pager. The
 * TabLayoutOnPageChangeListener moves the tab highlight back whenever pages are swiped or set in
 * code, as BoardingFragment does. Back navigation always returns to the dashboard.
 */
package com.gardenex.easunmr.ui.claims.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.ButterKnife;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.ui.base.BaseActivity;
import com.gardenex.easunmr.ui.dashboard.DashboardActivity;

import java.util.ArrayList;

public class ClaimNew extends BaseActivity implements TabLayout.OnTabSelectedListener {


    private TabLayout tabLayout;
    private ViewPager viewPager;
    String finFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_new);
        ButterKnife.bind(this);
        ArrayList filelist = (ArrayList) getIntent().getSerializableExtra("FILES_TO_SEND");
        Bundle bundle = new Bundle();
        // String.valueOf stores the list's text form, or "null" when the FILES_TO_SEND extra is
        // absent.
        bundle.putString("edttext", String.valueOf(filelist));
        OtherExpFragment fragmobj = new OtherExpFragment();
        fragmobj.setArguments(bundle);
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("Train/Air"));
        tabLayout.addTab(tabLayout.newTab().setText("Travel"));
        tabLayout.addTab(tabLayout.newTab().setText("LE"));
        tabLayout.addTab(tabLayout.newTab().setText("B&L"));
        tabLayout.addTab(tabLayout.newTab().setText("Other"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.pager);
        // Pager gets the tab count, read after all five tabs are added, so it sees 5.
        final Pager adapter = new Pager(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        tabLayout.setOnTabSelectedListener(this);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public void setFromTA(String finFrom) {
        this.finFrom = finFrom;

        Log.d("asdasd", ""+this.finFrom);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, DashboardActivity.class);
        // CLEAR_TOP reuses a dashboard already in the back stack and drops the activities above
        // it; super then finishes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }

}
