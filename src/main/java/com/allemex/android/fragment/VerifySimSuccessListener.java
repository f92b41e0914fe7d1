/*
 * Success callback for PIN verification that hands further work to a runnable posted on a new
 * handler.
 */
package com.allemex.android.fragment;

import android.os.Handler;

import com.android.volley.Response;

class VerifySimSuccessListener implements Response.Listener<String> {

    final PinVerificationFragment fragment;

    public VerifySimSuccessListener(PinVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // Replaces the fragment's handler field. The post puts PinVerifySimSuccessRunnable on the
        // calling thread's looper, to run after this callback returns.
        fragment.handler = new Handler();
        fragment.handler.post(new PinVerifySimSuccessRunnable(this));

    }
}
