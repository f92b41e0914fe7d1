package com.allemex.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;

import com.allemex.android.fragment.CallsFragment;
import com.allemex.android.fragment.CallsServerFragment;

/**
 * Manages the tabs and the fragment for each one
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    CharSequence[] titles;
    int count;

    /**
     * count must not exceed titles.length, because getPageTitle indexes the titles array directly with the
     * position.
     */
    public TabPagerAdapter(FragmentManager fm, CharSequence[] titles, int count) {
        super(fm);

        this.titles = titles;
        this.count = count;
    }

    // Returns the fragment for the position (tab)
    @Override
    public Fragment getItem(int position) {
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
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
