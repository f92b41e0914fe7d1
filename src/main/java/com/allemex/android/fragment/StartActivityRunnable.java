/*
 * Starts an activity from CallsServerFragment and can then finish a given activity.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;

class StartActivityRunnable implements Runnable {
    final CallsServerFragment owner;
    final Intent intent;
    final boolean finishAfter;
    final Activity activity;

    StartActivityRunnable(CallsServerFragment owner, Intent intent, boolean finishAfter, Activity activity) {
        this.owner = owner;
        this.intent = intent;
        this.finishAfter = finishAfter;
        this.activity = activity;
    }

    @Override
    public void run() {
        owner.startActivity(intent);
        // Finishing happens only after startActivity is issued, so the new screen is launched
        // before the given activity closes.
        if (finishAfter) {
            activity.finish();
        }
    }
}
