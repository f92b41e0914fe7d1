/*
 * Supplies the onboarding ViewPager with fragments built on demand for each position, and uses the
 * page total given by the caller. FragmentPagerAdapter keeps the fragments it has created in the
 * FragmentManager. It calls getItem again only when no fragment is stored for that position.
 */
package com.allemex.android.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.allemex.android.fragment.OnboardingPageFourFragment;
import com.allemex.android.fragment.OnboardingPageOneFragment;
import com.allemex.android.fragment.OnboardingPageThreeFragment;

/**
 * Onboarding pager. Positions 0, 1 and 2 map to pages one, three and four.
 */
public class OnboardingPagerAdapter extends FragmentPagerAdapter {
    /**
     * Handed to each page's newInstance factory.
     */
    private Context context;
    private int count;

    /**
     * count alone decides how many pages appear, regardless of the three defined cases.
     */
    public OnboardingPagerAdapter(Context context, FragmentManager fm, int count) {
        super(fm);
        this.context = context;
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position from 3 up returns this plain Fragment, so a count above 3 adds blank pages.
        Fragment fragment = new Fragment();
        // There is no case that builds a page two. For positions 0 to 2, the fallback Fragment
        // above is replaced before it is returned.
        switch (position){
            case 0:
                fragment = OnboardingPageOneFragment.newInstance(context);
                break;
            case 1:
                fragment = OnboardingPageThreeFragment.newInstance(context);
                break;
            case 2:
                fragment = OnboardingPageFourFragment.newInstance(context);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return count;
    }
}
