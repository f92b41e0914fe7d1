/*
 * Runnable that performs a DialerFragment launch once it is executed, typically after being posted
 * to a Handler. It carries the Intent and the finish flag so the launch can run after the click
 * that queued it has returned.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the new activity first, and only then finishes the given one if finishAfter is true.
 */
class DialerStartActivityRunnable implements Runnable {
    final DialerFragment dialer;
    final Intent intent;
    final boolean finishAfter;
    final Activity activity;

    DialerStartActivityRunnable(DialerFragment dialer, Intent intent, boolean finishAfter, Activity activity) {
        this.dialer = dialer;
        this.intent = intent;
        this.finishAfter = finishAfter;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The fragment's startActivity is used, so the fragment must still be attached when the
        // runnable runs. The activity field matters only when finishAfter is true.
        dialer.startActivity(intent);
        if(finishAfter) {
            activity.finish();
        }
    }
}
