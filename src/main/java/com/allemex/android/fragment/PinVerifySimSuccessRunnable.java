/*
 * Runs after a successful SIM verification. It clears the PIN error, re-enables the inputs and
 * shows VerificationOkFragment.
 */
package com.allemex.android.fragment;

class PinVerifySimSuccessRunnable implements Runnable {

    final VerifySimSuccessListener listener;

    public PinVerifySimSuccessRunnable(VerifySimSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.clearPinError();
        // hideProgress undoes the showProgress called by verifySim before the screen is replaced.
        listener.fragment.hideProgress();
        // Navigation goes through the hosting activity's FragmentListener, which must still be
        // attached.
        listener.fragment.navigateTo(new VerificationOkFragment());
    }
}
