/*
 * Back key handler for the calls screen. It swaps in a home fragment chosen by client type and
 * stores the matching index pair in that activity's static fields.
 */
package com.allemex.android.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.allemex.android.activity.HomeActivity;
import com.allemex.android.activity.HomeActivityBness;
import com.allemex.android.app.SessionUtils;

class CallLogBackKeyListener implements View.OnKeyListener {
    final CallsFragment callsFragment;

    CallLogBackKeyListener(CallsFragment callsFragment) {
        this.callsFragment = callsFragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back is consumed on both ACTION_DOWN and ACTION_UP, but the replacement only happens on
        // UP. So one press replaces the fragment once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (SessionUtils.isPrepaidClient()) {
                    // Current and previous get the same value, so the two fields agree after back.
                    HomeActivity.currentFragmentIndex = 3;
                    HomeActivity.previousFragmentIndex = 3;

                    callsFragment.replaceFragment(new BalanceFragment());
                } else {
                    HomeActivityBness.currentFragmentIndex = 0;
                    HomeActivityBness.previousFragmentIndex = 0;

                    callsFragment.replaceFragment(new DialerFragment());
                }
            }
            return true;
        }
        return false;
    }
}
