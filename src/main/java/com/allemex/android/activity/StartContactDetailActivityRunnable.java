/*
 * Deferred launch from ContactDetailActivity. When run, it starts the given intent from that
 * activity, and then finishes activityToFinish only if finishAfterStart is true. The new screen is
 * started before the old one is finished.
 */
package com.allemex.android.activity;

import android.app.Activity;
import android.content.Intent;

class StartContactDetailActivityRunnable implements Runnable
{
    final ContactDetailActivity activity;
    final Intent intent;
    final boolean finishAfterStart;
    final Activity activityToFinish;

    StartContactDetailActivityRunnable(final ContactDetailActivity activity, final Intent intent, final boolean finishAfterStart, final Activity activityToFinish) {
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
