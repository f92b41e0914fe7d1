/*
 * Receives the preferred-number-A body and posts a PreferredNumberARunnable to a new Handler, so
 * parsing happens later on this thread's looper.
 */
package com.allemex.android.fragment;

import android.os.Handler;

import com.android.volley.Response;

class PreferredNumberASuccessListener implements Response.Listener<String> {
    final PresentationFragment fragment;

    PreferredNumberASuccessListener(PresentationFragment context) {
        this.fragment = context;
    }

    @Override
    public void onResponse(String response) {
        // Overwrites any handler that another listener stored in the shared fragment.handler
        // field.
        fragment.handler = new Handler();
        PreferredNumberARunnable preferredNumberARunnable = new PreferredNumberARunnable(this, response);
        fragment.handler.post(preferredNumberARunnable);
    }
}
