/*
 * A countdown that writes the remaining time into the PIN fragment's countdown text on each tick,
 * and switches the fragment to the CALL_IVR_NO state when time runs out.
 */
package com.allemex.android.fragment;

import android.os.CountDownTimer;

import com.allemex.android.util.TimeFormatter;

class CallCountdownTimer extends CountDownTimer {

    final PinVerificationFragment fragment;

    public CallCountdownTimer(PinVerificationFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.showState(VerificationState.CALL_IVR_NO);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division gives whole seconds left, so 9 999 ms becomes 9.
        Long currentTime = millisUntilFinished / 1000;
        if (currentTime < 10) {
            // The raw millisecond count goes to TimeFormatter with an "mm:ss" pattern.
            fragment.countdownText.setText(TimeFormatter.formatDate(millisUntilFinished, "mm:ss"));
        } else fragment.countdownText.setText(TimeFormatter.formatDate(millisUntilFinished, "mm:ss"));
    }
}
