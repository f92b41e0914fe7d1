/*
 * Starts the given intent from the sign-up fragment and then, only when the flag is set, finishes
 * the stored activity. The activity is held in its own field, so finish works without going back
 * through the fragment.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;

class SignupStartActivityRunnable implements Runnable{
    final SignupFragment fragment;
    final Intent intent;
    final boolean finishActivity;
    final Activity activity;

    @Override
    public void run() {
        fragment.startActivity(intent);
        if (finishActivity)
            activity.finish();
    }

    SignupStartActivityRunnable(SignupFragment signupFragment, Intent paramIntent, boolean paramBoolean, Activity paramActivity) {
        this.fragment = signupFragment;
        this.intent = paramIntent;
        this.finishActivity = paramBoolean;
        this.activity = paramActivity;
    }
}
