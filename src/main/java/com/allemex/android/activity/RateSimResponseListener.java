package com.allemex.android.activity;

import android.os.Handler;

/**
 * Keeps the number given at construction for the dialog title. The callback's body is parsed
 * separately.
 */
class RateSimResponseListener implements com.android.volley.Response.Listener<String> {
    final RateDetailActivity activity;
    final String response;

    RateSimResponseListener(RateDetailActivity rateDetailActivity, String str) {
        this.activity = rateDetailActivity;
        this.response = str;
    }

    @Override
    public void onResponse(String response) {
        // new Handler() binds to the current thread's Looper and replaces the activity's previous
        // Handler.
        this.activity.handler = new Handler();
        this.activity.handler.post(new RateSimParser(this, response));
    }
}
