package com.allemex.android.fragment;

class VerifySimSuccessRunnable2 implements Runnable {

    final VerifySimSuccessListener listener;

    public VerifySimSuccessRunnable2(VerifySimSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.clearPinError();
        listener.fragment.hideProgress();
        listener.fragment.navigateTo(new VerificationOkFragment());
    }
}
