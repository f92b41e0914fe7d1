/*
 * Deferred action posted by MyAccountFragment.launchActivity. It starts the intent from the
 * fragment and then, only when finishActivity is true, finishes the supplied activity. Because it
 * starts before it finishes, the new screen is launched before the old one closes.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;

class LaunchActivityRunnable implements Runnable {
    final Activity activity;
    final boolean finishActivity;
    final Intent intent;
    final MyAccountFragment myAccountFragment;

    LaunchActivityRunnable(MyAccountFragment myAccountFragment, Intent intent, boolean finishActivity, Activity activity) {
        this.myAccountFragment = myAccountFragment;
        this.intent = intent;
        this.finishActivity = finishActivity;
        this.activity = activity;
    }

    @Override
    public void run() {
        this.myAccountFragment.startActivity(this.intent);
        if (this.finishActivity) {
            this.activity.finish();
        }
    }
}
