package com.allemex.android.fragment;

import android.view.View;

import com.allemex.android.activity.HomeActivity;

/**
 * Click handler that resets HomeActivity's static navigation indexes and shows the dialer.
 */
class ResetNavigateClickListener implements View.OnClickListener {

    final BalanceFragment fragment;

    public ResetNavigateClickListener(BalanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both indexes go back to 0 before the swap, so the navigation state matches the dialer
        // screen being shown.
        HomeActivity.currentFragmentIndex = 0;
        HomeActivity.previousFragmentIndex = 0;
        fragment.replaceFragment(new DialerFragment());
    }
}
