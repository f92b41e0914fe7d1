package com.allemex.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.ak;
import android.support.v4.app.x;

import com.allemex.android.fragment.CallsFragment;
import com.allemex.android.fragment.CallsServerFragment;

/**
 * Manages the tabs and the fragment for each one
 */
public class TabPagerAdapter extends ak {

    CharSequence[] titles;
    int count;

    /**
     * count must not exceed titles.length, because c indexes the titles array directly with the
     * position.
     */
    public TabPagerAdapter(x fm, CharSequence[] titles, int count) {
        super(fm);

        this.titles = titles;
        this.count = count;
    }

    // Returns the fragment for the position (tab)
    @Override
    public Fragment a(int position) {
        Fragment fragment;
        // Position 0 is the server call list. Every other position, including any above 1, gets
        // CallsFragment, and each call builds a new fragment.
        if (position == 0) {
            fragment = new CallsServerFragment();
        } else {
            fragment = new CallsFragment();
        }
        return fragment;
    }

    @Override
    public int b() {
        return count;
    }

    @Override
    public CharSequence c(int position) {
        return titles[position];
    }
}
