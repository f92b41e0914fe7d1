/*
 * Back key handler for the dialer. For prepaid clients only, it stores 3 in HomeActivity's current
 * and previous index fields and shows BalanceFragment through the dialer's replaceFragment.
 */
package com.allemex.android.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.allemex.android.activity.HomeActivity;
import com.allemex.android.app.SessionUtils;

class DialerBackKeyListener implements View.OnKeyListener {
    final DialerFragment dialer;

    DialerBackKeyListener(DialerFragment dialer) {
        this.dialer = dialer;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only prepaid clients are sent to the balance screen on back. Returning false leaves back
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && SessionUtils.isPrepaidClient()) {
            // For prepaid clients both down and up are consumed, but the swap only happens on up,
            // so one press replaces the fragment once.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                HomeActivity.currentFragmentIndex = 3;
                HomeActivity.previousFragmentIndex = 3;
                dialer.replaceFragment(new BalanceFragment());
            }

            return true;
        }

        return false;
    }
}
