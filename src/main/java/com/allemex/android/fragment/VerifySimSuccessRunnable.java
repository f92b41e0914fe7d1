package com.allemex.android.fragment;

class VerifySimSuccessRunnable implements Runnable {

	final VerifySimResponseListener listener;
	
	VerifySimSuccessRunnable(VerifySimResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
        listener.owner.cancelTimer();
        listener.owner.showFragment(new VerificationOkFragment());
    }

}
