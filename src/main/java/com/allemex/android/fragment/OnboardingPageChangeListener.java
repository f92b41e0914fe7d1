package com.allemex.android.fragment;

import android.support.v4.view.ec;

class OnboardingPageChangeListener implements ec {

    final WelcomeFragment fragment;

    public OnboardingPageChangeListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int i, float v, int i2) {
    }

    @Override
    public void b(int index) {
    }

    @Override
    public void a(int index) {
        fragment.selectPage(index);
    }
}
