/*
 * Opens BuyCreditsActivity without finishing the current activity, and swaps the home screen's
 * fragment to BalanceFragment.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.allemex.android.activity.BuyCreditsActivity;
import com.allemex.android.activity.HomeActivity;

class WelcomeBuyCreditsClickListener implements View.OnClickListener {
	private final HomeWelcomeFragment owner;

	WelcomeBuyCreditsClickListener(HomeWelcomeFragment owner) {
		this.owner = owner;
	}

	/**
	 * Both posts share the main-thread queue, so the activity launch runs before the fragment
	 * change.
	 */
	public void onClick(View v) {
		// Written first, so the static index already holds 3 when the launch and the fragment
		// change take place.
		HomeActivity.currentFragmentIndex = 3;

		// finishParent is false here, so the current activity stays open.
		owner.launchActivity(owner.getActivity(), new Intent(owner.getActivity(), BuyCreditsActivity.class), false);

		owner.showFragment(new BalanceFragment());
	}
}
