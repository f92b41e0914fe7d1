/*
 * Key listener on MyAccountFragment's root view that turns Back into in-app navigation. Prepaid
 * clients go to BalanceFragment with HomeActivity's indexes set to 3. Other clients go to
 * DialerFragment with HomeActivityBness's indexes set to 0.
 */
package com.allemex.android.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.allemex.android.activity.HomeActivity;
import com.allemex.android.activity.HomeActivityBness;
import com.allemex.android.app.SessionUtils;

class MyAccountBackKeyListener implements View.OnKeyListener {
    final MyAccountFragment myAccountFragment;

    MyAccountBackKeyListener(MyAccountFragment myAccountFragment) {
        this.myAccountFragment = myAccountFragment;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK
        if (i != 4) {
            return false;
        }
        // Back is consumed on both down and up events, but navigation runs only on ACTION_UP, so
        // one press navigates once and the activity's default back handling never sees it.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            if (SessionUtils.isPrepaidClient()) {
                HomeActivity.currentFragmentIndex = 3;
                HomeActivity.previousFragmentIndex = 3;
                this.myAccountFragment.replaceFragment(new BalanceFragment());
            } else {
                HomeActivityBness.currentFragmentIndex = 0;
                HomeActivityBness.previousFragmentIndex = 0;
                this.myAccountFragment.replaceFragment(new DialerFragment());
            }
        }
        return true;
    }
}
