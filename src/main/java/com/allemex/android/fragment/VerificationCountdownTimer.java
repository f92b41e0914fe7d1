package com.allemex.android.fragment;

import android.os.CountDownTimer;

import com.allemex.android.util.TimeFormatter;

class VerificationCountdownTimer extends CountDownTimer {

	final VerificationFragment owner;
	
	VerificationCountdownTimer(VerificationFragment owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		PinVerificationFragment.setSimData(owner.simId, VerificationFragment.sim, false);
        owner.showFragment(new PinVerificationFragment());  
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (Long.valueOf(millisUntilFinished / 1000L) < 10L) {
			owner.countdownView.setText(TimeFormatter.formatDate(millisUntilFinished, "mm:ss"));
        } else {
        	owner.countdownView.setText(TimeFormatter.formatDate(millisUntilFinished, "mm:ss"));
        }
		
	}

	
}
