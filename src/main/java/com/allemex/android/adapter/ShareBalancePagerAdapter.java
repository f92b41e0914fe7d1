/*
 * Builds the share-balance pages for a ViewPager. Position 0 gets a new outgoing fragment and
 * every other position gets a new incoming fragment, with titles taken from the array.
 * FragmentStatePagerAdapter destroys pages that leave the kept range and saves their state, so
 * getItem may run again for the same position.
 */
package com.allemex.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.allemex.android.fragment.ShareBalanceInFragment;
import com.allemex.android.fragment.ShareBalanceOutFragment;

public class ShareBalancePagerAdapter extends FragmentStatePagerAdapter {
    CharSequence[] titles;
    /**
     * The number of pages is set by the caller. Every position from 1 up gets
     * ShareBalanceInFragment.
     */
    int count;

    public ShareBalancePagerAdapter(FragmentManager fm, CharSequence[] titles, int count) {
        super(fm);
        this.titles = titles;
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {

        // Position 0 gives the outgoing share page, and every other position gives the incoming
        // one.
        return position == 0?new ShareBalanceOutFragment():new ShareBalanceInFragment();

    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least count entries, or higher positions throw.
        return titles[position];
    }
}
