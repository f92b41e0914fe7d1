/*
 * Intercepts key code 4 on the calls list view. On key release it replaces the body with a
 * fragment chosen by client type, first setting the matching home activity's static fragment
 * indexes.
 */
package com.allemex.android.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.allemex.android.activity.HomeActivity;
import com.allemex.android.activity.HomeActivityBness;
import com.allemex.android.app.SessionUtils;

class CallsBackKeyListener implements View.OnKeyListener {
    final CallsServerFragment owner;

    CallsBackKeyListener(CallsServerFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int index, KeyEvent keyEvent) {
        // Both down and up events for this key are consumed by returning true, but only the up
        // event navigates, so one press triggers one replacement.
        if (index == 4) {
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                if (SessionUtils.isPrepaidClient()) {
                    HomeActivity.currentFragmentIndex = 3;
                    HomeActivity.previousFragmentIndex = 3;
                    owner.replaceFragment(new BalanceFragment());
                }
                else {
                    HomeActivityBness.currentFragmentIndex = 0;
                    HomeActivityBness.previousFragmentIndex = 0;
                    owner.replaceFragment(new DialerFragment());
                }
            }
            return true;
        }

        // Other keys fall through to default handling.
        return false;
    }
}
