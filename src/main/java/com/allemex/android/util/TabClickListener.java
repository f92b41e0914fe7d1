package com.allemex.android.util;

import android.view.View;

/**
 * Listener for clicks on a tab to select the selected page in the viewpager
 */
class TabClickListener implements View.OnClickListener {

    final SlidingTabLayout tabLayout;

    TabClickListener(SlidingTabLayout layout) {
        tabLayout = layout;
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity, so a view not in the strip changes nothing.
        for (int i = 0; i < tabLayout.tabStrip.getChildCount(); i++) {
            if (v == tabLayout.tabStrip.getChildAt(i)) {
                tabLayout.viewPager.setCurrentItem(i);
                break;
            }
        }
    }
}
