/*
 * Continue handler for HomeWelcomeFragment, matching the single-button variant: it sets
 * HomeActivity's current index to 3, then shows a new BalanceFragment through the owner.
 */
package com.allemex.android.fragment;

import android.view.View;

import com.allemex.android.activity.HomeActivity;

class WelcomeContinueClickListener implements View.OnClickListener {
	private final HomeWelcomeFragment owner;

	WelcomeContinueClickListener(HomeWelcomeFragment owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		HomeActivity.currentFragmentIndex = 3;

		owner.showFragment(new BalanceFragment());
	}
}
