package com.allemex.android.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.allemex.android.activity.HomeActivity;
import com.allemex.android.activity.HomeActivityBness;
import com.allemex.android.app.SessionUtils;

/**
 * Handles back on the rate screen by returning to the home fragment matching the client type.
 * Prepaid clients get BalanceFragment and the HomeActivity indices; other clients get
 * DialerFragment and the HomeActivityBness indices.
 */
class RateBackKeyListener implements View.OnKeyListener {
	final RateFragment rateFragment;

	RateBackKeyListener(RateFragment fragment) {
		rateFragment = fragment;
	}
	@Override public boolean onKey(View v, int keyCode, KeyEvent event) {
		if ( keyCode == KeyEvent.KEYCODE_BACK )
		{
			// Navigation happens only on release, so a back press replaces the fragment once.
			if (event.getAction() == KeyEvent.ACTION_UP) {
				if(SessionUtils.isPrepaidClient()) {
					// Go back to the home fragment (BalanceFragment)
					HomeActivity.currentFragmentIndex = 3;
					// Both the current and previous index are set to the same value before
					// replaceFragment, 3 for BalanceFragment and 0 for DialerFragment in the other
					// branch.
					HomeActivity.previousFragmentIndex = 3;
					rateFragment.replaceFragment(new BalanceFragment());
				} else {
					// Go back to the home fragment (DialerFragment)
					HomeActivityBness.currentFragmentIndex = 0;
					HomeActivityBness.previousFragmentIndex = 0;
					rateFragment.replaceFragment(new DialerFragment());
				}
			}
			// Both press and release of back are consumed, so the system back handling never runs
			// on this screen.
			return true;
		}
		// Every other key is passed on unhandled.
		return false;
	}
}
