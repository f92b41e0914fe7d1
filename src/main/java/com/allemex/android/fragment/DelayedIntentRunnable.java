/*
 * Runnable that starts an activity from CallsFragment. When finishActivity is set, it then
 * finishes the given activity, so the new screen is launched before the source one closes.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;

class DelayedIntentRunnable implements Runnable {
    final CallsFragment fragment;

    final Intent intent;

    final boolean finishActivity;

    final Activity activity;

    DelayedIntentRunnable(CallsFragment callsFragment, Intent startIntent, boolean finish, Activity sourceActivity) {
        fragment = callsFragment;
        intent = startIntent;
        finishActivity = finish;
        activity = sourceActivity;
    }

    @Override
    public void run() {
        fragment.startActivity(intent);
        if (finishActivity) {
            activity.finish();
        }
    }
}
