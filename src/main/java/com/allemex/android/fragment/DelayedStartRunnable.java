/*
 * Opens an intent through the login fragment and then, when finishActivity is true, finishes the
 * given activity.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;

class DelayedStartRunnable implements Runnable {

    final LoginFragment fragment;
    final Intent intent;
    final boolean finishActivity;
    final Activity activity;

    DelayedStartRunnable(LoginFragment loginFragment, Intent intent, boolean finish, Activity activity) {
        this.fragment = loginFragment;
        this.intent = intent;
        this.finishActivity = finish;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The intent is opened before finish runs. When the flag is false, the activity stays
        // open.
        fragment.openIntent(intent);
        if (finishActivity) {
            activity.finish();
        }
    }
}
