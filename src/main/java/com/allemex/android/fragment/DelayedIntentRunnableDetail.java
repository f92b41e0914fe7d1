/*
 * Runnable that starts an activity from CallServerDetailFragment, then finishes the given activity
 * if finishActivity is true. The activity must be non-null whenever that flag is set, since it is
 * only read in that case.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;

class DelayedIntentRunnableDetail implements Runnable {
    final CallServerDetailFragment fragment;

    final Intent intent;

    final boolean finishActivity;

    final Activity activity;

    DelayedIntentRunnableDetail(CallServerDetailFragment callServerDetailFragment, Intent startIntent, boolean finish, Activity sourceActivity) {
        fragment = callServerDetailFragment;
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
