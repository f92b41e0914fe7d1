/*
 * Performs a posted activity launch. The intent is started through the RateFragment, and the
 * stored activity is finished only when finishAfterStart is true, after the new start has been
 * requested.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;

class RateStartActivityRunnable implements Runnable {
	final RateFragment rateFragment;
	final Intent intent;
	final boolean finishAfterStart;
	final Activity activity;

	RateStartActivityRunnable(RateFragment fragment, Intent intent, boolean finishAfterStart, Activity activity) {
		rateFragment = fragment;
		this.intent = intent;
		this.finishAfterStart = finishAfterStart;
		this.activity = activity;
	}
	@Override public void run() {
		rateFragment.startActivity(intent);
		if (finishAfterStart) activity.finish();
	}
}
