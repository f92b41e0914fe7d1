/*
 * Starts an intent from one activity and then, only when finishCaller is true, finishes a second
 * caller activity. The intent is launched before the caller's finish is called.
 */
package com.allemex.android.activity;

import android.app.Activity;
import android.content.Intent;

class StartActivityRunnable implements Runnable {
    final Activity activity;
    final Activity caller;
    final boolean finishCaller;
    final Intent intent;

    StartActivityRunnable(Activity addSimActivity, Intent intent, boolean z, Activity activity) {
        this.activity = addSimActivity;
        this.intent = intent;
        this.finishCaller = z;
        this.caller = activity;
    }

    @Override
    public void run() {
        this.activity.startActivity(this.intent);
        if (this.finishCaller) {
            this.caller.finish();
        }
    }
}
