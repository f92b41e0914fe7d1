/*
 * Receives the preferred-number-C body and posts a PreferredNumberCRunnable to a new Handler, so
 * parsing happens later on this thread's looper.
 */
package com.allemex.android.fragment;

import android.os.Handler;

import com.android.volley.Response;

class PreferredNumberCSuccessListener implements Response.Listener<String> {
    final PresentationFragment fragment;

    PreferredNumberCSuccessListener(PresentationFragment context) {
        this.fragment = context;
    }

    @Override
    public void onResponse(String response) {
        // Replaces any handler that another listener stored in the shared fragment.handler field.
        fragment.handler = new Handler();
        PreferredNumberCRunnable preferredNumberCRunnable = new PreferredNumberCRunnable(this, response);
        fragment.handler.post(preferredNumberCRunnable);
    }
}
