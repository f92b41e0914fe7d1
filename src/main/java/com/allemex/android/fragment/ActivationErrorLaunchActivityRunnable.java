/*
 * Starts the stored intent from the owner fragment. If finishAfter is true, it then finishes that
 * fragment's activity.
 */
package com.allemex.android.fragment;

import android.content.Intent;

class ActivationErrorLaunchActivityRunnable implements Runnable {

	final ActivationErrorFragment owner;
	final Intent intent;
	final boolean finishAfter;
	
	ActivationErrorLaunchActivityRunnable(ActivationErrorFragment owner, Intent intent, boolean finish) {
		this.owner = owner;
		this.intent = intent;
		this.finishAfter = finish;
	}

	@Override
	public void run() {
    	owner.startActivity(intent);
        if (finishAfter) {
        	// The fragment must still be attached when this runs, because both startActivity and
        	// getActivity depend on it.
        	owner.getActivity().finish();
        }
	}

}
