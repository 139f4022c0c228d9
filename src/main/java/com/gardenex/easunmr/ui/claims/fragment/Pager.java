/*
 * Maps a tab position to a new fragment. Positions 0 to 3 each get their own fragment, and every
 * other position, 4 included, gets OtherExpFragment, so a tabCount of 5 gives five distinct pages.
 * FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, and after
 * that it reuses the one it keeps.
 */
package com.gardenex.easunmr.ui.claims.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * ClaimNew's pages: Train/Air, Travel, LE, B&L and Other, in tab order.
 */
public class Pager extends FragmentPagerAdapter {

    private final int tabCount;

    public Pager(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new TrainAirFragment();
            case 1:
                return new TravelBetaFragment();
            case 2:
                return new LocalExpFragment();
            case 3:
                return new BoardingFragment();
            default:
                return new OtherExpFragment();
        }
    }

    @Override
    public int getCount() {
        // The page count is whatever the caller passed in, not the number of switch cases; any
        // position past 3 still yields OtherExpFragment.
        return tabCount;
    }
}
