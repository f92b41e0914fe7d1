/*
 * Swaps container_body to the requested fragment with a plain replace and commit, leaving the back
 * stack unchanged.
 */
package com.allemex.android.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.allemex.android.R;

/**
 * Posted by HomeWelcomeFragment.showFragment so the container_body transaction runs after the click
 * returns.
 */
class WelcomeShowFragmentRunnable implements Runnable {
	private final Fragment fragment;
	private final HomeWelcomeFragment owner;

	WelcomeShowFragmentRunnable(HomeWelcomeFragment owner, Fragment fragment) {
		this.owner = owner;
		this.fragment = fragment;
	}

	public void run() {
		FragmentTransaction ft = owner.getActivity().getSupportFragmentManager().beginTransaction();

		ft.replace(R.id.container_body, fragment);
		// commit() only schedules the transaction; the view swap happens on a later pass of the
		// main thread.
		ft.commit();
	}
}
