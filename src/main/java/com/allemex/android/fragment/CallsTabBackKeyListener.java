/*
 * On release of key code 4 on the calls tab screen, posts a body replacement through
 * CallsTabFragment, choosing the fragment and static indexes by client type.
 */
package com.allemex.android.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.allemex.android.activity.HomeActivity;
import com.allemex.android.activity.HomeActivityBness;
import com.allemex.android.app.SessionUtils;

class CallsTabBackKeyListener implements View.OnKeyListener {
    final CallsTabFragment owner;

    CallsTabBackKeyListener(CallsTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int index, KeyEvent keyEvent) {
        // Down and up events are both consumed, while only the up event navigates, so a single
        // press replaces the body once.
        if (index == 4) {
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                if (SessionUtils.isPrepaidClient()) {
                    HomeActivity.currentFragmentIndex = 3;
                    HomeActivity.previousFragmentIndex = 3;
                    // The indexes are set before the replacement is posted, so the activity's
                    // indexes already match when the new fragment is committed.
                    owner.replaceBodyFragment(new BalanceFragment());
                }
                else {
                    HomeActivityBness.currentFragmentIndex = 0;
                    HomeActivityBness.previousFragmentIndex = 0;
                    owner.replaceBodyFragment(new DialerFragment());
                }
            }
            return true;
        }
        return false;
    }
}
