package com.allemex.android.fragment;

import android.os.Handler;

import com.android.volley.Response;

class VerifySimSuccessListener implements Response.Listener<String> {

    final VerificationFragment2 fragment;

    public VerifySimSuccessListener(VerificationFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        fragment.handler = new Handler();
        VerifySimSuccessRunnable2 runnable = new VerifySimSuccessRunnable2(this);
        fragment.handler.post(runnable);

    }
}
