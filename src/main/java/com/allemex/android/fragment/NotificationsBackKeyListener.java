/*
 * Key listener on NotificationsFragment's root view that turns Back into in-app navigation.
 * Prepaid clients go to BalanceFragment with HomeActivity's indexes set to 3. Other clients go to
 * DialerFragment with HomeActivityBness's indexes set to 0.
 */
package com.allemex.android.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.allemex.android.activity.HomeActivity;
import com.allemex.android.activity.HomeActivityBness;
import com.allemex.android.app.SessionUtils;

class NotificationsBackKeyListener implements View.OnKeyListener {
    final NotificationsFragment notificationsFragment;

    NotificationsBackKeyListener(NotificationsFragment notificationsFragment) {
        this.notificationsFragment = notificationsFragment;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK
        if (i != 4) {
            return false;
        }
        // Both down and up events are consumed by returning true, but navigation happens only on
        // ACTION_UP, so a single press replaces the fragment once.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            if (SessionUtils.isPrepaidClient()) {
                HomeActivity.currentFragmentIndex = 3;
                HomeActivity.previousFragmentIndex = 3;
                this.notificationsFragment.replaceFragment(new BalanceFragment());
            } else {
                HomeActivityBness.currentFragmentIndex = 0;
                HomeActivityBness.previousFragmentIndex = 0;
                this.notificationsFragment.replaceFragment(new DialerFragment());
            }
        }
        return true;
    }
}
