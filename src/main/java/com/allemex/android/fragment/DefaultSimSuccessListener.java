/*
 * Receives the default-SIM body and posts a DefaultSimRunnable to a new Handler, so the parsing
 * and navigation run later on this thread's looper.
 */
package com.allemex.android.fragment;

import android.os.Handler;

import com.android.volley.Response;

class DefaultSimSuccessListener implements Response.Listener<String> {
    final PresentationFragment fragment;

    DefaultSimSuccessListener(PresentationFragment context) {
        this.fragment = context;
    }

    @Override
    public void onResponse(String response) {
        // Overwrites whatever handler an earlier listener stored in the shared fragment.handler
        // field.
        fragment.handler = new Handler();
        DefaultSimRunnable defaultSimRunnable = new DefaultSimRunnable(this, response);
        fragment.handler.post(defaultSimRunnable);
    }
}
