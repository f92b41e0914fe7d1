/*
 * Runnable that launches an intent from HomeActivity and can finish another activity afterwards.
 * activityToFinish is used only when finishAfterStart is true, so it may be null otherwise, and it
 * need not be the launching activity.
 */
package com.allemex.android.activity;

import android.app.Activity;
import android.content.Intent;

class StartHomeActivityRunnable implements Runnable
{
    final HomeActivity activity;
    final Intent intent;
    final boolean finishAfterStart;
    final Activity activityToFinish;

    StartHomeActivityRunnable(final HomeActivity activity, final Intent intent, final boolean finishAfterStart, final Activity activityToFinish) {
        this.activity = activity;
        this.intent = intent;
        this.finishAfterStart = finishAfterStart;
        this.activityToFinish = activityToFinish;
    }

    @Override
    public void run() {
        this.activity.startActivity(this.intent);
        if (this.finishAfterStart) {
            this.activityToFinish.finish();
        }
    }
}
