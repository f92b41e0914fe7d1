/*
 * Performs a posted fragment swap. It begins a support-library transaction on the RateFragment's
 * host activity and replaces whatever occupies container_body with the given fragment. The commit
 * is scheduled rather than applied immediately.
 */
package com.allemex.android.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.allemex.android.R;

class RateReplaceFragmentRunnable implements Runnable {
	final RateFragment rateFragment;
	final Fragment fragment;

	RateReplaceFragmentRunnable(RateFragment fragment, Fragment newFragment) {
		rateFragment = fragment;
		this.fragment = newFragment;
	}
	@Override public void run() {
		FragmentTransaction ft = rateFragment.getActivity().getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.container_body, fragment);
		ft.commit();
	}
}
