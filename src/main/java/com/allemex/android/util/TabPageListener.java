/*
 * Relays ViewPager events to the owning SlidingTabLayout. During a drag it moves the strip's
 * indicator and scrolls the tab row in step with the page offset, and on selection it marks only
 * the matching tab view as selected. The last scroll state is kept so that onPageSelected snaps
 * the indicator only when no scroll is under way, leaving mid-scroll positioning to
 * onPageScrolled. Each event is then forwarded to the layout's own listener when one is set.
 */
package com.allemex.android.util;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Keeps the tab strip in sync with the view pager and forwards page events to the layout's listener
 */
class TabPageListener implements ViewPager.OnPageChangeListener {

    final SlidingTabLayout tabLayout;
    private int scrollState;

    TabPageListener(SlidingTabLayout layout) {
        tabLayout = layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int tabStripChildCount = tabLayout.tabStrip.getChildCount();
        // Ignores positions that have no tab view, for example when there are more pages than
        // tabs.
        if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
            return;
        }
        tabLayout.tabStrip.setSelectionState(position, positionOffset);
        View selectedTitle = tabLayout.tabStrip.getChildAt(position);
        // Converts the fractional page offset to pixels of the current tab, so halfway across a
        // 200-pixel tab gives 100.
        int extraOffset = (selectedTitle != null)
                ? (int) (positionOffset * selectedTitle.getWidth())
                : 0;
        tabLayout.scrollToTab(position, extraOffset);
        if (tabLayout.viewPagerPageChangeListener != null) {
            tabLayout.viewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (tabLayout.viewPagerPageChangeListener != null) {
            tabLayout.viewPagerPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            tabLayout.tabStrip.setSelectionState(position, 0f);
            tabLayout.scrollToTab(position, 0);
        }
        for (int i = 0; i < tabLayout.tabStrip.getChildCount(); i++) {
            tabLayout.tabStrip.getChildAt(i).setSelected(position == i);
        }
        if (tabLayout.viewPagerPageChangeListener != null) {
            tabLayout.viewPagerPageChangeListener.onPageSelected(position);
        }
    }
}
