/*
 * Runnable that performs HomeWelcomeFragment's deferred launch on the Handler it was posted to.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;

/**
 * Deferred launch for HomeWelcomeFragment. parentActivity is used only when finishParent is true, and
 * only after the launch.
 */
class HomeWelcomeLaunchActivityRunnable implements Runnable {
	private final Activity parentActivity;
	private final boolean finishParent;
	private final Intent intent;
	private final HomeWelcomeFragment owner;

	HomeWelcomeLaunchActivityRunnable(HomeWelcomeFragment owner, Intent intent, boolean finishParent, Activity parentActivity) {
		this.owner = owner;
		this.intent = intent;
		this.finishParent = finishParent;
		this.parentActivity = parentActivity;
	}

	public void run() {
		// owner must still be attached to an activity when this runs, because the launch goes
		// through the fragment.
		owner.startActivity(intent);

		if (finishParent) {
			// Finishing comes after startActivity, so the new activity is already requested when
			// the parent closes.
			parentActivity.finish();
		}
	}
}
