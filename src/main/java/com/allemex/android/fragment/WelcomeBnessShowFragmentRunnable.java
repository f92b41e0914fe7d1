/*
 * Replaces whatever sits in the activity's container_body with the given fragment in one committed
 * transaction, without adding it to the back stack.
 */
package com.allemex.android.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.allemex.android.R;

class WelcomeBnessShowFragmentRunnable implements Runnable {
	private final Fragment fragment;
	private final WelcomeBnessFragment owner;

	WelcomeBnessShowFragmentRunnable(WelcomeBnessFragment owner, Fragment fragment) {
		this.owner = owner;
		this.fragment = fragment;
	}

	public void run() {
		// The owner must still be attached when this runs, since getActivity() supplies the
		// fragment manager.
		FragmentTransaction ft = owner.getActivity().getSupportFragmentManager().beginTransaction();

		ft.replace(R.id.container_body, fragment);
		ft.commit();
	}
}
