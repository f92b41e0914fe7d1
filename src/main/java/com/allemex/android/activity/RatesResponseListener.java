/*
 * Volley success callback for RateChangeActivity's rate list. It parses nothing itself and hands
 * the body on to RatesParseRunnable.
 */
package com.allemex.android.activity;

import com.android.volley.Response;

class RatesResponseListener implements Response.Listener<String> {
    final com.allemex.android.activity.RateChangeActivity activity;

    RatesResponseListener(com.allemex.android.activity.RateChangeActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onResponse(String response) {
        // New Handler on the delivering thread. The rate-list body is parsed in the posted
        // RatesParseRunnable.
        activity.handler = new android.os.Handler();
        // The runnable receives this listener and the body exactly as received.
        RatesParseRunnable runnable = new RatesParseRunnable(this, response);
        // post queues the parse to run after this callback returns, on the looper of the thread
        // that created the handler.
        activity.handler.post(runnable);
    }
}
