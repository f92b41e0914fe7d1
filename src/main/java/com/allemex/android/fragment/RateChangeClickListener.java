/*
 * Opens RateChangeActivity for the SIM selected in the spinner. It reads the region code, SIM id
 * and phone number at the spinner's current position from the fragment's index-aligned lists and
 * passes them as ALPHA2, ID_SIM and PHONE_NUMBER extras. The launch is posted through the fragment
 * without finishing the activity.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.allemex.android.activity.RateChangeActivity;

class RateChangeClickListener implements View.OnClickListener {
	final RateFragment rateFragment;

	RateChangeClickListener(RateFragment fragment) {
		rateFragment = fragment;
	}
	@Override public void onClick(View v) {
		Intent intent = new Intent(rateFragment.getActivity(), RateChangeActivity.class);
		intent.putExtra("ALPHA2", rateFragment.alpha2Codes.get(rateFragment.simSpinner.getSelectedItemPosition()));
		intent.putExtra("ID_SIM", rateFragment.simIds.get(rateFragment.simSpinner.getSelectedItemPosition()));
		intent.putExtra("PHONE_NUMBER", rateFragment.phoneNumbers.get(rateFragment.simSpinner.getSelectedItemPosition()));
		rateFragment.startActivityDelayed(rateFragment.getActivity(), intent, false);
	}
}
