/*
 * Runnable posted by navigateToActivity: starts the given intent from the fragment and then, when
 * the flag is set, finishes the given activity.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;

class SignupEmailNavigateRunnable implements Runnable {

    final private SignupEmailFragment fragment;
    final private Intent intent;
    final private boolean finish;
    final private Activity activity;

    SignupEmailNavigateRunnable(final SignupEmailFragment signupEmailFragment, final Intent intentParam, final boolean b, final Activity activityParam) {
        this.fragment = signupEmailFragment;
        intent = intentParam;
        finish = b;
        activity = activityParam;
    }

    @Override
    public void run() {
        // The new activity is started before the old one is finished, so it launches while the old
        // one still exists.
        this.fragment.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }
}
