/*
 * Runnable for a deferred FinishSignupFragment launch. When run, it starts the Intent through the
 * fragment and then, only if finish is true, finishes the given activity.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;

class FinishSignupStartActivityRunnable implements Runnable {
    final FinishSignupFragment fragment;
    final Intent intent;
    final boolean finish;
    final Activity activity;

    FinishSignupStartActivityRunnable(FinishSignupFragment fragment,
                           Intent intent,
                           boolean finish,
                           Activity activity) {
        this.fragment = fragment;
        this.intent = intent;
        this.finish = finish;
        this.activity = activity;

        return;
    }

    @Override
    public void run() {
        // The fragment's startActivity requires the fragment to be attached at run time. The
        // finish happens only after the start call has been made.
        fragment.startActivity(intent);
        if (finish) {
            activity.finish();
        }

        return;
    }
}
