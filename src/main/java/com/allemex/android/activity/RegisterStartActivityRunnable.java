/*
 * Starts the given intent from RegisterActivity and then, if the flag is set, finishes the caller
 * activity, which may be a different activity from the one starting the intent.
 */
package com.allemex.android.activity;

import android.app.Activity;
import android.content.Intent;

class RegisterStartActivityRunnable implements Runnable {
    final RegisterActivity activity;
    final Activity caller;
    final boolean finishCaller;
    final Intent intent;

    RegisterStartActivityRunnable(RegisterActivity registerActivity, Intent intent, boolean z, Activity activity) {
        this.activity = registerActivity;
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
