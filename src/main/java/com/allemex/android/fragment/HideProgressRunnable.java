/*
 * A runnable that hides the PIN fragment's progress indicator. It reaches the fragment through the
 * success listener that created it.
 */
package com.allemex.android.fragment;

class HideProgressRunnable implements Runnable {

    final CallVerifySuccessListener listener;

    public HideProgressRunnable(CallVerifySuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.hideProgress();
    }
}
