/*
 * Handles the add-SIM button: onClick asks the owning RateFragment to post a start of
 * AddSimActivity with finishThis false, so the current activity stays open.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.allemex.android.activity.AddSimActivity;

class AddSimClickListener implements View.OnClickListener {
	final RateFragment rateFragment;

	AddSimClickListener(RateFragment fragment) {
		rateFragment = fragment;
	}
	@Override public void onClick(View v) {
		rateFragment.startActivityDelayed(rateFragment.getActivity(), new Intent(rateFragment.getActivity(), AddSimActivity.class), false);
	}
}
