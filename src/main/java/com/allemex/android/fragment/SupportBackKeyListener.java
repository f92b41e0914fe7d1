/*
 * Back-key handler for the support screen. Instead of leaving the screen, it switches to a home
 * tab chosen by client type.
 */
package com.allemex.android.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.allemex.android.activity.HomeActivity;
import com.allemex.android.activity.HomeActivityBness;
import com.allemex.android.app.SessionUtils;

class SupportBackKeyListener implements View.OnKeyListener {
    final SupportFragment owner;

    SupportBackKeyListener(SupportFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;

        // Both the down and the up back event are consumed, so default back handling never sees
        // either one. Acting only on the up event means one press triggers one switch.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handled = true;

            if (event.getAction() == KeyEvent.ACTION_UP) {
                // Prepaid clients go to BalanceFragment, with index 3 set in HomeActivity's static
                // tab indexes. Others go to DialerFragment, with index 0 set in HomeActivityBness.
                // The indexes are set before the replacement is posted.
                if (SessionUtils.isPrepaidClient()) {
                    HomeActivity.currentFragmentIndex = 3;
                    HomeActivity.previousFragmentIndex = 3;

                    owner.replaceFragment(new BalanceFragment());
                } else {
                    HomeActivityBness.currentFragmentIndex = 0;
                    HomeActivityBness.previousFragmentIndex = 0;

                    owner.replaceFragment(new DialerFragment());
                }
            }

        }

        return handled;
    }
}
