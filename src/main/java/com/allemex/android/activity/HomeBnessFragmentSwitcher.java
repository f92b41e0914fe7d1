package com.allemex.android.activity;

import android.support.v4.app.Fragment;

import com.allemex.android.R;

/**
 * Runs the fragment transaction for container_body, then sets the title.
 */
class HomeBnessFragmentSwitcher implements Runnable
{
    final Fragment fragment;
    final String title;
    final HomeActivityBness homeActivity;

    HomeBnessFragmentSwitcher(final HomeActivityBness homeActivity, final Fragment fragment, final String title) {
        this.homeActivity = homeActivity;
        this.fragment = fragment;
        this.title = title;
    }

    @Override
    public void run() {
        final android.support.v4.app.ao transaction = this.homeActivity.f().a();
        transaction.b(R.id.container_body, this.fragment);
        transaction.a();
        // When g() returns null, the title is left unchanged.
        if (this.homeActivity.g() != null) {
            this.homeActivity.g().a(this.title);
        }
    }
}
