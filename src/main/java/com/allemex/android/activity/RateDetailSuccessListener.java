/*
 * Success listener for the RateDetailActivity request; it does no parsing itself but defers it to
 * a later message on the thread that delivered the response.
 */
package com.allemex.android.activity;

import android.os.Handler;

/**
 * Hands the response body to RateDetailParser by posting it on a new Handler.
 */
class RateDetailSuccessListener implements com.android.volley.Response.Listener<String> {
    final RateDetailActivity activity;

    RateDetailSuccessListener(RateDetailActivity rateDetailActivity) {
        this.activity = rateDetailActivity;
    }

    @Override
    public void onResponse(String response) {
        // new Handler() binds to the current thread's Looper and replaces any Handler the activity
        // held.
        this.activity.handler = new Handler();
        // RateDetailParser receives this listener, whose activity field it can reach, together
        // with the raw body string.
        this.activity.handler.post(new RateDetailParser(this, response));
    }
}
