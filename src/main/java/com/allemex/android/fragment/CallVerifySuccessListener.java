/*
 * Success callback for the call-verification request. It ignores the response body and hides the
 * fragment's progress indicator through a posted runnable.
 */
package com.allemex.android.fragment;

import android.os.Handler;

import com.android.volley.Response;

class CallVerifySuccessListener implements Response.Listener<String> {

    final PinVerificationFragment fragment;

    public CallVerifySuccessListener(PinVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // Replaces the handler field on the fragment. A no-argument Handler binds to the calling
        // thread's looper, so the hide runs on a later pass of that queue.
        fragment.handler = new Handler();
        HideProgressRunnable hideProgressRunnable = new HideProgressRunnable(this);
        fragment.handler.post(hideProgressRunnable);
    }
}
