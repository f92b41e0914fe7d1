package com.allemex.android.fragment;

import android.os.Handler;

import com.android.volley.Response;

class VerifySimResponseListener implements Response.Listener<String> {

	final VerificationFragment owner;
	
	VerifySimResponseListener(VerificationFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(String response) {
        owner.handler = new Handler();
        VerifySimSuccessRunnable verifySimSuccessRunnable = new VerifySimSuccessRunnable(this);
        owner.handler.post(verifySimSuccessRunnable);
    
	}

}
