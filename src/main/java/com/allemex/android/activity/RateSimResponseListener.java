package com.allemex.android.activity;

import android.os.Handler;

/**
 * Keeps the line type label given at construction for the dialog title. The callback's body is parsed
 * separately.
 */
class RateSimResponseListener implements com.android.volley.Response.Listener<String> {
    final RateDetailActivity activity;
    final String phoneLabel;

    RateSimResponseListener(RateDetailActivity rateDetailActivity, String phoneLabel) {
        this.activity = rateDetailActivity;
        this.phoneLabel = phoneLabel;
    }

    @Override
    public void onResponse(String response) {
        // new Handler() binds to the current thread's Looper and replaces the activity's previous
        // Handler.
        this.activity.handler = new Handler();
        this.activity.handler.post(new RateSimParser(this, response));
    }
}
