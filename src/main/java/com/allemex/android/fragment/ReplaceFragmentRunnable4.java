package com.allemex.android.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.allemex.android.R;

class ReplaceFragmentRunnable4 implements Runnable {
	final RateFragment rateFragment;
	final Fragment fragment;

	ReplaceFragmentRunnable4(RateFragment fragment, Fragment newFragment) {
		rateFragment = fragment;
		this.fragment = newFragment;
	}
	@Override public void run() {
		FragmentTransaction ft = rateFragment.getActivity().getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.container_body, fragment);
		ft.commit();
	}
}
