/*
 * Starts an intent from the welcome fragment and afterwards finishes the given activity when
 * finishAfter is true. It mirrors SignupStartActivityRunnable, with the start always coming before
 * the finish.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;

class WelcomeStartActivityRunnable implements Runnable {

    final WelcomeFragment fragment;
    final Intent intent;
    final boolean finishAfter;
    final Activity activity;

    public WelcomeStartActivityRunnable(WelcomeFragment fragment, Intent intent, boolean finishAfter, Activity activity) {
        this.fragment = fragment;
        this.intent = intent;
        this.finishAfter = finishAfter;
        this.activity = activity;
    }

    @Override
    public void run() {
        fragment.startActivity(intent);
        if (finishAfter) {
            activity.finish();
        }
    }
}
