/*
 * Deferred navigation posted by RegisterEmailFragment.startActivityDelayed. It starts the given
 * intent from the fragment and, when requested, finishes the given activity.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;

class NavigateRunnable implements Runnable {
    final RegisterEmailFragment fragment;
    final Intent intent;
    final boolean finish;
    final Activity activity;

    NavigateRunnable(RegisterEmailFragment registerEmailFragment, Intent intent, boolean finish, Activity activity) {
        fragment = registerEmailFragment;
        this.intent = intent;
        this.finish = finish;
        this.activity = activity;
    }

    @Override
    public void run() {
        fragment.startActivity(intent);
        // finish is called after startActivity, so the launch is issued before the host activity
        // closes. Both the back key listener and the toolbar listener pass true.
        if (finish) {
            activity.finish();
        }
    }
}
