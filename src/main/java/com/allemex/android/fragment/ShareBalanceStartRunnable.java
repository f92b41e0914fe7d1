/*
 * Deferred body of ShareBalanceInFragment.startActivityAndMaybeFinish. It starts the intent from
 * the fragment first. Then, only when finish is true, it finishes the activity that was captured
 * when the call was made.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;

class ShareBalanceStartRunnable implements Runnable {
    final ShareBalanceInFragment owner;
    final Intent intent;
    final boolean finish;
    final Activity activity;

    ShareBalanceStartRunnable(ShareBalanceInFragment owner,
                              Intent intent,
                              boolean finish,
                              Activity activity) {
        this.owner = owner;
        this.intent = intent;
        this.finish = finish;
        this.activity = activity;
    }

    @Override
    public void run() {
        owner.startActivity(intent);
        if (finish) {
            activity.finish();
        }

        return;
    }
}
