/*
 * Forwards ViewPager page selections to WelcomeFragment so its circle indicators follow the
 * visible page.
 */
package com.allemex.android.fragment;

import android.support.v4.view.ViewPager;

class OnboardingPageChangeListener implements ViewPager.OnPageChangeListener {

    final WelcomeFragment fragment;

    public OnboardingPageChangeListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int index) {
    }

    @Override
    public void onPageSelected(int index) {
        // Only selection matters here; scroll progress and scroll-state changes are ignored.
        fragment.selectPage(index);
    }
}
