/*
 * Runnable posted by MainActivity.startActivityDelayed; it always starts the intent from
 * mainActivity, which may differ from sourceActivity, the activity it may finish.
 */
package com.allemex.android.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Runnable so a screen change can be posted. The source activity is finished only after the new
 * activity is started, and only when finish is true.
 */
class MainStartActivityRunnable implements Runnable {
    final com.allemex.android.activity.MainActivity mainActivity;
    final Intent intent;
    final boolean finish;
    final Activity sourceActivity;

    MainStartActivityRunnable(com.allemex.android.activity.MainActivity mainActivity1, Intent intent, boolean finish, Activity mactivity) {
        mainActivity = mainActivity1;
        this.intent = intent;
        this.finish = finish;
        sourceActivity = mactivity;
    }

    @Override
    public void run() {
        mainActivity.startActivity(intent);
        // Because the finish comes after startActivity, a failed start throws before
        // sourceActivity is finished.
        if (finish)
            sourceActivity.finish();
    }
}
