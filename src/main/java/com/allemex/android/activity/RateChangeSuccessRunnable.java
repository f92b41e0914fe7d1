/*
 * Posted after a successful rate change. It stops the activity's progress view, then shows its
 * confirmation dialog, reaching the activity through the listener's field.
 */
package com.allemex.android.activity;

class RateChangeSuccessRunnable implements Runnable {
    final com.allemex.android.activity.ChangeRateResponseListener listener;

    RateChangeSuccessRunnable(com.allemex.android.activity.ChangeRateResponseListener listener1) {
        listener = listener1;
    }

    @Override
    public void run() {
        listener.activity.progressView.stop();
        listener.activity.showConfirmDialog();
    }
}
